/*
 * Shows one symptom's recorded severities as a bubble chart, with one column per day and one row
 * per severity level. When the view is bound it reads the symptom id and name from the arguments
 * and the range and explanation settings from preferences, computes the query dates, and starts
 * the request. A successful response fills beanList, convertData groups the records by day into
 * xDayList and dayPositionMap, and generateChartData draws from those. The settings screen sends
 * changes back as a ChartSettingEvent, which reruns the same range, request and draw path.
 */
package com.alroto.bat.modules.diseaseManage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragment;
import com.alroto.bat.modules.diseaseManage.model.SymptomChartBean;
import com.alroto.bat.modules.diseaseManage.model.SymptomChartListBean;
import com.alroto.bat.modules.group.event.ChartSettingEvent;
import com.alroto.bat.modules.group.net.NetApiInterface;
import com.alroto.bat.modules.group.net.NetClientGenerator;
import com.alroto.bat.modules.group.net.ReLoginException;
import com.alroto.bat.modules.group.net.ServerReturnFailException;
import com.alroto.bat.views.LoadingDialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import lecho.lib.hellocharts.listener.BubbleChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.BubbleChartData;
import lecho.lib.hellocharts.model.BubbleValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.BubbleChartView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SymptomChartFragment extends BaseFragment {


    /**
     * Used as the tag of the loading dialog.
     */
    private final String TAG = "SymptomChartFragment";
    @Bind(R.id.chart)
    BubbleChartView chart;


    /**
     * Replaced on every draw; it holds only the most recently rendered chart.
     */
    private BubbleChartData data;
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    /**
     * Applied to every bubble, including the transparent placeholders.
     */
    private ValueShape shape = ValueShape.SQUARE;
    private boolean hasLabels = false;
    private boolean hasLabelForSelected = false;
    /**
     * Set by countFromToDay and sent with the request. The start date is not zero-padded, while
     * the end date is yyyy-MM-dd.
     */
    private String fromDayStr;
    private String toDayStr;
    /**
     * Comes from preference "mcec" (default true) or from a ChartSettingEvent, and decides whether
     * fl_explain is shown.
     */
    private boolean needExplain = true;
    private List<SymptomChartBean> beanList = new ArrayList<>();
    private final int NOTHING_COLOR = Color.parseColor("#4CAF50");

    private final int SLIGHT_COLOR =Color.parseColor("#FFC107");
    private final int ORDINARY_COLOR = Color.parseColor("#FF9800");
    private final int SERIOUS_COLOR = Color.parseColor("#F44336");

    /**
     * Fully transparent, so the placeholder bubbles take space in the chart without being visible.
     */
    private final int TRANSPARENT_COLOR =Color.parseColor("#00000000");

    /**
     * Range code matched by countFromToDay: 0, 1, 3, 6, 12 or 24. Any other value leaves the start
     * date at today.
     */
    private int fromDaySign = 3;            //从哪天开始查询数据    从设置传过来
    private LoadingDialogFragment loadingDialogFragment;
    ArrayList<String> xDayList = new ArrayList<>();         //X轴的日期
    HashMap<String, ArrayList<Integer>> allDataMap = new HashMap<>();        //数据   key为具体的某一天       值为当天的严重程度列表
    HashMap<String, Integer> dayPositionMap = new HashMap<>();                   //X轴的日期与索引位置的对应关系
    private int symptomID = 0;
    private String symptomName = "";
    /**
     * These defaults are overwritten in afterBindView (1, 3, 4, 5) before any record is compared
     * against them.
     */
    int SYMPTOM_LEVEL_NOTHING = 1;
    int SYMPTOM_LEVEL_SLIGHT = 2;
    int SYMPTOM_LEVEL_ORDINARY = 3;
    int SYMPTOM_LEVEL_SERIOUS = 4;
    /**
     * Holds the in-flight request so onDestroy can cancel it. Each subscriber removes itself when
     * it finishes.
     */
    CompositeSubscription compositeSubscription = new CompositeSubscription();


    @Bind(R.id.fl_explain)
    FrameLayout fl_explain;

    private NetApiInterface netClient;
    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @Bind(R.id.iv_titleBar_left)
    ImageView iv_titleBar_left;
    @Bind(R.id.iv_titleBar_right)
    ImageView iv_titleBar_right;


    public SymptomChartFragment() {
        // The network client is built once per fragment instance and reused for every request and
        // retry.
        netClient = NetClientGenerator.createService(NetApiInterface.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_symptom_chart;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Severity IDs compared in generateChartData. An ID outside these four, such as 2, falls
        // through to the default row at y=400.
        SYMPTOM_LEVEL_NOTHING = 1;
        SYMPTOM_LEVEL_SLIGHT = 3;
        SYMPTOM_LEVEL_ORDINARY = 4;
        SYMPTOM_LEVEL_SERIOUS = 5;

        loadingDialogFragment = new LoadingDialogFragment();
        // Required for onEvent to receive settings changes. onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // If there are no arguments, bundle is null and the NPE is caught. symptomID then keeps
        // its value and the name becomes empty.
        try {
            Bundle bundle = getArguments();
            symptomID = bundle.getInt("other", 0);
            symptomName = bundle.getString("other1");
        } catch (Exception e) {
            symptomName = "";
        }

        // Read before initChartExplain and countFromToDay, which both depend on these two values.
        SharedPreferences sp = context.getSharedPreferences("oc", Context.MODE_PRIVATE);
        needExplain = sp.getBoolean("mcec", true);
        fromDaySign = sp.getInt("mctc", 3);
        // Set before any data arrives; the listener reads xDayList only when a bubble is touched.
        chart.setOnValueTouchListener(new ValueTouchListener());        //触摸滑动气泡显示文字

        initTitleBar();
        initChartExplain();

        // Must run before the request, because getSymptomRecordList sends fromDayStr and toDayStr.
        // It also sets the title text.
        countFromToDay();                   //计算要查询的开始时间和结束时间
        getSymptomRecordList();             //请求网络,获取数据
    }


    private void initTitleBar() {
        iv_titleBar_left.setVisibility(View.VISIBLE);
        iv_titleBar_right.setImageResource(R.mipmap.btn_white_setting);
        iv_titleBar_right.setVisibility(View.VISIBLE);
        tv_titleBar_title.setVisibility(View.VISIBLE);
    }


    /**
     * needExplain=false的话隐藏图表下方的文字描述
     */
    private void initChartExplain() {
        if (needExplain) {
            fl_explain.setVisibility(View.VISIBLE);
        } else {
            fl_explain.setVisibility(View.GONE);
        }
    }


    /**
     * 访问网络,获取当前症状的图表数据
     * <p>
     * 数据成功返回:   转换数据          绘制图表
     * 请求失败:      失败弹框
     * 服务器返回异常:  异常弹框
     */
    private void getSymptomRecordList() {
        // Each request shows the dialog again. It is dismissed in exactly one of onCompleted and
        // onError.
        loadingDialogFragment.show(fragmentManager, TAG, R.string.loading);

        Subscriber<List<SymptomChartBean>> getSymptomChartRecordSubscriber = new Subscriber<List<SymptomChartBean>>() {
            // Runs after onNext has replaced beanList, so conversion and drawing always use the
            // latest response.
            @Override
            public void onCompleted() {
                compositeSubscription.remove(this);
                loadingDialogFragment.dismiss();
                convertData();
                generateChartData();
            }

            @Override
            public void onError(Throwable e) {
                compositeSubscription.remove(this);
                loadingDialogFragment.dismiss();
                // ReLoginException comes from the filter when resultCode is -2, and reLogin is
                // handed off to the base fragment.
                if (e instanceof ReLoginException) {
                    reLogin();
                } else {
                    String message;
                    // A server failure shows its own message with a retry question; this includes
                    // the no-data message thrown for an empty list. Any other error uses the
                    // generic network-failure text.
                    if (e instanceof ServerReturnFailException && !TextUtils.isEmpty(e.getMessage())) {
                        message = e.getMessage() + "。是否重试？";
                    } else {
                        message = getString(R.string.net_fail_retry);
                    }

                    // Confirm starts a fresh request with a new subscriber, and cancel finishes
                    // the whole activity. The dialog cannot be dismissed, so the user must pick
                    // one of the two.
                    AlertDialog alertDialog = new AlertDialog.Builder(SymptomChartFragment.this.getActivity())
                            .setTitle(R.string.tips)
                            .setMessage(message)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getSymptomRecordList();
                                }
                            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    exitFragment();
                                }
                            }).create();
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                }
            }

            @Override
            public void onNext(List<SymptomChartBean> symptomChartBeanList) {
                // Replaces rather than appends, so a retry or a settings refresh does not
                // duplicate records.
                beanList.clear();
                beanList.addAll(symptomChartBeanList);
            }
        };
        // Added before subscribing so that onDestroy can cancel even a request that has not
        // answered yet.
        compositeSubscription.add(getSymptomChartRecordSubscriber);

        // retry(2) sits before filter, so it resubscribes up to twice only on errors from the
        // network call itself. ReLoginException and ServerReturnFailException thrown in the filter
        // reach the subscriber without a retry.
        netClient.getSymptomChartRecordList(fromDayStr, toDayStr, symptomID)
                .subscribeOn(Schedulers.newThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
                .retry(2)
                .filter(new Func1<SymptomChartListBean, Boolean>() {
                    @Override
                    public Boolean call(SymptomChartListBean symptomChartListBean) {
                        // The filter never returns false; each response either passes or becomes
                        // an error. Code 0 with records passes, code 0 with a null or empty list
                        // fails, -2 asks for login, and any other code fails with the server's
                        // message.
                        if (symptomChartListBean.getResultCode() == 0) {
                            if (symptomChartListBean.getSymptomChartBeanList() == null
                                    || symptomChartListBean.getSymptomChartBeanList().size() == 0) {
                                throw new ServerReturnFailException("暂无图表数据");
                            }
                            return true;
                        } else if (symptomChartListBean.getResultCode() == -2) {        //token失效，重新登录
                            throw new ReLoginException();
                        } else {
                            throw new ServerReturnFailException(symptomChartListBean.getResultMessage());
                        }
                    }
                })
                .map(new Func1<SymptomChartListBean, List<SymptomChartBean>>() {
                    @Override
                    public List<SymptomChartBean> call(SymptomChartListBean symptomChartListBean) {
                        return symptomChartListBean.getSymptomChartBeanList();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getSymptomChartRecordSubscriber);
    }


    /**
     * 退出界面
     */
    @OnClick(R.id.iv_titleBar_left)
    void clickExit() {
        exitFragment();
    }


    /**
     * 跳转到设置界面
     */
    @OnClick(R.id.iv_titleBar_right)
    void clickJumpSetting() {
        // Uses the same "other"/"other1" keys this fragment reads from its own arguments. Choices
        // made in settings come back through onEvent.
        ChartSettingFragment chartSettingFragment = new ChartSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("other", fromDaySign);
        bundle.putBoolean("other1", needExplain);
        chartSettingFragment.setArguments(bundle);
        jumpToFragment(R.id.container, chartSettingFragment);
    }

    /**
     * 退出界面
     */
    private void exitFragment() {
        // Finishes the hosting activity instead of popping only this fragment.
        getActivity().finish();
    }


    /**
     * 计算开始时间和结束时间
     */
    private void countFromToDay() {             //计算开始时间和结束时间
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        toDayStr = dateFormat.format(date);

        Calendar c = Calendar.getInstance();            //获取当前系统时间
        // Later field reads on c are computed in GMT+8, while toDayStr above uses the device's
        // default zone.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));


        // Example: code 1 subtracts one month, so today's day of month is kept, clamped to the
        // previous month's length if needed. A code not listed leaves c at now and keeps the
        // current title.
        switch (fromDaySign) {
            case 0:         //  全部
                tv_titleBar_title.setText(""+symptomName);
                c.add(Calendar.YEAR, -10);
                break;
            case 1:         //  最近一个月
                tv_titleBar_title.setText("最近一个月的"+symptomName);
                c.add(Calendar.MONTH, -1);
                break;
            case 3:         //  最近3个月
                tv_titleBar_title.setText("最近三个月的"+symptomName);
                c.add(Calendar.MONTH, -3);
                break;
            case 6:         //  最近6个月
                tv_titleBar_title.setText("最近六个月的"+symptomName);
                c.add(Calendar.MONTH, -6);
                break;
            case 12:        //  最近1年
                tv_titleBar_title.setText(""+symptomName);
                c.add(Calendar.YEAR, -1);
                break;
            case 24:        // 最近2年
                tv_titleBar_title.setText(""+symptomName);
                c.add(Calendar.YEAR, -2);
                break;
        }
        // Calendar.MONTH is zero-based, hence +1. Day 5 of month index 2 gives "...-3-5", with no
        // zero padding.
        fromDayStr = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + (c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 将原始数据转换为根据日期进行分组
     */
    private void convertData() {
        // All three collections are cleared together so that indices and keys from an earlier
        // response never mix with the new one.
        xDayList.clear();
        allDataMap.clear();
        dayPositionMap.clear();
        // ff is the next X index; days get positions in first-seen order. Example: records on days
        // A, A, B give xDayList [A, B] and positions A→0, B→1.
        int ff = 0;
        for (SymptomChartBean bean : beanList) {
            String tempTimeStr = convertTime(bean.LogTime);         //根据日期对数据进行分组
            // LogTime is overwritten with the day string so later lookups by LogTime match these
            // keys. Running it again on an already converted value fails to parse and returns the
            // value unchanged.
            bean.LogTime = tempTimeStr;

            if (!xDayList.contains(tempTimeStr)) {      //保存X轴日期,分组
                xDayList.add(tempTimeStr);
                ArrayList<Integer> temp = new ArrayList<>();        //当天共多少个症状
                allDataMap.put(tempTimeStr, temp);
                dayPositionMap.put(tempTimeStr, ff);
                ff++;
            }
        }

        // The second pass relies on the first having created a list for every day key, so get
        // never returns null here.
        for (SymptomChartBean bean : beanList) {     //  保存当天的Y轴数据
            allDataMap.get(bean.LogTime).add(bean.SelectedServerityID);
        }

    }

    /**
     * 生成绘图的数据
     */
    private void generateChartData() {
        List<BubbleValue> values = new ArrayList<>();       //  设置单个气泡的颜色、大小、形状
        // Five transparent bubbles sit at x=-1, one for each labeled row from 500 to 100. They
        // keep every row and a column left of index 0 in the chart's range even when some
        // severities are absent. The first one's size (3) differs from every other bubble's 0.1.
        int defaultColor = TRANSPARENT_COLOR;

        BubbleValue defaultValue2 = new BubbleValue(-1, 500, 3);
        defaultValue2.setColor(defaultColor);
        defaultValue2.setShape(shape);
        values.add(defaultValue2);

        BubbleValue defaultValue3 = new BubbleValue(-1, 400, 0.1f);
        defaultValue3.setColor(defaultColor);
        defaultValue3.setShape(shape);
        values.add(defaultValue3);

        BubbleValue defaultValue4 = new BubbleValue(-1, 300, 0.1f);
        defaultValue4.setColor(defaultColor);
        defaultValue4.setShape(shape);
        values.add(defaultValue4);

        BubbleValue defaultValue5 = new BubbleValue(-1, 200, 0.1f);
        defaultValue5.setColor(defaultColor);
        defaultValue5.setShape(shape);
        values.add(defaultValue5);

        BubbleValue defaultValue6 = new BubbleValue(-1, 100, 0.1f);
        defaultValue6.setColor(defaultColor);
        defaultValue6.setShape(shape);
        values.add(defaultValue6);


        // 每条记录按严重程度生成一个气泡
        for (int i = 0; i < beanList.size(); i++) {
            BubbleValue value10 ;
            // The color starts as the "nothing" color, so an unmatched severity is drawn like
            // level 1, at y=400.
            int color=NOTHING_COLOR;
            // The lookup must succeed, so this loop depends on convertData having run over this
            // same beanList.
            int x =dayPositionMap.get(beanList.get(i).LogTime);
            if(beanList.get(i).SelectedServerityID==SYMPTOM_LEVEL_NOTHING){
                // Higher severity sits lower: level 1→400, 3→300, 4→200, 5→100.
                int y = 400;
                value10 = new BubbleValue(x, y, 0.1f);
                color = NOTHING_COLOR;
            }else if(beanList.get(i).SelectedServerityID==SYMPTOM_LEVEL_SLIGHT){
                int y = 300;
                value10 = new BubbleValue(x, y, 0.1f);
                color = SLIGHT_COLOR;
            }else if(beanList.get(i).SelectedServerityID==SYMPTOM_LEVEL_ORDINARY){
                int y = 200;
                value10 = new BubbleValue(x, y, 0.1f);
                color = ORDINARY_COLOR;
            }else if(beanList.get(i).SelectedServerityID==SYMPTOM_LEVEL_SERIOUS) {
                int y = 100;
                value10 = new BubbleValue(x, y, 0.1f);
                color = SERIOUS_COLOR;
            }else{
                int y = 400;
                value10 = new BubbleValue(x, y, 0.1f);
            }
            value10.setColor(color);
            value10.setShape(shape);
            values.add(value10);
        }


        data = new BubbleChartData(values);

        data.setHasLabels(hasLabels);
        data.setHasLabelsOnlyForSelected(hasLabelForSelected);

        //设置坐标轴
        if (hasAxes) {
            // The X labels come from getXLabel, whose positions match dayPositionMap. A limit of
            // 10 characters fits a yyyy-MM-dd label.
            Axis axisX = new Axis().setHasLines(true).setMaxLabelChars(10).setValues(getXLabel());
            Axis axisY = new Axis().setHasLines(true).setMaxLabelChars(6).setValues(getYLabel());
            if (hasAxesNames) {
                axisX.setName("");
            }
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }

        // The chart is made visible only once data has been set.
        chart.setBubbleChartData(data);
        chart.setVisibility(View.VISIBLE);

    }

    /**
     * 生成Y轴显示的str字符串
     */
    private List<AxisValue> getYLabel() {
        List<AxisValue> axisYValues = new ArrayList<>();
        // Rows 100–300 get grid lines but empty label text; only the 400 and 500 rows carry text.
        AxisValue axisValue1 = new AxisValue(100, new char[]{});
        axisYValues.add(axisValue1);
        AxisValue axisValue2 = new AxisValue(200, new char[]{});
        axisYValues.add(axisValue2);
        AxisValue axisValue3 = new AxisValue(300, new char[]{});
        axisYValues.add(axisValue3);

        char[] veryBadChar4 ={'无'};
        AxisValue axisValue4 = new AxisValue(400, veryBadChar4);
        axisYValues.add(axisValue4);

        AxisValue axisValue5 = new AxisValue(500, "other".toCharArray());
        axisYValues.add(axisValue5);

        return axisYValues;
    }

    /**
     * 生成X轴显示的str字符串
     */
    private List<AxisValue> getXLabel() {
        List<AxisValue> axisXValues = new ArrayList<>();
        for (int i = 0; i < xDayList.size(); i++) {
            String day = xDayList.get(i);
            // Index i matches the value stored in dayPositionMap, because both follow xDayList's
            // insertion order.
            AxisValue axisValue = new AxisValue(i, day.toCharArray());
            axisXValues.add(axisValue);
        }
        return axisXValues;
    }


    /**
     * 将w3c格式的时间转换为 yyyy-MM-dd  格式的时间
     */
    private String convertTime(String w3cTimeStr) {

        try {
            // parse(String) stops after the seconds and ignores trailing text. If parsing fails,
            // the input is returned unchanged. Both formats use the same zone, so the written
            // calendar day is kept.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date date = sdf.parse(w3cTimeStr);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            w3cTimeStr = simpleDateFormat.format(date);
        } catch (Exception ex) {
        }

        return w3cTimeStr;
    }


    /**
     * 触摸气泡事件
     */
    private class ValueTouchListener implements BubbleChartOnValueSelectListener {
        @Override
        public void onValueSelected(int bubbleIndex, BubbleValue value) {
            if (value.getX() < 0) {         //  x = -1 是透明的占位气泡,没有对应的日期
                return;
            }
            // Every real severity row shows the tapped day. A bubble at any other y shows nothing.
            if (value.getY() == 400) {
                Toast.makeText(SymptomChartFragment.this.context, xDayList.get((int) value.getX()) + "", Toast.LENGTH_SHORT).show();
            } else if (value.getY() == 300) {
                Toast.makeText(SymptomChartFragment.this.context, xDayList.get((int) value.getX()) + "", Toast.LENGTH_SHORT).show();
            } else if (value.getY() == 200) {
                Toast.makeText(SymptomChartFragment.this.context, xDayList.get((int) value.getX()) + "", Toast.LENGTH_SHORT).show();
            } else if (value.getY() == 100) {
                Toast.makeText(SymptomChartFragment.this.context, xDayList.get((int) value.getX()) + "", Toast.LENGTH_SHORT).show();

            }
        }

        @Override
        public void onValueDeselected() {

        }

    }


    @Override
    public void onDestroy() {
        // Cancelling the pending request keeps its callbacks from touching views after
        // destruction. Unregistering pairs with the register in afterBindView.
        compositeSubscription.unsubscribe();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChartSettingEvent event) {
        // The new values replace the ones read from preferences for the rest of this fragment's
        // life.
        this.fromDaySign = event.fromDaySign;
        this.needExplain = event.needExplain;

        // Order matters: the title and range are recomputed before the request that sends them.
        initChartExplain();                 //重新刷新界面
        countFromToDay();                   //重新计算时间
        getSymptomRecordList();             //重新请求数据
    }

}
