/*
 * ArrayAdapter of suggestion strings whose filter never narrows the list.
 */
package com.alroto.bat.modules.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索联想词下拉适配器。联想词由服务器按关键字给出，所以不再按输入前缀本地过滤，全部显示
 */
public class WordAdapter extends ArrayAdapter<String> {

    private final Filter mFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Whatever the typed constraint, the results hold every item currently in the adapter,
            // so the dropdown shows the full list.
            FilterResults results = new FilterResults();
            List<String> all = new ArrayList<>();
            for (int i = 0; i < getCount(); i++) {
                all.add(getItem(i));
            }
            results.values = all;
            results.count = all.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only tells the views to redraw from the adapter's current items; the adapter's
            // contents stay as they are.
            notifyDataSetChanged();
        }
    };

    public WordAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return mFilter;
    }
}
