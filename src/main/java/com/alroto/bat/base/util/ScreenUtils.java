/*
 * Reads the current display width in pixels from the context's resources.
 */
package com.alroto.bat.base.util;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
