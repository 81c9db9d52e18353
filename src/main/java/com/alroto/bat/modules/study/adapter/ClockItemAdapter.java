/*
 * Binds one clock-in record per row. The avatar is loaded as a circle, with a default portrait as
 * fallback. The time is shown relative through XMLViewControl.computeTimeDiff2. The streak count
 * gets a 天 suffix, and the template name is wrapped in corner brackets.
 */
package com.alroto.bat.modules.study.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.CommonAdapter;
import com.alroto.bat.base.ui.ViewHolder;
import com.alroto.bat.base.util.ImageUtils;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.study.bean.ClockInListBean;
import com.alroto.bat.modules.study.groupUtil.XMLViewControl;

import java.util.List;

public class ClockItemAdapter extends CommonAdapter {
    public ClockItemAdapter(Context context, List mDatas) {
        super(context, mDatas, R.layout.item_clockin);
    }

    @Override
    public void convert(ViewHolder holder, int position, Object o) {
        ImageView iv_portrait = (ImageView) holder.getView(R.id.iv_portrait);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        LinearGradientTextView tv_title = (LinearGradientTextView) holder.getView(R.id.tv_title);
        TextView tv_days = (TextView) holder.getView(R.id.tv_days);

        // The gradient title is checked again on every bind, so recycled rows show it in the same
        // state.
        tv_title.setChecked(true);
        ClockInListBean.DataBean item= (ClockInListBean.DataBean) o;
        ImageUtils.displayCircleImage(item.getPhotoPath(),iv_portrait,R.mipmap.portrait_default_new);
        tv_name.setText(item.getUserName());
        tv_time.setText(XMLViewControl.computeTimeDiff2(item.getClockInTime()));
        // A frequency of 7 is shown as "7天".
        tv_days.setText(item.getClockFrequency()+"天");
        // A template named X is shown as 「X」.
        tv_title.setText("「"+item.getTemplateName()+"」");
    }
}
