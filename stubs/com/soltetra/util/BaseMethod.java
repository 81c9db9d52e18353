// Stand-in for the AnyChat video-call SDK (renamed package com.soltetra; a call server that cannot be had here): demo helpers.
package com.soltetra.util;

import android.content.Context;
import android.widget.Toast;

public class BaseMethod {
    public static void showToast(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Seconds as mm:ss, or hh:mm:ss from one hour on. */
    public static String getTimeShowString(int seconds) {
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format("%02d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }
}
