/*
 * A RecyclerView adapter whose rows all inflate one layout. Subclasses fill each row in convert,
 * and this class owns the item list, row creation and click delivery. The list passed to the
 * constructor is kept by reference. The mutators change it in place and fire the matching notify
 * call.
 */
package com.alroto.bat.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的 RecyclerView 适配器：子类在 convert 中填充每行，点击行回调 OnItemClickListener
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected Context context;
    protected List<T> list;
    private final int layoutId;
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerViewAdapter(Context context, int layoutId) {
        this(context, new ArrayList<T>(), layoutId);
    }

    public BaseRecyclerViewAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and the mutators never see null.
        this.list = list == null ? new ArrayList<T>() : list;
        this.layoutId = layoutId;
    }

    public abstract void convert(RecyclerViewHolder holder, T item, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        convert(holder, list.get(position), position);
        // The listener field is read at click time, so a listener set after binding still works.
        // getAdapterPosition gives the row's current index, even after inserts or removals shifted
        // it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    public List<T> getDataList() {
        return list;
    }

    /**
     * 替换全部数据
     */
    public void setDataList(List<T> dataList) {
        // When the adapter's own list is passed in, clearing first would empty the source before
        // addAll, so the copy is skipped and only the notify runs. A null argument clears all
        // rows.
        if (dataList != list) {
            list.clear();
            if (dataList != null) {
                list.addAll(dataList);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 追加一页数据
     */
    public void addDataList(List<T> dataList) {
        if (dataList != null) {
            list.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * 替换与 item 相等的那一项
     */
    public void updateItem(T item) {
        // indexOf matches by equals, so a new object equal to the old one replaces it; only the
        // first match changes.
        int index = list.indexOf(item);
        if (index >= 0) {
            list.set(index, item);
            notifyItemChanged(index);
        }
    }

    public void removeItem(T item) {
        int index = list.indexOf(item);
        if (index >= 0) {
            // Removing by index rather than by object removes the entry found above, and
            // notifyItemRemoved animates just that row.
            list.remove(index);
            notifyItemRemoved(index);
        }
    }
}
