/*
 * Lists consultation records in a ListView, one row per DataEntity. Each row shows the doctor's
 * photo, name and remark, plus a time text computed from the record's creation time. Views are
 * cached in a ViewHolder on the row tag and refilled on each getView call.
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
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.modules.center.bean.RecordsBean;

import java.util.List;

public class NotesAdapter extends BaseAdapter {


    private Context mContext;
    private List<RecordsBean.DataEntity> recordsBean;
    private ThumbnailImageLoader thumbnailImageLoader;

    public NotesAdapter(List<RecordsBean.DataEntity> bean, Context context) {
        recordsBean = bean;
        mContext = context;
        thumbnailImageLoader = new ThumbnailImageLoader(context, R.mipmap.default_pic, -1);
    }

    @Override
    public int getCount() {
        // The list must be non-null, since its size is read directly.
        return recordsBean.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated only when nothing is recycled; otherwise the holder from the tag
        // is reused.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_center_consult_notes, null);
            holder.time = (TextView) view.findViewById(R.id.tv_consult_time);
            holder.head = (ImageView) view.findViewById(R.id.iv_face);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.chat_content = (TextView) view.findViewById(R.id.tv_chat_content);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Binds only when the list has items, so an empty list leaves the row's views untouched.
        if (recordsBean != null && recordsBean.size() != 0) {
            RecordsBean.DataEntity dataBean = recordsBean.get(position);

            // The doctor photo path is treated as relative to SERVER_URL.
            thumbnailImageLoader.displayImage(BaseConstants.SERVER_URL + dataBean.getDoctorPhoto(), holder.head);
            holder.time.setText(CommonUtils.computeTimeDiff(dataBean.getCreateTime()));
            holder.name.setText(dataBean.getDocotorName());
            holder.chat_content.setText(dataBean.getRemark());
        }

        return view;
    }

    class ViewHolder {

        TextView time;
        TextView name;
        TextView chat_content;
        ImageView head;

    }
}
