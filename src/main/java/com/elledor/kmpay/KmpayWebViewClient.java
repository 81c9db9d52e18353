/*
 * Routes link navigation inside the payment WebView: web links load in the same view, and a
 * kmpay_sdk scheme link ends the payment by broadcasting success and closing the activity.
 */
package com.elledor.kmpay;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 *  交易页面加载
 */
class KmpayWebViewClient extends WebViewClient {

    final WebViewActivity activity;

    KmpayWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        boolean result = true;
        activity.mCurrentWeb = url;
        if (url.startsWith("http:") || url.startsWith("https:")) {
            view.loadUrl(url);
        } else {
            // Other schemes fall through to the WebView's default handling unless they match the
            // SDK return link.
            result = false;
            // 返回消息到发送方
            if (!TextUtils.isEmpty(url) && url.startsWith("kmpay://kmpay_sdk")) {
                activity.sendSucceedBroadcast();
                activity.finish();
                result = true;
            }
        }
        return result;
    }
}
