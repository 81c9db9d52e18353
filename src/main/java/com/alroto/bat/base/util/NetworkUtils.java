/*
 * Delegates the connectivity check to CommonUtils.isNetworkConnected.
 */
package com.alroto.bat.base.util;

import android.content.Context;

/**
 * 网络状态
 */
public class NetworkUtils {

    public static boolean isConnectedToNetwork(Context context) {
        return CommonUtils.isNetworkConnected(context);
    }
}
