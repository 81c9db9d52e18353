/*
 * Lists scheme categories by name. The row at selectItem is marked selected with a white
 * background, and the others get the common background.
 */
package com.alroto.bat.modules.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.modules.main.bean.SchemeTypeBean;

import java.util.List;

/**
 * 方案分类列表（左侧），选中项高亮
 */
public class SchemeTypeAdapter extends BaseAdapter {
    private Context context;
    private List<SchemeTypeBean.DataBean> list;
    /**
     * -1 means no row is highlighted; otherwise it is a row position.
     */
    private int selectItem = -1;

    public SchemeTypeAdapter(Context context, List<SchemeTypeBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectItem(int selectItem) {
        // Only stores the index. The highlight shows once rows are rebound, e.g. after
        // notifyDataSetChanged.
        this.selectItem = selectItem;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scheme_type, parent, false);
        }
        TextView tv_type = (TextView) convertView.findViewById(R.id.tv_scheme_type);
        tv_type.setText(list.get(position).getCategoryName());
        // The selected state and the background are both set on every call, because a recycled row
        // may carry the previous row's highlight.
        tv_type.setSelected(position == selectItem);
        convertView.setBackgroundColor(context.getResources().getColor(
                position == selectItem ? R.color.white : R.color.common_bg));
        return convertView;
    }
}
