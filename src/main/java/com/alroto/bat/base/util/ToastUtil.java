/*
 * Shows short on-screen messages through one shared Toast. Every overload ends in show(Context,
 * String, int), which does nothing for a null context or empty text, cancels the previous toast
 * and replaces it with a new one, so only the latest message stays up.
 */
package com.alroto.bat.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast 提示，同一时间只显示一条
 */
public class ToastUtil {

    private static Toast toast;

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId, int duration) {
        show(context, context.getString(resId), duration);
    }

    public static void show(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // The toast is built on the application context, so the static field keeps no reference to
        // the caller's own context.
        toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.show();
    }
}
