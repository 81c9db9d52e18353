/*
 * Drives phone registration: the user gets an SMS code by first solving a four-digit picture code,
 * then submits phone, code and password, and on success the fragment saves the credentials, loads
 * IM and user settings and closes its host. Each network request is an HttpUtil created with this
 * fragment as callback and an integer tag, and callBack dispatches on that tag. The time of the
 * last code sent is kept in SPUtils under CLICK_TIME so the 120-second resend lock still holds
 * when the screen is reopened. The number that asked for a code is kept under "phone_verify" so
 * register can check that it matches the typed number.
 */
package com.alroto.bat.modules.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.bean.IMConfig;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.constant.ConstantURLs;
import com.alroto.bat.base.event.UpdateEvent;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.RegistrationUserInfo;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.center.event.RefreshInfoEvent;
import com.alroto.bat.modules.main.LoginActivity;
import com.alroto.bat.modules.main.MainActivity;
import com.alroto.bat.modules.main.utils.Utils;
import com.alroto.bat.modules.study.bean.UserInfo;
import com.alroto.bat.modules.study.bean.UserInfoRoot;
import com.alroto.bat.utils.DialogUtils;
import com.zallaro.imchat.TimApplication;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.TIMCallBack;
import com.tendcloud.tenddata.TCAgent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class ContentFragmentOfRegister extends BaseFragment implements NetWorkCallBack {

    private static final String TAG = "ContentFragmentOfRegister";
    /**
     * 获取IM配置信息
     */
    private static final int GET_IM_CONFIG = 6;
    /**
     * 获取用户的信息
     */
    private static final int GETUSERINFO = 7;
    /**
     * 获取可否取药可否完成建档
     */
    private static final int GETVISITCONFIG = 8;
    /**
     * Tags passed to HttpUtil come back in callBack, and REGIST_ERROR is the message code posted
     * to mHandler; CODE_SUCCESS serves as both, so all values must stay distinct.
     */
    private static final int NETFAILURE = 1004;
    private static final int REGIST_SUCCESS = 1001;
    private static final int REGIST_ERROR = 1002;
    private static final int USERREGISTER = 1005;
    private static final int CODE_ERROR = 5004;
    private static final int CODE_SUCCESS = 2001;
    private static final int GET_PIC_CODE = 1008;
    private static final String CLICK_TIME = "Click_Time_Register";
    /**
     * Resend lock in milliseconds: 120000 ms is the 120 seconds that verify's toast shows after
     * dividing by 1000.
     */
    private static final long SENDTIME = 120000;
    private int mBackCode;
    private String mPhone_num;
    private String mPassword;
    private String mToken;
    /**
     * verify fills this from the input, and register overwrites it with the stored phone_verify
     * value before comparing.
     */
    private String mPhonenum = "";
    private String mLocalCode;
    /**
     * showPassword shows the password in plain text while this is true, masks it while it is
     * false, and flips it on each tap.
     */
    private boolean isChecked = true;
    /**
     * Holds only the latest timer; onDestroy cancels it so onTick no longer writes to btn_verify.
     */
    private CountDownTimer countDownTimer;
    private HttpUtil httpUtil;
    private Dialog mLoadingDialog;
    private Gson mGson;

    @Bind(R.id.et_register_phone)
    EditText et_phone;
    @Bind(R.id.et_register_verifycode)
    EditText et_verifycode;
    @Bind(R.id.et_register_password)
    EditText et_password;
    @Bind(R.id.btn_register_register)
    Button btn_register;
    @Bind(R.id.btn_register_verify)
    TextView btn_verify;
    /**
     * Boxed value read from SPUtils; 0 means no code has been recorded as sent.
     */
    private Long click_time;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_content_register;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Resumes an earlier lock, for example a code sent 30000 ms ago gives time_gap 30000,
        // which is below 120000, so the button is disabled and the timer runs the remaining 90000
        // ms. A stored 0 or a gap of zero or less leaves the button enabled.
        click_time = SPUtils.getLong(CLICK_TIME, 0);
        long time_gap = System.currentTimeMillis() - click_time;
        if (click_time != 0 && time_gap < SENDTIME && time_gap > 0) {
            LogUtil.d("发送时间间隔", time_gap + " - " + click_time);
            btn_verify.setEnabled(false);
            btn_verify.setTextColor(0xff999999);
            startTimer(SENDTIME - time_gap);
        }
        // mGson must exist before any reply reaches callBack; requests only start from clicks,
        // which come after this point.
        mGson = new Gson();
    }

    /**
     * 设置按钮时间
     */
    private void startTimer(long countTime) {

        // Ticks each second; the label shows whole seconds truncated, so 89500 ms reads 89.
        // onFinish enables the button again with the retry text and blue color.
        countDownTimer = new CountDownTimer(countTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                btn_verify.setText((int) (millisUntilFinished / 1000) + "秒后重发");
            }

            @Override
            public void onFinish() {
                btn_verify.setEnabled(true);
                btn_verify.setText("重新获取");
                btn_verify.setTextColor(0xff45a0f0);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.btn_register_verify)
    void verify() {

        // Does not send the SMS itself: a valid number with the lock expired fetches a picture
        // code, and the SMS request follows from the dialog's confirm button.
        mPhonenum = et_phone.getText().toString().trim();

        // 判断手机号码的合理性
        if (!TextUtils.isEmpty(mPhonenum) && Utils.isPhoneNumberValid(mPhonenum)) {
            click_time = SPUtils.getLong(CLICK_TIME, 0);
            // With click_time 0 the difference is the whole current time, far above 120000, so the
            // request proceeds; a difference of 45000 shows the wait toast instead.
            if ((System.currentTimeMillis() - click_time < SENDTIME) && (System.currentTimeMillis() - click_time > 0)) {
                ToastUtil.show(context, "发送间隔小于" + SENDTIME / 1000 + "秒,请稍后再试");
                LogUtil.d("发送时间", click_time.toString());
            } else {
                getCodePic();

                // Saved right after the picture request starts, whatever that request's outcome,
                // so register compares against the last number that asked for a code.
                SPUtils.putString("phone_verify", mPhonenum);
            }

        } else {
            ToastUtil.show(context, "手机号码不正确");
            if (SPUtils.getLong(CLICK_TIME, 0) == 0) {
                SPUtils.putLong(CLICK_TIME, 0);
            }
        }
    }

    private void getCodePic() {
        // A local HttpUtil tagged GET_PIC_CODE; callBack decodes the Base64 image in the reply's
        // Data field and shows the dialog.
        String url = "/api/system/getMessageImage/" + mPhonenum;
        HttpUtil client = new HttpUtil(context, this, GET_PIC_CODE);
        try {
            client.get(new RequestParams(BaseConstants.SERVER_URL + url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getCode(String picCode) {
        // picCode is the four characters typed in the dialog, placed as the last path segment
        // after the phone number and a literal 1.
        String url = "/api/account/SendVerifyCode/" + mPhonenum + "/1/" + picCode;

        httpUtil = new HttpUtil(context, this, CODE_SUCCESS);
        try {
            // The loading dialog opens before the request; the CODE_SUCCESS branch of callBack or
            // callError closes it.
            mLoadingDialog = DialogUtils.createLoadingDialog(context);
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_register_register)
    void register() {

        // 获取填写信息之后点击注册按钮
        mPhone_num = et_phone.getText().toString().trim();
        String verifycode = et_verifycode.getText().toString().trim();
        mPassword = et_password.getText().toString().trim();
        String phone = SPUtils.getString("phone_verify", "");
        // Using the stored value ties the match check to the number that requested the code, even
        // when the fragment was recreated in between.
        mPhonenum = phone;
        if (!Utils.isPhoneNumberValid(mPhone_num)) {
            ToastUtil.show(context, "手机号码不正确");
        } else {

            if (TextUtils.isEmpty(mPhonenum)) {
                ToastUtil.show(context, "还未获取验证码");
            } else {
                if (!mPhonenum.equals(mPhone_num)) {
                    ToastUtil.show(context, "该手机号码还未获取验证码");
                } else {
                    if (TextUtils.isEmpty(verifycode)) {
                        ToastUtil.show(context, "验证码不能为空");
                    } else if (TextUtils.isEmpty(mPassword)) {
                        ToastUtil.show(context, "密码不能为空");
                    } else if (mPassword.length() < 6 || mPassword.length() > 18) {
                        ToastUtil.show(context, "密码长度需要6-18位");
                    } else {
                        httpUtil = new HttpUtil(context, this, USERREGISTER);

                        // Sent as form body fields; the reply comes back to callBack with tag
                        // USERREGISTER.
                        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/NetworkMedical/UserRegister");
                        params.addBodyParameter("VerificationCode", verifycode);
                        params.addBodyParameter("PhoneNumber", mPhone_num);
                        params.addBodyParameter("Password", mPassword);
                        params.addBodyParameter("AccountLevel", "BAT");
                        try {
                            httpUtil.post(params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @OnClick(R.id.iv_view_pwd)
    void showPassword() {
        if (isChecked) {
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
            isChecked = false;
        } else {
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
            isChecked = true;
        }

    }


    /**
     * The no-argument Handler uses the looper of the thread that creates the fragment, so the
     * toasts it shows run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Opens LoginActivity with logintype 100 and finishes the host activity.
                case REGIST_SUCCESS:
                    TCAgent.onEvent(context, "100001", "注册");
                    ToastUtil.show(context, "注册成功!");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("logintype", 100);
                    startActivity(intent);
                    getActivity().finish();
                    break;
                case REGIST_ERROR:
                    String error_msg = (String) msg.obj;
                    ToastUtil.show(context, error_msg);
                    LogUtil.i("注册验证码", msg.obj.toString());
                    break;
                case NETFAILURE:
                    ToastUtil.show(context, "网络异常");
                    break;
                // Closes the loading dialog, records the send time so the 120-second lock applies,
                // and starts the countdown with the button disabled.
                case CODE_SUCCESS:
                    DialogUtils.closeDialog(mLoadingDialog);
                    ToastUtil.show(context, "验证码已发送");
                    SPUtils.putLong(CLICK_TIME, System.currentTimeMillis());
                    btn_verify.setEnabled(false);
                    btn_verify.setBackgroundColor(0xff888888);
                    startTimer(SENDTIME);
                    break;
                // msg.obj must be non-null here because toString is called on it.
                case CODE_ERROR:
                    ToastUtil.show(context, msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Exceptions not caught by an inner try, such as a malformed register or SMS reply or a
     * missing Data object, reach the outer catch and are posted to mHandler as a generic
     * server-data error.
     */
    @Override
    public void callBack(String data, int tag) {
        try {
            switch (tag) {
                case USERREGISTER:
                    RegistSuccess registSuccess = mGson.fromJson(data, RegistSuccess.class);
                    mBackCode = registSuccess.ResultCode;
                    // ResultCode 0 means success; 1 and every other value both post ResultMessage
                    // as an error and differ only in logging.
                    if (mBackCode == 0) {
                        LogUtil.i("注册", "注册成功");
                        mToken = registSuccess.Data.Token;
                        BATApplication.getInstance().setAccountId(registSuccess.Data.ID);
                        BATApplication.getInstance().setAccountType(registSuccess.Data.AccountType);
                        BaseApplication.getInstance().setJpushAlias();
                        // The saved credentials come from mPhone_num and mPassword as captured in
                        // register, not from the fields as they are now.
                        SPUtils.putString("Token", mToken);
                        SPUtils.putString("username", mPhone_num);
                        SPUtils.putString("password", mPassword);
                        SPUtils.putString("temp_username", mPhone_num);
                        SPUtils.putString("temp_password", mPassword);

                        ToastUtil.show(context, "注册成功!");
                        // Each of these starts its own requests; the replies come back here under
                        // GET_IM_CONFIG, GETUSERINFO and GETVISITCONFIG.
                        getIMConfig();
                        doAppLogin();


                    } else if (mBackCode == 1) {
                        LogUtil.i("注册", "注册失败，服务器返回的信息是：" + data);
                        mHandler.obtainMessage(REGIST_ERROR, registSuccess.ResultMessage).sendToTarget();
                    } else {
                        mHandler.obtainMessage(REGIST_ERROR, registSuccess.ResultMessage).sendToTarget();
                    }
                    break;
                case CODE_SUCCESS:
                    // Closed before parsing, so the dialog goes away whatever the ResultCode; a
                    // nonzero code shows the server message, and zero starts the 120-second lock.
                    DialogUtils.closeDialog(mLoadingDialog);
                    SmsCode smsCode = mGson.fromJson(data, SmsCode.class);
                    if (smsCode.ResultCode != 0) {
                        ToastUtil.show(context, smsCode.ResultMessage.toString());
                    } else {
                        ToastUtil.show(context, "验证码已发送");
                        SPUtils.putLong(CLICK_TIME, System.currentTimeMillis());
                        btn_verify.setEnabled(false);
                        btn_verify.setTextColor(0xff999999);
                        startTimer(SENDTIME);
                    }
                    break;
                case GET_IM_CONFIG:
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // All four values are written to SPUtils before LoginTim reads them back
                        // on its own thread; a missing key throws, is only logged, and LoginTim is
                        // then not called.
                        int sdkAppID = jsonObject.getJSONObject("Data").getInt("sdkAppID");
                        int accountType = jsonObject.getJSONObject("Data").getInt("accountType");
                        String userSig = jsonObject.getJSONObject("Data").getString("userSig");
                        String identifier = jsonObject.getJSONObject("Data").getString("identifier");

                        SPUtils.putInt("sdkAppID", sdkAppID);
                        SPUtils.putInt("accountType", accountType);
                        SPUtils.putString("userSig", userSig);
                        SPUtils.putString("identifier", identifier);
                        LoginTim();
                    } catch (Exception e) {
                        LogUtil.i(TAG, "格式化数据错误");
                    }


                    break;
                case GETUSERINFO:
                    try {
                        // Stores the user on the application and copies name, sex, birthday and
                        // phone into a RegistrationUserInfo; parse errors are only logged.
                        UserInfoRoot userInfoRoot = mGson.fromJson(data, UserInfoRoot.class);
                        UserInfo userInfo = userInfoRoot.userInfo;
                        BATApplication.getInstance().setUserInfo(userInfo);

                        BaseApplication.getInstance().setHeaderUrl(userInfo.getPhotoPath());

                        SPUtils.putBoolean("is_first_login", userInfo.isFirstVisitMedicine());
                        RegistrationUserInfo user = new RegistrationUserInfo();
                        user.setName(userInfo.getUserName());
                        user.setSex(userInfo.getSex());
                        user.setBirthday(userInfo.getBirthday());
                        user.setPhone(userInfo.getPhoneNumber());
                        BATApplication.getInstance().setRegistrationUserInfo(user);

                    } catch (Exception e) {
                        LogUtil.e(TAG, "用户信息解析错误：" + e);
                    }

                    break;
                case GETVISITCONFIG:
                    try {

                        // Copies the three feature flags into static fields on BaseApplication,
                        // which other screens read.
                        ConfigBean configBean = new Gson().fromJson(data, ConfigBean.class);
                        LogUtil.e("eee", data);
                        BaseApplication.CAN_CONSULT = configBean.CanConsult;
                        BaseApplication.CAN_REGISTER = configBean.CanRegister;
                        BaseApplication.CAN_VISITSHOP = configBean.CanVisitShop;

                        LogUtil.i("lxg", configBean.CanConsult + "\n" + configBean.CanRegister + "\n" + configBean.CanVisitShop);
                    } catch (Exception e) {
                        LogUtil.e(TAG, "配置信息解析错误：" + e);
                    }

                    break;
                case GET_PIC_CODE:
                    try {

                        JSONObject json = new JSONObject(data);
                        // The Data field holds the image as Base64 text, decoded to bytes for the
                        // dialog; any failure is only printed, so no dialog appears.
                        String imageStream = json.optString("Data");
                        showPicCodeDialog(Base64.decode(imageStream, Base64.DEFAULT));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "数据解析错误：" + e);
            mHandler.obtainMessage(REGIST_ERROR, "服务器数据异常").sendToTarget();
        }

    }

    /**
     * Shows the picture code with an input field. Confirm calls getCode, which sends the SMS
     * request, while cancel or back just dismiss without sending.
     */
    private void showPicCodeDialog(byte[] bytes) {

        final Dialog dialog;
        dialog = new Dialog(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pic_code, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_code);

        final EditText etCode = (EditText) view.findViewById(R.id.et_code);
        View tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        View tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etCode.getText().toString();
                // Input such as "12" or "12345" shows the toast and leaves the dialog open.
                if (TextUtils.isEmpty(code) || code.length() != 4) {
                    ToastUtil.show(context, "请输入4位验证码");
                    return;
                }

                dialog.dismiss();
                getCode(code);
            }
        });

        BitmapFactory.Options options = new BitmapFactory.Options();
        // decodeByteArray returns null for bytes that are not an image, which leaves the ImageView
        // empty.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        imageView.setImageBitmap(bitmap);
        dialog.setContentView(view);
        // Touches outside do not dismiss the dialog, but the back key does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = getActivity().getWindowManager();
        Display mDisplay = m.getDefaultDisplay();
        final DisplayMetrics dm = new DisplayMetrics();
        mDisplay.getMetrics(dm);
        // The window wraps the inflated layout in both directions.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Handles a failure of any tagged request; mLoadingDialog is the one created by the most
     * recent getCode call.
     */
    @Override
    public void callError(Throwable e, int tag) {
        ToastUtil.show(context, e.getMessage());
        DialogUtils.closeDialog(mLoadingDialog);
    }

    /**
     * 获取IM配置信息
     */
    private void getIMConfig() {
        httpUtil = new HttpUtil(context, this, GET_IM_CONFIG);

        try {
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "/api/Account/GetIMConfig"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void LoginTim() {
        // Runs on a new thread: builds IMConfig from the values callBack just saved in SPUtils,
        // sets it on the application, then starts the IM login.
        new Thread(new Runnable() {
            @Override
            public void run() {
                IMConfig config = new IMConfig();
                int SdkAppID = SPUtils.getInt("sdkAppID");
                int AccountType = SPUtils.getInt("accountType");
                String identifier = SPUtils.getString("identifier", "");
                String userSig = SPUtils.getString("userSig", "");
                config.setSdkAppID(SdkAppID);
                config.setAccountType(AccountType);
                config.setIdentifier(identifier);
                config.setUserSig(userSig);

                BaseApplication.getInstance().setIMConfig(config);
                TimApplication.loginTimchat(new MyTIMCallBack());
            }

        }).start();


    }

    /**
     * Static so it keeps no reference to the fragment; onError replaces the stored config with an
     * empty IMConfig.
     */
    private static class MyTIMCallBack implements TIMCallBack {
        @Override
        public void onError(int i, String s) {
            BATApplication.getInstance().setIMConfig(new IMConfig());//登录云通信失败时重置IM配置
            LogUtil.e("云通信", "登录界面云通信登录异常" + i + "..." + s.toString());
        }

        @Override
        public void onSuccess() {
            LogUtil.e("云通信", "登录界面云通信成功");
        }
    }

    /**
     * 执行账号密码登录
     */
    private void doAppLogin() {
        // Requests user info, then on the UI thread requests the visit config and posts
        // RefreshInfoEvent. When the host was started with logintype 100 it also opens
        // MainActivity and closes the other activities; in every case the host finishes.
        getUserInfo();//获取用户信息
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getConfig();
                EventBus.getDefault().post(new RefreshInfoEvent());
                int loginType = getActivity().getIntent().getIntExtra("logintype", 0);
                if (loginType == 100) {
                    startActivity(new Intent(context, MainActivity.class));
                    BaseApplication.getInstance().killAllActivity();
                }
                getActivity().finish();
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        httpUtil = new HttpUtil(context, this, GETUSERINFO);
        try {
            // ConstantURLs.GET_USERINFO is already a full URL, so no server prefix is added here.
            httpUtil.get(new RequestParams(ConstantURLs.GET_USERINFO));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取可否取药可否完成建档
     */
    private void getConfig() {
        String url = "api/Common/GetVisitConfig";
        httpUtil = new HttpUtil(context, this, GETVISITCONFIG);
        try {
            httpUtil.getSimpleData(new RequestParams(BaseConstants.SERVER_URL + url));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted as soon as getSimpleData returns, before callBack has handled the GETVISITCONFIG
        // reply.
        EventBus.getDefault().post(new UpdateEvent());
    }

    /**
     * Gson target for the SMS reply; only ResultCode and ResultMessage are read, and the latter is
     * an Object so any JSON type parses.
     */
    class SmsCode {

        public Object Data;
        public int ResultCode;
        public Object ResultMessage;
        public int PagesCount;
        public String RecordsCount;
    }

    /**
     * Data is read only when ResultCode is 0.
     */
    class RegistSuccess {

        public DataBean Data;
        public int ResultCode;
        public String ResultMessage;
        public int PagesCount;
        public int RecordsCount;

        public class DataBean {

            public int ID;
            public int AccountType;
            public String AccountName;
            public String Token;
            public String Email;
            public Object UserName;
            public String RegisterTime;
        }
    }

    /**
     * Gson target for the visit config reply; callBack copies these three flags into
     * BaseApplication.
     */
    class ConfigBean {
        public boolean CanConsult;
        public boolean CanRegister;
        public boolean CanVisitShop;

    }
}
