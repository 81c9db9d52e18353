/*
 * Feeds a ListView of part items, showing each item's name and marking one row as selected. The
 * selected position starts at -1, which matches no row, and is kept in the adapter. It is applied
 * each time a row view is built or recycled, so callers change it through setSelectItem and then
 * have the list redraw.
 */
package com.alroto.bat.modules.home.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alroto.bat.R;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.home.Bean.AiGuideBean;

import java.util.List;

public class AiGuideLeftAdapter extends BaseAdapter {
    private Context context;
    //当前选中项的位置
    private int selectItem = -1;
    private List<AiGuideBean.DataEntity.PartsCategoryListEntity.PartsItemListEntity> deptList;
    public AiGuideLeftAdapter(Context context, List<AiGuideBean.DataEntity.PartsCategoryListEntity.PartsItemListEntity> list) {
        super();
        this.context = context;
        this.deptList = list;
    }

    @Override
    public int getCount() {
        return deptList.size();
    }

    @Override
    public Object getItem(int position) {
        return deptList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        if (convertView == null) {
            holder = new MyViewHolder();
            convertView = View.inflate(context, R.layout.item_aiguide_dept,null);
            holder.tv = (LinearGradientTextView) convertView.findViewById(R.id.tv_aiguide_dept);
            holder.line = convertView.findViewById(R.id.tv_aiguide_line);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // Both branches set the background, checked state and line visibility because a recycled
        // row may still carry the look of the row it last showed.
        if(position == selectItem){
            //如果当前的行就是ListView中选中的一行，就更改顏色
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tv.setChecked(true);
            holder.line.setVisibility(View.VISIBLE);
        } else {
            convertView.setBackgroundColor(Color.parseColor("#F0F0F0"));
            holder.tv.setChecked(false);
            // INVISIBLE rather than GONE keeps the line's space, so selected and unselected rows
            // keep the same layout.
            holder.line.setVisibility(View.INVISIBLE);
        }
        holder.tv.setText(deptList.get(position).getItemName());
        return convertView;
    }

    /**
     * Only stores the position. Nothing is redrawn until the list asks for views again, for
     * example after notifyDataSetChanged.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    private class MyViewHolder {
        LinearGradientTextView tv;
        View line;
    }
}
