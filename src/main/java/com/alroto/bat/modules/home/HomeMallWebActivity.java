/*
 * Shows health mall pages in a WebView and ties them to the app's login state, where account id -1
 * means no login. afterBindView reads the title and start URL from the intent, configures the
 * WebView and loads the URL, through the jumpLogin prefix when logged in. While logged out, the
 * WebViewClient turns cart, login, purchase and add-to-cart traffic into a ReLoginEvent and
 * records a relogin flag or a return URL, which onResume replays through a rebuilt prefix. Page
 * JavaScript calls mallRemoveAnimation through the HealthBAT bridge, and EventBus carries that
 * back to the main thread to mark the empty view as successful.
 */
package com.alroto.bat.modules.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.event.ReLoginEvent;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.NetworkUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.home.event.MallRefreshSuccessEvent;
import com.alroto.bat.modules.home.view.ProgressWebView;
import com.alroto.bat.modules.study.bean.UserInfo;
import com.alroto.bat.views.HHEmptyView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class HomeMallWebActivity extends BaseActivity implements TraceFieldInterface{

    private static final String TAG = "HomeMallWebActivity";
    /**
     * Page scripts reach this activity under this name, which addJavascriptInterface registers in
     * initView.
     */
    private static final String CONSENSUS_LABLE = "HealthBAT";

    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;

    @Bind(R.id.iv_titleBar_right)
    ImageView iv_titleBar_right;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.webview)
    ProgressWebView mWebview;
    @Bind(R.id.hh_empty_view_health_mall)
    HHEmptyView hh_empty_view;

    private String name = null;
    /**
     * Set by doLoginAction() when login is requested with no target page. onResume reloads the
     * current page through jumpLogin and then clears the flag.
     */
    private boolean hasDoRelogin = false;
    private String detailUrl = "";
    /**
     * Target saved by doLoginAction(String). onResume loads it through jumpLogin once an account
     * id is present, then empties it so it loads only once.
     */
    private String returnUrl = "";
    /**
     * Read again in every onResume. While it is non-null, wapLogin.jsp links are rewritten through
     * jumpLogin instead of starting a login.
     */
    private UserInfo userInfo;
    private int steps = 0;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The target URL is appended directly after targetUrl=. For example, with account id 42 and
     * target u, the result ends in ?userId=42&deviceSource=1&targetUrl=u. The prefix is rebuilt in
     * onResume so the id stays current.
     */
    private String prefixURL = BaseConstants.MALL_SERVER_URL + "kmHealthMall-web/jumpLogin.jsp?userId=" + BATApplication.getInstance().getAccountId() + "&deviceSource=1&targetUrl=";

    private String receiveURL;

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_test_web;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Registration lets onEvent receive MallRefreshSuccessEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);

        iv_titleBar_right.setVisibility(View.INVISIBLE);
        // A missing or empty name falls back to the default mall title.
        name = getIntent().getStringExtra("name");
        if (TextUtils.isEmpty(name)) {
            name = "健康商城";
        }
        receiveURL = getIntent().getStringExtra("URL");
        if (receiveURL != null && !receiveURL.contains("/products/")) {
        }
        mTitleText.setText(name);
        // initView runs first so the settings, clients and JavaScript bridge are in place before
        // initWeb starts the first load.
        initView();
        initWeb();
    }

    private void initWeb() {
        if (!TextUtils.isEmpty(receiveURL)) {
            // With a logged-in account the URL is wrapped in the jumpLogin prefix carrying the
            // user id; otherwise the bare URL is loaded.
            if (BATApplication.getInstance().getAccountId() != -1) {
                String concatURL = prefixURL.concat(receiveURL);
                LogUtil.i(TAG, "拼接后的地址："+concatURL);
                mWebview.loadUrl(concatURL);
            }else {
                mWebview.loadUrl(receiveURL);
            }

            // The load has already been started; when offline, the empty view is shown as well,
            // and its button allows a retry.
            if (!NetworkUtils.isConnectedToNetwork(context)) {
                hh_empty_view.empty();
            }
        } else {
            // With no start URL nothing is loaded and only the empty view appears.
            hh_empty_view.empty();
        }
    }

    private void initView() {
        WebSettings webSettings = mWebview.getSettings();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        webSettings.setJavaScriptEnabled(true);
        mWebview.addJavascriptInterface(HomeMallWebActivity.this, CONSENSUS_LABLE);
        // Initial scale follows screen density: 240 dpi gives 150, 160 gives 200 and 120 gives
        // 100. Any other density keeps the WebView's default.
        int mDensity = dm.densityDpi;
        if (mDensity == 240) {
            mWebview.setInitialScale(150);
        } else if (mDensity == 160) {
            mWebview.setInitialScale(200);
        } else if (mDensity == 120) {
            mWebview.setInitialScale(100);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // LOAD_CACHE_ELSE_NETWORK uses cached resources even when they have expired, and fetches
        // only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        mWebview.setWebViewClient(new mClient());
        mWebview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title that contains "error" in any case, or the page-not-found text, counts as
                // a failed page. The empty view is shown and the body is replaced by a single
                // space.
                if (!TextUtils.isEmpty(title) && (title.trim().toLowerCase().contains("error") || title.contains("找不到网页"))) {
                    hh_empty_view.empty();
                    String data = " ";
                    view.loadUrl("javascript:document.body.innerHTML=\"" + data + "\"");
                }
                // On the first title this client replaces itself. The new client sends progress
                // back here and repeats only the title check, so the replacement happens once.
                final WebChromeClient progressClient = this;
                view.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        progressClient.onProgressChanged(view, newProgress);
                    }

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

            //用于进度条
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Any lower value first shows a hidden bar again, so a new
                // load after a finished one displays progress again.
                if (newProgress == 100) {
                    mWebview.progressbar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (mWebview.progressbar.getVisibility() == View.GONE) {
                        mWebview.progressbar.setVisibility(View.VISIBLE);
                    }
                    mWebview.progressbar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // onResume sets a new listener on every resume and replaces this reload-only one.
        hh_empty_view.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                mWebview.reload();
            }
        });
    }


    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        LogUtil.d(TAG, "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume so the userId reflects a login that was finished on another
        // screen.
        prefixURL = BaseConstants.MALL_SERVER_URL + "kmHealthMall-web/jumpLogin.jsp?userId=" + BATApplication.getInstance().getAccountId() + "&deviceSource=1&targetUrl=";
        userInfo = BATApplication.getInstance().getUserInfo();
        // The flag is cleared even when the WebView has no current URL, so each relogin request
        // replays at most once. While the id is still -1, the flag stays set.
        if (hasDoRelogin && BATApplication.getInstance().getAccountId() != -1) {
            String currentUrl = mWebview.getUrl();
            if (currentUrl != null) {
                mWebview.loadUrl(prefixURL.concat(currentUrl));
            }
            hasDoRelogin = false;
        }
        // A saved return URL is used only once an account id is present; while logged out it is
        // kept for a later resume.
        if (!TextUtils.isEmpty(returnUrl) && BATApplication.getInstance().getAccountId() != -1) {
            mWebview.loadUrl(prefixURL.concat(returnUrl));
            returnUrl = "";
        }
        // The retry button hides the empty view and reloads the current URL only when a network is
        // connected and a URL exists; offline it only shows a toast.
        hh_empty_view.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                if (NetworkUtils.isConnectedToNetwork(context)) {
                    String url = mWebview.getUrl();
                    if (url != null) {
                        hh_empty_view.success();
                        mWebview.loadUrl(url);
                    }
                    LogUtil.d("HomeMallWebActivity", "url:" + url);

                } else {
                    ToastUtil.show(context, getString(R.string.Net_Error));
                }

            }
        });

    }


    /**
     * Routes navigations and requests by URL content and login state, and turns errors on the main
     * frame into the empty view.
     */
    class mClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mWebview.progressbar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The branches are tried in order and the first match wins: cart, login page, easyBuy
            // purchase, login rewrite, product detail, mall root. Each handled branch returns
            // true, so the WebView does not load the original URL itself.
            LogUtil.i("商城home", "shouldOverrideUrlLoading:" + url);
            //我的购物车没有登录拦截
            if (url.contains("/cart/listWapShopCar") && BaseApplication.getInstance().getAccountId() == -1) {
                // Opening the cart while logged out only requests a login and leaves the page
                // where it is.
                doLoginAction();
            } else if (url.contains("wapLogin.jsp") && BaseApplication.getInstance().getAccountId() == -1) {
                //正常登录拦截
                if (url.contains("ReturnUrl=")) {
                    // split("ReturnUrl=")[1] is the text between the first ReturnUrl= and any
                    // later one. If the URL ends with ReturnUrl=, split yields a single element,
                    // index 1 throws, and no login is requested, but the navigation is still
                    // consumed.
                    String split = null;
                    try {
                        split = url.split("ReturnUrl=")[1];
                        doLoginAction(split);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A login page link without a return target sets the relogin flag, so onResume
                    // reloads the current page.
                    doLoginAction();
                }
            } else if (url.contains("type=easyBuy") && BaseApplication.getInstance().getAccountId() == -1) {
                //单个商品购买拦截
                doLoginAction(url);
            } else if (url.contains("wapLogin.jsp?") && userInfo != null) {
                //正常登录后拼接
                String split = null;
                // When userInfo is set, a login page link is sent to its ReturnUrl target through
                // jumpLogin instead.
                try {
                    split = url.split("ReturnUrl=")[1];
                    url = prefixURL.concat(split);
                    view.loadUrl(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.startsWith(BaseConstants.MALL_DETAIL_URL + "products/") && !url.contains("?kmCloud")) {
                //商品详情页拼接
                url += "?kmCloud";
                // ?kmCloud is added once; when the new load passes through here again, the
                // contains check sends it to default handling. For example, MALL_DETAIL_URL +
                // "products/7" becomes "products/7?kmCloud".
                view.loadUrl(url);
                LogUtil.i(TAG, "详情页拼接：" + url);
            } else if (url.equals(BaseConstants.MALL_DETAIL_URL)) {
                //首页拼接
                view.loadUrl(receiveURL);
            } else {
                // The bare mall root is swapped above for the start URL; any other URL gets the
                // WebView's default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            LogUtil.i("商城home", "商城:" + url);
            // WebView calls this off the UI thread, so the login event is posted from there.
            // Returning null lets the add-to-cart request go ahead as normal.
            if (url.contains("/addProduct.action?callback=json") && BaseApplication.getInstance().getAccountId() == -1) {
                doLoginAction();
                return null;
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        @RequiresApi(api = 23)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // 访问网络错误  加载自定义错误提示页面
            LogUtil.e(TAG, "onReceivedError");
            // Failed subresources keep the default handling; only a main-frame failure blanks the
            // page and shows the empty view.
            if (!request.isForMainFrame()) {
                super.onReceivedError(view, request, error);
                return;
            }
            hh_empty_view.empty();
            String data = " ";
            view.loadUrl("javascript:document.body.innerHTML=\"" + data + "\"");
            super.onReceivedError(view, request, error);
        }
    }

    /**
     * Both overloads post the same event; they differ only in what they leave for onResume, a flag
     * here and a return URL in the other.
     */
    private void doLoginAction() {
        ReLoginEvent event = new ReLoginEvent();
        event.setLOGIN_TYPE(101);
        EventBus.getDefault().post(event);
        hasDoRelogin = true;
    }

    private void doLoginAction(String url) {
        ReLoginEvent event = new ReLoginEvent();
        event.setLOGIN_TYPE(101);
        EventBus.getDefault().post(event);
        returnUrl = url;
    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView's history first and leaves the activity only when there is none.
        if (mWebview != null && mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Pending handler work is dropped and the page is stopped and cleared before llContent's
        // children are removed and the WebView is destroyed; nothing may use mWebview after
        // destroy().
        handler.removeCallbacksAndMessages(null);
        mWebview.getSettings().setJavaScriptEnabled(false);
        mWebview.stopLoading();
        mWebview.clearCache(false);
        mWebview.loadUrl("");
        llContent.removeAllViews();
        mWebview.destroy();
        if (isNoClickNext) {
            baseModuleName = "首页-" + name;
            baseModuleId = 1;
        }
        super.onDestroy();
        // Unregistering after super keeps onEvent subscribed until the end of teardown.
        EventBus.getDefault().unregister(this);
    }


    /**
     * WebView runs bridge methods on a background thread, so this one only posts an event; onEvent
     * then touches the empty view on the main thread.
     */
    @JavascriptInterface
    public void mallRemoveAnimation() {
        LogUtil.d(TAG, "mallRemoveAnimation");
        EventBus.getDefault().post(new MallRefreshSuccessEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MallRefreshSuccessEvent event) {
        LogUtil.d(TAG, "onEvent");
        hh_empty_view.success();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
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
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
