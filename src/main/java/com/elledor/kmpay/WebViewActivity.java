package com.elledor.kmpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Stand-in for the KMPay SDK's web cashier page (the KMPay payment service can't be had): it shows a
 * local page saying the cashier is not available, and the payment answers unpaid — leaving it
 * broadcasts isSuccess=CANCEL. The page's own flow (KmpayWebViewClient catching kmpay://kmpay_sdk
 * and calling sendSucceedBroadcast, JsInterface) is kept as the SDK wires it.
 */
public class WebViewActivity extends Activity {
    static final String ACTION_RESULT = "com.kmpay518.result";
    String mCurrentWeb;
    private boolean resultSent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new KmpayWebViewClient(this));
        webView.addJavascriptInterface(new JsInterface(this), "kmpay");
        setContentView(webView);
        webView.loadData("<html><body><p>开码支付收银台不可用，订单未支付。</p></body></html>",
                "text/html; charset=UTF-8", null);
    }

    void sendSucceedBroadcast() {
        sendResult("T");
    }

    private void sendResult(String isSuccess) {
        if (!resultSent) {
            resultSent = true;
            sendBroadcast(new Intent(ACTION_RESULT).putExtra("isSuccess", isSuccess));
        }
    }

    @Override
    public void finish() {
        sendResult("CANCEL");
        super.finish();
    }
}
