/*
 * List adapter for the department column. Each row shows a department name; the row at selectItem
 * gets a white background and the selected text state, and the others use the common background
 * color.
 */
package com.alroto.bat.modules.docoffice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.modules.docoffice.bean.OfficeDepartmentBean;

import java.util.List;

/**
 * 工作室左侧科室列表，选中的科室高亮
 */
public class OfficeDepartAdapter extends BaseAdapter {

    private Context context;
    private List<OfficeDepartmentBean.DataBean> list;
    /**
     * Defaults to 0, so the first row is highlighted until setSelectItem is called.
     */
    private int selectItem;

    public OfficeDepartAdapter(Context context, List<OfficeDepartmentBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only stores the index; the list must be refreshed before the highlight is redrawn.
     */
    public void setSelectItem(int selectItem) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_office_depart, parent, false);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_office_depart_name);
        tv_name.setText(list.get(position).getName());
        // Both states are set on every bind so that a recycled row does not keep another row's
        // highlight.
        boolean selected = position == selectItem;
        tv_name.setSelected(selected);
        convertView.setBackgroundColor(context.getResources().getColor(selected ? R.color.white : R.color.common_bg));
        return convertView;
    }
}
