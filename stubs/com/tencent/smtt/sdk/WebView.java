// Stand-in for the Tencent X5 browser SDK, handing on to android.webkit: the X5 page view is a frame
// around a system WebView, with the X5 clients adapted onto the system ones.
package com.tencent.smtt.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

import java.util.Map;

public class WebView extends FrameLayout {
    private final android.webkit.WebView view;
    private final WebSettings settings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        view = new android.webkit.WebView(context);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        settings = new WebSettings(view.getSettings());
    }

    public WebSettings getSettings() { return settings; }
    public void setInitialScale(int scale) { view.setInitialScale(scale); }
    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) { view.addJavascriptInterface(object, name); }
    public void loadUrl(String url) { view.loadUrl(url); }
    public void loadUrl(String url, Map<String, String> headers) { view.loadUrl(url, headers); }
    public String getUrl() { return view.getUrl(); }
    public boolean canGoBack() { return view.canGoBack(); }
    public void goBack() { view.goBack(); }
    public void stopLoading() { view.stopLoading(); }
    public void destroy() { view.destroy(); }

    public void setWebViewClient(final WebViewClient client) {
        // Only these five callbacks reach the X5 client here, and any other page-load callback it
        // overrides is never called, while the SDK hands the rest on too.
        view.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView v, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView v, String url, Bitmap favicon) {
                client.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView v, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            public void onReceivedError(android.webkit.WebView v, final android.webkit.WebResourceRequest req,
                                        final android.webkit.WebResourceError err) {
                client.onReceivedError(WebView.this, new WebResourceRequest() {
                    public Uri getUrl() { return req.getUrl(); }
                    public boolean isForMainFrame() { return req.isForMainFrame(); }
                }, new WebResourceError() {
                    public int getErrorCode() { return err.getErrorCode(); }
                    public CharSequence getDescription() { return err.getDescription(); }
                });
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView v, final android.webkit.SslErrorHandler h,
                                           final android.net.http.SslError e) {
                client.onReceivedSslError(WebView.this, new SslErrorHandler() {
                    public void proceed() { h.proceed(); }
                    public void cancel() { h.cancel(); }
                }, new SslError() {
                    public int getPrimaryError() { return e.getPrimaryError(); }
                    public String getUrl() { return e.getUrl(); }
                });
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        // Only the title and progress reach the X5 client here, and its other chrome callbacks are
        // never called.
        view.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onReceivedTitle(android.webkit.WebView v, String title) {
                client.onReceivedTitle(WebView.this, title);
            }

            @Override
            public void onProgressChanged(android.webkit.WebView v, int progress) {
                client.onProgressChanged(WebView.this, progress);
            }
        });
    }
}
