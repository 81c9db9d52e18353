/*
 * Lets a user who signed in through a third-party platform attach a phone number. verify requests
 * an SMS code, bind checks the form and posts the number, code, password and platform credentials,
 * and callBack handles both server replies by tag. A send time saved in preferences drives a
 * 120-second resend cooldown, which afterBindView restores and startTimer counts down on the
 * verify button. The number a code was requested for is saved as phone_verify, and bind goes ahead
 * only when the typed number matches it. On success the session is stored, BindSuccessEvent is
 * posted and the screen closes.
 */
package com.alroto.bat.modules.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.StatusBarUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.main.bean.BindSuccessEvent;
import com.alroto.bat.modules.main.bean.ThirdLoginBean;
import com.alroto.bat.modules.main.utils.Utils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * 绑定手机号界面
 */
@NBSInstrumented
public class BindPhoneNumActivity extends BaseActivity implements NetWorkCallBack, TraceFieldInterface {
    /**
     * These fields are filled by the view binder before afterBindView runs and are set to null
     * again by its unbind.
     */
    @Bind(R.id.et_bind_phonenumber)
    EditText et_phone;
    @Bind(R.id.et_bind_verifycode)
    EditText et_verifycode;
    @Bind(R.id.et_bind_password)
    EditText et_password;
    @Bind(R.id.et_bind_repassword)
    EditText et_repassword;
    @Bind(R.id.btn_bind_verify)
    TextView btn_verify;


    /**
     * Preference key for the time of the last successful code send. It is kept in preferences, not
     * in a field, so the cooldown still applies after this screen is closed and reopened.
     */
    private static final String CLICK_TIME = "Click_Time_Bind";
    /**
     * 120000 ms is 120 s. The same value is the cooldown length and the full countdown started
     * after a successful send.
     */
    private static final long SENDTIME = 120000L;//重新发送倒计时
    private CountDownTimer countDownTimer;// 重新发送倒计时
    private Long click_time;//点击时间
    private String mPhonenum;//手机号
    private String password;//密码
    private String verificationCode;//验证码


    /**
     * A new HttpUtil is built for each request, and the tag passed to it decides which branch of
     * callBack handles the reply.
     */
    private HttpUtil httpUtil;
    private String mToken;
    private Gson mGson;
    private static final int CODE_SUCCESS = 1001;
    private static final int ISOTHERLOGIN = 1002;


    /**
     * These come from the launching intent's extras and are null when an extra is absent. They are
     * sent to the server and forwarded to BindExistAccountActivity.
     */
    private String otherToken;
    private String otherKey;
    private String otherType;



    @Override
    public int getLayoutId() {
        // Switches the status bar to light mode as a side effect when the base class asks for the
        // layout id.
        StatusBarUtil.StatusBarLightMode(this);
        return R.layout.activity_bind_phone_num;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {

        click_time = SPUtils.getLong(CLICK_TIME, 0L);
        long time_gap = System.currentTimeMillis() - click_time;
        // Worked example: a send saved 30000 ms ago gives time_gap 30000, which is below 120000,
        // so the button is disabled and a 90000 ms countdown resumes. A stored 0 or a negative gap
        // (stored time later than now) leaves the button enabled.
        if (click_time != 0 && time_gap < SENDTIME && time_gap > 0) {
            LogUtil.d("发送时间间隔", time_gap + " - " + click_time);
            btn_verify.setEnabled(false);
            btn_verify.setTextColor(0xff999999);
            startTimer(SENDTIME - time_gap);
        }
        otherToken = getIntent().getStringExtra("PlatToken");
        otherKey = getIntent().getStringExtra("OtherKey");
        otherType = getIntent().getStringExtra("OtherType");

        mGson = new Gson();


    }

    /**
     * 开启验证码定时器
     */
    private void startTimer(long time) {
        // The timer ticks once per second and replaces the countdown field. It is cancelled only
        // in onDestroy.
        countDownTimer = new CountDownTimer(time, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so 89500 ms remaining shows as 89.
                btn_verify.setText((int) (millisUntilFinished / 1000L) + "秒后重发");
            }

            @Override
            public void onFinish() {
                // Restores the enabled state and colour that were changed when the send succeeded
                // or the cooldown was restored.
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



    @OnClick(R.id.btn_bind_verify)//验证码
    void verify() {
        // 获取手机号+判断手机号
        mPhonenum = et_phone.getText().toString().trim();
        // An empty or invalid number stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(mPhonenum) || !Utils.isPhoneNumberValid(mPhonenum)) {
            ToastUtil.show(this, "手机号码不正确");
            if(SPUtils.getLong(CLICK_TIME, 0L)==0){
                SPUtils.putLong(CLICK_TIME, 0L);
            }

            return;
        }
        //验证时长
        click_time = SPUtils.getLong(CLICK_TIME, 0L);
        // Same window as in afterBindView: a send 45 s ago gives a gap of 45000 ms, which is below
        // 120000, so the request is refused with a message naming 120 seconds.
        if (System.currentTimeMillis() - click_time < SENDTIME && System.currentTimeMillis() - click_time > 0) {
            ToastUtil.show(getBaseContext(), "发送间隔小于" + SENDTIME / 1000 + "秒,请稍后再试");
            LogUtil.d("发送时间", click_time.toString());

            return;
        } else {
            //重新发送
            String url = "/api/Account/SendVerifyCode/" + mPhonenum + "/1";
            // The reply comes back to callBack with tag CODE_SUCCESS. The click time is stored
            // there, and only when the server reports success.
            httpUtil = new HttpUtil(context, this, CODE_SUCCESS);
            try {
                httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + url));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The number is saved as soon as the request is issued, whatever the reply. bind
            // checks the typed number against this saved value.
            SPUtils.putString("phone_verify", mPhonenum);
        }

    }

    @OnClick(R.id.btn_bind_bind)
    void bind() {
        String phone = et_phone.getText().toString().trim();
        String verifyCode = et_verifycode.getText().toString().trim();
        password = et_password.getText().toString().trim();
        String rePassword = et_repassword.getText().toString().trim();
        // Checks run in this order, and only the first failure is shown: the typed number is
        // valid, a code was requested, the requested number matches the typed one, a code was
        // entered, and the two passwords match.
        mPhonenum = SPUtils.getString("phone_verify", "");
        if (!Utils.isPhoneNumberValid(phone)) {
            ToastUtil.show(this, "手机号码不正确");
        } else if (TextUtils.isEmpty(mPhonenum)) {
            ToastUtil.show(this, "还未获取验证码");
        } else if (!mPhonenum.equals(phone)) {
            ToastUtil.show(this, "该手机号码还未获取验证码");
        } else if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.show(this, "验证码不能为空");
        } else if (!password.equals(rePassword)) {
            ToastUtil.show(this, "密码不一致");
        } else {
            // bindingPhoneNumber reads these fields, so they must be set before it is called.
            verificationCode = verifyCode;
            bindingPhoneNumber();
        }
    }



    @OnClick(R.id.tv_bind_exist_account)
    void bindExistAccount(){
        // The platform credentials are passed along so the other screen can bind them. Its result
        // comes back through onActivityResult under REQUEST_CODE.
        Intent intent =new Intent(this,BindExistAccountActivity.class);
        intent.putExtra("PlatToken",otherToken);
        intent.putExtra("OtherType",otherType+"");
        intent.putExtra("OtherKey",otherKey);
        startActivityForResult(intent,REQUEST_CODE);
    }

    public static final int REQUEST_CODE=1003;
    public static final int RESULT_CODE=1004;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_CODE together with RESULT_CODE closes this screen as well. Any other result
        // code leaves it open.
        switch (requestCode){
            case REQUEST_CODE:
                switch (resultCode){
                    case RESULT_CODE:
                        finish();
                        break;
                }
                break;
        }
    }


    /**
     * Posts the platform credentials together with the number, password and code stored by bind.
     * The reply returns to callBack with tag ISOTHERLOGIN.
     */
    private void bindingPhoneNumber(){

        httpUtil = new HttpUtil(this, this, ISOTHERLOGIN);


        RequestParams params = new RequestParams(BaseConstants.SERVER_URL
                + "api/Account/LoginWithNoBind");

        params.addBodyParameter("OtherType", otherType);
        params.addBodyParameter("OtherKey", otherKey);//平台key
        params.addBodyParameter("OtherToken", otherToken);
        params.addBodyParameter("PhoneNumber", mPhonenum);
        params.addBodyParameter("Password", password);
        params.addBodyParameter("VerificationCode", verificationCode);
        params.addBodyParameter("RegisterType", "1");


        try {
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Holds the JSON reply to the code request. Only ResultCode and ResultMessage are read.
     */
    class SmsCode {
        public int PagesCount;
        public Object Data;
        public int ResultCode;
        public Object ResultMessage;
        public String RecordsCount;
    }

    @Override
    public void callBack(String data, int tag) {
        // The tag identifies which request produced this reply: CODE_SUCCESS for the code send and
        // ISOTHERLOGIN for the bind.
        switch (tag){
            case CODE_SUCCESS:
                try {
                    SmsCode smsCode = NBSGsonInstrumentation.fromJson(mGson, data, SmsCode.class);
                    // ResultCode 0 counts as sent. The current time is stored as the cooldown
                    // start, and a full 120-second countdown begins.
                    if (smsCode.ResultCode == 0) {
                        ToastUtil.show(this, "验证码已发送");
                        //开启定时器
                        SPUtils.putLong(CLICK_TIME, System.currentTimeMillis());
                        btn_verify.setEnabled(false);
                        btn_verify.setTextColor(0xff999999);
                        startTimer(SENDTIME);
                    } else {
                        ToastUtil.show(this, smsCode.ResultMessage.toString());
                    }

                } catch (Exception e) {
                    ToastUtil.show(this, "验证码发送失败");
                }
                break;

            case ISOTHERLOGIN:
                try {

                    ThirdLoginBean thirdLoginBean = NBSGsonInstrumentation.fromJson(mGson, data, ThirdLoginBean.class);

                    // A non-null Data object is treated as a successful bind. The account id and
                    // type go to the application object, and the token, number and password go to
                    // preferences.
                    if (thirdLoginBean.getData() != null) {
                        BATApplication.getInstance().setAccountId(thirdLoginBean.getData().getID());
                        BATApplication.getInstance().setAccountType(thirdLoginBean.getData().getAccountType());
                        mToken = thirdLoginBean.getData().getToken();
                        SPUtils.putString("Token", mToken);
                        SPUtils.putString("username", mPhonenum);
                        SPUtils.putString("password", password);
                        ToastUtil.show(this, "绑定成功，正在登录");


                        EventBus.getDefault().post(new BindSuccessEvent());
                        finish();
                    } else {
                        ToastUtil.show(this, "绑定失败");
                    }

                } catch (Exception e) {
                    ToastUtil.show(this, "绑定失败");
                }
                break;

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
        // Cancelling the timer stops later ticks and onFinish from changing the button after the
        // screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
