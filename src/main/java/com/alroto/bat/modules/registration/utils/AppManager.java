/*
 * Process-wide registry of open activities, created on the first getAppManager call under a lock.
 * Activities stay referenced here until finishActivity removes them.
 */
package com.alroto.bat.modules.registration.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 挂号模块打开的界面栈
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 移出栈并结束（已结束的不再 finish）
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removes only the first matching entry, so an activity added twice stays listed once.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
