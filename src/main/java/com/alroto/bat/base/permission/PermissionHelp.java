/*
 * Singleton that delivers runtime permission results to the single callback that PermissionManager
 * left in pending. Each handler copies the callback and clears pending before calling it, so a
 * result is delivered at most once and a later unrelated result cannot reuse it. Only one request
 * can be waiting at a time, because a new request replaces the stored callback.
 */
package com.alroto.bat.base.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * 把权限申请结果交给 PermissionManager 申请时的回调
 */
public class PermissionHelp {

    private static final PermissionHelp INSTANCE = new PermissionHelp();
    /**
     * Package-private so PermissionManager can set it; null when no request is waiting.
     */
    OnPermissionCallback pending;

    public static PermissionHelp getInstance() {
        return INSTANCE;
    }

    public void handlePermissionCallback(int requestCode, String[] permissions, int[] grantResults) {
        // Results with any other request code are ignored and leave pending in place.
        if (requestCode != PermissionManager.REQUEST_CODE || pending == null) {
            return;
        }
        OnPermissionCallback callback = pending;
        pending = null;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission without a matching grant result, because grantResults is shorter,
            // counts as denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty permissions array, which the system reports when the request is interrupted,
        // goes to onFail with an empty array instead of onSuccess.
        if (denied.isEmpty() && permissions.length > 0) {
            callback.onSuccess(permissions);
        } else {
            callback.onFail(denied.toArray(new String[denied.size()]));
        }
    }

    /**
     * 悬浮窗 / 修改系统设置权限从设置页返回时的结果
     */
    public void handleSpecialPermissionCallback(Activity activity, int requestCode, int resultCode, Intent data) {
        // Before API 23 the settings checks below do not exist, so nothing is reported and pending
        // is kept.
        if (pending == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        boolean granted;
        String permission;
        if (requestCode == OnPermissionCallback.PERMISSION_ALERT_WINDOW) {
            granted = Settings.canDrawOverlays(activity);
            permission = android.Manifest.permission.SYSTEM_ALERT_WINDOW;
        } else if (requestCode == OnPermissionCallback.PERMISSION_WRITE_SETTING) {
            granted = Settings.System.canWrite(activity);
            permission = android.Manifest.permission.WRITE_SETTINGS;
        } else {
            return;
        }
        OnPermissionCallback callback = pending;
        pending = null;
        if (granted) {
            callback.onSuccess(permission);
        } else {
            callback.onFail(permission);
        }
    }
}
