/*
 * Lists saved search keywords, at most six, and each row has a clear button. The adapter and
 * SearchDBUtils share the note list, so a click deletes the keyword from storage and from the
 * shown list together, then redraws.
 */
package com.alroto.bat.modules.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.modules.search.db.SearchNote;
import com.alroto.bat.utils.SearchDBUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class SearchNotesAdapter extends BaseAdapter {

    private Context context;
    private List<SearchNote> datas;
    private SearchDBUtils searchDBUtils;

    public SearchNotesAdapter(Context context, List<SearchNote> datas, SearchDBUtils searchDBUtils) {
        this.context = context;
        this.datas = datas;
        this.searchDBUtils = searchDBUtils;
    }

    @Override
    public int getCount() {
        // A null list shows nothing, and a longer list is cut to its first entries. For example,
        // ten notes show six.
        int count = 0;
        if (datas == null) {
            count = 0;
        } else if (datas.size() > 6) {
            count = 6;
        } else {
            count = datas.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no holder or tag is
        // needed.
        convertView = View.inflate(context, R.layout.dialog_search_item, null);
        TextView tv = (TextView) convertView.findViewById(R.id.tv_search_note);
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv_search_clear);

        tv.setText(datas.get(position).getKeyword() + "");
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The database delete runs first, while the entry is still at this index. The list
                // removal and redraw follow, and the redraw rebinds every row with its new
                // position, so later clicks use current indexes.
                searchDBUtils.delete(datas.get(position));
                datas.remove(position);
                notifyDataSetChanged();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return convertView;
    }

}
