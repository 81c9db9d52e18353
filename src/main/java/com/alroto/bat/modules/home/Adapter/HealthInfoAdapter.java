/*
 * Feeds a ListView of health articles, each row showing a thumbnail, title, body text and a read
 * count. Rows are recycled through a ViewHolder stored as the view's tag, and the one thumbnail
 * loader created in the constructor serves every row.
 */
package com.alroto.bat.modules.home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.modules.home.Bean.HotHealthBean;

import java.util.ArrayList;
import java.util.Random;

public class HealthInfoAdapter extends BaseAdapter {

    private ArrayList<HotHealthBean.DataBean> mList;
    private Context mContext;
    private ThumbnailImageLoader thumbnailImageLoader;
    // 随机
    private Random random;


    public HealthInfoAdapter(ArrayList<HotHealthBean.DataBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
        this.thumbnailImageLoader = new ThumbnailImageLoader(mContext);
        random = new Random();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Returns the typed bean rather than Object, so callers need no cast.
     */
    @Override
    public HotHealthBean.DataBean getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its views looked up only when there is nothing to recycle;
        // otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_healthinfo, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_healthinfo_pic);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_healthinfo_title);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_healthinfo_content);
            viewHolder.tv_read = (TextView) convertView.findViewById(R.id.tv_healthinfo_read);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The image is requested on every bind, so a recycled row is pointed at the new article's
        // picture.
        thumbnailImageLoader.displayImage(mList.get(position).MainImage, viewHolder.iv_pic);
        viewHolder.tv_title.setText(mList.get(position).Title);
        viewHolder.tv_content.setText(mList.get(position).Body);
        // The label comes from a string resource and the count is appended directly, so a count of
        // 12 gives the label text followed by "12".
        viewHolder.tv_read.setText(mContext.getResources().getString(R.string.read_HomeFragment_BAT) + mList.get(position).ReadingQuantity);
        return convertView;
    }

    private class ViewHolder {
        ImageView iv_pic;
        TextView tv_title, tv_content, tv_read;
    }

}
