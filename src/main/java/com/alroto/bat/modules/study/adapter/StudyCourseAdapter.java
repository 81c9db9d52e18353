/*
 * Shows course entries in an AdapterView list, each row with a poster, title, teacher name, a
 * video marker and a learner count. getView inflates a row only when no recycled view is given and
 * keeps the row's looked-up views in a holder stored as the view's tag. The constructor without
 * isCollect leaves that flag false.
 */
package com.alroto.bat.modules.study.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.modules.study.bean.CourseListBean;

import java.util.List;

public class StudyCourseAdapter extends BaseAdapter{
    private List<CourseListBean.DataEntity> dataList;
    private PhotoImageLoader photoImageLoader;
    private Context context;
    private boolean isCollect;

    public StudyCourseAdapter(Context context, List<CourseListBean.DataEntity> dataList, boolean isCollect) {
        this.context = context;
        this.dataList = dataList;
        // Both constructors build the same loader, with default_pic as its image resource.
        this.photoImageLoader = new PhotoImageLoader(context, 0, R.mipmap.default_pic);
        this.isCollect = isCollect;
    }
    public StudyCourseAdapter(Context context, List<CourseListBean.DataEntity> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.photoImageLoader = new PhotoImageLoader(context, 0, R.mipmap.default_pic);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder vh;
        if(convertView == null){
            // Inflated without a parent, so the layout params declared on the row's root are not
            // applied.
            convertView = View.inflate(context, R.layout.item_study_course, null);
            vh = new MyViewHolder();
            vh.iv_icon = (ImageView) convertView.findViewById(R.id.iv_course_img);
            vh.tv_title = (TextView) convertView.findViewById(R.id.tv_course_title);
            vh.tv_collect = (TextView) convertView.findViewById(R.id.tv_course_collect);
            vh.tv_name = (TextView) convertView.findViewById(R.id.tv_teacher_name);
            vh.ly_annexation = (LinearLayout) convertView.findViewById(R.id.ly_annexation);
            vh.iv_img_video = (ImageView) convertView.findViewById(R.id.iv_course_img_video);
            convertView.setTag(vh);
        }else {
            // A recycled view already carries its holder, so no lookups run again.
            vh = (MyViewHolder) convertView.getTag();
        }
        CourseListBean.DataEntity dataEntity = dataList.get(position);

        photoImageLoader.displayImage(dataEntity.getPoster(),vh.iv_icon);

        vh.tv_title.setText(dataEntity.getTopic());
        vh.tv_name.setText(dataEntity.getTeacherName());

        // Set on every bind so a recycled row always shows the video marker.
        vh.iv_img_video.setVisibility(View.VISIBLE);
        // The reading count is placed before 人学过, so 12 shows as 12人学过.
        vh.tv_collect.setText(dataEntity.getReadingNum() + "人学过");

        return convertView;
    }

    /**
     * Caches the row views so findViewById runs once per inflated row.
     */
    private class MyViewHolder{
        ImageView iv_icon;
        ImageView iv_img_video;
        TextView tv_title;
        TextView tv_collect;
        TextView tv_name;
        LinearLayout ly_annexation;
    }
}
