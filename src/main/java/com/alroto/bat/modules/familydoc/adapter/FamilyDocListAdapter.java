/*
 * Supplies ListView rows for family-doctor records. Each row shows a photo loaded through
 * ThumbnailImageLoader, plus the doctor's name, hospital and department. Rows are recycled through
 * DocViewHolder, which keeps the child views in the row's tag. The list is held by reference, so
 * notifyDataChanged swaps it and redraws.
 */
package com.alroto.bat.modules.familydoc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.modules.familydoc.bean.Http_GetFamilyDocList_Bean;

import java.util.List;

/**
 * Function: 家庭医生
 */
public class FamilyDocListAdapter extends BaseAdapter {
    /**
     * The loader is made with the default doctor avatar, and only the two-argument constructor
     * builds it.
     */
    private ThumbnailImageLoader mCircleLoader;
    private List<Http_GetFamilyDocList_Bean.DataBean> mDocList;
    private Context mContext;

    public FamilyDocListAdapter(Context context, List<Http_GetFamilyDocList_Bean.DataBean> docList) {
        mContext = context;
        mDocList = docList;
        mCircleLoader = new ThumbnailImageLoader(mContext, R.mipmap.avatar_doctor_def, -1);
    }

    /**
     * Sets no fields. With mDocList null, getCount reports 0, so an adapter made this way draws no
     * rows.
     */
    public FamilyDocListAdapter(){

    }
    @Override
    public int getCount() {
        return mDocList == null ? 0 : mDocList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDocList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order and change when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DocViewHolder holder;

        // A new row inflates the layout and looks up its four child views once. A recycled row
        // gets them back from its tag.
        if (convertView == null) {
            holder = new DocViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_family_doctor_list, null);

            holder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_department = (TextView) convertView.findViewById(R.id.tv_department);
            holder.tv_hospital_name = (TextView) convertView.findViewById(R.id.tv_hospital_name);

            convertView.setTag(holder);
        } else {
            holder = (DocViewHolder) convertView.getTag();
        }

        Http_GetFamilyDocList_Bean.DataBean docInfo = mDocList.get(position);
        // With a null picture the loader shows the default avatar instead of the previous
        // doctor's photo.
        mCircleLoader.displayImage(docInfo.DoctorPic, holder.iv_photo);


        // The name is always set, and both optional fields below are set in either branch, so a
        // recycled row shows nothing left from its previous doctor.
        holder.tv_name.setText(docInfo.DoctorName);
        if (TextUtils.isEmpty(docInfo.HospitalName)) {
            holder.tv_hospital_name.setText("");
        } else {
            holder.tv_hospital_name.setText(docInfo.HospitalName);

        }
        if (TextUtils.isEmpty(docInfo.DepartmentName)) {
            holder.tv_department.setText("");
        } else {
            holder.tv_department.setText(docInfo.DepartmentName);
        }
        return convertView;
    }

    /**
     * Replaces the list reference and asks the ListView to redraw. Passing null leaves zero rows,
     * because getCount treats null as empty.
     */
    public void notifyDataChanged(List<Http_GetFamilyDocList_Bean.DataBean> docList) {
        mDocList = docList;
        notifyDataSetChanged();
    }

    class DocViewHolder {
        public ImageView iv_photo;         //当前对象头像
        public TextView tv_name;        //当前对象名字
        public TextView tv_hospital_name;         //当前对象医院
        public TextView tv_department;      //当前对象部门

    }
}
