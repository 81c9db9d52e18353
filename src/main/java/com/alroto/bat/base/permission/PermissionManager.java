/*
 * Singleton that checks every requested permission. If all are granted it calls onSuccess at once.
 * Otherwise it stores the callback in PermissionHelp and asks the system, and the answer comes
 * back later under REQUEST_CODE.
 */
package com.alroto.bat.base.permission;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

/**
 * 申请运行时权限：已全部授予时直接 onSuccess，否则向系统申请，
 * 结果由界面的 onRequestPermissionsResult 交给 PermissionHelp.handlePermissionCallback
 */
public class PermissionManager {

    static final int REQUEST_CODE = 0xad0;
    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void requestPermission(Activity activity, OnPermissionCallback callback, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            // &= keeps checking every permission, and a single missing one sends the full list to
            // the system, including permissions already granted.
            granted &= PermissionUtil.getInstance().checkPermission(activity, permission);
        }
        if (granted) {
            callback.onSuccess(permissions);
            return;
        }
        PermissionHelp.getInstance().pending = callback;
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }
}
