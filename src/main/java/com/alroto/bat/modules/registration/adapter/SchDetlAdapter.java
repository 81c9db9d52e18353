/*
 * Lists the schedule time slots for one day, each row showing the constructor's date string
 * followed by the slot's begin and end times.
 */
package com.alroto.bat.modules.registration.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.modules.registration.bean.Detl;

import java.util.List;

public class SchDetlAdapter extends BaseAdapter{
    private Context mContext;
    private List<Detl.DataEntity> mList;
    private String dateString;

    public SchDetlAdapter(Context pContext, List<Detl.DataEntity> pList, String dateString){
        this.mContext = pContext;
        this.mList = pList;
        this.dateString = dateString;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Detl.DataEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so nothing is recycled.
        // With dateString "D", begin "08:00" and end "08:30", the text reads "D 08:00—08:30".
        convertView = View.inflate(mContext, R.layout.item_popuwindown_search,null);
        if (convertView != null){
            TextView tv = (TextView) convertView.findViewById(R.id.tv);
            tv.setText(dateString+" "+getItem(position).getBEGIN_TIME()+"—"+getItem(position).getEND_TIME());
        }
        return convertView;
    }
}
