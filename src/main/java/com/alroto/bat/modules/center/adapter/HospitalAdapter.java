/*
 * Feeds a ListView one row per collected hospital. registration_hospital is inflated only when no
 * recycled row is offered, and its four views are cached in a ViewHolder stored as the row's tag.
 * Each getView call fills the name, address and remaining-slot text and loads the photo through
 * one ThumbnailImageLoader created per adapter.
 */
package com.alroto.bat.modules.center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.modules.center.bean.HospitalCollectBean;

import java.util.List;

/**
 * 收藏的医院: name, address, remaining slots and photo of each hospital. The given list is used as
 * is, not copied.
 */
public class HospitalAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<HospitalCollectBean.DataBean> dataList;
    private ThumbnailImageLoader thumbnailImageLoader;

    /**
     * The raw List is stored unchecked. Its elements must be HospitalCollectBean.DataBean, or
     * getItem and getView throw ClassCastException.
     */
    public HospitalAdapter(Context context, List list) {
        mInflater = LayoutInflater.from(context);
        dataList = list;
        thumbnailImageLoader = new ThumbnailImageLoader(context);
    }

    public int getCount() {
        return dataList.size();
    }

    public HospitalCollectBean.DataBean getItem(int position) {
        return dataList.get(position);
    }

    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when the list changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the layout parameters on the XML root are not applied.
            convertView = mInflater.inflate(R.layout.registration_hospital, null);
            holder.hospital_img = (ImageView) convertView.findViewById(R.id.hospital_img);
            holder.hospital_name = (TextView) convertView.findViewById(R.id.hospital_name);
            holder.hospital_address = (TextView) convertView.findViewById(R.id.hospital_address);
            holder.hospital_book_numf = (TextView) convertView.findViewById(R.id.hospital_book_numf);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its ViewHolder in its tag.
            holder = (ViewHolder) convertView.getTag();
        }
        HospitalCollectBean.DataBean hospital = dataList.get(position);
        holder.hospital_name.setText(hospital.getUNIT_NAME());
        holder.hospital_address.setText(hospital.getADDRESS());
        // The remaining count is followed by fixed text; for example, 3 becomes "3个可以预约号源".
        holder.hospital_book_numf.setText(hospital.getLEFT_NUM() + "个可以预约号源");
        // Runs on every bind, recycled rows included, so a reused ImageView gets the new row's
        // image.
        thumbnailImageLoader.displayImage(hospital.getIMAGE(), holder.hospital_img);
        return convertView;
    }

    private class ViewHolder {
        ImageView hospital_img;
        TextView hospital_name;
        TextView hospital_address;
        TextView hospital_book_numf;
    }
}
