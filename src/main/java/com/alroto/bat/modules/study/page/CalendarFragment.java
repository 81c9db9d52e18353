/*
 * Renders one month of a check-in calendar in a grid. When it is the middle page, it also tells
 * the hosting screen through EventBus whether its arrows and scrolling may move. The "position"
 * argument picks the month: 0 is the month before today, 1 is today's month and 2 is the month
 * after. setCalenarDays rebuilds the clockDates list that the adapter displays, and
 * nextMonth/lastMonth move currentDate before calling it. The arrow clicks only post events and
 * leave the move to those methods. setClockDates and addClockDay pass check-in data on to the
 * adapter.
 */
package com.alroto.bat.modules.study.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.modules.home.view.MyGridView;
import com.alroto.bat.modules.study.adapter.ClockCalendarAdapter;
import com.alroto.bat.modules.study.bean.ClockDay;
import com.alroto.bat.modules.study.event.ClockCalendarEvent;
import com.alroto.bat.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CalendarFragment extends BaseFragment {
    @Bind(R.id.tv_month)
    TextView tv_month;
    @Bind(R.id.calendar_gridview)
    MyGridView calendar_gridview;
    private List<ClockDay> clockDates;
    private Date currentDate;
    private int position;
    private ClockCalendarAdapter clockCalendarAdapter;
    /**
     * Seven header labels, Sunday first; every rebuild starts the list with them.
     */
    private final String[] week = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * 86,400,000 ms, which fits in an int; multiplying it by the int loop index in setCalenarDays
     * still yields a long.
     */
    public final long oneDayTimeMillis = 1000 * 60 * 60 * 24;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_calendar;
    }

    private Date currentMonthDate;
    /**
     * Day string that setCanScrollRight formats and compares with the month label. It starts as
     * today and is replaced by the first entry passed to setClockDates.
     */
    private String startDay = "";

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        startDay = DateUtils.formatDateToString(new Date());
        clockDates = new ArrayList<ClockDay>();
        long time = System.currentTimeMillis();// 获取系统时间的毫秒时间戳
        currentMonthDate = new Date(time);
        clockCalendarAdapter = new ClockCalendarAdapter(context, clockDates);
        calendar_gridview.setAdapter(clockCalendarAdapter);
        calendar_gridview.setFocusable(false);
        currentDate = new Date();
        // Defaults to 1 when the argument is absent. Any value other than 0, 1 or 2 matches no
        // case, which leaves the label unset and the grid empty.
        position = getArguments().getInt("position", 1);
        switch (position) {
            case 0:
                currentDate = DateUtils.LastMonth(currentDate);
                setCalenarDays(currentDate);
                break;
            case 1:
                setCalenarDays(currentDate);
                break;
            case 2:
                currentDate = DateUtils.nextMonth(currentDate);
                setCalenarDays(currentDate);
                break;
        }
    }
    private void setCalenarDays(Date date) {
        // The label text doubles as the month key: onViewClicked and setCanScrollRight compare
        // against text in this same pattern, formatted in the default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年M月");
        tv_month.setText(format.format(date));
        // Only the middle page reports arrow state: FORBID_SCROLLBLELET when it shows today's
        // month, SCROLLBLELET otherwise.
        if (position == 1)//控制箭头显示
            if (format.format(new Date()).equals(tv_month.getText().toString())) {
                EventBus.getDefault().post(new ClockCalendarEvent(ClockCalendarEvent.Action.FORBID_SCROLLBLELET));
            } else {
                EventBus.getDefault().post(new ClockCalendarEvent(ClockCalendarEvent.Action.SCROLLBLELET));
            }
        setCanScrollRight();
        // The list is built as seven weekday headers, then as many blank cells as getMonthFristDay
        // returns, then one cell per day of the month.
        clockDates.clear();
        for (int i = 0; i < week.length; i++) {
            clockDates.add(new ClockDay(week[i]));
        }
        int currenMonthDays = DateUtils.getDaysOfMonth(date);
        int dayOfMonth = DateUtils.getMonthFristDay(date);
        long currenDayTimeMillis =DateUtils.getMonthFirstDay(date);
        for (int i = 0; i < dayOfMonth; i++) {
            clockDates.add(new ClockDay(""));
        }
        // Each day cell holds its start as a millisecond timestamp string; for example, the third
        // day (i = 2) is the first day's value plus 172,800,000.
        for (int i = 0; i < currenMonthDays; i++) {
            clockDates.add(new ClockDay(String.valueOf(currenDayTimeMillis+ i * oneDayTimeMillis)));
        }
        clockCalendarAdapter.notifyDataSetChanged();

    }

    @SuppressWarnings("HardCodedStringLiteral")
    @OnClick({R.id.iv_last_month, R.id.iv_next_month})
    public void onViewClicked(View view) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年M月");
        if (position == 1)
            switch (view.getId()) {
                case R.id.iv_last_month:
                    // No LAST_MONTH event is posted while the label shows this literal month, so
                    // paging back stops there.
                    if (!"2017年1月".equals(tv_month.getText().toString()))
                        EventBus.getDefault().post(new ClockCalendarEvent(ClockCalendarEvent.Action.LAST_MONTH));
                    break;
                case R.id.iv_next_month:
                    // NEXT_MONTH is likewise withheld while the label shows today's month.
                    if (!format.format(new Date()).equals(tv_month.getText().toString()))
                        EventBus.getDefault().post(new ClockCalendarEvent(ClockCalendarEvent.Action.NEXT_MONTH));
                    break;
            }
    }

    /**
     * Moves this page one month forward and redraws it; if this is the middle page, the arrow
     * state is sent again.
     */
    public void nextMonth() {
        currentDate = DateUtils.nextMonth(currentDate);
        setCalenarDays(currentDate);
    }

    public void lastMonth() {
        currentDate = DateUtils.LastMonth(currentDate);
        setCalenarDays(currentDate);
    }
    /**
     * An empty list is ignored, which leaves startDay and the adapter's data unchanged. Otherwise
     * the first entry's day becomes startDay before the right-scroll state is re-sent.
     */
    public void setClockDates(List<ClockDay> clockDates) {
        if (!clockDates.isEmpty()) {
            startDay = clockDates.get(0).day;
            setCanScrollRight();
            clockCalendarAdapter.setClockDays(clockDates);
        }
    }

    public void addClockDay(ClockDay clockDay) {
        clockCalendarAdapter.addClockDay(clockDay);
    }
    /**
     * Sends FORBID_SCROLLRIGHT when formatDateToDay1(startDay) matches the label, and SCROLLRIGHT
     * otherwise; only the middle page sends either.
     */
    private void setCanScrollRight() {
        if (position == 1) {
            if (DateUtils.formatDateToDay1(startDay).equals(tv_month.getText().toString())) {
                EventBus.getDefault().post(new ClockCalendarEvent(ClockCalendarEvent.Action.FORBID_SCROLLRIGHT));
            } else {
                EventBus.getDefault().post(new ClockCalendarEvent(ClockCalendarEvent.Action.SCROLLRIGHT));
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
