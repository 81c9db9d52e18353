/*
 * Shows and edits one day's health record: calories eaten, cups of water, steps with derived
 * distance and calories burned, sleep hours, and a mood from 1 to 5. afterBindView registers with
 * EventBus, fills the views from the cached copy of today's record, then asks the server for the
 * day in mCalendarDay. Edits made here post only the changed fields through updateData. Both
 * refreshData and updateData hand the server's full record to setViewData, which replaces
 * mDataBean and mCalendarDay and redraws. Other screens report back through EventBus subscribers,
 * and the shown day is always the one named in the last server response.
 */
package com.alroto.bat.modules.health3s;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.StringUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.health3s.bean.HealthDataBean;
import com.alroto.bat.modules.health3s.bean.PostHealthDataBean;
import com.alroto.bat.modules.health3s.events.CalendarSelectEvent;
import com.alroto.bat.modules.health3s.events.FoodCaloryEvent;
import com.alroto.bat.modules.health3s.events.SleepTimeEvent;
import com.alroto.bat.modules.health3s.events.StepUpdateEvent;
import com.alroto.bat.modules.health3s.view.ChoosePictureDialog;
import com.alroto.bat.modules.home.HomeContainerActivity;
import com.alroto.bat.modules.registration.view.CustomedDialog;
import com.alroto.bat.modules.study.album.CommonUtil;
import com.alroto.bat.modules.study.album.PickOrTakeImageActivity;
import com.alroto.bat.modules.study.event.PicPathEvent;
import com.alroto.bat.modules.study.groupUtil.Utils;
import com.alroto.bat.utils.DateUtils;
import com.alroto.bat.utils.DialogUtils;
import com.alroto.bat.utils.GsonUtil;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

/**
 * 健康三秒钟
 */
@NBSInstrumented
public class HealthThreeSecondActivity extends BaseActivity implements TraceFieldInterface {

    @Bind(R.id.tv_titleBar_title)
    TextView title;

    @Bind(R.id.ll_titleBar_left)
    LinearLayout titleBarLeft;

    @Bind(R.id.ll_titleBar_right)
    LinearLayout titleBarRight;

    @Bind(R.id.tv_titleBar_right)
    LinearGradientTextView tvRight;

    @Bind(R.id.calendar)
    TextView tvCalendar;

    @Bind(R.id.before_day)
    ImageView imgBeforeDay;

    /**
     * Disabled while the shown day is today, so the next-day arrow can't move past the current
     * date.
     */
    @Bind(R.id.after_day)
    ImageView imgAfterDay;

    /**
     * Enabled only while the record shows a nonzero cup count, so the minus button can't be tapped
     * at zero.
     */
    @Bind(R.id.water_less)
    ImageView imgWaterLess;

    @Bind(R.id.calories)
    TextView tvCalories;

    @Bind(R.id.water)
    TextView tvWater;

    @Bind(R.id.step)
    TextView tvStep;

    @Bind(R.id.distance)
    TextView tvDistance;

    @Bind(R.id.consume)
    TextView tvConsume;

    @Bind(R.id.sleep)
    TextView tvSleep;

    /**
     * Holds the five mood buttons. The checked state mirrors the record's mood value, and 0 clears
     * it.
     */
    @Bind(R.id.gruopMood)
    RadioGroup groupMood;

    /**
     * The day whose record is on screen, and whose date updateData posts. It is set to today at
     * startup and afterwards overwritten only from the DataDate of each server response.
     */
    private CalendarDay mCalendarDay;

    /**
     * The last known record for the shown day. It comes from the preference cache at startup and
     * from each server response afterwards, and the water buttons, step dialog, sleep screen and
     * report check all read it.
     */
    private HealthDataBean.DataBean mDataBean;

    /**
     * Request code for the camera intent started by takePic and matched in onActivityResult.
     */
    public static final int CODE_FOR_TAKE_PIC = 0;
    /**
     * The file the camera writes to. It is kept across recreation through onSaveInstanceState and
     * onCreate, so onActivityResult can still find the photo.
     */
    private String tempPath = null;

    /**
     * The calendar picker's choice reloads that day from the server. mCalendarDay changes only
     * when the response arrives in setViewData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalendarSelecEvent(CalendarSelectEvent event) { //选择日期
        refreshData(event.getCalendarDay());
    }

    /**
     * Food calorie changes trigger a reload only when they concern the day on screen, so an entry
     * for another day doesn't switch the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFoodCaloryEvent(FoodCaloryEvent event) { // 更新饮食热量
        if (DateUtils.isSameDay(mCalendarDay.getDate(), event.getDate())) {
            refreshData(CalendarDay.from(event.getDate()));
        }
    }

    /**
     * An image chosen in PickOrTakeImageActivity comes back here. Only the first path is used, and
     * it opens HomeContainerActivity with fragment code 20, that path and the shown day as food
     * date.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PicPathEvent event) {
        Intent intent = new Intent(HealthThreeSecondActivity.this, HomeContainerActivity.class);
        intent.putExtra("fragment", 20);
        intent.putExtra("imagePath", event.getPathList().get(0));
        intent.putExtra("foodDate", mCalendarDay.getDate());
        startActivity(intent);
    }

    /**
     * Sleep times set in SleepRecordingActivity arrive as ready-made post data and are sent
     * unchanged through updateData for the shown day.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sleepTimeEvent(SleepTimeEvent event) { //记睡眠时间
        updateData(event.getData());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_three_second;
    }

    /**
     * Registration comes before setup, so events posted by screens opened from here are received.
     * onDestroy unregisters.
     */
    @Override
    public void afterBindView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initTitleBar();
        initView();
    }

    /**
     * The left title area closes the screen, and the right one, labelled Statistics, opens
     * StatisticsActivity. The NBSEventTraceEngine enter and exit calls bracket each click for
     * tracing.
     */
    private void initTitleBar() {
        title.setText("健康3秒钟");
        titleBarRight.setVisibility(View.VISIBLE);
        tvRight.setChecked(true);
        tvRight.setText("统计");
        tvRight.setVisibility(View.VISIBLE);
        titleBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        titleBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                Intent intent = new Intent(HealthThreeSecondActivity.this, StatisticsActivity.class);
                startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Order matters here. Cached values are shown first, then initCalendarDay sets mCalendarDay to
     * today and starts a load, and only after that can updataStep post, because updateData reads
     * mCalendarDay. The step count comes from the preference stored under today's yyyy-MM-dd key,
     * defaulting to 0. The load and the step post run at the same time, and whichever response
     * arrives last fills the views.
     */
    private void initView() {
        initSameDayData();
        initCalendarDay();
        int step = Integer.parseInt(SPUtils.getString(new SimpleDateFormat("yyyy-MM-dd").format(mCalendarDay.getDate()), "0"));
        updataStep(step);
    }

    /**
     * Derives distance at 0.6 m per step and calories at 0.04 per step, rounded to two decimals.
     * For example, 1234 steps give 0.7404 km before formatDouble, and round(4936.0) / 100 = 49.36
     * calories. Steps, distance and calories go up together in one post.
     */
    private void updataStep(int step) {
        double distance = step * 0.6 * 0.001; //单位KM
        float consume = Math.round(step * 0.04 * 100.00) / 100.00f;
        PostHealthDataBean postData = new PostHealthDataBean();
        postData.setWalkSteps("" + step);
        postData.setWalkingDistance("" + StringUtils.formatDouble(distance));
        postData.setCaloriesConsume("" + consume);
        updateData(postData);
    }

    /**
     * Fills the views from the record setViewData cached under health_data the last time the shown
     * day was today; with no cache, the empty default bean is shown. Mood 0 clears the radio
     * group, 1 to 5 checks the matching button, and any other value leaves the group unchanged.
     */
    private void initSameDayData() {
        HealthDataBean.DataBean defBean = new HealthDataBean.DataBean();
        HealthDataBean.DataBean dataBean = SPUtils.getObject("health_data", defBean, HealthDataBean.DataBean.class);
        mDataBean = dataBean;

        tvCalories.setText(dataBean.getCaloriesIntake());
        tvWater.setText("" + dataBean.getDrinkingWater());
        imgWaterLess.setEnabled(dataBean.getDrinkingWater() > 0 ? true : false);
        tvStep.setText("" + dataBean.getWalkSteps());
        tvDistance.setText(dataBean.getWalkingDistance());
        tvConsume.setText(dataBean.getCaloriesConsume());
        tvSleep.setText(dataBean.getSleepHours());
        if (dataBean.getMood() == 0) {
            groupMood.clearCheck();
        } else {
            switch (dataBean.getMood()) {
                case 1:
                    groupMood.check(R.id.mood1);
                    break;
                case 2:
                    groupMood.check(R.id.mood2);
                    break;
                case 3:
                    groupMood.check(R.id.mood3);
                    break;
                case 4:
                    groupMood.check(R.id.mood4);
                    break;
                case 5:
                    groupMood.check(R.id.mood5);
                    break;
            }
        }
    }

    /**
     * The next-day arrow starts disabled because the first day shown is today. The month is stored
     * 0-based, so month index 2 with day 5 displays as -03-05 after the year. The arrows step one
     * day from mCalendarDay at click time, and mCalendarDay moves only when a response arrives.
     */
    private void initCalendarDay() {
        mCalendarDay = CalendarDay.from(new Date());
        imgAfterDay.setEnabled(false);

        tvCalendar.setText(new StringBuilder().append(mCalendarDay.getYear()).append("-").append((mCalendarDay.getMonth() + 1) < 10 ? "0" + (mCalendarDay.getMonth() + 1) : (mCalendarDay.getMonth() + 1)).append("-").append(mCalendarDay.getDay() < 10 ? "0" + mCalendarDay.getDay() : mCalendarDay.getDay()).toString());
        refreshData(mCalendarDay);
        imgBeforeDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                refreshData(CalendarDay.from(DateUtils.getBeforeDay(mCalendarDay.getDate())));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        imgAfterDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                refreshData(CalendarDay.from(DateUtils.getAfterDay(mCalendarDay.getDate())));
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    /**
     * Dispatches the ten clickable views on their ids. The NBS exit call at the end runs for every
     * case that breaks out of the switch.
     */
    @OnClick({R.id.calendar, R.id.water_less, R.id.enter_food, R.id.water_add, R.id.layout_food_detail,
            R.id.layout_step, R.id.health_report, R.id.water_hint, R.id.updata_user, R.id.layout_sleep})
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.health_report: //健康云报
                // The report is offered only when user info is present and the age is between 18
                // and 64 inclusive; otherwise the age-range dialog shows.
                if (BATApplication.getInstance().getUserInfo() != null && BATApplication.getInstance().getUserInfo().getAge() >= 18 && BATApplication.getInstance().getUserInfo().getAge() <= 64) {
                    // Counts how many of the five values (calories, water, sleep, steps, mood) are
                    // positive. Calories and sleep arrive as strings, so an empty string counts as
                    // missing.
                    int report = 0;
                    if (!TextUtils.isEmpty(mDataBean.getCaloriesIntake()) && Float.parseFloat(mDataBean.getCaloriesIntake()) > 0) {
                        report++;
                    }
                    if (mDataBean.getDrinkingWater() > 0) {
                        report++;
                    }
                    if (!TextUtils.isEmpty(mDataBean.getSleepHours()) && Float.parseFloat(mDataBean.getSleepHours()) > 0) {
                        report++;
                    }
                    if (mDataBean.getWalkSteps() > 0) {
                        report++;
                    }
                    if (mDataBean.getMood() > 0) {
                        report++;
                    }
                    // Example: 4 cups of water and 3000 steps, with calories "0", no sleep and
                    // mood 0, gives a count of 2. The dialog asking for at least three items
                    // shows, and break skips the jump to HealthReportActivity.
                    if (report < 3) {
                        CustomedDialog.getNoTittleInstance(this, "暂时无法进行健康评估，请至少提供三项健康数据", "确定", null).show();
                        break;
                    }
                    HealthReportActivity.jumpThisPage(this, DateUtils.formatDateToString(mCalendarDay.getDate())
                            , mDataBean.getCaloriesIntake(), "" + mDataBean.getDrinkingWater(), mDataBean.getSleepHours(), "" + mDataBean.getWalkSteps(), "" + mDataBean.getMood());

                } else {
                    CustomedDialog.getNoTittleInstance(this, "抱歉，暂无法评估，您的年龄不在评估范围18岁—64岁内", "确定", null).show();
                }
                break;
            // The picker receives the shown day and answers through CalendarSelectEvent.
            case R.id.calendar: //日历选择
                Intent intent = new Intent(HealthThreeSecondActivity.this, CalendarSelectActivity.class);
                intent.putExtra("calendarDay", mCalendarDay);
                startActivity(intent);
                break;
            // Opens HomeContainerActivity with fragment code 23 and the shown day as food date.
            case R.id.layout_food_detail://饮食明细
                Intent foodIntent = new Intent(context, HomeContainerActivity.class);
                foodIntent.putExtra("fragment", 23);
                foodIntent.putExtra("foodDate", mCalendarDay.getDate());
                startActivity(foodIntent);
                break;
            // The dialog offers three actions. The first takes a photo only when
            // Utils.checkTakePhotoPermissions returns true, and onRequestPermissionsResult also
            // calls takePic after a grant. The second picks one image, which returns as
            // PicPathEvent. The third opens HomeContainerActivity with fragment code 22 and the
            // shown day.
            case R.id.enter_food://记饮食
                ChoosePictureDialog dialog = new ChoosePictureDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        //take pic
                        if (Utils.checkTakePhotoPermissions(context, HealthThreeSecondActivity.this))
                            takePic();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        //pick pic
                        Intent intent = new Intent(context, PickOrTakeImageActivity.class);
                        intent.putExtra("isPersonalPhoto", false);
                        intent.putExtra("pic_max", 1);
                        intent.putExtra("isShowTakePic", false);
                        startActivity(intent);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        //enterfood manually
                        Intent intent = new Intent(HealthThreeSecondActivity.this, HomeContainerActivity.class);
                        intent.putExtra("fragment", 22);
                        intent.putExtra("foodDate", mCalendarDay.getDate());
                        startActivity(intent);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                dialog.show();
                break;
            case R.id.water_hint://水
                // The toast says each cup counts as 200 ml.
                ToastUtil.show(this, "每杯水200ml");
                break;
            // The minus button is enabled only above zero cups, so the posted count is the cached
            // count minus 1.
            case R.id.water_less://水
                PostHealthDataBean waterLessData = new PostHealthDataBean();
                waterLessData.setDrinkingWater("" + (mDataBean.getDrinkingWater() - 1));
                updateData(waterLessData);
                break;
            case R.id.water_add://水
                // Water is capped at 25 cups with a toast. The early return skips the exit call at
                // the end of the switch, so that call is made here instead.
                if (mDataBean.getDrinkingWater() >= 25) {
                    ToastUtil.show(this, "最多录入25杯水");
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                PostHealthDataBean waterAddData = new PostHealthDataBean();
                waterAddData.setDrinkingWater("" + (mDataBean.getDrinkingWater() + 1));
                updateData(waterAddData);
                break;
            case R.id.layout_step://修改步数
                // Pre-fills the dialog only with a positive step count and leaves the field empty
                // otherwise. An empty answer posts nothing, and a number goes through updataStep
                // so distance and calories are recomputed from it.
                final View stepView = View.inflate(this, R.layout.view_dialog_step, null);
                final EditText editStep = ButterKnife.findById(stepView, R.id.edit_step);
                if (mDataBean.getWalkSteps() > 0) {
                    editStep.setText("" + mDataBean.getWalkSteps());
                }
                new AlertDialog.Builder(this)
                        .setTitle("修改步数记录")
                        .setMessage("步数记录不准确？来手动修改吧")
                        .setView(stepView)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String stepStr = editStep.getText().toString();

                                if (!TextUtils.isEmpty(stepStr)) {
                                    int stepNumber = Integer.parseInt(editStep.getText().toString());
                                    updataStep(stepNumber);
                                }
                            }
                        }).show();
                break;
            // Passes the shown day and the current bed and get-up times. The recorded times come
            // back through SleepTimeEvent.
            case R.id.layout_sleep://睡眠时间
                Intent sleepIntent = new Intent(this, SleepRecordingActivity.class);
                sleepIntent.putExtra("calendarDay", mCalendarDay);
                sleepIntent.putExtra("bedData", mDataBean.getBedTime());
                sleepIntent.putExtra("getUpData", mDataBean.getGetUpTime());
                startActivity(sleepIntent);
                break;
            case R.id.updata_user:
                HealthInfoActivity.jumpThisPage(this, false);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Maps the clicked button to mood 1 to 5 and posts only that field. The group's checked state
     * is then redrawn from the server's reply in setViewData.
     */
    @OnClick({R.id.mood1, R.id.mood2, R.id.mood3, R.id.mood4, R.id.mood5})
    public void onRadioButtonClick(View view) {
        PostHealthDataBean postData = new PostHealthDataBean();
        switch (view.getId()) {
            case R.id.mood1:
                postData.setMood("1");
                break;
            case R.id.mood2:
                postData.setMood("2");
                break;
            case R.id.mood3:
                postData.setMood("3");
                break;
            case R.id.mood4:
                postData.setMood("4");
                break;
            case R.id.mood5:
                postData.setMood("5");
                break;
        }
        updateData(postData);
    }

    /**
     * Loads the record for calendarDay with a GET whose date isn't zero-padded, so month index 2
     * and day 5 become year-3-5. The loading dialog closes in both callbacks. On success the
     * response replaces the shown record through setViewData; on error the message is toasted and
     * the views stay as they were. Exceptions raised while starting the request are only printed.
     */
    private void refreshData(final CalendarDay calendarDay) {
        final Dialog loading = DialogUtils.createLoadingDialog(this);
        loading.show();
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {
                DialogUtils.closeDialog(loading);
                HealthDataBean bean = GsonUtil.toBean(data, HealthDataBean.class);
                setViewData(bean.getData());
            }

            @Override
            public void callError(Throwable e, int tag) {
                DialogUtils.closeDialog(loading);
                ToastUtil.show(HealthThreeSecondActivity.this, e.getMessage());
            }
        });
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/EatCircle/GetHealthData");
        String paramsStr = calendarDay.getYear() + "-" + (calendarDay.getMonth() + 1) + "-" + calendarDay.getDay();
        params.addQueryStringParameter("date", paramsStr);
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates the data directory if needed and names the file temp plus the current milliseconds,
     * so each shot gets a new file. It creates the file empty and asks a camera app to write the
     * picture to it; the result arrives in onActivityResult under CODE_FOR_TAKE_PIC.
     */
    private void takePic() {
        String name = "temp";
        if (!new File(CommonUtil.getDataPath()).exists()) {
            new File(CommonUtil.getDataPath()).mkdirs();
        }
        tempPath = CommonUtil.getDataPath() + name + System.currentTimeMillis() + ".jpg";
        File file = new File(tempPath);
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, CODE_FOR_TAKE_PIC);
    }

    /**
     * Posts to UpdateHealthData for the day in mCalendarDay, not for a day passed in. Only fields
     * with non-empty strings are added, so untouched values are simply left out of the request.
     * The reply carries the whole record and goes through setViewData, the same as a load.
     */
    private void updateData(PostHealthDataBean postData) {
        final Dialog loading = DialogUtils.createLoadingDialog(this);
        loading.show();
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {
                DialogUtils.closeDialog(loading);
                HealthDataBean bean = GsonUtil.toBean(data, HealthDataBean.class);
                setViewData(bean.getData());
            }

            @Override
            public void callError(Throwable e, int tag) {
                DialogUtils.closeDialog(loading);
                ToastUtil.show(HealthThreeSecondActivity.this, e.getMessage());
            }
        });
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/EatCircle/UpdateHealthData");
        // Uses the same unpadded date form as refreshData.
        String paramsData = mCalendarDay.getYear() + "-" + (mCalendarDay.getMonth() + 1) + "-" + mCalendarDay.getDay();
        params.addBodyParameter("DataDate", paramsData);
        if (!TextUtils.isEmpty(postData.getDrinkingWater())) {
            params.addBodyParameter("DrinkingWater", postData.getDrinkingWater());
        }

        if (!TextUtils.isEmpty(postData.getWalkingDistance())) {
            params.addBodyParameter("WalkingDistance", postData.getWalkingDistance());
        }
        if (!TextUtils.isEmpty(postData.getCaloriesConsume())) {
            params.addBodyParameter("CaloriesConsume", postData.getCaloriesConsume());
        }
        if (!TextUtils.isEmpty(postData.getWalkSteps())) {
            params.addBodyParameter("WalkSteps", postData.getWalkSteps());
        }
        if (!TextUtils.isEmpty(postData.getSleepHours())) {
            params.addBodyParameter("SleepHours", postData.getSleepHours());
        }
        if (!TextUtils.isEmpty(postData.getBedTime())) {
            params.addBodyParameter("BedTime", postData.getBedTime());
        }
        if (!TextUtils.isEmpty(postData.getGetUpTime())) {
            params.addBodyParameter("GetUpTime", postData.getGetUpTime());
        }
        if (!TextUtils.isEmpty(postData.getMood())) {
            params.addBodyParameter("Mood", postData.getMood());
        }
        try {
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adopts the server record as the shown day, taking the date from its DataDate. Only when that
     * day is today is the record cached under health_data and its step count stored under the
     * yyyy-MM-dd key; these are the two values initView reads on the next start. A StepUpdateEvent
     * is posted in the same case.
     */
    private void setViewData(HealthDataBean.DataBean dataBean) {
        mDataBean = dataBean;
        mCalendarDay = CalendarDay.from(DateUtils.formatDateByString(dataBean.getDataDate()));
        // The next-day arrow is enabled for every day other than today.
        boolean isSameDay = DateUtils.isSameDay(new Date(), mCalendarDay.getDate());
        imgAfterDay.setEnabled(!isSameDay);
        tvCalendar.setText(new StringBuilder().append(mCalendarDay.getYear()).append("-").append((mCalendarDay.getMonth() + 1) < 10 ? "0" + (mCalendarDay.getMonth() + 1) : (mCalendarDay.getMonth() + 1)).append("-").append(mCalendarDay.getDay() < 10 ? "0" + mCalendarDay.getDay() : mCalendarDay.getDay()).toString());
        if (isSameDay) { // 今天的数据
            SPUtils.putObject("health_data", dataBean); //data保存

            SPUtils.putString(new SimpleDateFormat("yyyy-MM-dd").format(mCalendarDay.getDate()), "" + dataBean.getWalkSteps());
            EventBus.getDefault().post(new StepUpdateEvent()); // 更新步数
        }
        tvCalories.setText(dataBean.getCaloriesIntake());
        tvWater.setText("" + dataBean.getDrinkingWater());
        imgWaterLess.setEnabled(dataBean.getDrinkingWater() != 0 ? true : false);
        tvStep.setText("" + dataBean.getWalkSteps());
        tvDistance.setText(dataBean.getWalkingDistance());
        tvConsume.setText(dataBean.getCaloriesConsume());
        tvSleep.setText(dataBean.getSleepHours());
        // Mood 0 clears the radio group, 1 to 5 checks a button, and other values leave it
        // unchanged.
        switch (dataBean.getMood()) {
            case 0:
                groupMood.clearCheck();
                break;
            case 1:
                groupMood.check(R.id.mood1);
                break;
            case 2:
                groupMood.check(R.id.mood2);
                break;
            case 3:
                groupMood.check(R.id.mood3);
                break;
            case 4:
                groupMood.check(R.id.mood4);
                break;
            case 5:
                groupMood.check(R.id.mood5);
                break;
        }
    }


    /**
     * Looks only at the first grant result, for any request code. A grant starts the camera
     * through takePic; anything else shows a toast and closes the screen.
     */
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //同意
            takePic();
        } else {
            //拒绝
            ToastUtil.show(context, R.string.open_CAMERA);
            finish();
        }
    }


    /**
     * A photo confirmed with RESULT_OK is announced to the media scanner so it shows up in
     * galleries. HomeContainerActivity then opens with fragment code 21, the photo path and the
     * shown day. This relies on tempPath, which onCreate restores if the activity was recreated in
     * the meantime.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_FOR_TAKE_PIC:
                // 判断用户是否确定拍好了照片
                if (resultCode == RESULT_OK) {
                    //刷新广播
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(tempPath));
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                    Intent imageIntent = new Intent(context, HomeContainerActivity.class);
                    imageIntent.putExtra("fragment", 21);
                    imageIntent.putExtra("imagePath", tempPath);
                    imageIntent.putExtra("foodDate", mCalendarDay.getDate());
                    startActivity(imageIntent);
                }
                break;

        }
    }

    /**
     * Unregisters from EventBus to match the register in afterBindView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Restores the tempPath saved by onSaveInstanceState and starts NBS tracing for this class.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            tempPath = bundle.getString("tempPath");
        }
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tempPath", tempPath);
    }

    /**
     * The remaining lifecycle overrides only report the event to the NBS agent around the normal
     * super call.
     */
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
