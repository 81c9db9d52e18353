/*
 * Feeds a ListView with collected news items, one item_healthinfo row each showing the main image,
 * the title and a read count. Rows are inflated once and their views cached in a ViewHolder on the
 * view tag. Every getView call then refills them from the list passed to the constructor.
 */
package com.alroto.bat.modules.center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.modules.center.bean.NewsCollectBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NewsAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private Random random;
    private List<NewsCollectBean.DataBean> dataList = new ArrayList<NewsCollectBean.DataBean>();
    private ThumbnailImageLoader thumbnailImageLoader;

    /**
     * The caller's list is kept by reference in place of the field's initial empty list; the raw
     * List must hold DataBean items.
     */
    public NewsAdapter(Context context, List list) {
        mInflater = LayoutInflater.from(context);
        this.dataList = list;
        mContext = context;
        thumbnailImageLoader = new ThumbnailImageLoader(context);
        random = new Random();
    }

    public int getCount() {
        return dataList.size();
    }

    public NewsCollectBean.DataBean getItem(int position) {
        return dataList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Without a recycled view a new row is inflated and its children looked up once; otherwise
        // the cached holder is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_healthinfo, null);

            holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_healthinfo_pic);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_healthinfo_title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_healthinfo_content);
            holder.tv_read = (TextView) convertView.findViewById(R.id.tv_healthinfo_read);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        thumbnailImageLoader.displayImage(dataList.get(position).MainImage, holder.iv_pic);
        holder.tv_title.setText(dataList.get(position).Title);
        // The content line is always cleared rather than filled.
        holder.tv_content.setText("");
        // The read count is appended to the localized read_HomeFragment_BAT label, so a quantity
        // of 120 shows as that label followed directly by 120.
        holder.tv_read.setText(mContext.getResources().getString(R.string.read_HomeFragment_BAT) + dataList.get(position).ReadingQuantity);



        return convertView;
    }


    private class ViewHolder {
        ImageView iv_pic;
        TextView tv_title;
        TextView tv_content;
        TextView tv_read;
    }
}
