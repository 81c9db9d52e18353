/*
 * Lets a user move their account to a new phone number in two steps. verify checks the typed
 * number and enforces a 120-second gap between code requests using a timestamp kept in
 * SharedPreferences. It then requests a code and saves the number under "phone_verify". bind
 * checks that the submitted number is the one a code was requested for, after which
 * changePhoneNumber posts the number, password and code. Both replies arrive in callBack, told
 * apart by the tag each HttpUtil was created with. afterBindView restarts the send-button
 * countdown if the screen reopens inside the gap.
 */
package com.alroto.bat.modules.center;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.StatusBarUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.main.utils.Utils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import org.xutils.http.RequestParams;

@NBSInstrumented
public class ChangePhoneNumActivity extends BaseActivity implements NetWorkCallBack, TraceFieldInterface {

    @Bind(R.id.et_change_phonenumber)
    EditText et_phone;       //手机号

    @Bind(R.id.et_change_verifycode)
    EditText et_verifycode;  //验证码

    @Bind(R.id.et_change_password)
    EditText et_password;    //用户密码

    @Bind(R.id.btn_change_verify)
    TextView btn_verify;     //验证按钮

    /**
     * Kept in a field so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;
    private String phoneNumber;
    private String mPhonenum;
    private String verificationCode;
    private String password;
    private Long click_time;

    /**
     * 120 000 ms, used both as the minimum gap between code requests and as the full countdown
     * length; divided by 1000 it gives the 120 shown in the toast.
     */
    private final static long SENDTIME = 120000;  //发送验证码时间间隔

    /**
     * Because the send time is stored in preferences, the gap survives leaving and reopening the
     * screen.
     */
    private final static String CLICK_TIME = "Click_Time_Change"; // SharedPreference存储的标记判断是否在发送间隔时间内

    private Gson mGson;
    private HttpUtil httpUtil;
    private String otherToken;
    private String mToken;
    private String otherKey;
    /**
     * Request tags. CODE_SUCCESS labels the send-code request, not a successful result.
     */
    private final static int ISCHANGE = 1002;
    private final static int CODE_SUCCESS = 1001;
    private String otherType;

    /**
     * Shape of the send-code JSON reply. Only ResultCode, where 0 means the code was sent, and
     * ResultMessage are read.
     */
    class SmsCode {
        public int PagesCount;
        public String RecordsCount;
        public Object Data;
        public int ResultCode;
        public Object ResultMessage;
    }

    @Override
    public int getLayoutId() {
        // Sets the light status bar before the layout id is returned.
        StatusBarUtil.StatusBarLightMode(this);
        return R.layout.activity_change_phone_num;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {

        click_time = SPUtils.getLong(CLICK_TIME, 0);
        long time_gap = System.currentTimeMillis() - click_time;
        //判断如果是再发送间隔时间退出应用那么再次进入应用计时控件从剩余时间计时
        if (click_time != 0 && time_gap < SENDTIME && time_gap > 0) {
            LogUtil.d("发送时间间隔", time_gap + " - " + click_time);
            btn_verify.setEnabled(false);
            btn_verify.setTextColor(0xff999999);
            startTimer((SENDTIME - time_gap));
        }

        // getStringExtra returns null for any extra the launching intent did not supply.
        otherToken = getIntent().getStringExtra("PlatToken");
        otherKey = getIntent().getStringExtra("OtherKey");
        otherType = getIntent().getStringExtra("OtherType");

        // Must exist before callBack parses a send-code reply.
        mGson = new Gson();
    }

    private void startTimer(long countTime) {
        // Ticks once per 1000 ms. onTick uses integer division, so 89 500 ms left shows as 89.
        countDownTimer = new CountDownTimer(countTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn_verify.setText((int) (millisUntilFinished / 1000) + "秒后重发");
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button is enabled again in the active colour with
                // the resend text.
                btn_verify.setEnabled(true);
                btn_verify.setText("重新获取");
                btn_verify.setTextColor(0xff45a0f0);
            }
        };
        countDownTimer.start();
    }

    @OnClick(R.id.iv_titleBar_left)
    void back() {
        finish();
    }

    @OnClick(R.id.btn_change_verify)
    void verify() {
        mPhonenum = et_phone.getText().toString().trim();
        // Only a non-empty number that passes Utils.isPhoneNumberValid can trigger a request.
        if (!TextUtils.isEmpty(mPhonenum) && Utils.isPhoneNumberValid(mPhonenum)) {
            click_time = SPUtils.getLong(CLICK_TIME, 0);
            long time = System.currentTimeMillis() - click_time;
            // This is the same window check as in afterBindView. A stored 0 makes the gap equal to
            // the current time, far above 120 000, so the first request is always allowed.
            if (time < SENDTIME && (System.currentTimeMillis() - click_time) > 0) {
                ToastUtil.show(getBaseContext(), "发送间隔小于" + SENDTIME / 1000 + "秒,请稍后再试");
                LogUtil.d("发送时间", click_time.toString());
            } else {
                // The number goes into the URL path, and the last segment is the fixed value 2.
                String url = "/api/Account/SendVerifyCode/" + mPhonenum + "/" + 2;
                httpUtil = new HttpUtil(context, this, CODE_SUCCESS);
                try {
                    httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + url));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The number is saved as soon as the request is sent, before any reply, so bind
                // compares against the last number a code was requested for.
                SPUtils.putString("phone_verify", mPhonenum);
            }
        } else {
            ToastUtil.show(this, "手机号码不正确");
            if (SPUtils.getLong(CLICK_TIME, 0) == 0) SPUtils.putLong(CLICK_TIME, 0);
        }
    }

    @OnClick(R.id.btn_change_change)
    void bind() {
        String phone_num = et_phone.getText().toString().trim();
        String verifycode = et_verifycode.getText().toString().trim();
        password = et_password.getText().toString().trim();
        // Reads the requested number from preferences instead of the field, so the check still
        // holds after the activity is recreated.
        mPhonenum = SPUtils.getString("phone_verify", "");
        // The checks run in order, and the first failing one shows its toast and stops the submit.
        if (!Utils.isPhoneNumberValid(phone_num)) {
            ToastUtil.show(this, "手机号码不正确");
        } else if (TextUtils.isEmpty(mPhonenum)) {
            ToastUtil.show(this, "还未获取验证码");
        } else if (!mPhonenum.equals(phone_num)) {
            ToastUtil.show(this, "该手机号码还未获取验证码");
        } else if (TextUtils.isEmpty(verifycode)) {
            ToastUtil.show(this, "验证码不能为空");
        } else {
            verificationCode = verifycode;
            changePhoneNumber();
        }


    }

    private void changePhoneNumber() {
        // The ISCHANGE tag routes the reply to the branch in callBack that reports success and
        // closes the screen without reading the body.
        httpUtil = new HttpUtil(this, this, ISCHANGE);
        RequestParams requestParams = new RequestParams(BaseConstants.SERVER_URL + "api/Account/UpdatePhoneNumber");
        requestParams.addBodyParameter("PhoneNumber", mPhonenum);
        requestParams.addBodyParameter("Password", password);
        requestParams.addBodyParameter("VerifyCode", verificationCode);
        try {
            httpUtil.post(requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String data, int tag) {
        try {
            switch (tag) {
                case CODE_SUCCESS:
                    // Any exception in this method, such as malformed JSON, falls through to the
                    // generic failure toast below.
                    SmsCode smsCode = NBSGsonInstrumentation.fromJson(mGson, data, SmsCode.class);
                    if (smsCode.ResultCode == 0) {
                        ToastUtil.show(this, "验证码已发送");
                        //时间存储到SharedPreference，限制发送时间间隔
                        SPUtils.putLong(CLICK_TIME, System.currentTimeMillis());
                        // Greys out and disables the button, then runs the full 120-second
                        // countdown.
                        btn_verify.setEnabled(false);
                        btn_verify.setTextColor(0xff999999);
                        startTimer(SENDTIME);
                    } else {
                        ToastUtil.show(this, smsCode.ResultMessage.toString());
                    }

                    break;
                case ISCHANGE:
                    ToastUtil.show(this, "手机号码更换成功");
                    finish();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, "请求失败，请稍后重试");
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Network errors for both tags end up here and show the throwable's message.
        ToastUtil.show(this, e.getMessage());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The lifecycle overrides below report each stage of this activity to the tracing engine
        // before or after calling the base class.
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the timer's callbacks from touching the button after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
