/*
 * Adapter for the right-hand disease list. Each row shows a disease name, in green when its
 * position equals selectItem and in dark gray otherwise.
 */
package com.alroto.bat.modules.home.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.modules.home.Bean.AiGuideBean;

import java.util.List;

/**
 * 右侧疾病列表，setSelectItem 选中的一行高亮
 */
public class AiGuideRightAdapter extends BaseAdapter {
    private Context context;
    //当前选中项的位置
    private int selectItem = -1;
    private List<AiGuideBean.DataEntity.PartsCategoryListEntity.PartsItemListEntity.DisListEntity> disList;

    public AiGuideRightAdapter(Context context, List<AiGuideBean.DataEntity.PartsCategoryListEntity.PartsItemListEntity.DisListEntity> list) {
        super();
        this.context = context;
        this.disList = list;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so changes the caller makes show up after the next
        // refresh.
        return disList.size();
    }

    @Override
    public Object getItem(int position) {
        return disList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView == null) {
            // Inflating with a null parent means the root layout_ attributes in the row XML are
            // not applied.
            convertView = View.inflate(context, R.layout.item_aiguide_disease, null);
        }
        tv = (TextView) convertView.findViewById(R.id.tv_aiguide_disease);
        // The color is set on every bind so a recycled row drops a stale highlight; with the
        // default of -1, no row is green.
        tv.setTextColor(position == selectItem ? Color.parseColor("#2EB06E") : Color.parseColor("#333333"));
        tv.setText(disList.get(position).getDisName());
        return convertView;
    }

    /**
     * 只记录位置，调用方需刷新列表
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
}
