/*
 * Lets the user pick a date no later than today and, on confirm, posts the choice on the default
 * EventBus as a CalendarSelectEvent before closing. The starting selection comes from a
 * CalendarDay extra under INTENT_EXTRA, or today when none is given. The picked date is recorded
 * only through the date-selected listener, so confirming without tapping a day posts nothing. The
 * lifecycle overrides report each stage to the NBS trace engine and application state monitor.
 */
package com.alroto.bat.modules.health3s;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.health3s.events.CalendarSelectEvent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class CalendarSelectActivity extends BaseActivity {
    public static final String INTENT_EXTRA = "calendarDay";
    /**
     * Fixed at 1 and sent with every posted event; nothing here changes it.
     */
    private int enterType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_calendar_select;
    }

    @Bind(R.id.ll_titleBar_left)
    LinearLayout titleBarLeft;
    @Bind(R.id.tv_titleBar_title)
    TextView title;
    @Bind(R.id.tv_titleBar_right)
    LinearGradientTextView rightText;
    @Bind(R.id.ll_titleBar_right)
    LinearLayout layoutRight;
    @Bind(R.id.calendarView)
    MaterialCalendarView calendarView;
    /**
     * Null until the user taps a day; the preselected date from the intent is not copied here.
     */
    private CalendarDay calendarDay;

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initTitleBar();
        initCalendarView();
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // Stores the latest date from the callback; selected is not checked, so a
                // deselection callback also overwrites it.
                calendarDay = date;
            }
        });
    }

    private void initTitleBar() {
        // The title means "date selection", and the right button reads "confirm".
        title.setText("日期选择");
        titleBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        rightText.setText("确定");
        rightText.setChecked(true);
        rightText.setVisibility(View.VISIBLE);
        layoutRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Without a tapped date the screen closes and no event is posted, so subscribers
                // get nothing from this visit.
                if (calendarDay != null) {
                    EventBus.getDefault().post(new CalendarSelectEvent(calendarDay, enterType));
                }
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void initCalendarView() {
        CalendarDay tCalendarDay = getIntent().getParcelableExtra(INTENT_EXTRA);
        // One Calendar instance supplies both the default selection and the maximum date, so both
        // are the current moment.
        Calendar calendar = Calendar.getInstance();
        calendarView.setSelectedDate(
                tCalendarDay == null ?
                        calendar.getTime() : tCalendarDay.getDate()
        );
        // The three flags are combined with bitwise OR, so disabled, out-of-range and other-month
        // days are all drawn.
        calendarView.setShowOtherDates(MaterialCalendarView.SHOW_DECORATED_DISABLED | MaterialCalendarView.SHOW_OUT_OF_RANGE | MaterialCalendarView.SHOW_OTHER_MONTHS);
        calendarView.setSelectionColor(getResources().getColor(R.color.gradient_end_color));
        calendarView.setLeftArrowMask(getResources().getDrawable(R.mipmap.icon_date_before_day));
        calendarView.setRightArrowMask(getResources().getDrawable(R.drawable.date_after_day_selecter));
        calendarView.setArrowColor(getResources().getColor(R.color.gradient_end_color));
        // Setting the maximum through state().edit().commit() puts days after today out of range;
        // with SHOW_OUT_OF_RANGE they are still drawn.
        calendarView.state().edit().setMaximumDate(calendar.getTime()).commit();
        calendarView.setTitleFormatter(new TitleFormatter() {
            @Override
            public CharSequence format(CalendarDay day) {
                // CalendarDay months are zero-based here, so the +1 shows the month as people
                // count it; a day whose month index is 0 is titled "year/1".
                return day.getYear() + "/" + (day.getMonth() + 1);
            }
        });

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tracing starts once the superclass has created the activity.
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the monitor before the superclass handles them.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
