/*
 * Runs the login screen. It reads an account name and password and posts them to the server. On
 * success it saves the session, ids, credentials and tokens, starts the messaging and call
 * sign-ins, then requests IM config, user info and visit config. Each request goes through a fresh
 * HttpUtil built with a tag constant, and callBack and callError dispatch on that tag, so the
 * httpUtil field only holds the latest request. Saved SPUtils values link runs: temp_username and
 * temp_password prefill the form, and the saved session lets unionLogin ask for a single-sign-on
 * login.
 */
package com.alroto.bat.modules.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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
import com.alroto.bat.modules.main.ForgetPwdActivity;
import com.alroto.bat.modules.main.MainActivity;
import com.alroto.bat.modules.main.bean.SessBean;
import com.alroto.bat.modules.main.utils.Utils;
import com.alroto.bat.modules.study.bean.LoginUserInfoBean;
import com.alroto.bat.modules.study.bean.UserInfo;
import com.alroto.bat.modules.study.bean.UserInfoRoot;
import com.alroto.bat.utils.DialogUtils;
import com.alroto.bat.utils.RongImUtils;
import com.alroto.bat.utils.SidUtils;
import com.alroto.bat.views.ClearEditText;
import com.zallaro.imchat.TimApplication;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.TIMCallBack;
import com.tendcloud.tenddata.TCAgent;

import io.agora.core.AgoraUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * app 登录页面
 */
@NBSInstrumented
public class ContentFragmentOfLogin extends BaseFragment implements NetWorkCallBack {

    /**
     * SPUtils key that initLoginSucceedMessage sets to true after a successful login.
     */
    public final static String LOGINED = "logined";
    private static final String TAG = "LoginActivity";

    private String username;
    private String password;
    /**
     * Request tags. Each must stay distinct, because callBack and callError tell responses apart
     * only by these values.
     */
    private static final int GETVISITCONFIG = 2;
    private static final int LOGIN = 3;
    private static final int GETUSERINFO = 4;
    private static final int GET_IM_CONFIG = 5;//获取通信云配置
    private static final int JOINT_LOGIN = 6;//联合登陆
    @Bind(R.id.et_login_phonenumber)
    ClearEditText et_phoneNumber;
    @Bind(R.id.et_login_password)
    ClearEditText et_pwd;

    @Bind(R.id.btn_login_login)
    Button btn_login_login;
    private Gson mGson;
    private Dialog mDialog;
    private HttpUtil httpUtil;
    private String mToken;
    private UserInfo userInfo;
    /**
     * Static so the static MyTIMCallBack can count failures. LoginTim resets it to zero before
     * each sign-in round.
     */
    private static int errorTime = 0;

    public int getLayoutId() {
        return R.layout.fragment_content_login;
    }

    public void afterBindView(Bundle savedInstanceState) {
        // Spaces are stripped so the JOINT_LOGIN comparison sees the same form that doLogin
        // produces.
        username = SPUtils.getString("temp_username", "").replace(" ", "");
        init();
    }

    /**
     * 联合登陆
     */
    private void unionLogin() {
        // checkSid returns the session JSON that initLoginSucceedMessage saved. When it is empty,
        // no request is sent.
        String sid = SidUtils.checkSid();
        if (!TextUtils.isEmpty(sid)) {
            SessBean bean = new Gson().fromJson(sid, SessBean.class);
            httpUtil = new HttpUtil(context, this, JOINT_LOGIN);

            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/networkmedical/login_sso");

            if (null != bean) {
                // If the JSON parses to null, the request still goes out, but without a sessionId.
                params.addQueryStringParameter("sessionId", bean.getSession() + "");
            }
            try {
                httpUtil.get(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 联合联动
     *
     * @param loginUserInfoBean
     */
    private void showJointLogin(final LoginUserInfoBean loginUserInfoBean) {
        // This local dialog is separate from the loading-dialog field, so closing one never
        // affects the other.
        final Dialog mDialog = new Dialog(context, R.style.DialogTheme);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_joint_login, null);
        TextView tv_account = (TextView) dialogView.findViewById(R.id.tv_account);
        // Masks the middle four digits of the first eleven-digit run, so 13812345678 shows as
        // 138****5678. Text without such a run is shown unchanged.
        tv_account.setText(loginUserInfoBean.getUserInfo().getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        Button btn_login = (Button) dialogView.findViewById(R.id.btn_login);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting runs the same success steps as a password login, using the session and
                // tokens from the single-sign-on response.
                initLoginSucceedMessage(loginUserInfoBean);
            }
        });
        mDialog.setContentView(dialogView);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        // These window settings anchor the dialog to the bottom at full width with no padding.
        // They are applied before show.
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.Animation_Bottom_Rising);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        mDialog.show();
    }

    private void init() {
        mGson = new Gson();
        String uname = SPUtils.getString("temp_username", "");
        String pwd = SPUtils.getString("temp_password", "");
        // Both fields are prefilled from the temp_ values saved by the last successful login.
        et_pwd.setText(pwd);
        et_phoneNumber.setText(uname);
        et_phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the account field also clears the password, so a prefilled password is
                // not sent with a different account.
                if (et_phoneNumber.getTextDeleteSpace().length() == 0) {
                    et_pwd.getText().clear();
                }
            }
        });
    }

    @OnClick(R.id.btn_login_login)
    void doIt() {
        TCAgent.onEvent(context, "100002", "登录");

        doLogin();
    }

    @OnClick(R.id.tv_login_forget_password)
    void forgetPassword() {
        isNoClickNext = false;
        Intent intent = new Intent(getActivity(), ForgetPwdActivity.class);
        intent.putExtra("startTime", baseStartTime);
        intent.putExtra("moduleName", baseModuleName + "-忘记密码");
        intent.putExtra("moduleId", 4);
        startActivity(intent);
    }

    private void doLogin() {
        // username is kept free of spaces. It is used both in the request and in the JOINT_LOGIN
        // comparison.
        username = et_phoneNumber.getTextDeleteSpace().replace(" ", "");
        password = et_pwd.getText().toString().trim();
        // LoginType is 1 for a plain account name and 2 when Utils.isPhoneNumberValid accepts the
        // input.
        int type = 1;
        if (Utils.isPhoneNumberValid(username)) {
            type = 2;
        }
        // The empty checks run before any dialog or request, so a blank field only shows a toast.
        if (TextUtils.isEmpty(username)) {
            ToastUtil.show(context, "请输入用户名");
            return;
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.show(context, "请输入密码");
            return;
        }
        // The loading dialog stays up until loginJump, getConfig's exception path or callError
        // closes it.
        mDialog = DialogUtils.createLoadingDialog(context, "请稍后...");
        httpUtil = new HttpUtil(context, this, LOGIN);

        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/NetworkMedical/Login");
        params.addBodyParameter("AccountName", username + "");
        params.addBodyParameter("Password", password);
        params.addBodyParameter("LoginType", type + "");
        params.addBodyParameter("IsRemember", "true");
        try {
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通信云等流程
     *
     * @param loginUserInfoBean
     */
    private void doAppLogin(LoginUserInfoBean loginUserInfoBean) {

        // The user-info request is only sent here. Its reply is handled later under GETUSERINFO,
        // and loginJump does not wait for it.
        getUserInfo();//获取个人信息
        if (loginUserInfoBean.getUserInfo().isDiscount()) {
            loginJump(true);
        } else {
            loginJump(false);
        }
    }

    /**
     * @param isDiscount 是否享受折扣
     */
    private void loginJump(final boolean isDiscount) {
        // Runs on the UI thread because it closes the dialog, shows a toast and starts or finishes
        // activities.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                DialogUtils.closeDialog(mDialog);

                getConfig();

                // 发布登录成功广播
                EventBus.getDefault().post(new RefreshInfoEvent());

                ToastUtil.show(context, "登录成功");
                // Only a launch whose intent carries logintype 100 opens MainActivity and clears
                // the other activities. In every case the host activity then finishes.
                int intExtra = getActivity().getIntent().getIntExtra("logintype", 0);
                if (intExtra == 100) {
                    Intent intent = new Intent(context, MainActivity.class);
                    if (isDiscount) {
                        intent.putExtra("isDiscount", true);
                    }
                    startActivity(intent);
                    // The other activities are cleared only after MainActivity has been started.
                    BaseApplication.getInstance().killAllActivity();
                }

                getActivity().finish();
            }
        });

    }

    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        httpUtil = new HttpUtil(context, this, GETUSERINFO);
        try {
            httpUtil.get(new RequestParams(ConstantURLs.GET_USERINFO));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void LoginTim() {
        // Resets the shared failure count, so each round gets its own three attempts.
        errorTime = 0;
        // Runs on a new thread and rebuilds the IM config from the SPUtils values that the
        // GET_IM_CONFIG branch saves just before calling this.
        new Thread(new Runnable() {
            @Override
            public void run() {

                IMConfig imConfig = new IMConfig();
                imConfig.setSdkAppID(SPUtils.getInt("sdkAppID"));
                imConfig.setAccountType(SPUtils.getInt("accountType"));
                imConfig.setIdentifier(SPUtils.getString("identifier", ""));
                imConfig.setUserSig(SPUtils.getString("userSig", ""));
                BaseApplication.getInstance().setIMConfig(imConfig);

                //登录云通信
                TimApplication.loginTimchat(new MyTIMCallBack());
            }
        }).start();
    }

    private static class MyTIMCallBack implements TIMCallBack {

        @Override
        public void onError(int i, String s) {
            // Three failures in a row end the attempts. Errors 1 and 2 retry, and error 3 raises
            // errorTime to 3 and installs an empty IMConfig.
            errorTime++;
            if (errorTime > 2) {
                BATApplication.getInstance().setIMConfig(new IMConfig());
            } else {
                TimApplication.loginTimchat(new MyTIMCallBack());
            }
            LogUtil.e(TAG, "云通信登录异常" + i + "..." + s.toString());
        }

        @Override
        public void onSuccess() {
            LogUtil.e(TAG, "登录云通信成功");
            // A successful sign-in clears the application flag, so it is not attempted again.
            BATApplication.getInstance().setNeedToLogTim(false);
        }
    }

    /**
     * 获取访问配置
     */

    private void getConfig() {
        String url = "api/Common/GetVisitConfig";
        httpUtil = new HttpUtil(context, this, GETVISITCONFIG);
        try {
            httpUtil.getSimpleData(new RequestParams(BaseConstants.SERVER_URL + url));
        } catch (Exception e) {
            // If the request cannot be sent, the loading dialog is closed here instead of in
            // callError.
            DialogUtils.closeDialog(mDialog);
            e.printStackTrace();
        }
        // UpdateEvent is posted whether or not the request could be sent.
        EventBus.getDefault().post(new UpdateEvent());
    }

    @Override
    public void callBack(String data, int tag) {
        LogUtil.i("lxg", data);
        switch (tag) {
            case GETVISITCONFIG:
                ConfigBean configBean;
                try {
                    // A malformed body is only printed, and the three BaseApplication flags keep
                    // their previous values.
                    configBean = new Gson().fromJson(data, ConfigBean.class);
                    LogUtil.e("eee", data);
                    BaseApplication.CAN_CONSULT = configBean.CanConsult;
                    BaseApplication.CAN_REGISTER = configBean.CanRegister;
                    BaseApplication.CAN_VISITSHOP = configBean.CanVisitShop;
                    LogUtil.i("lxg", configBean.CanConsult + "\n" + configBean.CanRegister + "\n" + configBean.CanVisitShop);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case LOGIN:
                try {
                    // A parse failure is only printed, so no success steps run and the user stays
                    // on the login screen.
                    LoginUserInfoBean loginUserInfoBean = mGson.fromJson(data, LoginUserInfoBean.class);
                    initLoginSucceedMessage(loginUserInfoBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case GETUSERINFO:
                try {
                    UserInfoRoot userInfoRoot = mGson.fromJson(data, UserInfoRoot.class);
                    LogUtil.i(TAG, "个人信息" + data);
                    // The stores below run in order. If userInfo is null, the first use throws and
                    // every later store is skipped.
                    userInfo = userInfoRoot.userInfo;
                    BATApplication.getInstance().setUserInfo(userInfo);
                    BaseApplication.getInstance().setHeaderUrl(userInfo.getPhotoPath());
                    // Saves the server's isFirstVisitMedicine flag under is_first_login.
                    SPUtils.putBoolean("is_first_login", userInfo.isFirstVisitMedicine());
                    RegistrationUserInfo reUserInfo = new RegistrationUserInfo();
                    reUserInfo.setName(userInfo.getUserName());
                    reUserInfo.setSex(userInfo.getSex());
                    reUserInfo.setBirthday(userInfo.getBirthday());
                    reUserInfo.setPhone(userInfo.getPhoneNumber());
                    BATApplication.getInstance().setRegistrationUserInfo(reUserInfo);

                    RongImUtils.refreshCurrentUserInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case GET_IM_CONFIG:

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Expects a Data object holding all four keys. Any missing key throws and only
                    // a log line is written, so LoginTim never runs.
                    int sdkAppID = jsonObject.getJSONObject("Data").getInt("sdkAppID");
                    int accountType = jsonObject.getJSONObject("Data").getInt("accountType");
                    String userSig = jsonObject.getJSONObject("Data").getString("userSig");
                    String identifier = jsonObject.getJSONObject("Data").getString("identifier");

                    SPUtils.putInt("sdkAppID", sdkAppID);
                    SPUtils.putInt("accountType", accountType);
                    SPUtils.putString("userSig", userSig);
                    SPUtils.putString("identifier", identifier);

                    // The values are saved first because LoginTim reads them back from SPUtils.
                    LoginTim();
                } catch (Exception e) {
                    try {
                        LogUtil.i(TAG, "格式化数据错误");
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                break;
            case JOINT_LOGIN:
                try {
                    LoginUserInfoBean loginUserInfoBean = mGson.fromJson(data, LoginUserInfoBean.class);
                    // The single-sign-on prompt appears only when the session's mobile differs
                    // from the current username. A match does nothing.
                    if (!username.equals(loginUserInfoBean.getUserInfo().getMobile())) {
                        showJointLogin(loginUserInfoBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Shared success path for password and single-sign-on logins. It saves the session for
     * unionLogin, the account ids, the credentials and the tokens, starts the messaging and call
     * sign-ins, requests IM config, then hands off to doAppLogin to request user info and leave
     * the screen.
     */
    private void initLoginSucceedMessage(LoginUserInfoBean loginUserInfoBean) {
        SessBean sessBean = new SessBean();
        sessBean.setSession(loginUserInfoBean.getUserInfo().getSessionId());
        // Stores the username field, so after a single-sign-on login it holds the name loaded in
        // afterBindView or the last one typed, not the server's value.
        sessBean.setUserName(username);
        String json = new Gson().toJson(sessBean);
        SidUtils.saveSid(json);

        BATApplication.getInstance().setAccountId(loginUserInfoBean.getUserInfo().getId());
        BATApplication.getInstance().setAccountType(loginUserInfoBean.getUserInfo().getAccountType());

        BaseApplication.getInstance().setJpushAlias();
        SPUtils.putBoolean(LOGINED, true);//在登录成功后保存下来
        SPUtils.putString("username", username);//在登录成功后保存下来
        SPUtils.putString("password", password);//在登录成功后保存下来
        // init reads the temp_ keys to prefill the form the next time the screen opens.
        SPUtils.putString("temp_username", username);//在登录成功后保存下来
        SPUtils.putString("temp_password", password);//在登录成功后保存下来

        LogUtil.i(TAG, SPUtils.getString("username", ""));

        mToken = loginUserInfoBean.getUserInfo().getToken();
        SPUtils.putString("Token", mToken);
        RongImUtils.LoginRongIM(loginUserInfoBean.getUserInfo().getRongCloudToken());
        SPUtils.putString("rongim_token", loginUserInfoBean.getUserInfo().getRongCloudToken());
        AgoraUtils.loginSignaling(BATApplication.getAppContext(),
                loginUserInfoBean.getUserInfo().getAgoraToken(),
                BATApplication.getInstance().getAccountId());

        // The IM-config reply is handled under GET_IM_CONFIG, which saves the values and starts
        // LoginTim.
        getIMConfig();

        doAppLogin(loginUserInfoBean);
    }

    /**
     * 获取通讯云配置信息
     */
    private void getIMConfig() {
        httpUtil = new HttpUtil(context, this, GET_IM_CONFIG);
        try {
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "/api/Account/GetIMConfig"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // The loading dialog closes on every failed request, including the background ones.
        DialogUtils.closeDialog(mDialog);
        // Single-sign-on failures stay silent. For other tags the error message is shown, or the
        // generic network-error string when the message is empty.
        if (tag != JOINT_LOGIN) {
            if (!TextUtils.isEmpty(e.getMessage())) {
                ToastUtil.show(context, e.getMessage());
            } else {
                ToastUtil.show(context, R.string.net_error);
            }
            LogUtil.i("lxg", e.getMessage());
        }
    }

    /**
     * Gson fills these fields by exact name, so they must match the JSON keys. An absent key
     * leaves the field false.
     */
    class ConfigBean {
        public boolean CanConsult;
        public boolean CanRegister;
        public boolean CanVisitShop;
    }
}
