/*
 * Shows a one-day health assessment. jumpThisPage checks the logged-in user's profile and either
 * prompts the user to complete it or starts this activity with the day's inputs as string extras.
 * afterBindView sets the title and date, then getData sends those extras plus the user's birthday,
 * height and weight as query parameters to the health record endpoint. The response is parsed into
 * HealthRepor, and initViewMsg fills in the score, the BMI, five evaluation entries and a
 * recommended product whose image opens the mall page. The lifecycle overrides report events to
 * the NBS trace classes.
 */
package com.alroto.bat.modules.health3s;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.base.util.ImageUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.home.HomeMallWebActivity;
import com.alroto.bat.modules.registration.view.CustomedDialog;
import com.alroto.bat.modules.study.bean.UserInfo;
import com.alroto.bat.utils.DateUtils;
import com.alroto.bat.utils.GsonUtil;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 健康报告
 */
@NBSInstrumented
public class HealthReportActivity extends BaseActivity implements TraceFieldInterface {


    /**
     * These views are assigned by HealthReportActivity$$ViewBinder, so they are non-null only
     * after binding.
     */
    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.tv_bmi)
    TextView tvBmi;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_bodily_form)
    TextView tvBodilyForm;
    @Bind(R.id.tv_diet_assess)
    TextView tvDietAssess;
    @Bind(R.id.tv_diet_suggest)
    TextView tvDietSuggest;
    @Bind(R.id.tv_drinking_assess)
    TextView tvDrinkingAssess;
    @Bind(R.id.tv_drinking_suggest)
    TextView tvDrinkingSuggest;
    @Bind(R.id.tv_exercise_assess)
    TextView tvExerciseAssess;
    @Bind(R.id.tv_exercise_suggest)
    TextView tvExerciseSuggest;
    @Bind(R.id.tv_sleep_assess)
    TextView tvSleepAssess;
    @Bind(R.id.tv_sleep_suggest)
    TextView tvSleepSuggest;
    @Bind(R.id.tv_mood)
    TextView tvMood;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.iv)
    ImageView iV;
    @Bind(R.id.iv_shop)
    ImageView ivShop;

    /**
     * The profile check happens only here, so starting this activity with a plain Intent skips it.
     * The six strings are passed through unchanged.
     */
    public static void jumpThisPage(final Context context, String date, String calory, String drinkCupNum, String sleepHour, String steps, String mood) {
        final UserInfo userInfo = BATApplication.getInstance().getUserInfo();
        // For an incomplete profile, a dialog says assessment is unavailable until the health
        // profile is completed. Confirming opens HealthInfoActivity, and cancel has no listener.
        if (HealthInfoActivity.userInfoNoComplete(userInfo)) {
            CustomedDialog.getSystemInstance(context, "", "暂时无法进行健康评估，请先完善健康资料",
                    "去完善", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            context.startActivity(new Intent(context, HealthInfoActivity.class));
                        }
                    }, null).show();
            // The early return keeps the report from opening, because getData reads the birthday,
            // height and weight from the profile.
            return;
        }
        // These extra keys must match the getStringExtra keys used in afterBindView and getData.
        Intent intent = new Intent(context, HealthReportActivity.class);
        intent.putExtra("date", date);
        intent.putExtra("calory", calory);
        intent.putExtra("drinkCupNum", drinkCupNum);
        intent.putExtra("sleepHour", sleepHour);
        intent.putExtra("steps", steps);
        intent.putExtra("mood", mood);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id in the ViewBinder, since each of those lookups is
        // required.
        return R.layout.activity_health_report;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        tvTitleBarTitle.setText("健康报告");
        // The date is formatted by DateUtils and shown inside parentheses.
        tvDate.setText("(" + DateUtils.formatDateToDay(intent.getStringExtra("date")) + ")");
        // The same intent is passed on so the request uses the extras set by jumpThisPage.
        getData(intent);
    }

    private void getData(Intent intent) {
        // The query names that follow are the parameter names the endpoint receives.
        RequestParams requestParams = new RequestParams(BaseConstants.SERVER_URL + "api/HealthManager/GetHealthThreeSecondRecord");
        UserInfo userInfo = BATApplication.getInstance().getUserInfo();
        requestParams.addQueryStringParameter("Birthday", DateUtils.formatDateToDay(userInfo.getBirthday()));
        // Appending to "" turns the numeric profile values into strings.
        requestParams.addQueryStringParameter("Height", userInfo.getHeight() + "");
        requestParams.addQueryStringParameter("Weight", userInfo.getWeight() + "");

        requestParams.addQueryStringParameter("Calory", intent.getStringExtra("calory"));
        requestParams.addQueryStringParameter("DrinkCupNum", intent.getStringExtra("drinkCupNum"));
        requestParams.addQueryStringParameter("SleepHour", intent.getStringExtra("sleepHour"));
        requestParams.addQueryStringParameter("Steps", intent.getStringExtra("steps"));
        requestParams.addQueryStringParameter("Mood", intent.getStringExtra("mood"));
        try {
            // HttpUtil.get wraps the callback, and the chained get sends the request. Results
            // arrive through callBack or callError.
            HttpUtil.get(context, new NetWorkCallBack() {
                @Override
                public void callBack(String data, int tag) {
                    // The JSON body is parsed into HealthRepor, and only its return data reaches
                    // the views.
                    HealthRepor healthRepor = GsonUtil.toBean(data, HealthRepor.class);
                    initViewMsg(healthRepor.getReturnData());
                }

                @Override
                public void callError(Throwable e, int tag) {
                    // A failure shows the exception message as a toast, and the report fields keep
                    // their layout text.
                    ToastUtil.show(context, e.getMessage());
                }
            }).get(requestParams);
        } catch (Exception e) {
            // An exception raised while sending the request is only printed.
            e.printStackTrace();
        }
    }

    /**
     * The list is read by position: 0 diet, 1 drinking, 2 exercise, 3 sleep and 4 mood.
     */
    private void initViewMsg(HealthRepor.ReturnDataBean healthRepor) {
        tvScore.setText(healthRepor.getTotalScore() + "");
        tvBmi.setText(healthRepor.getBMI() + "");
        tvBodilyForm.setText(healthRepor.getBMIStatus());
        List<HealthRepor.ReturnDataBean.EvaDetailListBean> evaDetailList = healthRepor.getEvaDetailList();
        // With only three entries, the diet, drinking and exercise assessments are set, then
        // get(3) throws. The sleep assessment, all suggestions and the mood then keep their
        // previous text.
        try {
            tvDietAssess.setText("评估：" + evaDetailList.get(0).getDiagnosis());
            tvDrinkingAssess.setText("评估：" + evaDetailList.get(1).getDiagnosis());
            tvExerciseAssess.setText("评估：" + evaDetailList.get(2).getDiagnosis());
            tvSleepAssess.setText("评估：" + evaDetailList.get(3).getDiagnosis());
            tvDietSuggest.setText("建议：" + evaDetailList.get(0).getSuggest());
            tvDrinkingSuggest.setText("建议：" + evaDetailList.get(1).getSuggest());
            tvExerciseSuggest.setText("建议：" + evaDetailList.get(2).getSuggest());
            tvSleepSuggest.setText("建议：" + evaDetailList.get(3).getSuggest());
            // The mood entry shows only its suggestion, with no prefix.
            tvMood.setText(evaDetailList.get(4).getSuggest());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The product section is outside the try, so it runs even when the evaluation list was
        // short.
        final HealthRepor.ReturnDataBean.RecommendProductBean recommendProductBean = healthRepor.getRecommendProduct();
        tvName.setText(recommendProductBean.getPRODUCT_NAME());
        tvPrice.setText(recommendProductBean.getMARKET_PRICE() + "元");
        // The image URL is the upload base plus the relative SKU path, and default_pic is the
        // placeholder.
        ImageUtils.displayImage(BaseConstants.UPLOAD_IMG_BASE_URL + recommendProductBean.getSKU_IMG_PATH(), iV, R.mipmap.default_pic);
        // The listener is set here because the SKU is known only after the response, and each
        // response replaces it.
        ivShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The enter and exit calls bracket the click so the trace engine can time it.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                Intent intent = new Intent(context, HomeMallWebActivity.class);
                intent.putExtra("name", recommendProductBean.getPRODUCT_NAME());
                // The product page address is built by inserting the SKU id.
                intent.putExtra("URL", String.format("http://m.shop.example/products/%s.html?kmCloud", recommendProductBean.getSKU_ID()));
                startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @OnClick({R.id.ll_titleBar_left, R.id.bmi_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_titleBar_left:
                finish();
                break;
            case R.id.bmi_hint:
                // The toast shows the formula BMI = weight in kg / height in m². For example, 70
                // kg at 1.75 m gives 70 / 3.0625 ≈ 22.9.
                ToastUtil.show(context, "体重指数=体重kg/身高m²");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tracing starts after super.onCreate. The other overrides report their event first and
        // then call super.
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
        // Start and stop are reported to the NBS application state monitor before the base class
        // handles them.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
