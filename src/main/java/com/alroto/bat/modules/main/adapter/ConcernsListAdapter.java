/*
 * Feeds course list entries into list rows that show a poster, the topic as a plain title, an
 * album marker and a count line. It keeps a reference to the list passed in and reads from it on
 * every call, building each row from scratch.
 */
package com.alroto.bat.modules.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.modules.study.bean.CourseListBean;

import java.util.List;

public class ConcernsListAdapter extends BaseAdapter {
    private Context context;
    private List<CourseListBean.DataEntity> dataList;
    private PhotoImageLoader photoImageLoader;

    public ConcernsListAdapter(Context context, List<CourseListBean.DataEntity> dataList) {
        this.context = context;
        this.dataList = dataList;
        photoImageLoader = new PhotoImageLoader(context, 0, R.mipmap.default_pic);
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
        // Ids are just positions, so an id no longer points to the same entry once the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated per call and convertView is never reused.
        View view = LayoutInflater.from(context).inflate(R.layout.item_concerns_list, null);
        ImageView iv_concern = (ImageView) view.findViewById(R.id.iv_concern);
        ImageView iv_album_flag = (ImageView) view.findViewById(R.id.iv_album_flag);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_play_count = (TextView) view.findViewById(R.id.tv_play_count);
        CourseListBean.DataEntity bean = dataList.get(position);
        photoImageLoader.displayImage(bean.getPoster(), iv_concern);
        tv_title.setText(bean.getTopic());
        // The album marker and the count text both follow getIsalbums: albums show the episode
        // count and the play count, others show the play time and the play count.
        iv_album_flag.setVisibility(bean.getIsalbums() ? View.VISIBLE : View.GONE);
        String playNum;
        if (bean.getIsalbums()) {
            playNum = "共" + bean.getAlbumCount() + "集" + "    " + "播放" + bean.getReadingNum();
        } else {
            playNum = "时长" + bean.getCoursePlayTime() + "    " + "播放" + bean.getReadingNum();
        }
        tv_play_count.setText(playNum);
        return view;
    }
}
