/*
 * Shows health statistics as four line charts on one screen: calories, water, steps and sleep.
 * After the views are bound, afterBindView sets the period to day, sets up the title bar and
 * default chart axes, and then calls refreshData. refreshData shows a loading dialog and sends a
 * GET request carrying the selected period. The callback splits each of the four JSON objects
 * under "Data" into an ordered key list and a value list, and each refresh*View method rescales
 * its chart's axis from the largest value before passing both lists to the chart. Checking the
 * day, week or month button changes selectType and repeats the request.
 */
package com.alroto.bat.modules.health3s;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;

import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.health3s.view.LineChartView;
import com.alroto.bat.utils.DialogUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 统计页面
 */
@NBSInstrumented
public class StatisticsActivity extends BaseActivity implements TraceFieldInterface {

    @Bind(R.id.group)
    RadioGroup radioGroup;
    @Bind(R.id.line_chart_calories)
    LineChartView lineChartCalories;
    @Bind(R.id.line_chart_water)
    LineChartView lineChartWater;
    @Bind(R.id.line_chart_step)
    LineChartView lineChartStep;
    @Bind(R.id.line_chart_sleep)
    LineChartView lineChartSleep;
    @Bind(R.id.tv_titleBar_title)
    TextView title;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout titleBarLeft;

    /**
     * Period sent as the "type" query parameter: 0 for day, 1 for week, 2 for month. It starts at
     * 0 and is changed only by checkedChanged.
     */
    private int selectType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_statistics;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        selectType = 0;
        initTitleBar();
        initView();
        refreshData();
    }

    /**
     * Default axis settings, in the same form the refresh methods compute: a top value and one
     * fifth of it, e.g. 500 and 100. A chart keeps these until a response gives it a usable
     * non-zero maximum.
     */
    private void initView() {
        lineChartCalories.setAxisMode(500, 100, 1);
        lineChartWater.setAxisMode(5, 1, 1);
        lineChartStep.setAxisMode(5000, 1000, 1);
        lineChartSleep.setAxisMode(5, 1, 1);
    }

    private void initTitleBar() {
        title.setText("统计");
        titleBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Each call opens a new loading dialog and starts a new request. The callback closes the
     * dialog on success, on a JSON error, or in callError.
     */
    private void refreshData() {
        final Dialog loading = DialogUtils.createLoadingDialog(this);
        loading.show();
        NetWorkCallBack callBack = new NetWorkCallBack() {
            @Override
            public void callBack(String result, int tag) {
                JSONObject json = null;
                try {
                    // A missing "Data" object or a missing series object throws JSONException and
                    // jumps to the catch block, so no chart is updated for that response.
                    json = NBSJSONObjectInstrumentation.init(result);
                    JSONObject data = json.getJSONObject("Data");
                    //DietData卡路里
                    JSONObject DietData = data.getJSONObject("DietData");
                    //DrinkData水
                    JSONObject DrinkData = data.getJSONObject("DrinkData");
                    //StepsData步数
                    JSONObject StepsData = data.getJSONObject("StepsData");
                    //SleepData睡眠
                    JSONObject SleepData = data.getJSONObject("SleepData");


                    // Keys are copied into a list first so that each value in dietResult sits at
                    // the same index as its key label. optDouble yields NaN for a value that is
                    // not a number; that NaN is still added to the list, but maxIgnoringNaN skips
                    // it.
                    Iterator<String> dietKeys = DietData.keys();
                    LinkedList<String> dietdatapoint = new LinkedList<>();
                    LinkedList<Double> dietResult = new LinkedList<>();
                    while (dietKeys.hasNext()) {
                        dietdatapoint.add(dietKeys.next());
                    }

                    for (String key : dietdatapoint) {
                        double value = DietData.optDouble(key);
                        dietResult.add(value);
                    }

                    // Same key and value split as the diet series, repeated below for steps and
                    // sleep.
                    Iterator<String> drinkKeys = DrinkData.keys();
                    LinkedList<String> drinkdatapoint = new LinkedList<>();
                    LinkedList<Double> drinkResult = new LinkedList<>();
                    while (drinkKeys.hasNext()) {
                        drinkdatapoint.add(drinkKeys.next());
                    }

                    for (String key : drinkdatapoint) {
                        double value = DrinkData.optDouble(key);
                        drinkResult.add(value);
                    }

                    Iterator<String> stepsKeys = StepsData.keys();
                    LinkedList<String> stepsdatapoint = new LinkedList<>();
                    LinkedList<Double> stepsResult = new LinkedList<>();
                    while (stepsKeys.hasNext()) {
                        stepsdatapoint.add(stepsKeys.next());
                    }

                    for (String key : stepsdatapoint) {
                        double value = StepsData.optDouble(key);
                        stepsResult.add(value);
                    }

                    Iterator<String> sleepKeys = SleepData.keys();
                    LinkedList<String> sleepdatapoint = new LinkedList<>();
                    LinkedList<Double> sleepResult = new LinkedList<>();
                    while (sleepKeys.hasNext()) {
                        sleepdatapoint.add(sleepKeys.next());
                    }

                    for (String key : sleepdatapoint) {
                        double value = SleepData.optDouble(key);
                        sleepResult.add(value);
                    }


                    // As their bodies show, refreshSleepView draws the steps series on the step
                    // chart and refreshSlepsView draws the sleep series on the sleep chart.
                    refreshDietView(dietdatapoint, dietResult);
                    refreshDrinkView(drinkdatapoint, drinkResult);
                    refreshSleepView(stepsdatapoint, stepsResult);
                    refreshSlepsView(sleepdatapoint, sleepResult);
                    DialogUtils.closeDialog(loading);


                } catch (JSONException e) {
                    e.printStackTrace();
                    DialogUtils.closeDialog(loading);
                }
            }

            @Override
            public void callError(Throwable ex, int tag) {
                // The dialog is closed first so it does not stay on screen while the error message
                // is shown.
                DialogUtils.closeDialog(loading);
                ToastUtil.show(StatisticsActivity.this, ex.getMessage());
            }
        };
        HttpUtil httpUtil = new HttpUtil(context, callBack);
        // selectType is appended as text, so choosing week sends type=1.
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/EatCircle/HealthDataStatistics");
        params.addQueryStringParameter("type", selectType + "");
        // An exception thrown by get is printed and not rethrown.
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rounds the largest calorie value up to a multiple of 500 and divides that into five steps.
     * For example, a max of 1234 gives ceil(2.468) = 3, so the top is 1500 and the step is 300.
     * When the list is empty or its largest usable value is 0, the chart keeps its previous axis
     * and data.
     */
    private void refreshDietView(LinkedList<String> datapoint, LinkedList<Double> dietResult) {
        double max = maxIgnoringNaN(dietResult);
        if (!dietResult.isEmpty() && max != 0) {
            double maxvalue = Math.ceil(max / 500f) * 500;
            double scale = maxvalue / 5;
            lineChartCalories.setAxisMode(maxvalue, scale, 1);
            lineChartCalories.setAxisData(datapoint);
            lineChartCalories.setLineData(dietResult);
        }
    }


    /**
     * Water uses multiples of 5. A max of 7.2 gives ceil(1.44) = 2, so the top is 10 and the step
     * is 2.
     */
    private void refreshDrinkView(LinkedList<String> datapoint, LinkedList<Double> drinkResult) {
        double max = maxIgnoringNaN(drinkResult);
        if (!drinkResult.isEmpty() && max != 0) {
            double maxvalue = Math.ceil(max / 5f) * 5;
            double scale = maxvalue / 5;
            lineChartWater.setAxisMode(maxvalue, scale, 1);
            lineChartWater.setAxisData(datapoint);
            lineChartWater.setLineData(drinkResult);
        }
    }


    /**
     * Steps use multiples of 5000. A max of 12000 gives ceil(2.4) = 3, so the top is 15000 and the
     * step is 3000.
     */
    private void refreshSleepView(LinkedList<String> datapoint, LinkedList<Double> stepsResult) {
        double max = maxIgnoringNaN(stepsResult);
        if (!stepsResult.isEmpty() && max != 0) {
            double maxvalue = Math.ceil(max / 5000f) * 5000;
            double scale = maxvalue / 5;
            lineChartStep.setAxisMode(maxvalue, scale, 1);
            lineChartStep.setAxisData(datapoint);
            lineChartStep.setLineData(stepsResult);
        }
    }


    /**
     * Sleep uses multiples of 5, like water. A max of 8 gives ceil(1.6) = 2, so the top is 10 and
     * the step is 2.
     */
    private void refreshSlepsView(LinkedList<String> datapoint, LinkedList<Double> sleepResult) {
        double max = maxIgnoringNaN(sleepResult);
        if (!sleepResult.isEmpty() && max != 0) {
            double maxvalue = Math.ceil(max / 5f) * 5;
            double scale = maxvalue / 5;
            lineChartSleep.setAxisMode(maxvalue, scale, 1);
            lineChartSleep.setAxisData(datapoint);
            lineChartSleep.setLineData(sleepResult);
        }
    }


    /**
     * Returns the largest non-null, non-NaN value, or 0 when there is none. An empty list, or one
     * holding only NaN, therefore makes the callers skip their chart. Example: [NaN, 3.0, 7.5]
     * gives 7.5.
     */
    private static double maxIgnoringNaN(LinkedList<Double> values) {
        double max = Double.NaN;
        for (Double v : values) {
            if (v != null && !Double.isNaN(v) && (Double.isNaN(max) || v > max)) {
                max = v;
            }
        }
        return Double.isNaN(max) ? 0 : max;
    }

    @OnCheckedChanged({R.id.month, R.id.week, R.id.day})
    public void checkedChanged(CompoundButton buttonView, boolean isChecked) {
        // Calls with isChecked false are ignored, so a button losing its check does not trigger a
        // request; only the newly checked button does.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.day:
                    selectType = 0;
                    break;
                case R.id.week:
                    selectType = 1;
                    break;
                case R.id.month:
                    selectType = 2;
                    break;
            }
            // Reloads all four charts for the newly selected period.
            refreshData();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tracing starts only after the base onCreate has run.
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // This hook and the ones below report their event with the class name before calling the
        // base implementation.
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
