// Stand-in for the Tencent X5 browser SDK, handing on to android.webkit: the page's title and progress callbacks.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onReceivedTitle(WebView view, String title) {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
