/*
 * Login and registration screen with two pages, a login fragment and a register fragment, plus QQ
 * and WeChat login. A third-party button sets type and shows a loading dialog. authorize then asks
 * the ShareSDK platform for user info, and onComplete posts the platform user id to the server.
 * callBack either stores the returned account, token and IM settings and runs doAppLogin, or opens
 * the phone-binding screen, whose later BindSuccessEvent also ends in doAppLogin. HTTP replies all
 * return through callBack or callError, keyed by request code, and share the httpUtil, mDialog,
 * type and platform token/user-id fields.
 */
package com.alroto.bat.modules.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.analysis.UserActionManager;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.constant.ConstantURLs;
import com.alroto.bat.base.event.UpdateEvent;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.NoDoubleClickUtil;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.StatusBarUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.center.event.RefreshInfoEvent;
import com.alroto.bat.modules.main.bean.BindSuccessEvent;
import com.alroto.bat.modules.main.bean.ThirdLoginBean;
import com.alroto.bat.modules.main.fragment.ContentFragmentOfLogin;
import com.alroto.bat.modules.main.fragment.ContentFragmentOfRegister;
import com.alroto.bat.modules.main.view.WrapViewPager;
import com.alroto.bat.modules.study.bean.UserInfo;
import com.alroto.bat.utils.DialogUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

/**
 * 登录页面
 */
@NBSInstrumented
public class LoginActivity extends BaseFragmentActivity implements PlatformActionListener, NetWorkCallBack, TraceFieldInterface {

    //请求码

    private static final int ISOTHERLOGIN = 1001;
    /**
     * Request codes passed to each HttpUtil and handed back as the tag argument of callBack and
     * callError, so one callback can tell the replies apart; ISOTHERLOGIN above is 1001.
     */
    private static final int GETVISITCONFIG = 1002;
    private static final int GETUSERINFO = 1004;

    private static final String TAG = "LoginActivity";
    @Bind(R.id.et_login_phonenumber)
    EditText et_phoneNumber;
    @Bind(R.id.et_login_password)
    EditText et_pwd;
    @Bind(R.id.btn_login_login)
    Button bt_login;
    @Bind(R.id.tv_login_register)
    TextView tv_register;
    @Bind(R.id.tv_login_forget_password)
    TextView tv_forget_password;
    @Bind(R.id.tv_switch)
    TextView tv_switch;
    @Bind(R.id.vp_login_content)
    WrapViewPager mViewPager;
    private String username;
    private String password;
    /**
     * True while the pager shows the login page (index 0), false on the register page; switchMode
     * flips it and afterBindView reads it for the first labels.
     */
    private boolean ISLOGIN = true;

    private Dialog mDialog;
    private String mUserId;
    /**
     * Platform code sent to the server as OtherType: 1 for WeChat, 2 for QQ, 0 until a third-party
     * button is tapped. It is set before authorization so checkBindingPhoneNumber and the
     * bind-phone intent carry the right value.
     */
    private int type = 0;
    /**
     * A new HttpUtil is created for every request, so this holds only the helper of the latest
     * one.
     */
    private HttpUtil httpUtil;
    private UserInfo userInfo;
    /**
     * mToken is the server token from a third-party login; mPlatToken is the platform's token,
     * passed on to the phone-binding screen.
     */
    private String mToken;
    private String mPlatToken;
    private Gson mGson;
    @Bind(R.id.rl_login_re_psd)
    RelativeLayout rl_login_re_psd;

    /**
     * Visit-tracking data read from the launching intent. onDestroy saves it through
     * UserActionManager unless opening forget password has cleared isNoClickNext.
     */
    protected String baseModuleName;
    protected String baseStartTime;
    protected int baseModuleId;
    protected boolean isNoClickNext = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // A translucent status bar lets the layout extend beneath it; StatusBarUtil then adjusts
        // the bar's appearance.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        StatusBarUtil.StatusBarLightMode(this);
        // moduleId defaults to 1 when the intent lacks it. If reading the extras throws, all three
        // values fall back to 1, the current time and 登录.
        try {
            baseModuleName = getIntent().getStringExtra("moduleName");
            baseStartTime = getIntent().getStringExtra("startTime");
            baseModuleId = getIntent().getIntExtra("moduleId", 1);
        } catch (Exception e) {
            baseModuleId = 1;
            baseStartTime = CommonUtils.getTime();
            baseModuleName = "登录";
        }
        // A missing start time resets the name to 登录 but keeps the moduleId read above. For
        // example, an intent with only moduleId 3 gives 3, the current time and 登录.
        if (TextUtils.isEmpty(baseStartTime)) {
            baseStartTime = CommonUtils.getTime();
            baseModuleName = "登录";
        }
        LogUtil.i("UserAction", "login" + baseModuleId + baseStartTime + baseModuleName);

        // Registered here and unregistered in onDestroy, so a BindSuccessEvent posted while this
        // activity lives reaches onEvent.
        EventBus.getDefault().register(this);
        mGson = new Gson();

        // Prefills the fields with the stored temp_username and temp_password, or empty text when
        // nothing is stored.
        String uname = SPUtils.getString("temp_username", "");
        String pwd = SPUtils.getString("temp_password", "");
        et_pwd.setText(pwd);
        et_phoneNumber.setText(uname);
        et_phoneNumber.setSingleLine(true);
        // Only afterTextChanged acts. When the phone number becomes empty or only spaces (the
        // check trims), the password field is also cleared.
        et_phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_phoneNumber.getText().toString().trim().length() == 0) {
                    et_pwd.getText().clear();
                }
            }
        });

        // mAdapter is a field initializer and already exists here; page 0 is login, page 1
        // register.
        mViewPager.setAdapter(mAdapter);

        // ISLOGIN starts true and nothing changes it before this point, so a fresh screen always
        // shows the login labels.
        if (ISLOGIN) {
            tv_switch.setText("没有账号?去注册");
            bt_login.setText("登录");
        } else {
            tv_switch.setText("已有账号?去登录");
            bt_login.setText("注册");
        }

    }


    @OnClick(R.id.iv_titleBar_left)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_login_forget_password)
    void forgetPassword() {
        // Clearing isNoClickNext stops onDestroy from saving this screen's visit. The
        // forget-password screen receives the start time and a module name ending in -忘记密码
        // instead.
        isNoClickNext = false;
        Intent intent = new Intent(this, ForgetPwdActivity.class);
        intent.putExtra("startTime", baseStartTime);
        intent.putExtra("moduleName", baseModuleName + "-忘记密码");
        intent.putExtra("moduleId", 4);
        startActivity(intent);
    }

    /**
     * 切换注册登录界面
     */
    @OnClick(R.id.ll_switch)
    void switchMode() {
        // Keeps the flag, the visible page and both labels in step. For example, from login it
        // moves to page 1, the link reads 已有账号?去登录 and the button reads 注册.
        if (ISLOGIN) {
            ISLOGIN = false;
            mViewPager.setCurrentItem(1);
            tv_switch.setText("已有账号?去登录");
            bt_login.setText("注册");
        } else {
            ISLOGIN = true;
            mViewPager.setCurrentItem(0);
            tv_switch.setText("没有账号?去注册");
            bt_login.setText("登录");
        }
    }

    /**
     * Shared ending of a successful third-party login, reached from callBack when the server
     * reports a linked account and from onEvent after phone binding. It sends the user-info
     * request, then on the UI thread closes the dialog, requests visit config, posts
     * RefreshInfoEvent, shows a toast and finishes.
     */
    private void doAppLogin() {
        getUserInfo();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.closeDialog(mDialog);
                getConfig();

                EventBus.getDefault().post(new RefreshInfoEvent());
                ToastUtil.show(LoginActivity.this, "登录成功");

                // When the caller passed logintype 100, MainActivity is started before
                // killAllActivity closes the other activities, and this one then finishes.
                if (getIntent().getIntExtra("logintype", 0) == 100) {
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    BaseApplication.getInstance().killAllActivity();
                }
                LoginActivity.this.finish();
            }
        });
    }

    /**
     * Called on the main thread when a BindSuccessEvent is posted, completing login once the phone
     * number is bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BindSuccessEvent event) {
        doAppLogin();
    }

    /**
     * The reply arrives in callBack with tag GETUSERINFO. An exception while building or sending
     * the request is only printed, and doAppLogin carries on regardless.
     */
    private void getUserInfo() {
        httpUtil = new HttpUtil(this, this, GETUSERINFO);
        try {
            RequestParams params = new RequestParams(ConstantURLs.GET_USERINFO);
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sent with getSimpleData, and its GETVISITCONFIG reply is ignored in callBack. UpdateEvent is
     * posted right after sending, not after the reply.
     */
    private void getConfig() {
        String url = "api/Common/GetVisitConfig";
        httpUtil = new HttpUtil(this, this, GETVISITCONFIG);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + url);
            httpUtil.getSimpleData(params);
        } catch (Exception e) {
            DialogUtils.closeDialog(mDialog);
            e.printStackTrace();
        }
        EventBus.getDefault().post(new UpdateEvent());
    }

    private void LoginTim() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * QQ第三方登录
     */
    @OnClick(R.id.iv_third_login_qq)
    void thirdLoginForQQ() {
        // NoDoubleClickUtil drops quick repeat taps, so one tap starts one authorization; type 2
        // tells the server the account is QQ.
        if (!NoDoubleClickUtil.isDoubleClick()) {
            TCAgent.onEvent(mContext, "100003", "第三方QQ登录");
            type = 2;
            mDialog = DialogUtils.createLoadingDialog(this, "请稍后...");
            Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
            authorize(qq);
        }
    }

    /**
     * 微信第三方登录
     */
    @OnClick(R.id.iv_third_login_wechat)
    void thirdLoginForWeChat() {
        if (!NoDoubleClickUtil.isDoubleClick()) {
            TCAgent.onEvent(mContext, "100004", "第三方微信登录");
            // type 1 marks WeChat. The loading dialog created here is closed later by callBack,
            // callError, onError or onPause.
            type = 1;
            mDialog = DialogUtils.createLoadingDialog(this, "请稍后...");
            Platform wechat = ShareSDK.getPlatform(this, Wechat.NAME);
            authorize(wechat);
        }
    }

// 执行授权,获取用户信息
    private void authorize(Platform plat) {
        // A still-valid authorization is removed first, so showUser goes through authorization
        // again on every tap.
        if (plat != null) {

            if (plat.isAuthValid()) {
                plat.removeAccount();
            }
            // 使用sso授权，客户端。
            // true表示客户端不存在时也使用web授权
            plat.setPlatformActionListener(this);
            plat.SSOSetting(false);
            // Requests the authorizing user's own info. The result comes to this activity's
            // onComplete with ACTION_USER_INFOR, or to onError or onCancel.
            plat.showUser(null);
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // Only the user-info action continues. The platform user id becomes OtherKey for the
        // server check, and the platform token is kept for the phone-binding screen.
        if (action == Platform.ACTION_USER_INFOR) {
            PlatformDb platDB = platform.getDb();//获取数平台数据DB
            mPlatToken = platDB.getToken();
            String userGender = platDB.getUserGender();
            String userIcon = platDB.getUserIcon();
            mUserId = platDB.getUserId();
            String userName = platDB.getUserName();
            LogUtil.i("lxg", userGender + "\n" + userIcon + "\n" + mUserId + "\n" + userName);

            checkBindingPhoneNumber(mUserId);
        }
    }

    /**
     * Dialog and toast work is posted to the UI thread; only a missing WeChat client gets its own
     * message, and other errors just close the dialog.
     */
    @Override
    public void onError(Platform platform, int action, final Throwable throwable) {
        LogUtil.i("lxg", "" + throwable);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.closeDialog(mDialog);

                if (throwable instanceof WechatClientNotExistException) {
                    ToastUtil.show(LoginActivity.this, "微信未安装，不能进行授权登录");
                }
            }
        });
    }

    @Override
    public void onCancel(Platform platform, int action) {
        LogUtil.i("lxg", "");
        ToastUtil.show(this, "取消登录");
    }

    /**
     * Any loading dialog is closed whenever the activity pauses, for example when the platform app
     * or another screen comes to the front; errors from closing are ignored.
     */
    @Override
    protected void onPause() {
        try {
            DialogUtils.closeDialog(mDialog);
        } catch (Exception e) {
        }
        super.onPause();
    }

    /**
     * Posts OtherType and OtherKey to LoginWithOther. The reply comes to callBack under
     * ISOTHERLOGIN, and a failure goes to callError.
     */
    private void checkBindingPhoneNumber(String userId) {
        httpUtil = new HttpUtil(LoginActivity.this, this, ISOTHERLOGIN);
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/Account/LoginWithOther");
        params.addBodyParameter("OtherType", type + "");
        params.addBodyParameter("OtherKey", userId);
        try {
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String data, int tag) {
        LogUtil.i("lxg", data);
        switch (tag) {
            case ISOTHERLOGIN://第三方登录
                try {
                    DialogUtils.closeDialog(mDialog);
                    ThirdLoginBean bean = mGson.fromJson(data, ThirdLoginBean.class);
                    ThirdLoginBean.DataEntity dataEntity = bean.getData();

                    // IsOtherLogin true means the platform account is already linked: account id,
                    // type, token and IM settings are stored before doAppLogin. Missing data or
                    // false opens BindPhoneNumActivity with the platform token, type and user id,
                    // and this activity stays open to receive BindSuccessEvent.
                    if (dataEntity != null && dataEntity.isIsOtherLogin()) {
                        BATApplication.getInstance().setAccountId(dataEntity.getID());
                        BATApplication.getInstance().setAccountType(dataEntity.getAccountType());
                        mToken = dataEntity.getToken();
                        SPUtils.putString("Token", mToken);
                        // Missing IM settings only produce a toast; login still goes on.
                        if (dataEntity.getIMConfig() != null) {
                            SPUtils.putInt("sdkAppID", dataEntity.getIMConfig().getSdkAppID());
                            SPUtils.putInt("accountType", dataEntity.getIMConfig().getAccountType());
                            SPUtils.putString("userSig", dataEntity.getIMConfig().getUserSig());
                            SPUtils.putString("identifier", dataEntity.getIMConfig().getIdentifier());
                        } else {
                            ToastUtil.show(this.getApplicationContext(), "未能获取到云通信配置信息");
                        }


                        doAppLogin();
                    } else {
                        //跳转至 绑定手机号页面
                        Intent intent = new Intent(this, BindPhoneNumActivity.class);
                        intent.putExtra("PlatToken", mPlatToken);
                        intent.putExtra("OtherType", type + "");
                        intent.putExtra("OtherKey", mUserId);
                        intent.putExtra("startTime", baseStartTime);
                        intent.putExtra("moduleName", baseModuleName + "-绑定手机");
                        intent.putExtra("moduleId", 4);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // A reply that fails to parse or lacks fields ends here with the net_error
                    // toast.
                    e.printStackTrace();
                    ToastUtil.show(this, R.string.net_error);
                }
                break;
            case GETUSERINFO:
                // The reply to getUserInfo after a third-party login: keep the user like the
                // password login does.
                try {
                    // Parses the reply as UserInfoRoot and stores its userInfo on the application;
                    // if parsing fails, the application's user info is left unchanged.
                    userInfo = mGson.fromJson(data, com.alroto.bat.modules.study.bean.UserInfoRoot.class).userInfo;
                    BATApplication.getInstance().setUserInfo(userInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The visit-config reply is not used here.
            case GETVISITCONFIG:

                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Every failed request closes the dialog and shows the error message, or net_error when
        // the message is empty.
        DialogUtils.closeDialog(mDialog);
        if (!TextUtils.isEmpty(e.getMessage())) {
            ToastUtil.show(this, e.getMessage());
        } else {
            ToastUtil.show(this, R.string.net_error);
        }
        LogUtil.i("lxg", e.getMessage());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The visit is saved only if forget password was not opened and the module name is
        // non-empty and free of the text null, as a name built by concatenating a null value would
        // contain.
        if (isNoClickNext && !TextUtils.isEmpty(baseModuleName) && !baseModuleName.contains("null")) {
            UserActionManager.getInstance().saveOperateModule(baseModuleName, baseModuleId, baseStartTime);
        }
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child consumes hide the soft keyboard. With no focused view,
        // getCurrentFocus() returns null and the exception is swallowed.
        try {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }

        return super.onTouchEvent(event);
    }

    /**
     * Position 0 gives a new ContentFragmentOfLogin and position 1 a ContentFragmentOfRegister;
     * FragmentPagerAdapter calls getItem only when it holds no fragment for that position.
     */
    private FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

        @Override
        public Fragment getItem(int position) {
            return (position == 0) ? new ContentFragmentOfLogin() : new ContentFragmentOfRegister();

        }

        @Override
        public int getCount() {
            return 2;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts tracing under the class name; the other lifecycle overrides below report their
        // events to the same agents before calling super.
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
