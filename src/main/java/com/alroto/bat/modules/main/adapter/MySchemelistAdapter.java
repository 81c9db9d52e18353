/*
 * Shows the user's joined health schemes in list rows. Each row has the template image, the
 * remark, the participant count, the days clocked in, the join and expected completion dates, and
 * a progress bar of clock-ins against the expected count. Rows are recycled through a ViewHolder
 * stored as the view tag. For that reason getView rebinds every field on each call, so a reused
 * row never shows the previous entry's data.
 */
package com.alroto.bat.modules.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.modules.main.bean.SchemeBean;
import com.alroto.bat.utils.DateUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class MySchemelistAdapter extends BaseAdapter {
    private Context context;
    private List<SchemeBean.DataBean> dataList;
    private PhotoImageLoader photoImageLoader;

    public MySchemelistAdapter(Context context, List<SchemeBean.DataBean> dataList) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder myviewholder;
        // A null convertView means no row is available for reuse, so one is inflated here and its
        // child views are looked up once and cached in the holder.
        if (convertView == null) {
            myviewholder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_scheme, null);
            myviewholder.iv_myscheme = (ImageView) convertView.findViewById(R.id.iv_myscheme);
            myviewholder.tv_theme = (TextView) convertView.findViewById(R.id.tv_theme);
            myviewholder.tv_join_count = (TextView) convertView.findViewById(R.id.tv_join_count);
            myviewholder.tv_clockcount = (TextView) convertView.findViewById(R.id.tv_clockcount);
            myviewholder.tv_complatetime = (TextView) convertView.findViewById(R.id.tv_complatetime);
            myviewholder.pb_scheme = (ProgressBar) convertView.findViewById(R.id.pb_scheme);
            convertView.setTag(myviewholder);
        } else {
            myviewholder = (ViewHolder) convertView.getTag();
        }

        SchemeBean.DataBean bean = dataList.get(position);

        // getDispOption builds a new options object for every row bound.
        photoImageLoader.displayImage(bean.getTemplateImage(), myviewholder.iv_myscheme, getDispOption());
        myviewholder.tv_theme.setText(bean.getRemark());
        myviewholder.tv_join_count.setText(bean.getJoinCount() + "人已参加");
        myviewholder.tv_clockcount.setText("已打卡" + bean.getClockInCount() + "天");
        // The text has two lines: the formatted creation date before the join label, then the
        // completion time as stored before the expected label.
        myviewholder.tv_complatetime.setText(DateUtils.formatDate2Day(bean.getCreatedTime()) + "加入方案\n" + bean.getComplateTime() + "预计完成");
        // Max comes from the expected clock-in count and progress from the days clocked in; e.g.
        // 21 expected and 7 done fill one third of the bar.
        myviewholder.pb_scheme.setMax(bean.getExpectClockInCount());
        myviewholder.pb_scheme.setProgress(bean.getClockInCount());
        return convertView;
    }

    /**
     * Holds a row's child views so that recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        ImageView iv_myscheme;
        TextView tv_theme;
        TextView tv_join_count;
        TextView tv_clockcount;
        TextView tv_complatetime;
        ProgressBar pb_scheme;

    }

    /**
     * Shows the default picture while loading, for empty URIs and on failure, caches on disk but
     * not in memory, and leaves the image unscaled.
     */
    private DisplayImageOptions getDispOption() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.default_pic)
                .showImageForEmptyUri(R.mipmap.default_pic)
                .showImageOnFail(R.mipmap.default_pic)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.NONE).build();
        return options;
    }
}
