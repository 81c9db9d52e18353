/*
 * Shows a mall web page picked by the webtag extra, under a title taken from the name extra.
 * afterBindView reads those extras and configures the WebView, and onResume then rebuilds the page
 * URL from the current user info and loads it, so each return to the screen navigates to the list
 * page again. Load errors and error-like page titles blank the page and put the empty view into
 * its empty state, whose button reloads the current URL when the network is up. A product-page
 * link opened with no user info posts a re-login event once per resume, and back() walks history
 * with special cases for product and list pages.
 */
package com.alroto.bat.modules.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.event.ReLoginEvent;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.NetworkUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.home.view.ProgressWebView;
import com.alroto.bat.modules.study.bean.UserInfo;
import com.alroto.bat.views.HHEmptyView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class HealthMallWebActivity extends BaseActivity implements TraceFieldInterface {
    /**
     * Values of the webtag extra; onResume picks tejiaUrl only for MALL_TEJIA_TAG and baoKuanUrl
     * for any other value.
     */
    public static final int MALL_TEJIA_TAG = 1;
    public static final int MALL_BAOKUAN_TAG = 2;
    private static final String TAG = "HealthMallWebActivity";
    private String name = null;
    private int webtag = MALL_TEJIA_TAG;

    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.iv_titleBar_right)
    ImageView iv_titleBar_right;
    @Bind(R.id.webview)
    ProgressWebView mWebview;
    @Bind(R.id.hh_empty_view_health_mall)
    HHEmptyView hh_empty_view;

    private UserInfo userInfo;
    /**
     * Set when the re-login event is posted and reset in onResume, so at most one event is posted
     * between resumes.
     */
    private boolean isloaded = false;

    /**
     * Both list URLs also act as prefixes in back(): a current URL starting with either one closes
     * the activity.
     */
    private String tejiaUrl = BaseConstants.MALL_SERVER_URL + "kmHealthMall-web/saletoday_sub.jsp";
    private String baoKuanUrl = BaseConstants.MALL_SERVER_URL + "kmHealthMall-web/explosion.jsp";
    private String subUrlStr = "";
    /**
     * Built in onResume and reused by back() to return from a product page to the list page.
     */
    private String detailUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_test_web;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        iv_titleBar_right.setVisibility(View.INVISIBLE);
        name = getIntent().getStringExtra("name");
        // A missing webtag extra falls back to MALL_TEJIA_TAG; a missing name extra leaves name
        // null.
        webtag = getIntent().getIntExtra("webtag", MALL_TEJIA_TAG);
        mTitleText.setText(name);
        initView();
    }

    private void initView() {
        WebSettings webSettings = mWebview.getSettings();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        // An initial zoom is set only for 240, 160 and 120 dpi screens; at any other density no
        // initial scale is set and the WebView chooses its own.
        if (mDensity == 240) {
            mWebview.setInitialScale(150);
        } else if (mDensity == 160) {
            mWebview.setInitialScale(200);
        } else if (mDensity == 120) {
            mWebview.setInitialScale(100);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);

        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setAllowFileAccess(true);//允许访问文件
        webSettings.setBuiltInZoomControls(true);//支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        mWebview.setWebViewClient(new mClient());
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title containing "error" in any letter case, or the Chinese "page not found"
                // text, counts as a failed load: the empty view is shown and the page body is
                // replaced by a single space through a javascript: URL.
                if (!TextUtils.isEmpty(title) && (title.trim().toLowerCase().contains("error") || title.contains("找不到网页"))) {
                    hh_empty_view.empty();
                    String data = " ";
                    view.loadUrl("javascript:document.body.innerHTML=\"" + data + "\"");
                }

                // After the first title arrives, this client replaces itself with one running the
                // same check, so later titles are still inspected.
                view.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        if (!TextUtils.isEmpty(title) && (title.trim().toLowerCase().contains("error") || title.contains("找不到网页"))) {
                            hh_empty_view.empty();
                            String data = " ";
                            view.loadUrl("javascript:document.body.innerHTML=\"" + data + "\"");
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
		LogUtil.d("HealthMallWebActivity","onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        isloaded = false;
        userInfo = BATApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            String phoneNumber = userInfo.getPhoneNumber();
            int accountId = BATApplication.getInstance().getAccountId();
            String androidId = BATApplication.androidId;
            // Example: phone "p", account id 7 and device id "a" give
            // "?userName=p&deviceSource=1&userId=7&deviceCode=a", which is appended to the list
            // URL chosen by webtag; with no user info only deviceCode is sent.
            subUrlStr = "?userName=" + phoneNumber + "&deviceSource=" + 1 + "&userId=" + accountId + "&deviceCode=" + androidId;
            detailUrl = (webtag == MALL_TEJIA_TAG ? tejiaUrl : baoKuanUrl) + subUrlStr;
        } else{
            detailUrl = (webtag == MALL_TEJIA_TAG ? tejiaUrl : baoKuanUrl) + "?deviceCode=" + BATApplication.androidId;
        }
        // Because this runs on every resume, coming back from another screen navigates to the list
        // page again and resets isloaded just above.
        mWebview.loadUrl(detailUrl);
        hh_empty_view.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                // The retry clears the empty state and reloads the WebView's last URL, skipped if
                // getUrl is null; with no network it only shows a toast and keeps the empty view.
                if (NetworkUtils.isConnectedToNetwork(context)) {
                    hh_empty_view.success();
                    String url1 = mWebview.getUrl();
                    if (url1 != null) {
                        mWebview.loadUrl(url1);
                    }
                } else {
                    ToastUtil.show(context, getString(R.string.Net_Error));
                }
            }
        });
    }

    /**
     * Turns product-page navigation into a re-login request when no user info is present, and
     * blanks the view on main-frame load errors.
     */
    class mClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.e("商城", "shouldOverrideUrlLoading:" + url);
            // Only the first product-page URL per resume with no user info is consumed: it returns
            // true so the WebView does not navigate, and the re-login event is posted. Later ones
            // and all other URLs get the default handling.
            if (url.startsWith("http://m.mall.example/products/") &&
                    !isloaded && userInfo == null) {
                isloaded = true;
                ReLoginEvent event = new ReLoginEvent();
                event.setLOGIN_TYPE(101);
                EventBus.getDefault().post(event);
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
            return true;
        }

        public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, java.lang.String url) {
            LogUtil.d("商城", "商城:" + url);
            // Same test on every resource request, sharing isloaded with shouldOverrideUrlLoading,
            // so whichever sees the product URL first posts the single event; returning null lets
            // the WebView load the resource normally.
            if (url.startsWith("http://m.mall.example/products/") &&
                    !isloaded && userInfo == null) {
                isloaded = true;
                ReLoginEvent event = new ReLoginEvent();
                event.setLOGIN_TYPE(101);
                EventBus.getDefault().post(event);
                return null;
            } else {
                return super.shouldInterceptRequest(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            LogUtil.e("商城", "onReceivedError");
            super.onReceivedError(view, request, error);
            // Failures of sub-resources such as images or scripts are ignored; only a failed main
            // page switches to the empty view.
            if (!request.isForMainFrame()) return;
            hh_empty_view.empty();
            String data = " ";
            view.loadUrl("javascript:document.body.innerHTML=\"" + data + "\"");
        }
    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        String path = mWebview.getUrl();
        // With history, a product page reloads the list page by URL instead of stepping back, a
        // list page closes the screen, and anything else goes one step back; without history the
        // screen always closes. The hardware back key follows the same rules.
        if (mWebview.canGoBack()) {
            if (path.startsWith("http://m.mall.example/products/")) {
                mWebview.loadUrl(detailUrl);
            } else if (path.startsWith(tejiaUrl) || path.startsWith(baoKuanUrl)) {
                finish();
            } else {
                mWebview.goBack();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onDestroy() {
        // The WebView is stopped and destroyed before super.onDestroy, and the field is nulled so
        // nothing can use it afterwards.
        mWebview.stopLoading();
        mWebview.destroy();
        mWebview = null;
        // When the inherited isNoClickNext flag is set, the inherited module name is labelled with
        // this screen's name before super.onDestroy runs.
        if (isNoClickNext) {
            baseModuleName = "首页-" + name;
            baseModuleId = 01;
        }
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle){
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
    	NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
    	super.onPostResume();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
