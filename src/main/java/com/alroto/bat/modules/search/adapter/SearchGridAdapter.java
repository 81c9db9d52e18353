/*
 * Shows a grid of keyword tiles, where each tile pairs the label at one index of the keyword array
 * with the icon at the same index of the icon array. Tapping a tile opens SearchActivity and
 * passes it the tile's index. The keyword array's length sets the item count, so the icon array
 * needs at least as many entries.
 */
package com.alroto.bat.modules.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.modules.search.SearchActivity;

public class SearchGridAdapter extends RecyclerView.Adapter<SearchGridAdapter.MyViewHolder> {
    private String[] KEYWORD;
    private int[] ICONS;
    private Context context;

    public SearchGridAdapter(Context context, String[] KEYWORD, int[] ICONS) {
        this.context = context;
        this.KEYWORD = KEYWORD;
        this.ICONS = ICONS;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout params on the item's XML root are not
        // resolved against the RecyclerView.
        View view = View.inflate(context, R.layout.item_search_gridadapter, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.title.setText(KEYWORD[position]);
        holder.icon.setImageResource(ICONS[position]);
        // position is captured when the row is bound, so a click always reports the index the row
        // was last bound with.
        holder.lable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchActivity.class);
                intent.putExtra("fragment", 1);
                // For example, tapping the third tile sends sEntryType 2, along with a fixed
                // fragment value of 1.
                intent.putExtra("sEntryType", position);
                // NEW_TASK lets the launch work when context is an application or other
                // non-Activity context, which startActivity otherwise rejects.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return KEYWORD.length;
    }

    class  MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private LinearLayout lable;
        public MyViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_search_adapter);
            title = (TextView) itemView.findViewById(R.id.tv_search_adapter);
            lable = (LinearLayout) itemView.findViewById(R.id.ll_search_adapter);
        }
    }
}
