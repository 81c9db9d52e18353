/*
 * Runs a two-step password reset: verify asks the server to text a code to the entered phone
 * number, and register sends the new password together with the typed code. Both OkHttp requests
 * run asynchronously through one shared client. Their callbacks never touch views; they post a
 * message code to mHandler, which shows the toast on the handler's own thread. The body of the
 * code request is kept in mLoaclCode, and register later parses it to check the typed code before
 * it posts the change. A 60-second limit between code requests is kept both by a countdown that
 * disables the button and by a timestamp stored through SPUtils.
 */
package com.alroto.bat.modules.center.fragment;

import android.app.Instrumentation;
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
import com.google.gson.JsonParseException;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragment;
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

public class ForgetPwdFragment extends BaseFragment {
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.et_forget_phonenum)
    EditText et_phone;
    @Bind(R.id.et_forget_verifycode)
    EditText et_verifycode;
    @Bind(R.id.et_forget_password)
    EditText et_password;
    @Bind(R.id.et_forget_repassword)
    EditText et_repassword;
    @Bind(R.id.btn_forget_finished)
    Button btn_finished;
    @Bind(R.id.btn_forget_virifycode)
    Button btn_verify;

    private OkHttpClient mClient;
    /**
     * Holds the last send time read from the "click_time" preference, in milliseconds since the
     * epoch; 0 means no code has been requested yet.
     */
    private Long click_time;
    /**
     * The three constants are the what values posted to mHandler; the request callbacks use them
     * to choose which toast the handler shows.
     */
    private final static int CODE_SUCCESS = 1001;
    private final static int NETFAILURE = 1004;
    private final static int MODIFY_SUCCESS = 2001;
    private CountDownTimer countDownTimer;
    private String mLoaclCode;
    /**
     * Written on the OkHttp callback thread from the server's ResultCode and read by mHandler when
     * MODIFY_SUCCESS arrives.
     */
    private int mBackCode;
    //本地验证码
    private String mSmsCode;

    //处理网络请求的结果
    private Handler mHandler = new Handler() {
        // Processes messages posted from the request callbacks, so toasts and reLogin run on the
        // handler's thread rather than on OkHttp's.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A response can arrive after the fragment has left its activity; dropping the message
            // then avoids making a toast with no context.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case CODE_SUCCESS:
                    Toast.makeText(getActivity(), "验证码已发送", Toast.LENGTH_SHORT).show();
                    LogUtil.i("onResponse", "验证码已发送");
                    break;
                case MODIFY_SUCCESS:
                    // A ResultCode of 1 is shown as a data error; any other value, including 0
                    // when the JSON has no ResultCode, counts as success and calls reLogin.
                    if (mBackCode == 1) {
                        Toast.makeText(getContext(), "数据异常", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "修改成功", Toast.LENGTH_SHORT).show();
                        reLogin();
                    }
                    break;
                case NETFAILURE:
                    Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_forget_pwd;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mTitleText.setText("忘记密码");
        mTitleText.setVisibility(View.VISIBLE);
        mLeftImage.setVisibility(View.VISIBLE);
        // Instrumentation.sendKeyDownUpSync may not be called on the main thread, so the simulated
        // back key press is sent from a short-lived worker thread.
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Instrumentation instrumentation = new Instrumentation();
                        try {  // 模拟返回键
                            instrumentation.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
        // One client serves both requests; a server that cannot be reached within 3 seconds
        // produces onFailure and a network error toast.
        mClient = new OkHttpClient().newBuilder()
                .connectTimeout(3, TimeUnit.SECONDS)
                .build();
        //发送验证码后的倒数计时器
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the whole seconds left, rounded down: 59400 ms remaining gives "(59)", and
                // the last tick shows at least "(1)".
                btn_verify.setText("重新获取" + "(" + (int) (millisUntilFinished / 1000) + ")");
            }

            @Override
            public void onFinish() {
                // Restores the button that getCode disabled once the 60 seconds are over.
                btn_verify.setEnabled(true);
                btn_verify.setText("重新获取");
                btn_verify.setBackgroundColor(Color.parseColor("#aa00a1d9"));
            }
        };
    }

    /**
     * 忘记密码的获取验证码
     */
    @OnClick(R.id.btn_forget_virifycode)
    void verify() {
        // A number that is empty or fails Utils.isPhoneNumberValid gets a toast and sends nothing.
        String phone_num = et_phone.getText().toString().trim();

        if (TextUtils.isEmpty(phone_num) || !Utils.isPhoneNumberValid(phone_num)) {
            Toast.makeText(getActivity(), "号码输入有误", Toast.LENGTH_SHORT).show();
            if (SPUtils.getLong("click_time", 0) == 0) {  //没操作过该按钮
                SPUtils.putLong("click_time", 0);
            }
        } else {
            //输入手机号码无误
            click_time = SPUtils.getLong("click_time", 0);
            // Only a gap strictly between 0 and 60000 ms blocks the request: a send 10 s ago gives
            // 10000 and is refused, while a stored 0 gives a huge gap and goes through, as does a
            // negative gap after the clock moves back.
            if (System.currentTimeMillis() - click_time < 60000 && System.currentTimeMillis() - click_time > 0) {
                Toast.makeText(getActivity(), "发送间隔小于60秒,请稍后再试", Toast.LENGTH_SHORT).show();
                LogUtil.d("发送时间", click_time.toString());
            } else {
                // Runs before the request goes out, so the timestamp is saved and the button
                // locked even if the request later fails.
                getCode();
                //忘记密码时获取验证码地址
                String backPassWord = BaseConstants.SERVER_URL + "api/Account/SendVerifyCodeForChangePassword/";
                Request request = new Request.Builder()
                        .url(backPassWord + phone_num)
                        .build();
                mClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.obtainMessage(NETFAILURE).sendToTarget();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A non-2xx status is shown as a network error, and mLoaclCode keeps its
                        // earlier value.
                        if (!response.isSuccessful()) {
                            mHandler.obtainMessage(NETFAILURE).sendToTarget();
                            return;
                        }
                        // Stored for register to parse; the body can be read only once, so the
                        // same string is also attached to the message.
                        mLoaclCode = response.body().string();
                        mHandler.obtainMessage(CODE_SUCCESS, mLoaclCode).sendToTarget();
                    }
                });
            }
        }
    }

    /**
     * 获取验证码，禁用按钮并开始倒计时
     */
    private void getCode() {
        //存入点击的时间
        SPUtils.putLong("click_time", System.currentTimeMillis());
        // The button stays disabled until the countdown's onFinish re-enables it.
        btn_verify.setEnabled(false);
        btn_verify.setBackgroundColor(Color.GRAY);
        countDownTimer.start();
    }

    /**
     * 忘记密码后，重新设置密码
     */
    @OnClick(R.id.btn_forget_finished)
    void register() {
        String phone_num = et_phone.getText().toString().trim();
        String verify_num = et_verifycode.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        String repassword = et_repassword.getText().toString().trim();
        //服务器返回的手机验证码，取出，与输入的验证码对比
        if (mLoaclCode != null) {
            // mLoaclCode is parsed again on every click; JSON that cannot be parsed leaves
            // mSmsCode null. When no code response has arrived, mSmsCode keeps its earlier value,
            // null at first.
            Gson gson = new Gson();
            try {
                SmsCode codeBean = gson.fromJson(mLoaclCode, SmsCode.class);
                mSmsCode = codeBean != null ? codeBean.RecordsCount : null;
            } catch (JsonParseException e) {
                mSmsCode = null;
            }
        }
        // Checks run in a fixed order: an empty field, then a password mismatch, then a missing
        // code, then a code that differs from RecordsCount. Only the first failure is shown.
        if (TextUtils.isEmpty(phone_num) || TextUtils.isEmpty(verify_num) || TextUtils.isEmpty(password) || TextUtils.isEmpty(repassword)) {
            Toast.makeText(getActivity(), "参数不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // Passwords are compared after trim, so leading or trailing spaces are ignored on both
            // fields.
            if (password.equals(repassword)) {
                if (TextUtils.isEmpty(mSmsCode) || mSmsCode == null) {
                    Toast.makeText(getActivity(), "验证码有误", Toast.LENGTH_SHORT).show();
                } else {
                    if (mSmsCode.equals(verify_num)) {
                        //忘记密码后重新设置密码的url
                        String reRegister = BaseConstants.SERVER_URL + "/api/Account/ChangePassword";
                        // AccountID and OldPassword go out as empty values; the user is identified
                        // by PhoneNumber and VerifyCode.
                        RequestBody formBody = new FormBody.Builder()
                                .add("AccountID", "")
                                .add("OldPassword", "")
                                .add("NewPassword", password)
                                .add("ConfirmPassword", repassword)
                                .add("PhoneNumber", phone_num)
                                .add("VerifyCode", verify_num)
                                .add("Androids", "Android")
                                .build();
                        Request request = new Request.Builder()
                                .url(reRegister)
                                .post(formBody)
                                .build();
                        mClient.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                mHandler.obtainMessage(NETFAILURE).sendToTarget();
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // The body is parsed whatever the HTTP status; a body that Gson
                                // cannot parse, or one that gives null, is reported as a network
                                // error.
                                String modifyJson = response.body().string();
                                Gson gson = new Gson();
                                SmsCode smsCode;
                                try {
                                    smsCode = gson.fromJson(modifyJson, SmsCode.class);
                                } catch (JsonParseException e) {
                                    smsCode = null;
                                }
                                if (smsCode == null) {
                                    mHandler.obtainMessage(NETFAILURE).sendToTarget();
                                    return;
                                }
                                // Set before MODIFY_SUCCESS is posted, so the handler reads this
                                // response's result code.
                                mBackCode = smsCode.ResultCode;
                                LogUtil.i("onResponse", "修改密码成功，服务器返回信息： " + modifyJson);
                                mHandler.obtainMessage(MODIFY_SUCCESS).sendToTarget();
                            }
                        });
                    } else {
                        Toast.makeText(getActivity(), "验证码不正确", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(getActivity(), "密码不一致", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 服务器返回的数据，RecordsCount 中为验证码
     */
    class SmsCode {
        /**
         * Compared with 1 by the handler to tell a failed change from a successful one.
         */
        public int ResultCode;
        public Object ResultMessage;
        public Object Data;
        public int PagesCount;
        /**
         * Holds the code that register compares, as a string, with the typed verification code.
         */
        public String RecordsCount;
    }
}
