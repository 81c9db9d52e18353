/*
 * Shows one day's diet record: total calories eaten, a high, moderate or low judgement against a
 * recommended intake, and the list of foods eaten. The starting day comes from the "foodDate"
 * argument. initData sends two GET requests, each through a new HttpUtil tagged with a constant,
 * and callBack dispatches each response on its tag. The day arrows post a CalendarSelectEvent,
 * which onCalendarSelecEvent receives to reformat currentDate and reload. Adding food either
 * shoots a photo into a temp file, whose path survives state saving, or hands off to other
 * screens. A long press deletes an entry, then posts FoodCaloryEvent and reloads.
 */
package com.alroto.bat.modules.health3s;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.health3s.adapter.FoodDetailListAdapter;
import com.alroto.bat.modules.health3s.bean.FoodDetailListBean;
import com.alroto.bat.modules.health3s.bean.HealthDataBean;
import com.alroto.bat.modules.health3s.events.CalendarSelectEvent;
import com.alroto.bat.modules.health3s.events.FoodCaloryEvent;
import com.alroto.bat.modules.health3s.view.ChoosePictureDialog;
import com.alroto.bat.modules.home.HomeContainerActivity;
import com.alroto.bat.modules.study.album.CommonUtil;
import com.alroto.bat.modules.study.album.PickOrTakeImageActivity;
import com.alroto.bat.modules.study.bean.UserInfo;
import com.alroto.bat.modules.study.groupUtil.Utils;
import com.alroto.bat.utils.DateUtils;
import com.alroto.bat.views.HHEmptyView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

/**
 * 饮食详情
 */
@NBSInstrumented
public class DietDetailsFragment extends BaseFragment implements NetWorkCallBack {
    /**
     * Used only as the log tag in callError.
     */
    private static final String TAG = "DietDetailsFragment";
    /**
     * These tags are passed to HttpUtil and come back in callBack to tell the three responses
     * apart, so they must stay distinct.
     */
    private static final int GET_DIET_DETAILS = 1;
    private static final int GET_DIET_CALORY = 2;
    private static final int GET_DEL_CALORY = 3;
    //跳相机回调
    public static final int CODE_FOR_TAKE_PIC = 0;
    @Bind(R.id.tv_calory_num)
    TextView tv_calory_num;
    @Bind(R.id.tv_health_info)
    TextView tv_health_info;
    @Bind(R.id.lv_food)
    ListView listView;
    private FoodDetailListAdapter adapter;
    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @Bind(R.id.calendar)
    TextView calendar;
    /**
     * Holds the day as yyyy-MM-dd and is sent as "date" in both requests. calendarDayChange keeps
     * it in step with calendarDay.
     */
    private String currentDate;
    /**
     * The day being shown. The arrows and CalendarSelectEvent change it, and it goes out with
     * every hand-off to another screen.
     */
    private CalendarDay calendarDay;
    @Bind(R.id.ll_layout1)
    RelativeLayout ll_layout1;//显示饮食热量布局
    @Bind(R.id.rl_nodata_layout)
    RelativeLayout rl_nodata_layout;//没有饮食热量布局
    @Bind(R.id.tv_fill_all)
    TextView tv_fill_all;//填写完整信息
    @Bind(R.id.after_day)
    ImageView imgAfterDay;
    private UserInfo userInfo;
    private HealthDataBean healthDataBean;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<FoodDetailListBean.DataEntity> dataList;
    /**
     * Each request replaces this field. Responses are matched by tag, not by which instance sent
     * them.
     */
    private HttpUtil httpUtil;
    private Gson mGson;
    /**
     * Read only in initView. After that the current day lives in calendarDay.
     */
    private Date foodDate;
    @Bind(R.id.rl_no_result)
    HHEmptyView hhemptyview;
    /**
     * The path of the photo file. It is saved in onSaveInstanceState and restored in
     * afterBindView, so onActivityResult can still find the file after the fragment is recreated.
     */
    private String tempPath = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_diet_details;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // savedInstanceState is null on first creation, and tempPath then stays null.
        if (savedInstanceState != null) {
            tempPath = savedInstanceState.getString("tempPath");
        }
        // Registration is undone in onDestroy. It happens before initData, so events are received
        // from the start.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        // The arguments must hold a Date under "foodDate"; otherwise the formatting on the next
        // line fails.
        foodDate = (Date) getArguments().get("foodDate");
        // Day 5 of March is formatted as "yyyy-03-05", the same shape that calendarDayChange
        // builds.
        currentDate = new SimpleDateFormat("yyyy-MM-dd").format(foodDate);
        mGson = new Gson();
        calendarDay = CalendarDay.from(foodDate);
        tv_titleBar_title.setText("饮食详情");
        calendar.setText(currentDate);
        dataList = new ArrayList<>();
        adapter = new FoodDetailListAdapter(context, dataList);
        listView.setAdapter(adapter);
        hhemptyview.nullData(getResources().getDrawable(R.mipmap.bg_empty_data), "暂无内容");
        // The position is captured as final so the confirm button can use it later.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(context)
                        .setMessage("您要删除吗?")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The entry is read from dataList when confirm is pressed, so it
                                // reflects the list's contents at that moment.
                                DelData(dataList.get(position));
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();

                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });

    }

    /**
     * The two requests are independent and their responses may arrive in either order. The
     * judgement needs only the health-data response.
     */
    private void initData() {
        getCaloryInfo();//获取热量基本信息
        getDietDetials();//获取列表数据
    }

    /**
     * 判断标准体重,体质指数
     */
    private void showHealthInfo() {
        //标准体重
        float standardWeight = Math.abs(105 - userInfo.getHeight());
        //体质指数,身高以厘米计
        float heightInMeters = userInfo.getHeight() / 100f;
        // Standard weight is |105 − height in cm|: height 170 gives 65. BMI divides weight by
        // height in metres squared: 65 kg at 1.70 m gives 65 / 2.89 ≈ 22.5.
        float bmi = userInfo.getWeight() / (heightInMeters * heightInMeters);
        // The intake arrives as a string. A non-numeric value makes parseFloat throw.
        float intrCalory = Float.parseFloat(healthDataBean.getData().getCaloriesIntake());
        float toIntkCalory = 0f;//推荐摄入热量
        // Multipliers per kg of standard weight are 35 below BMI 18.5, 30 from 18.5 up to 24, and
        // 25 from 24 up (both upper branches use 25). A BMI of 22.5 with standard weight 65 gives
        // 1950.
        if (bmi < 18.5) {
            toIntkCalory = standardWeight * 35;
        } else if (bmi >= 18.5 && bmi < 24) {
            toIntkCalory = standardWeight * 30;
        } else if (bmi >= 24 && bmi < 28) {
            toIntkCalory = standardWeight * 25;
        } else {
            toIntkCalory = standardWeight * 25;
        }
        // The "moderate" band is ±10% of the recommendation. For 1950 that is 1755 to 2145, so
        // 2200 reads 偏高, 1800 reads 适中 and 1500 reads 偏低.
        double maxTemp = (1 + 0.1) * toIntkCalory;
        double minTemp = (1 - 0.1) * toIntkCalory;
        if (intrCalory > maxTemp) {
            tv_health_info.setText("偏高");
        } else if (intrCalory >= minTemp && intrCalory <= maxTemp) {
            tv_health_info.setText("适中");
        } else {
            tv_health_info.setText("偏低");
        }
    }

    /**
     * 判断健康数据信息是否完整
     */
    private void showAssessResult() {
        // The user info is re-read from the application on every call, so edits made on the
        // profile screen are picked up at the next reload.
        userInfo = BATApplication.getInstance().getUserInfo();
        // A height or weight below 0.001 (zero or unset), or an empty birthday, counts as
        // incomplete. In that case the fill-in link is shown instead of running the calculation.
        // The birthday is checked but not used in the calculation.
        if (userInfo == null || userInfo.getHeight() < 0.001f || userInfo.getWeight() < 0.001f || TextUtils.isEmpty(userInfo.getBirthday())) {
            tv_fill_all.setVisibility(View.VISIBLE);
            tv_health_info.setText("暂无法评估");
        } else {
            tv_fill_all.setVisibility(View.GONE);
            showHealthInfo();
        }
    }

    /**
     * 切换日期
     */
    private void calendarDayChange() {
        // The month is taken as zero-based, hence the +1, and month and day are zero-padded. Month
        // index 2 and day 7 give "…-03-07", matching initView's yyyy-MM-dd.
        currentDate = calendarDay.getYear() + "-" + (calendarDay.getMonth() + 1 < 10 ? "0" + (calendarDay.getMonth() + 1) : (calendarDay.getMonth() + 1))
                + "-" + (calendarDay.getDay() < 10 ? "0" + calendarDay.getDay() : calendarDay.getDay());
        calendar.setText(currentDate);
        // Reloading sends both requests again with the new currentDate.
        initData();//刷新数据
    }

    private void takePic() {
        String name = "temp";
        // The data directory is created on first use so the file below can be made.
        File file = new File(CommonUtil.getDataPath());
        if (!file.exists()) {
            new File(CommonUtil.getDataPath()).mkdirs();
        }
        // The timestamp gives each shot its own file name.
        tempPath = CommonUtil.getDataPath() + name + System.currentTimeMillis() + ".jpg";
        File file2 = new File(tempPath);
        // Any old file is removed and an empty one is created. An IOException is only logged, and
        // the camera is still launched.
        try {
            if (file2.exists()) {
                file2.delete();
            }
            file2.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to this file Uri, so onActivityResult reads tempPath
        // rather than the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file2));
        startActivityForResult(intent, CODE_FOR_TAKE_PIC);
    }

    @OnClick(R.id.tv_add_food)
    void showItems() {
        // There are three choices: take a photo, pick one from the album (limited to one picture),
        // or open HomeContainerActivity at fragment 22 with the current day.
        ChoosePictureDialog dialog = new ChoosePictureDialog(getActivity(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the check returns false, takePic is not called here.
                        // onRequestPermissionsResult calls it once a grant arrives.
                        if (Utils.checkTakePhotoPermissions(context, getActivity())) {
                            takePic();
                        }
                    }
                }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        PickOrTakeImageActivity.class);
                intent.putExtra("isPersonalPhoto", false);
                intent.putExtra("isShowTakePic", false);
                intent.putExtra("pic_max", 1);
                startActivity(intent);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeContainerActivity.class);
                // Finishing this activity leaves only the new screen, which receives the day as
                // "foodDate".
                intent.putExtra("fragment", 22);
                intent.putExtra("foodDate", calendarDay.getDate());
                startActivity(intent);
                getActivity().finish();
            }
        });
        dialog.show();

    }

    @OnClick(R.id.calendar)
    void toCalendar() {
        //日历页面
        Intent intent = new Intent(context, CalendarSelectActivity.class);
        // Passes the current day so the calendar screen opens on it.
        intent.putExtra("calendarDay", calendarDay);
        startActivity(intent);
    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        getActivity().finish();
    }

    /**
     * 健康资料完善界面
     */
    @OnClick(R.id.tv_fill_all)
    void toInfo() {
        HealthInfoActivity.jumpThisPage(context, false);
    }

    @OnClick(R.id.before_day)
    void beforeDay() {
        // Steps back one day with no lower limit. It reloads only through the posted event, which
        // this fragment's own subscriber receives.
        this.calendarDay = CalendarDay.from(DateUtils.getBeforeDay(this.calendarDay.getDate()));
        EventBus.getDefault().post(new CalendarSelectEvent(this.calendarDay, 1));
    }

    @OnClick(R.id.after_day)
    void afterDay() {
        // Forward stepping stops at today: if the day shown is today, nothing happens.
        boolean isToDay = DateUtils.isSameDay(new Date(), this.calendarDay.getDate());
        if (!isToDay) {
            this.calendarDay = CalendarDay.from(DateUtils.getAfterDay(this.calendarDay.getDate()));
            EventBus.getDefault().post(new CalendarSelectEvent(this.calendarDay, 1));
        }
    }

    /**
     * 选中日期回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalendarSelecEvent(CalendarSelectEvent event) {
        // Delivered on the main thread, so calendarDayChange can update views directly.
        calendarDay = event.getCalendarDay();
        calendarDayChange();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. A denial shows a toast and closes the activity
        // through back().
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePic();
        } else {
            ToastUtil.show(context, (R.string.open_CAMERA));
            back();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the photo path across recreation; it is read back in afterBindView.
        outState.putString("tempPath", tempPath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_FOR_TAKE_PIC:
                // Any result other than RESULT_OK does nothing here.
                if (resultCode == Activity.RESULT_OK) {
                    // The media-scan broadcast makes the new photo visible to gallery apps.
                    Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri localUri = Uri.fromFile(new File(tempPath));
                    i.setData(localUri);
                    context.sendBroadcast(i);
                    Intent intent = new Intent(context, HomeContainerActivity.class);
                    // Opens fragment 21 with the image path and the current day, then closes this
                    // activity.
                    intent.putExtra("fragment", 21);
                    intent.putExtra("imagePath", tempPath);
                    intent.putExtra("foodDate", calendarDay.getDate());
                    startActivity(intent);
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in afterBindView, so events stop once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 删除数据
     */
    private void DelData(FoodDetailListBean.DataEntity dataEntity) {
        String url = BaseConstants.SERVER_URL + "api/EatCircle/RemoveDietDetails";
        // The response arrives in callBack under GET_DEL_CALORY. An exception from get is only
        // logged.
        httpUtil = new HttpUtil(context, this, GET_DEL_CALORY);
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("id", dataEntity.getID());
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //热量基本信息接口
    private void getCaloryInfo() {
        String url = BaseConstants.SERVER_URL + "api/EatCircle/GetHealthData";
        httpUtil = new HttpUtil(context, this, GET_DIET_CALORY);
        RequestParams params = new RequestParams(url);
        // Both loads send the same "date", so the total and the list always describe the same day.
        params.addBodyParameter("date", currentDate);
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取列表数据接口
    private void getDietDetials() {
        String url = BaseConstants.SERVER_URL + "api/EatCircle/GetDietDetails";
        httpUtil = new HttpUtil(context, this, GET_DIET_DETAILS);
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("date", currentDate);
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case GET_DIET_DETAILS:
                FoodDetailListBean detailListBean = mGson.fromJson(data, FoodDetailListBean.class);
                // The list is refilled in place, and notifyDataSetChanged makes the adapter redraw
                // it.
                if (dataList.size() > 0){
                    dataList.clear();
                }
                dataList.addAll(detailListBean.getData());
                adapter.notifyDataSetChanged();
                // An empty day shows the no-data layout in place of the calorie block.
                if (dataList.size() > 0) {
                    ll_layout1.setVisibility(View.VISIBLE);
                    rl_nodata_layout.setVisibility(View.GONE);
                } else {
                    ll_layout1.setVisibility(View.GONE);
                    rl_nodata_layout.setVisibility(View.VISIBLE);
                }
                break;
            case GET_DIET_CALORY:
                healthDataBean = mGson.fromJson(data, HealthDataBean.class);
                // The total is shown as the raw string, before showAssessResult parses it.
                tv_calory_num.setText("" + healthDataBean.getData().getCaloriesIntake());
                // This must run after healthDataBean is set, because showHealthInfo reads the
                // intake from it.
                showAssessResult();//判断健康数据信息是否完整
                break;
            case GET_DEL_CALORY:
                // The event carries the day currently shown.
                EventBus.getDefault().post(new FoodCaloryEvent(calendarDay.getDate()));//发送热量变化事件
                // Reloading brings both the total and the list up to date after the deletion.
                initData();
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Failures are only logged, and the views keep whatever they showed before.
        LogUtil.e(TAG, e.getMessage());
    }
}
