/*
 * Registration screen: the user asks for an SMS code for a phone number, then submits account
 * name, code, phone and password twice to the server. Both requests go through one OkHttpClient
 * asynchronously; their callbacks run off the main thread and only post messages to mHandler,
 * which shows toasts or opens the login screen on the main thread. The raw reply of the code
 * request is kept in mLoaclCode and parsed in register() into mSmsCode, which the typed code must
 * equal before the register POST is sent. Code requests are limited to one per 60 seconds by a
 * timestamp stored through SPUtils under "click_time" and by a countdown on the verify button.
 */
package com.alroto.bat.modules.main;

import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.BaseActivity;
import com.alroto.bat.modules.main.utils.SPUtils;
import com.alroto.bat.modules.main.utils.Utils;
import com.alroto.bat.utils.LogUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    @Bind(R.id.et_register_phone)
    EditText et_phone;
    @Bind(R.id.et_register_verifycode)
    EditText et_verifycode;
    @Bind(R.id.et_register_username)
    EditText et_username;
    @Bind(R.id.et_register_password)
    EditText et_password;
    @Bind(R.id.et_register_repassword)
    EditText et_repassword;
    @Bind(R.id.btn_register_register)
    Button btn_register;
    @Bind(R.id.btn_register_verify)
    Button btn_verify;
    /**
     * Built in afterBindView with a 5-second connect timeout and shared by both requests.
     */
    private OkHttpClient mClient;
    /**
     * Raw body of the latest send-code reply; written on OkHttp's callback thread and read later
     * in register(), null until the first reply arrives.
     */
    private String mLoaclCode;

    /**
     * Boxed value read back from SPUtils; 0 means no send time has been stored.
     */
    private Long click_time;
    /**
     * The three message codes below are the what values mHandler switches on.
     */
    private static final int REGIST_SUCCESS = 1001;
    private static final int NETFAILURE = 1004;
    private static final int CODE_SUCCESS = 2001;
    /**
     * ResultCode of the register reply; handleMessage reads this field rather than the message
     * object.
     */
    private int mBackCode;
    //服务器返回的验证码结果
    private String mSmsCode;
    /**
     * Created in register() only when a code reply is present, and reused by the register callback
     * to parse its reply.
     */
    private Gson mGson;
    private CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mTitleText.setText("注册");
        mLeftImage.setVisibility(View.VISIBLE);//设置返回键可见
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //模拟返回键
                new Thread(new Runnable() {
                    // Instrumentation.sendKeyDownUpSync may not be called on the main thread, so
                    // the simulated back key is sent from a new thread.
                    public void run() {
                        Instrumentation inst = new Instrumentation();
                        try {
                            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });

        mClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .build();

        // Runs 60000 ms and ticks about every 1000 ms; with 42300 ms left, onTick's integer
        // division shows 42 on the button.
        countDownTimer = new CountDownTimer(60000, 1000) {

            /**
             * 在倒计时过程中回调
             */
            @Override
            public void onTick(long millisUntilFinished) {
                btn_verify.setText("重新获取" + "(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // Undoes getCode(): the button is usable again once the 60 seconds end.
                btn_verify.setEnabled(true);
                btn_verify.setText("重新获取");
                btn_verify.setBackgroundColor(Color.parseColor("#aa00a1d9"));

            }
        };
    }


    /**
     * 获取手机号验证码
     */
    @OnClick(R.id.btn_register_verify)
    void verify() {
        String phonenum = et_phone.getText().toString().trim();
        // Only a non-empty number that passes Utils.isPhoneNumberValid leads to a request.
        if (!TextUtils.isEmpty(phonenum) && Utils.isPhoneNumberValid(phonenum)) {
            click_time = SPUtils.getLong("click_time", 0);
            // Rejects a send when the stored time lies within the last 60 seconds: stored 100000
            // and now 130000 gives 30000, which is below 60000, so the toast shows. A stored time
            // in the future gives a negative difference and the send is allowed.
            if (click_time != 0 && System.currentTimeMillis() - click_time < 60 * 1000 && System.currentTimeMillis() - click_time > 0) {
                Toast.makeText(getBaseContext(), "发送间隔小于60秒,请稍后再试", Toast.LENGTH_SHORT).show();
                LogUtil.d("发送时间", click_time.toString());
            } else {
                // Runs before the request is queued, so the timestamp is saved and the button
                // disabled even if the request then fails.
                getCode();
                Request request = new Request.Builder()
                        .url(BaseConstants.SERVER_URL + "api/Account/SendVerifyCode/" + phonenum + "/1")
                        .build();
                mClient.newCall(request).enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.obtainMessage(NETFAILURE).sendToTarget();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read whatever the HTTP status and stored before the message
                        // is posted; handleMessage parses it again from msg.obj.
                        mLoaclCode = response.body().string();
                        mHandler.obtainMessage(CODE_SUCCESS, mLoaclCode).sendToTarget();
                    }
                });
            }

        } else {
            Toast.makeText(this, "号码输入有误", Toast.LENGTH_SHORT).show();
            // Writes an explicit 0 only when the key already reads as 0, so a stored send time is
            // never cleared by bad input.
            if (SPUtils.getLong("click_time", 0) == 0) {
                SPUtils.putLong("click_time", 0);
            }
        }

    }


    @OnClick(R.id.btn_register_register)
    void register() {
        String phone_num = et_phone.getText().toString().trim();
        String verifycode = et_verifycode.getText().toString().trim();
        String username = et_username.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        String repassword = et_repassword.getText().toString().trim();

        // The RecordsCount field of the code reply is taken as the expected code; if no reply has
        // arrived yet, mSmsCode keeps its earlier value, null at first.
        if (mLoaclCode != null) {
            mGson = new Gson();
            SmsCode codeBean = mGson.fromJson(mLoaclCode, SmsCode.class);
            mSmsCode = codeBean.RecordsCount;
        }
        LogUtil.i("onResponse", "注册界面--从服务器获取到的验证码是：");
        LogUtil.i("onResponse", "注册界面--本地填写的验证码是：");

        // Checks run in order (empty field, password mismatch, no expected code, wrong code), and
        // only the first failing check shows a toast.
        if (TextUtils.isEmpty(phone_num) || TextUtils.isEmpty(verifycode) || TextUtils.isEmpty(username) ||
                TextUtils.isEmpty(password) || TextUtils.isEmpty(repassword)) {
            Toast.makeText(this, "参数不能为空", Toast.LENGTH_SHORT).show();
        } else if (!password.equals(repassword)) {
            Toast.makeText(this, "密码不一致", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mSmsCode) || mSmsCode == null) {
            Toast.makeText(this, "验证码有误", Toast.LENGTH_SHORT).show();
        } else if (!mSmsCode.equals(verifycode)) {
            Toast.makeText(this, "验证码不正确", Toast.LENGTH_SHORT).show();
        } else {

            // The form sends both passwords along with the code the user typed; AccountType is
            // fixed to "1".
            RequestBody formBody = new FormBody.Builder()
                    .add("AccountName", username)
                    .add("VerificationCode", verifycode)
                    .add("PhoneNumber", phone_num)
                    .add("Password", password)
                    .add("ConfirmPassword", repassword)
                    .add("AccountType", "1")
                    .add("Androids", "Android")
                    .build();
            Request request = new Request.Builder()
                    .url(BaseConstants.SERVER_URL + "api/Account/Register")
                    .post(formBody)
                    .build();
            mClient.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtil.i("onResponse", "注册时发生网络异常: " + e.toString());
                    mHandler.obtainMessage(NETFAILURE).sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String registJson = response.body().string();
                    LogUtil.i("onResponse", "注册成功，服务器返回的信息是：" + registJson);
                    // Parses the reply with the Gson instance created above and keeps only
                    // ResultCode.
                    SmsCode smsCode = mGson.fromJson(registJson, SmsCode.class);
                    mBackCode = smsCode.ResultCode;

                    mHandler.obtainMessage(REGIST_SUCCESS, mBackCode).sendToTarget();
                }
            });
        }
    }


    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * handleMessage runs there and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case CODE_SUCCESS:
                    // Gson returns null for an empty body, so a missing reply counts as a failed
                    // send just like a nonzero ResultCode.
                    SmsCode sent = new Gson().fromJson((String) msg.obj, SmsCode.class);
                    if (sent == null || sent.ResultCode != 0) {
                        Toast.makeText(RegisterActivity.this, "验证码发送失败", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    Toast.makeText(RegisterActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                    LogUtil.i("onResponse", "验证码是");
                    break;
                case REGIST_SUCCESS:
                    // ResultCode 1 means the number is already registered, any other nonzero code
                    // is a general failure, and 0 opens LoginActivity and finishes this screen so
                    // Back does not return here.
                    if (mBackCode == 1) {
                        Toast.makeText(RegisterActivity.this, "号码已存在", Toast.LENGTH_SHORT).show();
                    } else if (mBackCode != 0) {
                        Toast.makeText(RegisterActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    break;
                case NETFAILURE:
                    Toast.makeText(RegisterActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Gson target for both replies; field names match the JSON keys exactly, and only ResultCode
     * and RecordsCount are read.
     */
    class SmsCode {
        public Object Data;
        public Object ResultMessage;
        public int ResultCode;
        public int PagesCount;
        public String RecordsCount;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick and onFinish no longer change the button after the screen
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    //启动发送验证码布局变化
    private void getCode() {
        // Saves the timestamp that verify() checks, then disables the button and starts the
        // countdown whose onFinish enables it again.
        SPUtils.putLong("click_time", System.currentTimeMillis());
        btn_verify.setEnabled(false);
        btn_verify.setBackgroundColor(Color.GRAY);
        countDownTimer.start();
    }
}
