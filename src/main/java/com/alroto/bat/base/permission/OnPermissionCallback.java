package com.alroto.bat.base.permission;

public interface OnPermissionCallback {

    /**
     * 当权限通过的时候调用
     * @param permissions 通过多个权限时
     */
    void onSuccess(String ...permissions);

    /**
     * 当权限没有通过的时候调用
     * @param permissions 没有通过多个权限时
     */
    void onFail(String ...permissions);

    /**
     * Fixed codes for the alert-window and write-setting permission cases.
     */
    int PERMISSION_ALERT_WINDOW = 0xad1;
    int PERMISSION_WRITE_SETTING = 0xad2;
}
