/*
 * Filters out repeated clicks with one static timestamp shared by every caller in the process.
 */
package com.alroto.bat.base.util;

/**
 * 防止重复点击：两次点击间隔小于 1 秒视为重复
 */
public class NoDoubleClickUtil {

    private static final long INTERVAL = 1000;
    private static long lastClickTime;

    public static boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        boolean doubleClick = now - lastClickTime < INTERVAL;
        // Only accepted clicks refresh the timestamp, so rapid repeated taps cannot keep pushing
        // the window forward.
        if (!doubleClick) {
            lastClickTime = now;
        }
        return doubleClick;
    }
}
