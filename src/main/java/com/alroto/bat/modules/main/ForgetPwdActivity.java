/*
 * Runs the forgotten-password screen, where a phone number leads to an image code, the image code
 * to an SMS code, and the SMS code plus a new password to a reset request. verify checks a
 * 120-second resend window persisted through SPUtils, getCodePic and getCode issue GET requests,
 * and register posts the new password. Each request carries a tag that callBack switches on.
 * callBack decodes the replies and passes the SMS and reset outcomes to mHandler, which shows
 * toasts, records the send time and starts the countdown, or signals re-login and closes the
 * screen.
 */
package com.alroto.bat.modules.main;

import android.app.Dialog;
import android.app.Instrumentation;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.event.ReLoginEvent;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.main.utils.Utils;
import com.alroto.bat.utils.DialogUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 忘记密码
 */
@NBSInstrumented
public class ForgetPwdActivity extends BaseActivity implements NetWorkCallBack, TraceFieldInterface {

    /**
     * Filled by the generated view binder; a missing id in the layout makes binding fail.
     */
    @Bind(R.id.iv_titleBar_left)
    ImageView mLeftImage;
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
    @Bind(R.id.tv_forget_virifycode)
    TextView btn_verify;
    private HttpUtil httpUtil;
    private Dialog mLoadingDialog;
    /**
     * NETFAILURE, CODE_SUCCESS and MODIFY_SUCCESS are message codes for mHandler. The tags further
     * down are handed to HttpUtil and matched in callBack.
     */
    private static final int NETFAILURE = 1004;
    private static final int CODE_SUCCESS = 1001;
    private static final int MODIFY_SUCCESS = 2001;
    private String phone_num;
    /**
     * mLoaclCode keeps the raw SMS-send reply for logging. mBackCode carries the reset reply's
     * ResultCode from callBack to mHandler.
     */
    private String mLoaclCode;
    private int mBackCode;
    private CountDownTimer countDownTimer; // 倒计时
    /**
     * A 120 000 ms resend window, shared by the startup countdown, the verify gate and the
     * countdown after a successful send.
     */
    private static final long SENDTIME = 1000 * 120; // 发送时间
    private static final String CLICK_TIME_FOR = "click_time"; // 点击按钮的取值参数
    private Long click_time; // SharePreference存储点击时间
    private static final int SENDVERIFYCODEFORCHANGEPASSWORD = 1002;
    private static final int CHANGEPASSWORD = 1003;

    private static final int GET_PIC_CODE = 1008;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_forget_pwd;
    }

    @Override
    public void afterBindView(Bundle mSavedInstanceState) {
        mLeftImage.setVisibility(View.VISIBLE);
        // The centre page's code button; this page sends the code from tv_forget_virifycode.
        findViewById(R.id.btn_forget_virifycode).setVisibility(View.GONE);
        mLeftImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                NBSEventTraceEngine.onClickEventEnter(arg0, this);
                // The back key is injected on a new thread because Instrumentation's synchronous
                // key injection may not be called from the main thread.
                new Thread(new Runnable() {
                    public void run() {
                        Instrumentation inst = new Instrumentation();
                        try {
                            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // 获取上次点击发送时间
        click_time = SPUtils.getLong(CLICK_TIME_FOR, 0);
        // Example: a send saved 30 s ago gives a gap of 30 000, which is inside the window, so the
        // button is disabled and counts down the remaining 90 000 ms.
        long time_gap = System.currentTimeMillis() - click_time;
        // 如果按钮已点击，且点击时间间隔小于120s,并且点击时间间隙大于0，则继续计时，否则不计时
        if (click_time != 0 && time_gap < SENDTIME) {
            // A non-positive gap, such as a saved time ahead of the clock, starts no countdown and
            // leaves the button enabled.
            if (time_gap > 0) {
                LogUtil.d("发送时间间隔", time_gap + " - " + click_time);
                btn_verify.setEnabled(false);
                btn_verify.setTextColor(0xff999999);
                startTimer(SENDTIME - time_gap);
            }

        }
    }

    // 取消计时器
    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    // 开启计时器
    private void startTimer(long time) {
        // Cancelling first keeps a single timer writing to btn_verify, so an older countdown
        // cannot overwrite the label after a restart.
        cancelTimer();
        countDownTimer = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                btn_verify.setTextColor(0xff999999);
                // Integer division floors, so 89 500 ms left shows 89秒后重发.
                btn_verify.setText(String.valueOf(millisUntilFinished / 1000) + "秒后重发");
            }

            @Override
            public void onFinish() {
                // Only the timer's end re-enables the button; until then taps on the disabled view
                // are ignored.
                btn_verify.setEnabled(true);
                btn_verify.setText("重新获取");
                btn_verify.setTextColor(0xff45a0f0);
            }
        };
        countDownTimer.start();
    }

    @OnClick(R.id.tv_forget_virifycode)
    void verify() {

        // 获取输入的手机号码
        phone_num = et_phone.getText().toString().trim();


        // Both an empty number and an invalid one fall to the 号码输入有误 toast.
        if (!TextUtils.isEmpty(phone_num) && Utils.isPhoneNumberValid(phone_num)) {
            // 获取上次点击发送时间
            click_time = SPUtils.getLong(CLICK_TIME_FOR, 0);
            // 如果按钮已点击，且点击时间间隔小于120s,并且点击时间间隙大于0，则继续计时，否则不计时
            if (System.currentTimeMillis() - click_time < SENDTIME
                    && System.currentTimeMillis() - click_time > 0) {
                // Example: a last send 50 s ago leaves a gap of 50 000 ms, so only this toast
                // appears and no request goes out.
                Toast.makeText(ForgetPwdActivity.this, "发送间隔小于" + SENDTIME / 1000
                        + "秒,请稍后再试", Toast.LENGTH_SHORT).show();
                LogUtil.d("发送时间", click_time.toString());
            } else {
                // The image code must be fetched and answered before any SMS request; see
                // showPicCodeDialog and getCode.
                getCodePic();
            }
        } else {
            Toast.makeText(this, "号码输入有误", Toast.LENGTH_SHORT).show();
            if (SPUtils.getLong(CLICK_TIME_FOR, 0) == 0) {
                SPUtils.putLong(CLICK_TIME_FOR, 0);
            }
        }
    }

    private void getCodePic() {
        // phone_num was just set by verify; the reply returns to callBack under GET_PIC_CODE.
        String url = "/api/system/getMessageImage/" + phone_num;
        HttpUtil client = new HttpUtil(context, this, GET_PIC_CODE);
        try {
            client.get(new RequestParams(BaseConstants.SERVER_URL + url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示图片验证码
    private void showPicCodeDialog(byte[] bytes) {
        // The cancel button only dismisses the dialog. Confirm dismisses it and moves on to the
        // SMS request only when four characters were entered.
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pic_code, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_code);
        final EditText etCode = (EditText) view.findViewById(R.id.et_code);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                String value = etCode.getText().toString();
                // Any length other than four keeps the dialog open, so the user can retry without
                // fetching a new image.
                if (!TextUtils.isEmpty(value) && value.length() == 4) {
                    dialog.dismiss();
                    getCode(value);
                } else {
                    ToastUtil.show(context, "请输入4位验证码");
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        BitmapFactory.Options options = new BitmapFactory.Options();
        // decodeByteArray returns null for bytes that are not an image, which leaves the ImageView
        // empty while the dialog still opens.
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.length, options);
        imageView.setImageBitmap(bitmap);

        dialog.setContentView(view);
        // A touch outside the dialog does not close it, but the back key does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams wl = window.getAttributes();

        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        // The window is sized to wrap its content; the display metrics above do not feed into the
        // size.
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        dialog.show();
    }

    private void getCode(String code) {
        // The request uses the phone_num stored by verify, so editing the number box after the
        // image appears does not change where the code is sent.
        String url = "/api/account/SendVerifyCode/" + phone_num + "/2/" + code;
        httpUtil = new HttpUtil(context, this, SENDVERIFYCODEFORCHANGEPASSWORD);
        try {
            // The loading dialog is opened before the request and closed in callBack under this
            // tag, or in callError.
            mLoadingDialog = DialogUtils.createLoadingDialog(context);
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String data, int tag) {
        Gson gson = new Gson();
        switch (tag) {
            case GET_PIC_CODE:
                try {
                    JSONObject result = NBSJSONObjectInstrumentation.init(data);
                    // Data holds the image as Base64 text. A bad body or a failed decode is caught
                    // and logged, and then no dialog appears.
                    String picData = result.optString("Data");

                    showPicCodeDialog(Base64.decode(picData, Base64.DEFAULT));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case SENDVERIFYCODEFORCHANGEPASSWORD:
                DialogUtils.closeDialog(mLoadingDialog);
                mLoaclCode = data;
                // Gson maps the reply's keys onto ServerResult by field name. The result is handed
                // to mHandler, where its ResultCode decides between an error toast and starting
                // the countdown.
                ServerResult result = NBSGsonInstrumentation.fromJson(gson, mLoaclCode, ServerResult.class);

                LogUtil.i("Gson", mLoaclCode);
                mHandler.obtainMessage(CODE_SUCCESS, result).sendToTarget();
                break;
            case CHANGEPASSWORD:
                SmsCode mCode = NBSGsonInstrumentation.fromJson(gson, data, SmsCode.class);
                // The code is kept in a field because the MODIFY_SUCCESS message carries no
                // payload.
                mBackCode = mCode.ResultCode;
                LogUtil.i("onResponse", "修改密码成功，服务器返回信息： " + data);
                mHandler.obtainMessage(MODIFY_SUCCESS).sendToTarget();
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // The loading dialog is closed for every tag, including requests that never opened one.
        ToastUtil.show(context, e.getMessage());
        DialogUtils.closeDialog(mLoadingDialog);
    }

    @OnClick(R.id.btn_forget_finished)
    void register() {
        try {
            // This local number shadows the field, so the reset uses whatever is in the box now,
            // not necessarily the number the code went to.
            String phone_num = et_phone.getText().toString().trim();
            String verify_num = et_verifycode.getText().toString().trim();
            String password = et_password.getText().toString().trim();
            String repassword = et_repassword.getText().toString().trim();
            // Checks run in order and stop at the first failure: phone, code, match, then length.
            // Example: matching passwords "abc12" pass the match check but fail the length check
            // at five characters.
            if (!Utils.isPhoneNumberValid(phone_num)) {
                Toast.makeText(this, "手机号码不正确", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(verify_num)) {
                Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            } else if (!password.equals(repassword)) {
                Toast.makeText(this, "密码不一致", Toast.LENGTH_SHORT).show();
            } else if (password.length() < 6 || password.length() > 18) {
                Toast.makeText(this, "密码长度需要6-18位", Toast.LENGTH_SHORT).show();
            } else if (repassword.length() < 6 || repassword.length() > 18) {
                Toast.makeText(this, "密码长度需要6-18位", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(password) || TextUtils.isEmpty(repassword)) {
                Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            } else {
                // The reply comes back to callBack under CHANGEPASSWORD.
                httpUtil = new HttpUtil(context, this, CHANGEPASSWORD);
                RequestParams params = new RequestParams(BaseConstants.SERVER_URL
                        + "/api/account/forgetchangepassword");
                params.addBodyParameter("NewPassword", password);
                params.addBodyParameter("PhoneNumber", phone_num);
                params.addBodyParameter("VerifyCode", verify_num);
                httpUtil.post(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built without an explicit looper, so it handles messages on the looper of the thread that
     * creates the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CODE_SUCCESS:
                    // 发送验证码成功
                    ServerResult result = (ServerResult) msg.obj;
                    // A nonzero ResultCode shows the server's own message and starts no countdown.
                    if (result.ResultCode != 0) {
                        Toast.makeText(ForgetPwdActivity.this,
                                result.ResultMessage, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ForgetPwdActivity.this, "验证码已发送",
                                Toast.LENGTH_SHORT).show();
                        LogUtil.i("onResponse", "验证码已发送，服务器返回信息： "
                                + mLoaclCode);
                        // 记录点击时间，用于计算两次点击时间间隔
                        SPUtils.putLong(CLICK_TIME_FOR, System.currentTimeMillis());
                        // Saving the time before the countdown starts lets afterBindView resume
                        // the countdown if the screen is reopened within 120 s.
                        btn_verify.setEnabled(false);
                        btn_verify.setTextColor(Color.GRAY);
                        startTimer(SENDTIME);
                    }
                    break;
                case NETFAILURE:
                    Toast.makeText(ForgetPwdActivity.this, "网络异常",
                            Toast.LENGTH_SHORT).show();
                    break;
                case MODIFY_SUCCESS:
                    // Any nonzero code is treated as failure; only 0 counts as success.
                    if (mBackCode != 0) {
                        Toast.makeText(ForgetPwdActivity.this, "数据异常",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ForgetPwdActivity.this, "修改成功",
                                Toast.LENGTH_SHORT).show();
                        //退出登陆
                        EventBus.getDefault().post(new ReLoginEvent(100));
                        finish();
                    }
                    break;
            }
        }
    };

    /**
     * Gson fills these fields by matching JSON keys; only ResultCode and ResultMessage are read.
     */
    private class ServerResult {
        public Object Data;
        public int PagesCount;
        public int RecordsCount;
        public int ResultCode;
        public String ResultMessage;
    }

    /**
     * Shape of the reset reply; only ResultCode is read, and it is copied into mBackCode.
     */
    class SmsCode {
        public Object Data;
        public int PagesCount;
        public String RecordsCount;
        public int ResultCode;
        public Object ResultMessage;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps onTick and onFinish from touching btn_verify after the
        // screen is gone.
        cancelTimer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracing starts after the base onCreate; the other lifecycle overrides below only add
        // tracing calls around the base behaviour.
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the state monitor before the base handling runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
