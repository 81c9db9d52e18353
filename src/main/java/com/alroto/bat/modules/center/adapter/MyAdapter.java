/*
 * Shows health test results in a RecyclerView, one recycler_item per OneTestBean. Each row holds
 * the theme, the date part of the creation time and the score in red. Clicks and long clicks on a
 * row are reported through OnItemClickLitener with the row's current layout position.
 */
package com.alroto.bat.modules.center.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.modules.center.bean.HealthTestBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
    List<HealthTestBean.OneTestBean> mList;
    Context mContext;

    public MyAdapter(List<HealthTestBean.OneTestBean> list, Context context) {
        mList = list;
        mContext = context;
    }

    /**
     * Swaps the backing list without notifying, so the caller must call notifyDataSetChanged or a
     * similar method afterwards for the rows to update.
     */
    public void setList(List<HealthTestBean.OneTestBean> list) {
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_item, parent, false));
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.name.setText(mList.get(position).Theme);
        // Keeps only the text before the first space, so a value "D T" shows as "D"; with no space
        // the whole string shows.
        String[] split = mList.get(position).CreatedTime.split(" ");
        holder.date.setText(split[0]);
        // The score gets the 分 suffix, so 85 shows as "85分".
        holder.score.setText(mList.get(position).ScoreResult + "分");
        holder.score.setTextColor(Color.RED);
        // The click listener is attached only when a callback is already set at bind time, whereas
        // the long-click listener below checks for one when pressed.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The position is read at tap time rather than captured at bind, so the
                    // reported index follows any later move of the row.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickLitener != null) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView date;
        TextView score;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.recycler_item_name);
            date = (TextView) itemView.findViewById(R.id.recycler_item_date);
            score = (TextView) itemView.findViewById(R.id.recycler_item_score);
        }
    }
}
