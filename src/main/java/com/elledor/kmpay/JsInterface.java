/*
 * Exposes a method to page JavaScript that shows the passed text as a short toast, then finishes
 * the hosting activity.
 */
package com.elledor.kmpay;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

/**
 * js与webview交互
 */
public class JsInterface {
    private Activity mContext;

    public JsInterface(Activity context) {
        mContext = context;
    }

    @JavascriptInterface
    public void showInfoFromJs(String name) {
        Toast.makeText(mContext, name, Toast.LENGTH_SHORT).show();
        mContext.finish();
    }
}
