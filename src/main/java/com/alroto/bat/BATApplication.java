/*
 * Application entry point that starts xUtils3 and the foreground tracker, records the device
 * ANDROID_ID, and keeps per-session user state in memory: account type, user name, profile, unread
 * count, cookie and last coordinates. Login status and the user and chat ids are not stored here.
 * They are read from the account id held by BaseApplication, so setUserId and setAccountId change
 * the same value. Location arrives asynchronously, so getLatitude and getLongitude stay 0.0 until
 * location() has delivered a fix.
 */
package com.alroto.bat;

import android.app.Activity;
import android.content.Context;

import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.modules.study.bean.UserInfo;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zallaro.imchat.utils.Foreground;

import org.xutils.x;

/**
 * 应用入口（清单中的 application）：初始化 xUtils3，保存登录用户、未读消息数与定位结果
 */
public class BATApplication extends BaseApplication {

    /**
     * Set in onCreate. It is the same object BaseApplication.getInstance() returns, typed as this
     * subclass.
     */
    private static BATApplication instance;
    /** 设备 ANDROID_ID */
    public static String androidId = "";
    /** 主界面双击返回退出应用时置为 true */
    public static boolean isFinishApp = false;

    private int accountType;
    private String userName;
    private UserInfo userInfo;
    private int unReadedMsg;
    private String cookieStr;
    private boolean needToLogTim = true;
    private double latitude;
    private double longitude;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // x.Ext.init must run before any x.http() or database call, which HttpUtil relies on.
        x.Ext.init(this);
        Foreground.init(this);
        // getAndroidID returns "" instead of null, so androidId is never null after start-up.
        androidId = getAndroidID();
    }

    public static BATApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return BaseApplication.getAppContext();
    }

    /**
     * -1 is BaseApplication's logged-out value, so any other stored id counts as logged in,
     * including 0.
     */
    public boolean isLogined() {
        return getAccountId() != -1;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    /** 用户 id 即账号 id */
    public int getUserId() {
        return getAccountId();
    }

    public void setUserId(int userId) {
        setAccountId(userId);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public int getUnReadedMsg() {
        return unReadedMsg;
    }

    public void setUnReadedMsg(int unReadedMsg) {
        this.unReadedMsg = unReadedMsg;
    }

    public String getCookieStr() {
        return cookieStr;
    }

    public void setCookieStr(String cookieStr) {
        this.cookieStr = cookieStr;
    }

    public boolean getNeedToLogTim() {
        return needToLogTim;
    }

    public void setNeedToLogTim(boolean needToLogTim) {
        this.needToLogTim = needToLogTim;
    }

    /**
     * 融云用户 id 即账号 id
     */
    public String getRongImId() {
        // With no login this returns the string "-1".
        return String.valueOf(getAccountId());
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * 定位一次，结果保存到 latitude/longitude
     */
    public void location(Activity activity) {
        // Each call builds a new client, and the listener stops it after the first result, so one
        // call yields at most one fix.
        final LocationClient client = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The client is stopped before the null check, so a null result still ends updates
                // and leaves the previous coordinates unchanged.
                client.stop();
                if (location == null) {
                    return;
                }
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        });
        client.start();
    }
}
