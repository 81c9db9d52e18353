/*
 * List adapter that draws each SymptomPart as a TextView with its icon above the name. One
 * selected position, set through setSelectItem, changes that row's icon and selected state, and
 * setting it redraws the list.
 */
package com.sellalor.aiguide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 身体部位列表：每行为部位名与图标，选中的一行用选中图标
 */
public class SymptomPartAdapter extends BaseAdapter {
    private final Context context;
    private final List<SymptomPart> list;
    /**
     * -1 matches no position, so no row starts out selected.
     */
    private int selectItem = -1;

    public SymptomPartAdapter(Context context, List<SymptomPart> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SymptomPart getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled view only when it is a TextView, the only kind this adapter creates.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        SymptomPart part = list.get(position);
        textView.setText(part.getName());
        // The second slot is the top drawable; 0 in the other slots leaves them empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, position == selectItem ? part.getDownRes() : part.getUpRes(), 0, 0);
        // Lets selector-based text colours or backgrounds follow the selection.
        textView.setSelected(position == selectItem);
        return textView;
    }
}
