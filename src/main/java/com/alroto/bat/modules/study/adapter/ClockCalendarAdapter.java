/*
 * Renders calendar cells from ClockDay items. Each cell shows the day of the month, in dark text
 * for the current month and grey otherwise. A cell gets a round filled background when its date
 * matches any clock-in day supplied through setClockDays or addClockDay. Both setters refresh the
 * grid.
 */
package com.alroto.bat.modules.study.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.CommonAdapter;
import com.alroto.bat.base.ui.ViewHolder;
import com.alroto.bat.modules.study.bean.ClockDay;
import com.alroto.bat.utils.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ClockCalendarAdapter extends CommonAdapter {
    private Context mContext;

    public ClockCalendarAdapter(Context context, List mDatas) {
        super(context, mDatas, R.layout.item_calendar);
        mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, int position, Object o) {
        ClockDay item = (ClockDay) o;
        TextView tv_day = (TextView) holder.getView(R.id.tv_day);
        if (item.isCurrenMonth){
            tv_day.setTextColor(Color.parseColor("#333333"));
        }else{
            tv_day.setTextColor(Color.parseColor("#999999"));
        }
        try {
            DateFormat format = new SimpleDateFormat("d");
            DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");

            // item.day is expected to hold epoch milliseconds as text. The "d" pattern then shows
            // the day of the month without a leading zero. Non-numeric text throws, and the catch
            // shows the raw string.
            long time= Long.valueOf(item.day);
            tv_day.setText(format.format(Long.valueOf(time)));
            //检测是否有该打卡日期
            item.isClock = false;
            for (ClockDay bean: clockDays){
                if (DateUtils.formatDateToDay(bean.day).equals(format1.format(Long.valueOf(time)))){
                    item.isClock = true;
                    break;
                }
            }
            if (item.isClock) {
                tv_day.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_bg));
                tv_day.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                // The white background is set explicitly so a recycled cell does not keep the
                // round clock-in background.
                tv_day.setBackgroundColor(Color.WHITE);
            }
        }catch (Exception e){
            tv_day.setText(item.day);
        }
    }
    /**
     * The adapter's own list: setClockDays copies the given entries into it, so the caller's list
     * can change afterward without affecting the calendar.
     */
    private List<ClockDay> clockDays = new ArrayList<>();

    public void setClockDays(List<ClockDay> clockDays) {
        this.clockDays.clear();
        this.clockDays.addAll(clockDays);
        notifyDataSetChanged();
    }

    /**
     * Duplicates are allowed and harmless, because a cell only needs one match.
     */
    public void addClockDay(ClockDay clockDay){
        clockDays.add(clockDay);
        notifyDataSetChanged();
    }
}
