/*
 * Backs a list of schemes: each row loads the template image through a shared loader and shows the
 * remark and join count of the SchemeBean item at that position.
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
import com.alroto.bat.modules.main.bean.SchemeBean;

import java.util.List;

/**
 * 更多方案列表：图片、方案名称和参加人数
 */
public class MoreSchemeListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so the caller's changes show once the list is rebound.
     */
    private List<SchemeBean.DataBean> list;
    private PhotoImageLoader photoImageLoader;

    public MoreSchemeListAdapter(Context context, List<SchemeBean.DataBean> list) {
        this.context = context;
        this.list = list;
        photoImageLoader = new PhotoImageLoader(context, 0, R.mipmap.default_pic);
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
        if (convertView == null) {
            // Inflated against the parent without attaching, so the row keeps the layout's params;
            // recycled rows skip this.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_more_scheme, parent, false);
        }
        // Looked up on every call because no holder is stored, and each row's views are rewritten
        // for the new item.
        ImageView iv_scheme = (ImageView) convertView.findViewById(R.id.iv_scheme);
        TextView tv_theme = (TextView) convertView.findViewById(R.id.tv_theme);
        TextView tv_join_count = (TextView) convertView.findViewById(R.id.tv_join_count);
        SchemeBean.DataBean bean = list.get(position);
        photoImageLoader.displayImage(bean.getTemplateImage(), iv_scheme);
        tv_theme.setText(bean.getRemark());
        // The count is prefixed as a number to the fixed "人已参加" text, e.g. 12 becomes "12人已参加".
        tv_join_count.setText(bean.getJoinCount() + "人已参加");
        return convertView;
    }
}
