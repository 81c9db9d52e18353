/*
 * Shows a health-assessment web page in an embedded web view and builds share content from it.
 * afterBindView reads the intent extras, adds the device id as a mid query parameter where needed,
 * configures the web view, registers the activity as a JavaScript bridge and loads the page. The
 * web view client adds the stored token and device id to template links on the app server, and
 * after each page finishes it stores that page's title and URL in shareTitle and mShareUrl. Both
 * share paths, the right icon and the page's setResultData callback, turn those into a share link.
 * Main-frame load errors and error-like page titles blank the page and show the empty view, whose
 * button reloads the current URL.
 */
package com.alroto.bat.modules.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.NetworkUtils;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.StatusBarUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.home.share.MyShareContentCallback;
import com.alroto.bat.modules.home.share.ShareBean;
import com.alroto.bat.modules.home.view.ProgressWebView;
import com.alroto.bat.modules.main.MainActivity;
import com.alroto.bat.views.HHEmptyView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tendcloud.tenddata.TCAgent;

import org.json.JSONObject;

/**
 * 健康评测网页
 */
@NBSInstrumented
public class HealthTestWebActivity extends BaseActivity implements TraceFieldInterface {
    private static final String TAG = "HealthTestWebActivity";

    /**
     * Name under which page scripts see this activity; the page calls setResultData through it.
     */
    private static final String CONSENSUS_LABLE = "HealthBAT";
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.webview)
    ProgressWebView mWebview;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.iv_titleBar_right)
    ImageView iv_titleBar_right;
    @Bind(R.id.rl_common_title_bar2)
    RelativeLayout rl_common_title_bar2;
    @Bind(R.id.ic_title_back)
    ImageView ic_title_back;
    @Bind(R.id.hh_empty_view_health_mall)
    HHEmptyView hh_empty_view;
    private String mData;
    /**
     * mDesc and mShareImgUrl are set only as a side effect of getTitleById, and setResultData
     * reads them right after that call.
     */
    private String mDesc;
    private String mShareImgUrl;
    private String name = null;
    private boolean isloaded = false;
    /**
     * Starts as the intent extra or a fixed default, then is replaced by the page title each time
     * a page finishes loading.
     */
    private String shareTitle;
    /**
     * When true, the share icon shares the current page URL unchanged instead of rewriting it into
     * a server share link.
     */
    private boolean isOtherWeb;
    /**
     * An empty or absent value removes the share icon from the layout.
     */
    private String newid="";

    @Override
    public int getLayoutId() {
        // Besides returning the layout, switches the status bar to light mode to match the white
        // title bar set up in afterBindView.
        StatusBarUtil.StatusBarLightMode(this);
        return R.layout.activity_health_test_web;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // If reading the extra fails, name is left null and the default title is used below.
        try {
            name = getIntent().getStringExtra("name");
        } catch (Exception e) {
            name = null;
        }
        isOtherWeb = getIntent().getBooleanExtra("isOther", false);
        rl_common_title_bar2.setBackgroundColor(getResources().getColor(R.color.white));
        mTitleText.setTextColor(getResources().getColor(R.color.black));
        ic_title_back.setImageResource(R.mipmap.ic_arrow_left_black);
        mID = BaseApplication.getInstance().getUniqueID();
        // URLs that contain the anticancer365 marker load unchanged. Other URLs get &mid=<device
        // id> unless they already carry one. For example, …/Test?x=1 becomes …/Test?x=1&mid=<id>.
        // This appended form needs the URL to already have a query string.
        if (getIntent().getStringExtra("url").contains("anticancer365")) {
            url = getIntent().getStringExtra("url");
        } else if (!getIntent().getStringExtra("url").contains("&mid=")) {
            url = getIntent().getStringExtra("url") + "&mid=" + mID;
        } else {
            url = getIntent().getStringExtra("url");
        }
        newid= getIntent().getStringExtra("newid");

        LogUtil.i(TAG, "url:" + url);
        shareTitle = getIntent().getStringExtra("share_title");
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = "健康BAT-健康评测";
        }

        if (TextUtils.isEmpty(name))
            mTitleText.setText("健康评测");
        else
            mTitleText.setText(name);
        // For this title the icon stays in place but is invisible. If newid is also empty, the
        // GONE below wins and removes the icon completely.
        if ("健康商城".equals(name))
            iv_titleBar_right.setVisibility(View.INVISIBLE);
        if(TextUtils.isEmpty(newid)){
            iv_titleBar_right.setVisibility(View.GONE);
        }
        mLeftImage.setVisibility(View.VISIBLE);

        WebSettings webSettings = mWebview.getSettings();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        // Initial scale depends on the density bucket: 240 dpi (hdpi) starts at 150%, 160 (mdpi)
        // at 200% and 120 (ldpi) at 100%. Any other density keeps the web view's default scaling.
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
        // JavaScript is needed both for the bridge registered below and for the javascript: URLs
        // that blank the page on errors.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);

        // Page scripts can call only methods marked @JavascriptInterface, which here means
        // setResultData.
        mWebview.addJavascriptInterface(this, CONSENSUS_LABLE);

        // Both clients are set before loadUrl, so the first load already reaches the rewriting,
        // tracking and error handling.
        mWebview.setWebViewClient(new mClient());
        mWebview.setWebChromeClient(new mChromeClient());
        mWebview.loadUrl(url);
        isloaded = false;

        TCAgent.onEvent(context, "100009", "健康评测");

        //网络异常时点击刷新
        hh_empty_view.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                //判断网络情况
                if (!NetworkUtils.isConnectedToNetwork(context)) {
                    ToastUtil.show(context, getString(R.string.Net_Error));
                } else {
                    /*
                     * 根据WebView.getUrl重新加载
                     * 如果还失败，则hh_empty_view_health_mall不隐藏，失败加载onReceivedError()中显示出来
                     * 如果WebView.getUrl为null，则不处理
                     */
                    String url = mWebview.getUrl();
                    hh_empty_view.success();
                    if (url != null)
                        mWebview.loadUrl(url);
                }
            }
        });
    }

    /**
     * Keeps every link click inside this web view and records the current page for sharing.
     */
    class mClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.e("健康测试", "shouldOverrideUrlLoading:" + url);
            // On app-server template pages, the token and device id are appended as a query
            // string, so …/TemplateIndex becomes …/TemplateIndex?token=<token>&mid=<id>. Both
            // share paths later remove exactly this suffix.
            if (url.contains("TemplateIndex") && isAppServerUrl(url)) {
                url = url + "?token=" + SPUtils.getString("Token", "") + "&mid=" + mID;
            }
            // Returning true after loading the possibly rewritten URL ourselves stops the web view
            // from loading the original one.
            view.loadUrl(url);
            return true;
        }

        /**
         * Hosts are compared case-insensitively. A null host on either side, as with a relative or
         * malformed URL, counts as not the app server.
         */
        private boolean isAppServerUrl(String url) {
            String host = Uri.parse(url).getHost();
            String serverHost = Uri.parse(BaseConstants.APP_SERVER_URL).getHost();
            return host != null && serverHost != null && host.equalsIgnoreCase(serverHost);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtil.e("健康测试", "onPageFinished:" + url);
            shareTitle = view.getTitle();
            LogUtil.i("tag", view.getTitle());
            // This is the only place mShareUrl is set, so it stays null until the first page
            // finishes loading.
            mShareUrl = url;
            super.onPageFinished(view, url);
        }

        @SuppressLint("NewApi")
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame failures count; errors from images, scripts and other subresources
            // leave the page as it is.
            if (!request.isForMainFrame()) return;
            // Swaps in a client whose error handler also blanks the page and then installs a last
            // client that only blanks. Both extend mClient, so URL rewriting and page tracking
            // keep working.
            view.setWebViewClient(new mClient() {
                @SuppressLint("NewApi")
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    if (!request.isForMainFrame()) return;
                    hh_empty_view.empty();
                    String data = " ";
                    view.loadUrl("javascript:document.body.innerHTML=\"" + data + "\"");
                    view.setWebViewClient(new mClient() {
                        @SuppressLint("NewApi")
                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                            if (!request.isForMainFrame()) return;
                            hh_empty_view.empty();
                            String data = " ";
                            view.loadUrl("javascript:document.body.innerHTML=\"" + data + "\"");
                        }
                    });
                }
            });
            hh_empty_view.empty();
            // Replaces the document body with a single space, clearing what the web view rendered
            // for the failed load while the empty view is shown.
            String data = " ";
            view.loadUrl("javascript:document.body.innerHTML=\"" + data + "\"");
        }

        @SuppressLint("NewApi")
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // HTTP error statuses go to the default handling only and never show the empty view.
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    /**
     * Turns a result id from the page into a share title that includes the logged-in user's name.
     * It also sets mDesc and mShareImgUrl for that result. An id not listed returns an empty title
     * and leaves both fields as they were before.
     */
    private String getTitleById(int id) {
        String title = "";
        String name = BATApplication.getInstance().getUserInfo().getUserName();
        switch (id) {
            case 42:
                title = name + "属于阳虚体质";
                mDesc = "听说" + name + "火力不足啊，还怕冷，这是典型的阳虚症状，嘘！千万不要告诉别人…";
                mShareImgUrl = "http://upload.healthtest.example/Files/20161213/2ny54ru4.oad.png";
                break;
            case 44:
                title = name + "属于阴虚体质";
                mDesc = "小科普：精血和津液都属阴，缺失之后，故称阴虚，" + name + "最近可能劳损久病后而致阴虚…";
                mShareImgUrl = "http://upload.healthtest.example/Files/20161213/kvfyslw2.zqk.png";
                break;
            case 46:
                title = name + "属于气虚体质";
                mDesc = name + "没精打采，这是气虚的症状，什么是“气”，“气”为何会虚？小编来告诉你…";
                mShareImgUrl = "http://upload.healthtest.example/Files/20161213/cppui0wo.2f1.png";
                break;
            case 47:
                title = name + "属于痰湿体质";
                mDesc = "痰湿体质的人千万不要轻易进补，不然会，补到扑街…清谈饮食、加强锻炼才是灵丹妙药";
                mShareImgUrl = "http://upload.healthtest.example/Files/20161213/5tcn0o03.jl4.png";
                break;
            case 48:
                title = name + "属于湿热体质";
                mDesc = "人家青春，你涨痘。捂脸哭/(ㄒoㄒ)/~~脸鼻总是油光锃亮，痘痘总是逗你不断…";
                mShareImgUrl = "http://upload.healthtest.example/Files/20161213/1kfnuy5k.gl5.png";
                break;
            case 50:
                title = name + "属于气郁体质";
                mDesc = "来来，" + name + "请你干了这碗鸡汤，不再林妹妹！神马多愁善感，神马脆弱忧伤，统统走开！";
                mShareImgUrl = "http://upload.healthtest.example/Files/20161213/myfkzzwb.sds.png";
                break;
            case 51:
                title = name + "属于血瘀体质";
                mDesc = "淤青、长斑、痛经都是血瘀体质的特征，天天开心就能活血化瘀,生气是血瘀体质的大忌";
                mShareImgUrl = "http://upload.healthtest.example/Files/20161213/ttkxdinu.rl2.png";
                break;
            case 52:
                title = name + "属于特禀体质";
                mDesc = "身体经常出现过敏反应，对有些食物、药物，花粉以及一些异味反应特强";
                mShareImgUrl = "http://upload.healthtest.example/Files/20161213/pmnnxn13.3vw.png";
                break;
            case 53:
                title = name + "属于(健康)平和体质";
                mDesc = "听说" + name + "火力不足啊，还怕冷，这是典型的阳虚症状，嘘！千万不要告诉别人…";
                mShareImgUrl = "http://upload.healthtest.example/Files/20161213/yjoizmt0.gx1.png";
                break;
            case 54:
                title = name + "属于(健康)平和体质";
                mDesc = "听说" + name + "火力不足啊，还怕冷，这是典型的阳虚症状，嘘！千万不要告诉别人…";
                mShareImgUrl = "http://upload.healthtest.example/Files/20161213/yjoizmt0.gx1.png";
                break;
        }
        return title;
    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        // On a page whose URL contains templateList, goes back to the main screen and closes.
        // Otherwise it steps back one page in the web history, and closes the activity only when
        // there is no history left.
        if (mWebview.getUrl().contains("templateList")) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key uses the same logic as the title-bar arrow, so it moves back through
        // web history before closing.
        back();
    }

    @OnClick(R.id.iv_titleBar_right)
    void shareHealthTest() {
        LogUtil.i(TAG, mWebview.getUrl());
        if (isOtherWeb) {
            OnekeyShare oks = new OnekeyShare();
            oks.disableSSOWhenAuthorize();
            ShareBean shareBean = new ShareBean();
            shareBean.msgTitle = shareTitle;
            shareBean.msgDesc = "";
            shareBean.msgImgUrl = "";
            shareBean.msgLink = mShareUrl;
            LogUtil.e("分享地址", "地址:" + shareBean.msgLink);
            oks.setShareContentCustomizeCallback(new MyShareContentCallback(context, shareBean));
            oks.show(context);
        } else if (mWebview.getUrl().contains("App/TemplateTest/18?token=")) {
            mWebview.loadUrl("javascript:getZYCPResult()");
        } else {
            OnekeyShare oks = new OnekeyShare();
            oks.disableSSOWhenAuthorize();
            ShareBean shareBean = new ShareBean();
            shareBean.msgTitle = shareTitle;
            shareBean.msgDesc = "";
            shareBean.msgImgUrl = "";
            try {
                if (mShareUrl.contains("TemplateIndex")) {
                    // Removes the token and mid suffix added in shouldOverrideUrlLoading and marks
                    // the link as shared: …/TemplateIndex?token=T&mid=M becomes
                    // …/TemplateIndex?share=1. The token is read again here, so it has to match
                    // the one used when the URL was built.
                    shareBean.msgLink = mShareUrl.replace("?token=" + SPUtils.getString("Token", "") + "&mid=" + mID, "") + "?share=1";
                } else {
                    // Rebuilds the link on the server's TemplateShare path from the last path
                    // segment and the query: …/App/TemplateTest/7?a=1 becomes
                    // <server>app/TemplateShare/7?a=1. A URL with no '?' makes aa[1] throw, and
                    // the catch then uses the raw URL plus ?share=1.
                    String[] aa = mShareUrl.split("\\?");
                    String s1 = aa[0];
                    String s2 = aa[1];
                    shareBean.msgLink = BaseConstants.APP_SERVER_URL + "app/TemplateShare" + s1.substring(s1.lastIndexOf("/")) + "?" + s2;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i(TAG, e.getMessage());
                shareBean.msgLink = mShareUrl + "?share=1";
            }
            LogUtil.e("分享地址", "地址:" + shareBean.msgLink);
            oks.setShareContentCustomizeCallback(new MyShareContentCallback(context, shareBean));
            oks.show(context);
        }
    }

    /**
     * data is a JSON object with an integer id and, when the id is nonzero, a photo URL. An empty
     * string or id 0 uses the current title with no description or image. Parse errors are only
     * printed, and the share link is built as in shareHealthTest.
     */
    @JavascriptInterface
    public void setResultData(final String data) {
        // 由页面脚本在 WebView 的后台线程调用：数据与分享面板都交给主线程处理
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "执行了set方法，data是：" + data);
                mData = data;
                OnekeyShare oks = new OnekeyShare();
                oks.disableSSOWhenAuthorize();
                ShareBean shareBean = new ShareBean();
                if (!TextUtils.isEmpty(mData)) {
                    try {
                        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(mData);
                        int id = jsonObject.getInt("id");
                        if (id != 0) {
                            String photo = jsonObject.getString("photo");
                            String title = getTitleById(id);
                            shareBean.msgTitle = title;
                            shareBean.msgDesc = mDesc;
                            // An empty photo falls back to the image that getTitleById chose for
                            // this id.
                            if (TextUtils.isEmpty(photo)) {
                                shareBean.msgImgUrl = mShareImgUrl;
                            } else {
                                shareBean.msgImgUrl = photo;
                            }
                        } else {
                            shareBean.msgTitle = shareTitle;
                            shareBean.msgDesc = "";
                            shareBean.msgImgUrl = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    shareBean.msgTitle = shareTitle;
                    shareBean.msgDesc = "";
                    shareBean.msgImgUrl = "";
                }
                LogUtil.e("分享地址", "当前页面地址:" + mShareUrl);
                try {
                    if (mShareUrl.contains("TemplateIndex")) {
                        shareBean.msgLink = mShareUrl.replace("?token=" + SPUtils.getString("Token", "") + "&mid=" + mID, "") + "?share=1";
                    } else {
                        String[] aa = mShareUrl.split("\\?");
                        String s1 = aa[0];
                        String s2 = aa[1];
                        shareBean.msgLink = BaseConstants.APP_SERVER_URL + "app/TemplateShare" + s1.substring(s1.lastIndexOf("/")) + "?" + s2;
                    }
                } catch (Exception e) {
                    LogUtil.i(TAG, e.getMessage());
                    shareBean.msgLink = mShareUrl + "?share=1";
                }
                LogUtil.e("分享地址", "地址:" + shareBean.msgLink);
                oks.setShareContentCustomizeCallback(new MyShareContentCallback(context, shareBean));
                oks.show(context);
            }
        });
    }

    /**
     * Checks only the first title it receives, then replaces itself with a plain client that
     * repeats the same check without replacing itself again.
     */
    class mChromeClient extends WebChromeClient {
        @SuppressLint("NewApi")
        @Override
        public void onReceivedTitle(WebView view, String title) {
            /* 页面可用时，此方法有时会取回网页标题，
            有时候也会取回网络错误码，
            通过转换成小写然后判断是否含有error */
            if (!TextUtils.isEmpty(title) && (title.trim().toLowerCase().contains("error") || title.contains("找不到网页"))) { //网络异常情况
                hh_empty_view.empty();
                String data = " ";
                view.loadUrl("javascript:document.body.innerHTML=\"" + data + "\"");
            }
            view.setWebChromeClient(new WebChromeClient() {
                @SuppressLint("NewApi")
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
    }

    @Override
    public void onDestroy() {
        // Scripts are turned off and loading is stopped before the blank load and destroy, so the
        // page stops running before the web view is destroyed.
        mWebview.getSettings().setJavaScriptEnabled(false);
        mWebview.stopLoading();
        mWebview.loadUrl("");
        llContent.removeAllViews();
        mWebview.destroy();
        super.onDestroy();
    }

    private String url;
    private String mID;
    private String mShareUrl;

    // trace unit handed over by the monitoring agent
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit nbsTraceUnit) {
        _nbs_trace = nbsTraceUnit;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts once the base class has created the activity.
        super.onCreate(bundle);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // The monitoring agent is told about each lifecycle step, by class name, before the base
        // class handles it.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
