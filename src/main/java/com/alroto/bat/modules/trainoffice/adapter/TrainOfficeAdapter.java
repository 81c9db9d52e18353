/*
 * Feeds a list of TrainOfficeBean.DataBean entries to an Android list view, binding each entry's
 * picture, user name, title and good-at text into a recycled row layout. The adapter keeps the
 * caller's list by reference, so addAll and clean change that same list and then call
 * notifyDataSetChanged to make the view redraw. A tap on a row's course text is passed, with that
 * row's entry, to the one registered TrainOfficeListener. If no listener is set, the tap only runs
 * the trace calls.
 */
package com.alroto.bat.modules.trainoffice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.modules.trainoffice.bean.TrainOfficeBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 在线培训适配器（列表）
 */

public class TrainOfficeAdapter extends BaseAdapter {
    /**
     * Stored by reference, not copied, and getDatas hands out this same list. Outside changes
     * reach the screen only after notifyDataSetChanged.
     */
    private List<TrainOfficeBean.DataBean> datas;
    private LayoutInflater inflater;
    private Context context;

    private PhotoImageLoader photoImageLoader;

    public static final String DATABEAN_KEY = "data";

    public TrainOfficeAdapter(Context context, List<TrainOfficeBean.DataBean> datas) {
        this.context = context;
        this.datas = datas;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        photoImageLoader = new PhotoImageLoader(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public TrainOfficeBean.DataBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so after clean and a reload the same id can point at a
        // different entry.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the list offers no view to recycle. Otherwise the ViewHolder
        // saved as the tag is reused, which skips the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_trainoffice_main, null);
            holder = new ViewHolder();
            holder.head = (ImageView) convertView.findViewById(R.id.head);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.good = (TextView) convertView.findViewById(R.id.good);
            holder.course = (TextView) convertView.findViewById(R.id.course);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every bind overwrites all shown fields, because a recycled row still holds the previous
        // entry's picture and texts.
        photoImageLoader.displayImage(datas.get(position).getDoctorPic(), holder.head);
        holder.name.setText(datas.get(position).getUserName());
        holder.title.setText(datas.get(position).getDoctorTitle());
        holder.good.setText("擅长课程："+datas.get(position).getGoodAt());
        // A fresh listener is attached on each bind so the captured position matches the row's
        // current entry. Keeping the old one would report the position the row had before it was
        // recycled.
        holder.course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The listener is read at click time, so one registered after the rows were drawn
                // still receives clicks.
                if (listener != null) {
                    listener.teacherCourseClick(datas.get(position));
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView head;
        TextView name, title, good, course;
    }

    /**
     * Appends after the existing entries and then refreshes the view.
     */
    public void addAll(List<TrainOfficeBean.DataBean> data) {
        datas.addAll(data);
        notifyDataSetChanged();
    }

    public List<TrainOfficeBean.DataBean> getDatas() {
        return datas;
    }

    /**
     * Empties the shared list itself, so any caller holding it from getDatas sees it empty too.
     */
    public void clean() {
        datas.clear();
        notifyDataSetChanged();
    }

    private TrainOfficeListener listener;

    public void setTrainOfficeListener(TrainOfficeListener listener) {
        this.listener = listener;
    }

    public interface TrainOfficeListener {
        void teacherCourseClick(TrainOfficeBean.DataBean dataBean);
    }
}
