/*
 * Window changes for the status bar. A translucent status bar lets content draw beneath it, light
 * mode switches the status bar icons to dark, and setupStatusBarView inserts a colored spacer as
 * tall as the status bar so content starts below it.
 */
package com.alroto.bat.base.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：透明（沉浸）、浅色模式（深色图标），以及在内容顶部补一块状态栏高度的色块
 */
public class StatusBarUtil {

    /**
     * 浅色状态栏（深色文字图标）
     */
    public static void StatusBarLightMode(Activity activity) {
        // The light status bar flag exists only from API 23, so older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // OR-ing keeps any system UI flags already set on the decor view.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    public static void setStatus(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * 在 contentLayout 顶部加入一块状态栏高度、颜色为 color 的视图
     */
    public static void setupStatusBarView(ViewGroup contentLayout, int color, Activity activity) {
        View statusBar = new View(activity);
        statusBar.setBackgroundColor(color);
        contentLayout.addView(statusBar, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The height comes from the system dimen resource; if that resource is not found, the
        // spacer has zero height.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
