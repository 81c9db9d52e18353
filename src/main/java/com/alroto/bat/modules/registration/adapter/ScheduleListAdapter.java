/*
 * Lists schedule entries one row per entry, showing the date and half-day, the remaining count and
 * the fee. A row is marked available only when slots remain and BaseApplication.CAN_REGISTER
 * allows registration. Each getView call inflates a fresh row, and AreaHolder only looks up its
 * child views.
 */
package com.alroto.bat.modules.registration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.widget.LinearGradientBorderLayout;
import com.alroto.bat.modules.registration.bean.Schedule;

import java.util.List;

public class ScheduleListAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<Schedule.DataEntity> scheduleList;
    private Context context;


    public ScheduleListAdapter(Context context, List<Schedule.DataEntity> scheduleList) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.scheduleList = scheduleList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown instead of failing.
        return null == scheduleList ? 0 : scheduleList.size();
    }

    @Override
    public Object getItem(int position) {
        return null == scheduleList ? null : scheduleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AreaHolder holder;
        // A new row is inflated every time instead of reusing convertView, so the holder is built
        // and thrown away on each call.
        convertView = layoutInflater.inflate(R.layout.item_schedule, null);
        holder = new AreaHolder(convertView);
        // Only the exact value "am" gives 上午; any other TIME_TYPE, such as "pm", gives 下午.
        holder.txt_date.setText(scheduleList.get(position).getTO_DATE() + (scheduleList.get(position).getTIME_TYPE().equals("am") ? "上午" : "下午"));
        holder.txt_number.setText("剩余：" + scheduleList.get(position).getLEFT_NUM());
        holder.txt_money.setText("￥" + scheduleList.get(position).getGUAHAO_AMT());
        // The row is checked only when at least one slot is left and registration is enabled.
        // LEFT_NUM 0 gives unchecked, and so does LEFT_NUM 3 while CAN_REGISTER is false.
        if (scheduleList.get(position).getLEFT_NUM() < 1 || !BaseApplication.CAN_REGISTER) {
            holder.btn_have.setChecked(false);
        } else {
            holder.btn_have.setChecked(true);
        }
        return convertView;
    }

    private class AreaHolder {
        public TextView txt_date;
        public TextView txt_number;
        public TextView txt_money;
        public LinearGradientBorderLayout btn_have;
        public TextView btn_over;

        public AreaHolder(View layout) {
            txt_date = (TextView) layout.findViewById(R.id.txt_date);
            txt_number = (TextView) layout.findViewById(R.id.txt_number);
            txt_money = (TextView) layout.findViewById(R.id.txt_money);
            btn_have = (LinearGradientBorderLayout) layout.findViewById(R.id.linear_layout);
            btn_over = (TextView) layout.findViewById(R.id.btn_over);
        }
    }

}
