/*
 * Lets the user pick a bed time and a get-up time for one calendar day, then posts the result as a
 * SleepTimeEvent on the default EventBus and closes. The day and any stored times arrive as intent
 * extras, which afterBindView reads to preset the two time pickers. The pickers' change listeners
 * copy each change into four int fields. Pressing the title bar's right button turns those fields
 * into a PostHealthDataBean through calculateSleepTime, with a sleep length in decimal hours and
 * two timestamp strings. The lifecycle overrides only report to a tracing library around the base
 * calls.
 */
package com.alroto.bat.modules.health3s;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.health3s.bean.PostHealthDataBean;
import com.alroto.bat.modules.health3s.events.SleepTimeEvent;
import com.alroto.bat.utils.DateUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class SleepRecordingActivity extends BaseActivity implements TraceFieldInterface {
    /**
     * These are the extra keys. The day arrives as a parcelable CalendarDay, and the two times
     * arrive as strings that DateUtils.formatDateByString parses.
     */
    public static final String INTENT_EXTRA = "calendarDay";
    public static final String BED_DATA_EXTRA = "bedData";
    public static final String GET_UP_DATA_EXTRA = "getUpData";

    //时间选取器
    @Bind(R.id.time_picker_bed_time)
    TimePicker timePickerBed;
    @Bind(R.id.time_picker_get_up_time)
    TimePicker timePickerGetUp;
    @Bind(R.id.tv_titleBar_title)
    TextView title;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout titleBarLeft;
    @Bind(R.id.ll_titleBar_right)
    LinearLayout titleBarRight;
    @Bind(R.id.tv_titleBar_right)
    LinearGradientTextView tvRight;

    /**
     * These hold the last values the picker listeners reported, with hours from 0 to 23 even
     * though the pickers show a 12-hour clock. calculateSleepTime reads only these fields, never
     * the pickers themselves.
     */
    private int bedHour;
    private int getUpHour;
    private int bedMinute;
    private int getUpMinute;

    //日期
    private CalendarDay mCalendarDay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sleep_recording;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Only the display switches to AM/PM, and the listeners still receive hourOfDay in 24-hour
        // form.
        timePickerBed.setIs24HourView(false);
        timePickerGetUp.setIs24HourView(false);
        mCalendarDay = getIntent().getParcelableExtra(INTENT_EXTRA);
        String bedTimeStr = getIntent().getStringExtra(BED_DATA_EXTRA);
        String getUpTimeStr = getIntent().getStringExtra(GET_UP_DATA_EXTRA);
        
        // This must run after mCalendarDay is read, because the title text is built from it.
        initTitleBar();
        // The listeners are attached before the pickers are preset below, so the preset values can
        // reach the fields through them.
        timePickerBed.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                bedHour = hourOfDay;
                bedMinute = minute;
            }
        });
        timePickerGetUp.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                getUpHour = hourOfDay;
                getUpMinute = minute;
            }
        });


        // This fixed string marks a time that was never stored. In that case the bed picker
        // defaults to 22:30, and the get-up picker below defaults to 6:30.
        if(!"0001-01-01 00:00:00".equals(bedTimeStr)){
            Date bedTime = DateUtils.formatDateByString(bedTimeStr);
            timePickerBed.setCurrentHour(bedTime.getHours());
            timePickerBed.setCurrentMinute(bedTime.getMinutes());
        }else {
            timePickerBed.setCurrentHour(22);
            timePickerBed.setCurrentMinute(30);
        }
        if(!"0001-01-01 00:00:00".equals(getUpTimeStr)) {
            Date getUpTime = DateUtils.formatDateByString(getUpTimeStr);
            timePickerGetUp.setCurrentHour(getUpTime.getHours());
            timePickerGetUp.setCurrentMinute(getUpTime.getMinutes());
        }else {
            timePickerGetUp.setCurrentHour(6);
            timePickerGetUp.setCurrentMinute(30);
        }
    }

    private void initTitleBar() {
        // The date parts are not zero-padded, so the title reads, for example, 2021-3-5.
        title.setText(mCalendarDay.getYear() + "-" + (mCalendarDay.getMonth() + 1) + "-" + mCalendarDay.getDay());
        
        titleBarRight.setVisibility(View.VISIBLE);

        tvRight.setChecked(true);
        tvRight.setText("完成");
        tvRight.setVisibility(View.VISIBLE);
        titleBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        titleBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The event carries the bean computed from the four fields, and finish runs after
                // the post so the screen closes.
                EventBus.getDefault().post(new SleepTimeEvent(calculateSleepTime()));
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * When the bed hour is not below the get-up hour, the span is taken to wrap past midnight. For
     * example, bed 22:30 and get-up 6:15 give 24 - 22 + 6 = 8 hours. The minutes 15 - 30 = -15
     * become 45 with one hour borrowed, giving 7 h 45 min, which becomes "7.75".
     */
    private PostHealthDataBean calculateSleepTime() {
        int sleepHour;
        //计算睡眠小时
        if (bedHour >= getUpHour) {
            sleepHour = 24 - bedHour + getUpHour;
        } else {
            sleepHour = getUpHour - bedHour;
        }
        //计算分钟
        int sleepMinute = getUpMinute - bedMinute;
        if (sleepMinute < 0) {
            sleepMinute = 60 + sleepMinute;
            sleepHour -= 1;
        }
        //分钟转为小时
        sleepMinute = (sleepMinute * 100) / 60;
        String sleepHours = sleepHour + ".";
        if (sleepMinute < 10) {
            sleepHours += "0" + sleepMinute;
        } else {
            sleepHours += sleepMinute;
        }

        PostHealthDataBean postData = new PostHealthDataBean();
        String dateStr = mCalendarDay.getYear() + "-" + (mCalendarDay.getMonth() + 1) + "-" + mCalendarDay.getDay();
        // Both times are first built on the chosen day, with hour and minute zero-padded to
        // HH:mm:00.
        String bedTime = dateStr + " " + (bedHour < 10 ? "0" + bedHour : bedHour) + ":" + (bedMinute < 10 ? "0" + bedMinute : bedMinute) + ":" + "00";
        String getUpTime = dateStr + " " + (getUpHour < 10 ? "0" + getUpHour : getUpHour) + ":" + (getUpMinute < 10 ? "0" + getUpMinute : getUpMinute) + ":" + "00";
        // If compare returns false, the bed time is rebuilt on the day before the chosen date,
        // found through DateUtils.getBeforeDay, with the same hour and minute. The get-up time
        // stays on the chosen day.
        boolean formerDay = DateUtils.compare(bedTime, getUpTime);
        if (!formerDay) {
            Date mGetUpDate = mCalendarDay.getDate();
            CalendarDay calendarYesterDay = CalendarDay.from(DateUtils.getBeforeDay(mGetUpDate));
            String yesterdayData = calendarYesterDay.getYear() + "-" + (calendarYesterDay.getMonth() + 1) + "-" + calendarYesterDay.getDay();
            bedTime = yesterdayData + " " + (bedHour < 10 ? "0" + bedHour : bedHour) + ":" + (bedMinute < 10 ? "0" + bedMinute : bedMinute) + ":" + "00";
        }
        postData.setBedTime(bedTime);
        postData.setGetUpTime(getUpTime);
        postData.setSleepHours(sleepHours);
        return postData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracing starts only after the base onCreate has run.
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // In this override and the three below, the tracing hook fires before the base call.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
