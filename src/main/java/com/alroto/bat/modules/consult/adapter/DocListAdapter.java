/*
 * Lists doctors in a BaseAdapter, reusing each row's inflated views through a DocViewHolder kept
 * in the row tag. Each row shows the doctor's photo, name, title, specialty and department, and
 * hides the offline badge. notifyDataChanged swaps in a new list and redraws.
 */
package com.alroto.bat.modules.consult.adapter;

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
import com.alroto.bat.modules.consult.events.Http_GetFreeDocList_Event;

import java.util.List;

public class DocListAdapter extends BaseAdapter {
    private List<Http_GetFreeDocList_Event.DataEntity> mDocList;
    private ThumbnailImageLoader mCircleLoader;
    private Context mContext;

    /**
     * Leaves context, list and loader unset, while getCount and getView read all of them.
     */
    public DocListAdapter() {
    }

    public DocListAdapter(Context context, List<Http_GetFreeDocList_Event.DataEntity> docList) {
        this.mContext = context;
        this.mDocList = docList;
        this.mCircleLoader = new ThumbnailImageLoader(mContext, R.mipmap.avatar_doctor_def, -1);
    }

    @Override
    public int getCount() {
        return mDocList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDocList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DocViewHolder holder;
        if (convertView == null) {
            holder = new DocViewHolder();
            // Inflating with a null parent means the root layout parameters from item_doctor_list
            // are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_doctor_list, null);
            holder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_department = (TextView) convertView.findViewById(R.id.tv_department);
            holder.tv_zhicheng = (TextView) convertView.findViewById(R.id.tv_zhicheng);
            holder.tv_shanchang = (TextView) convertView.findViewById(R.id.tv_shanchang);
            holder.iv_isarmour3 = (ImageView) convertView.findViewById(R.id.iv_isarmour3_doc);
            holder.iv_isoffline = (ImageView) convertView.findViewById(R.id.iv_isoffline);
            convertView.setTag(holder);
        } else {
            holder = (DocViewHolder) convertView.getTag();
        }
        Http_GetFreeDocList_Event.DataEntity item = mDocList.get(position);
        // Without a user object the loader gets no URL, so the photo falls back to the default
        // avatar.
        mCircleLoader.displayImage(item.getUser() != null ? item.getUser().getPhotoUrl() : null, holder.iv_photo);
        holder.tv_name.setText(item.getDoctorName());
        // Empty fields are set to "" so a recycled row does not keep the previous doctor's text.
        if (TextUtils.isEmpty(item.getSpecialty()))
            holder.tv_shanchang.setText("");
        else
            holder.tv_shanchang.setText("" + item.getSpecialty());
        // A title such as "主任医师" is shown as "[主任医师]".
        if (TextUtils.isEmpty(item.getTitle()))
            holder.tv_zhicheng.setText("");
        else
            holder.tv_zhicheng.setText("[" + item.getTitle() + "]");
        if (TextUtils.isEmpty(item.getDepartmentName()))
            holder.tv_department.setText("");
        else
            holder.tv_department.setText("" + item.getDepartmentName());

        // The offline badge is hidden on every row, whatever the doctor's data.
        holder.iv_isoffline.setVisibility(View.GONE);

        String grade = (String) item.getGrade();
        return convertView;
    }

    /**
     * The adapter keeps the passed list reference itself, so later changes to that list show up on
     * the next refresh.
     */
    public void notifyDataChanged(List<Http_GetFreeDocList_Event.DataEntity> docList) {
        this.mDocList = docList;
        notifyDataSetChanged();
    }

    class DocViewHolder {
        public ImageView iv_photo;
        public ImageView iv_isarmour3;
        public ImageView iv_isoffline;
        public TextView tv_name;
        public TextView tv_department;
        public TextView tv_zhicheng;
        public TextView tv_shanchang;
    }
}
