/*
 * Binds a list of featured course entries to list rows, each showing a poster, a title with a
 * category label in front, and a line with either the episode count or the duration, followed by
 * the play count. Each getView call inflates a new row. The adapter keeps no state besides the
 * list it was given and one image loader that every row shares.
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
import com.alroto.bat.modules.main.bean.ConcernJinxuanBean;

import java.util.List;

public class ConcernsJinxuanAdapter extends BaseAdapter {
    List<ConcernJinxuanBean.DataEntity> dataBeen;
    private Context context;
    private PhotoImageLoader photoImageLoader;

    public ConcernsJinxuanAdapter(Context context, List<ConcernJinxuanBean.DataEntity> dataBeen) {
        this.context = context;
        this.dataBeen = dataBeen;
        // One loader is built here and reused for every row's poster, with the default picture
        // resource passed to it.
        photoImageLoader = new PhotoImageLoader(context, 0, R.mipmap.default_pic);
    }

    @Override
    public int getCount() {
        return dataBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call builds a new row and nothing left over from a
        // recycled row can show up.
        View view = LayoutInflater.from(context).inflate(R.layout.item_jinxuan, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_concern);
        ImageView iv_album_flag = (ImageView) view.findViewById(R.id.iv_album_flag);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_concerns_title);
        TextView tv_playnum = (TextView) view.findViewById(R.id.tv_playnum);
        ConcernJinxuanBean.DataEntity bean = dataBeen.get(position);
        photoImageLoader.displayImage(bean.getPoster(), imageView);
        // Categories 1, 2 and 3 each get their own bracketed label; any other value, including 0
        // or a negative number, falls through to the last label.
        int category = bean.getCategory();
        if (category == 1) {
            tv_title.setText("【"+"美容"+"】"+bean.getTopic());
        } else if (category == 2)
            tv_title.setText("【"+"养生"+"】"+bean.getTopic());
        else if (category == 3)
            tv_title.setText("【"+"减肥"+"】"+bean.getTopic());
        else
            tv_title.setText("【"+"塑形"+"】"+bean.getTopic());
        iv_album_flag.setVisibility(bean.getIsalbums() ? View.VISIBLE : View.GONE);
        // Albums show their episode count and single courses their play time, and both end with
        // the play count; e.g. albumCount 12 and readingNum 300 give 共12集    播放300.
        String playNum;
        if (bean.getIsalbums()) {
            playNum = "共" + bean.getAlbumCount() + "集" + "    " + "播放" + bean.getReadingNum();
        } else {
            playNum = "时长" + bean.getCoursePlayTime() + "    " + "播放" + bean.getReadingNum();
        }
        tv_playnum.setText(playNum);
        return view;
    }
}
