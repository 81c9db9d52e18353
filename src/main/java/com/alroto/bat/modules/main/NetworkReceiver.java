/*
 * Logs whether the device has a network connection each time this broadcast arrives; it only
 * writes to the log and changes no app state.
 */
package com.alroto.bat.modules.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.LogUtil;

/**
 * 网络监听广播
 */
public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Checked anew on every broadcast.
        boolean netWorkEnable = CommonUtils.isNetworkConnected(context);
        if (netWorkEnable)
        {
            LogUtil.i("NetworkReceiver","------------> Network is ok");
        }else {
            LogUtil.i("NetworkReceiver","Network is validate");
        }
    }
}
