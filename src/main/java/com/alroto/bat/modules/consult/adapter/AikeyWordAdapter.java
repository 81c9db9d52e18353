/*
 * Binds each item of a string list into the tv text view of an item_aikeyword row; every item must
 * be a String or the cast throws.
 */
package com.alroto.bat.modules.consult.adapter;

import android.content.Context;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.views.BaseRecyclerViewAdapter;
import com.alroto.bat.views.RecyclerViewHolder;

import java.util.List;

public class AikeyWordAdapter extends BaseRecyclerViewAdapter{
    public AikeyWordAdapter(Context mContext, List datas) {
        super(mContext, datas, R.layout.item_aikeyword);
    }

    @Override
    public void convert(RecyclerViewHolder holder, Object item, int position) {
        TextView textView = (TextView) holder.getView(R.id.tv);
        textView.setText((String) item);
    }
}
