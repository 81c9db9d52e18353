/*
 * Feeds a list view of news items from the caller's list of content beans, one row per bean.
 * getView inflates the item layout only when no recycled row is passed in, keeps the three child
 * views in a ViewHolder stored as the row's tag, and then rebinds image, title and read count for
 * the current position. Every thumbnail goes through one ThumbnailImageLoader built in the
 * constructor with a default picture resource.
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
import com.alroto.bat.modules.home.Bean.HomeNewsVPBean;

import java.util.List;

public class HomeNewsVPAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept as the caller passed it, with no copy, so getCount, getItem and getView all index
     * straight into the caller's list.
     */
    private List<HomeNewsVPBean.ResultDataBean.ContentBean> list;
    private ThumbnailImageLoader thumbnailImageLoader;
    public HomeNewsVPAdapter(Context context, List<HomeNewsVPBean.ResultDataBean.ContentBean> list) {
        this.context = context;
        this.list = list;
        // Shared by all rows, so every thumbnail falls back to the same default picture.
        thumbnailImageLoader = new ThumbnailImageLoader(context, R.mipmap.default_pic);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row is inflated and its views looked up only here; recycled rows reuse the
        // holder from their tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_newsvp,null);

            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_newsvp_img);
            viewHolder.tvRead = (TextView) convertView.findViewById(R.id.tv_newsvp_read);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_newsvp_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HomeNewsVPBean.ResultDataBean.ContentBean contentBean = list.get(position);
        // Visibility is set in both branches because a recycled row may still be hidden from an
        // earlier item that had no image.
        if (contentBean.getMainImage() == null) {
            viewHolder.imageView.setVisibility(View.GONE);
        } else {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            thumbnailImageLoader.displayImage(contentBean.getMainImage(),viewHolder.imageView);
        }
        viewHolder.tvTitle.setText(contentBean.getTitle());
        viewHolder.setRead(contentBean.getReadingQuantity());

        return convertView;
    }
    public static class ViewHolder {
        ImageView imageView;
        TextView tvTitle;
        TextView tvRead;
        /**
         * Prefixes the count with a fixed label, so a count of 12 shows as that label followed by
         * 12.
         */
        public void setRead(int num) {
            String s = "点击量:" + num;
            tvRead.setText(s);
        }
    }
}
