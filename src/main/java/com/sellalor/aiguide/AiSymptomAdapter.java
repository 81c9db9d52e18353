/*
 * Shows a list of TreatGuide rows as plain TextViews holding each item name; setData swaps in a
 * new list and refreshes the ListView.
 */
package com.sellalor.aiguide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AiSymptomAdapter extends BaseAdapter {

    private List<TreatGuide> tlList = new ArrayList<TreatGuide>();;

    public void setData(List<TreatGuide> symptoms) {
        // Stored by reference and may be null; getCount then reports 0, so getView is never asked
        // for rows.
        this.tlList = symptoms;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled views are reused as they are, so the style is applied again on every call.
            convertView = new TextView(parent.getContext());
        }
        TextView tv = (TextView) convertView;
        tv.setTextSize(20f);
        tv.setPadding(50, 15, 10, 15);
        tv.setText(tlList.get(position).getItem_name());
        return convertView;
    }

    @Override
    public int getCount() {
        return tlList == null ? 0 : tlList.size();
    }

    @Override
    public TreatGuide getItem(int position) {
        return tlList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
