/*
 * Feeds a ListView with collected doctors, one item_consult_doclist row each. getView inflates a
 * row once and caches its child views in a ViewHolder stored as the view tag. On every call it
 * fills the photo, name, introduction, title, department and an online-status badge from the
 * DataEntity at that position in the list given to the constructor.
 */
package com.alroto.bat.modules.center.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.modules.center.bean.DoctorCollectBean;

import java.util.ArrayList;
import java.util.List;

public class DoctorAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private ThumbnailImageLoader thumbnailImageLoader;
    private List<DoctorCollectBean.DataEntity> dataList = new ArrayList<DoctorCollectBean.DataEntity>();


    /**
     * The given list replaces the field's initial empty list and is kept by reference, so changes
     * the caller makes appear after notifyDataSetChanged. The raw List must hold DataEntity items,
     * or getItem and getView fail with a ClassCastException.
     */
    public DoctorAdapter(Context context, List list) {
        mInflater = LayoutInflater.from(context);
        this.dataList = list;
        mContext = context;
        thumbnailImageLoader = new ThumbnailImageLoader(context, R.mipmap.avatar_doctor_def, -1);

    }

    public int getCount() {
        return dataList.size();
    }

    public DoctorCollectBean.DataEntity getItem(int position) {
        return dataList.get(position);
    }

    public long getItemId(int position) {
        // The row id is simply its position.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // views looked up once; otherwise the cached ViewHolder is read back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_consult_doclist, null);

            holder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_department = (TextView) convertView.findViewById(R.id.tv_department);
            holder.tv_zhicheng = (TextView) convertView.findViewById(R.id.tv_zhicheng);
            holder.iv_isbusy = (ImageView) convertView.findViewById(R.id.iv_isbusy);
            holder.iv_isarmour3 = (ImageView) convertView.findViewById(R.id.iv_isarmour3_doc);
            holder.iv_isoffline = (ImageView) convertView.findViewById(R.id.iv_isoffline);
            holder.tv_shanchang = (TextView) convertView.findViewById(R.id.tv_shanchang);
            holder.tv_unread = (TextView) convertView.findViewById(R.id.tv_unread);
            holder.ll_msg = (LinearLayout) convertView.findViewById(R.id.btn_msg);
            holder.ll_call = (LinearLayout) convertView.findViewById(R.id.btn_call);
            holder.ll_video = (LinearLayout) convertView.findViewById(R.id.btn_video);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DoctorCollectBean.DataEntity doc = dataList.get(position);
        // A collectType of 1 uses the stored photo path as a full address; any other type treats
        // it as relative and prefixes SERVER_URL, so "/a.jpg" becomes SERVER_URL + "/a.jpg".
        thumbnailImageLoader.displayImage(doc.getCollectType() == 1 ? doc.getPhotoPath() : BaseConstants.SERVER_URL + doc.getPhotoPath(), holder.iv_photo);

        holder.tv_name.setText(doc.getUserName());

        // Empty values are written as "" rather than skipped, so a recycled row never keeps the
        // previous doctor's text; a title such as Surgeon shows as "[Surgeon]".
        if (TextUtils.isEmpty(doc.getIntroduction()))
            holder.tv_shanchang.setText("");
        else
            holder.tv_shanchang.setText(doc.getIntroduction());
        //职称、科室
        if (TextUtils.isEmpty(doc.getJobTileName()))
            holder.tv_zhicheng.setText("");
        else
            holder.tv_zhicheng.setText("[" + doc.getJobTileName() + "]");

        if (TextUtils.isEmpty(doc.getDepartmentName()))
            holder.tv_department.setText("");
        else
            holder.tv_department.setText("" + doc.getDepartmentName());

        //在线状态
        if (doc.getOnlineStatus() == 0) {//0 离线，1 忙 2 在线
            // Status 0 shows both the offline marker and the offline icon in the badge; 1 hides
            // the marker and shows the busy icon; 2 hides the marker and makes the badge
            // INVISIBLE, which keeps its space in the layout.
            holder.iv_isoffline.setVisibility(View.VISIBLE);
            holder.iv_isbusy.setVisibility(View.VISIBLE);
            holder.iv_isbusy.setImageResource(R.mipmap.ic_offline);
        } else if (doc.getOnlineStatus() == 1) {
            holder.iv_isoffline.setVisibility(View.GONE);
            holder.iv_isbusy.setVisibility(View.VISIBLE);
            holder.iv_isbusy.setImageResource(R.mipmap.ic_busy);
        } else if (doc.getOnlineStatus() == 2) {
            holder.iv_isoffline.setVisibility(View.GONE);
            holder.iv_isbusy.setVisibility(View.INVISIBLE);
        }

        doc.getHospitalGrade();

        return convertView;
    }
    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    public final class ViewHolder {
        public ImageView iv_photo;
        public TextView tv_name;
        public TextView tv_department;
        public TextView tv_zhicheng;
        public ImageView iv_isbusy;
        public ImageView iv_isarmour3;
        public ImageView iv_isoffline;
        public TextView tv_shanchang;

        public LinearLayout ll_msg;
        public LinearLayout ll_call;
        public LinearLayout ll_video;

        public TextView tv_unread;

    }


}
