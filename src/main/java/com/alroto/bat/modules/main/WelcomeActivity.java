/*
 * Splash screen: after two seconds it tries an automatic login with a username and password stored
 * through SPUtils, then opens MainActivity whether the login succeeds, fails or is skipped. A
 * successful login stores the user id and account in BATApplication and MyApplication and starts a
 * second request for the profile, which is copied into both applications' user holders. Requests
 * run on new threads and results arrive on the main thread; the JPush extra of the launching
 * intent is passed on to MainActivity.
 */
package com.alroto.bat.modules.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.MyJPushReceiver;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseActivity;
import com.alroto.bat.modules.group.model.LoginUserInfoBean;
import com.alroto.bat.modules.group.model.UserInfo;
import com.alroto.bat.modules.group.model.UserInfoRoot;
import com.alroto.bat.modules.group.net.NetApiInterface;
import com.alroto.bat.modules.group.net.NetClientGenerator;
import com.alroto.bat.modules.group.net.ReLoginException;
import com.alroto.bat.modules.group.net.ServerReturnFailException;
import com.alroto.bat.modules.main.utils.SPUtils;
import com.alroto.bat.modules.main.utils.Utils;
import com.belnelia.registration.MyApplication;
import com.belnelia.registration.bean.RegistrationUserInfo;
import com.belnelia.registration.utils.LogUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 欢迎界面，可在此判断是否自动登录
 */
public class WelcomeActivity extends BaseActivity {

    private NetApiInterface netClient;
    private UserInfo userInfo;

    /**
     * The API interface is created in the constructor, so it already exists when afterBindView
     * schedules doLogin.
     */
    public WelcomeActivity() {
        netClient = NetClientGenerator.createService(NetApiInterface.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // A Handler created on the main thread, so doLogin starts there after 2000 ms and the
        // request itself moves to a new thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doLogin();
            }
        }, 2000);
    }

    private void doLogin() {
        // onCompleted and onError both go home, so a failed auto-login still reaches MainActivity,
        // only without stored user data.
        Subscriber<LoginUserInfoBean> loginSubscriber = new Subscriber<LoginUserInfoBean>() {
            @Override
            public void onCompleted() {
                jumpToHome();
            }

            @Override
            public void onError(Throwable e) {
                jumpToHome();
            }

            // onNext runs before onCompleted; the profile request it starts keeps running after
            // jumpToHome finishes this activity, and its subscriber writes only to the application
            // objects.
            @Override
            public void onNext(LoginUserInfoBean loginUserInfoBean) {
                //保存用户信息
                BATApplication.getInstance().setUserId(loginUserInfoBean.getUserInfo().getId());
                BATApplication.getInstance().setUserName(loginUserInfoBean.getUserInfo().getAccount());
                MyApplication.getInstance().setRgUserId(String.valueOf(loginUserInfoBean.getUserInfo().getId()));
                LogUtil.i("aaaa","登录成功");
                getUserInfo();
            }
        };

        String username = SPUtils.getString("username", "");
        String password = SPUtils.getString("password", "");

        // Auto-login is tried only when both stored values are non-empty; otherwise the app goes
        // home at once.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            // A username that passes the phone check logs in as type 2, any other as type 1.
            int type;
            //根据用户名是否为手机号区分账号还是手机
            if (Utils.isPhoneNumberValid(username))
                type = 2;
            else
                type = 1;

            BATApplication.getInstance().setCookieStr("");
            // retry(2) resubscribes after an error up to two more times, so up to three attempts;
            // the filters sit below retry, so their exceptions go straight to onError without
            // another attempt.
            netClient.login(username, password, type, true)
                    .subscribeOn(Schedulers.newThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    })
                    .retry(2)
                    .filter(new Func1<LoginUserInfoBean, Boolean>() {
                        @Override
                        public Boolean call(LoginUserInfoBean loginUserInfoBean) {
                            // ResultCode 0 passes; any other code throws, and the subscriber's
                            // onError sends the user home.
                            if (loginUserInfoBean.getResultCode() == 0) {
                                return true;
                            } else
                                throw new ServerReturnFailException(loginUserInfoBean.getResultMessage());
                        }
                    })
                    .filter(new Func1<LoginUserInfoBean, Boolean>() {
                        @Override
                        public Boolean call(LoginUserInfoBean loginUserInfoBean) {
                            // Only AccountType 1 is accepted; other account types also end in
                            // onError.
                            if (loginUserInfoBean.getUserInfo().getAccountType() == 1) {
                                return true;
                            } else {
                                throw new ServerReturnFailException(loginUserInfoBean.getResultMessage());
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loginSubscriber);
        }
        else{
            jumpToHome();
        }
    }


    private void getUserInfo(){
        Subscriber<UserInfoRoot> getUserInfoSubscriber = new Subscriber<UserInfoRoot>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.i("onError", "" + e.toString());
            }

            @Override
            public void onNext(UserInfoRoot userInfoRoot) {
                // The birthday keeps only the text before its first space, so a value holding a
                // date and a time keeps just the date.
                userInfo = userInfoRoot.userInfo;
                String[] strs = userInfo.getBirthday().split(" ");
                userInfo.setBirthday(strs[0]);
                // The application keeps study.bean.UserInfo; both beans carry the same JSON names.
                Gson gson = new Gson();
                // The JSON round trip copies fields by name into the other bean class; fields
                // found only in one class are dropped or left at defaults.
                BATApplication.getInstance().setUserInfo(gson.fromJson(gson.toJson(userInfo), com.alroto.bat.modules.study.bean.UserInfo.class));

                // Copies name, sex, the trimmed birthday and phone into the registration module's
                // user record.
                RegistrationUserInfo reUserInfo = new RegistrationUserInfo();
                reUserInfo.setName(userInfo.getUserName());
                reUserInfo.setSex(userInfo.getSex());
                reUserInfo.setBirthday(userInfo.getBirthday());
                reUserInfo.setPhone(userInfo.getPhoneNumber());
                MyApplication.getInstance().setRegistrationUserInfo(reUserInfo);
            }

        };
        netClient.getDataBindingUserInfo()
                .subscribeOn(Schedulers.newThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                })
                .retry(2)
                .filter(new Func1<UserInfoRoot, Boolean>() {
                    @Override
                    public Boolean call(UserInfoRoot userInfoRoot) {
                        if (userInfoRoot.getResultCode() == 0) {
                            return true;
                        } else if (userInfoRoot.getResultCode() == -2) {
                            LogUtil.i("sssss", "" + userInfoRoot.getResultCode());
                            throw new ReLoginException();
                        } else {
                            throw new ServerReturnFailException(userInfoRoot.getResultMessage());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getUserInfoSubscriber);
    }


    private void jumpToHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // Passes the launching intent's JPush extra to MainActivity; getStringExtra gives null
        // when the intent has none.
        intent.putExtra(MyJPushReceiver.JPUSH_EXTRAS, getIntent().getStringExtra(MyJPushReceiver.JPUSH_EXTRAS));
        startActivity(intent);
        // Finishing removes the splash screen, so Back from MainActivity does not return to it.
        finish();
    }
}
