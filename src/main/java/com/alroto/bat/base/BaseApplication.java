/*
 * Base application that keeps app-wide session state in memory: a list of live activities, the
 * logged-in account id, chat login settings, a header URL and three feature switches. Activities
 * add and remove themselves from their base classes' onCreate and onDestroy. That list lets
 * killAllActivity close every screen and lets isAppRunning tell whether any screen is alive. The
 * account id defaults to -1 for logged out, and in that case getSearchUserId falls back to the
 * device ANDROID_ID.
 */
package com.alroto.bat.base;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.alroto.bat.base.bean.IMConfig;
import com.alroto.bat.base.util.LogUtil;
import com.belnelia.registration.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用基类：Activity 堆栈、登录账号、云通信配置、服务开关。
 * 继承挂号模块的 MyApplication，使其实例与挂号用户信息在整个应用中可用。
 */
public class BaseApplication extends MyApplication {

    private static BaseApplication instance;

    /** 服务端开关（api/Common/GetVisitConfig） */
    public static boolean CAN_CONSULT = true;
    public static boolean CAN_REGISTER = true;
    public static boolean CAN_VISITSHOP = true;

    /**
     * Keeps a strong reference to each activity until removeActivity is called, so every
     * addActivity needs a matching removeActivity in onDestroy.
     */
    private final List<Activity> activities = new ArrayList<>();
    private int accountId = -1;
    /**
     * Starts as an empty IMConfig rather than null, so getIMConfig returns null only after
     * setIMConfig(null).
     */
    private IMConfig imConfig = new IMConfig();
    private String headerUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * 当前账号 id，-1 表示未登录
     */
    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public IMConfig getIMConfig() {
        return imConfig;
    }

    public void setIMConfig(IMConfig imConfig) {
        this.imConfig = imConfig;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    /**
     * 以账号 id 作为推送别名。推送服务(JPush)在此为替身，没有别名注册，只记日志
     */
    public void setJpushAlias() {
        LogUtil.i("JPush", "alias " + accountId);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void killAllActivity() {
        // Iterates over a copy so the list may change while activities finish. Activities that are
        // already finishing are skipped so finish() is not called twice.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is cleared at once instead of waiting for each onDestroy, so isAppRunning
        // returns false right after this call.
        activities.clear();
    }

    /**
     * 是否还有界面在运行
     */
    public boolean isAppRunning() {
        return !activities.isEmpty();
    }

    public String getAndroidID() {
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes "", so callers can concatenate or compare the result without a
        // null check.
        return id == null ? "" : id;
    }

    /**
     * 设备唯一标识（ANDROID_ID）
     */
    public String getUniqueID() {
        return getAndroidID();
    }

    /**
     * 搜索行为上报用的用户标识：登录用户为账号 id，否则为设备标识
     */
    public String getSearchUserId() {
        // For example, account 42 gives "42", while a logged-out user gives the device ANDROID_ID,
        // or "" if the device has none.
        return accountId == -1 ? getUniqueID() : String.valueOf(accountId);
    }

    public static Context getAppContext() {
        return MyApplication.getAppContext();
    }
}
