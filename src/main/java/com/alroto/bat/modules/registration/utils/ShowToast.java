/*
 * Shows toasts with a long or caller-chosen duration on the application context, and silently
 * skips messages that are null or empty.
 */
package com.alroto.bat.modules.registration.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.alroto.bat.base.BaseApplication;

public class ShowToast {

    public static final int SHORT_DURATION = Toast.LENGTH_SHORT;
    public static final int LONG_DURATION = Toast.LENGTH_LONG;

    /**
     * toast提示信息
     *
     * @param msgContent
     */
    public static void showToast(String msgContent) {
        if (!TextUtils.isEmpty(msgContent)) {
            showToast(ShowToast.LONG_DURATION, msgContent);
        }
    }

    /**
     * toast提示信息
     *
     * @param msgContent
     * @param period
     */
    public static void showToast(String msgContent, int period) {
        if (!TextUtils.isEmpty(msgContent)) {
            showToast(period, msgContent);
        }
    }

    /**
     * The parameters are in the opposite order from the public overload so the two signatures
     * differ. Using the application context lets callers without an Activity show a toast.
     */
    private static void showToast(final int duration, final CharSequence text) {
        Toast mToast = Toast.makeText(BaseApplication.getAppContext(), text, duration);
        mToast.show();
    }
}
