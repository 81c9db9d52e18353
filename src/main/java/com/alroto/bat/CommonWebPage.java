/*
 * Shows a URL taken from the launching Intent in a com.tencent.smtt WebView, with a title bar, an
 * empty or error view and a copy-URL context menu item. Every link the page follows passes through
 * shouldOverrideUrlLoading, which either hands it to another activity or app, or loads it itself
 * and records it in urlHistorys. onBackPressed walks that list backward rather than using the
 * WebView's own history. Page script can call the @JavascriptInterface methods through the object
 * registered as HealthBAT, and onDestroy saves the visit with UserActionManager.
 */
package com.alroto.bat;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.base.analysis.UserActionManager;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.event.SendFeedbackWithStringEvent;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.StatusBarUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.consult.ContainerActivity;
import com.alroto.bat.modules.consult.fragment.DocListFragment;
import com.alroto.bat.modules.home.HomeMallWebActivity;
import com.alroto.bat.modules.main.MainActivity;
import com.alroto.bat.views.HHEmptyView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *通用的webview
 */
@NBSInstrumented
public class CommonWebPage extends BaseActivity implements TraceFieldInterface {
    private static final String TAG = "CommonWebPage";

    /**
     * Name under which this activity is exposed to page script, so a page calls, for example,
     * HealthBAT.goToBatHome().
     */
    private static final String CONSENSUS_LABLE = "HealthBAT";
    @Bind(R.id.layout_title_bar)
    View mTitleBar;
    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.rl_no_result)
    HHEmptyView rlNoResult;

    /**
     * id and title are null when the Intent lacks them, and both are passed to the browse record
     * in onDestroy.
     */
    private String id = "";
    private String title = "";
    /**
     * Also replaced by each same-host URL loaded in shouldOverrideUrlLoading, so copy, retry and
     * clearHistory use the latest one.
     */
    private String url = "";           //要加载的URL
    /**
     * Set by a main-frame error and cleared in the next onPageFinished, so a failed load keeps the
     * error view instead of the success view.
     */
    private boolean isError = false;   // 是否出错
    private boolean isShowWebTitle;  //标识是否显示web标题
    private boolean noTitle;      //标识是否隐藏标题栏
    private boolean isFromXGJ;
    /**
     * Read with a default of 0 and used only in the browse record saved in onDestroy.
     */
    private int keywordSource;

    // 存放历史加载的url，以便收到某个url时能后退到正确的页面上
    private List<UrlBean> urlHistorys = new ArrayList<>();
    /**
     * One entry in urlHistorys; isRedirect is true only for payment URLs handed to another app,
     * and onBackPressed uses it to skip those entries.
     */
    private class UrlBean {
        public String url; //网址
        public boolean isRedirect; //是否是重定向url

        public UrlBean(String url, boolean isRedirect) {
            this.url = url;
            this.isRedirect = isRedirect;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");   //web页面地址
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        //true代表显示页面标题，false代表不显示页面标题
        isShowWebTitle = intent.getBooleanExtra("isShowWebTitle", false);
        //true代表不显示标题栏，false代表显示标题栏
        noTitle = intent.getBooleanExtra("noTitle", false);
        // 标识是否从小管家调过来的
        isFromXGJ = intent.getBooleanExtra("isFromXGJ", false);
        keywordSource = getIntent().getIntExtra("keywordSource", 0);
        // With noTitle, the bar is removed and the window gets a translucent status bar, letting
        // page content extend under it.
        if (noTitle) {
            mTitleBar.setVisibility(View.GONE);
            //设置透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            StatusBarUtil.StatusBarLightMode(this);
        }
        // A null or empty title leaves the text blank; with isShowWebTitle, the page's own title
        // replaces it later in onReceivedTitle.
        if (!TextUtils.isEmpty(title)) {
            tvTitleBarTitle.setText(title);
        } else {
            tvTitleBarTitle.setText("");
        }
        // Runs before the first loadUrl, so the settings, clients and script bridge apply to the
        // first page.
        initWebview();
        //加载url地址
        if (url != null) {
            // The starting URL is always the first entry and is not a redirect. Without a url
            // extra, nothing loads and the history stays empty, so back closes the activity at
            // once.
            urlHistorys.add(new UrlBean(url,false));
            webview.loadUrl(url);
            rlNoResult.loading();
            rlNoResult.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
                @Override
                public void onBtnClick() {
                    // Retry reads the url field when tapped, so it reloads the latest same-host
                    // URL, not necessarily the one first passed in.
                    webview.loadUrl(url);
                }
            });
        }
    }

    /**
     * Id of the single context menu item, matched again in onMenuItemSelected.
     */
    final int Menu_1 = Menu.FIRST;

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.add(0, Menu_1, 0, "复制");
    }
    /**
     * ClipboardManager 负责管理剪切板。各种复制内容的调用都是
     * 依靠这个来复制，剪切板内容。这个是管理器，用来管理，各种复制
     * 对于copy和paste都是用 setText 复制，用 getText 来粘贴。
     * mClipboard 用来实例化 ClipboardManager 这个对象的。和获取复制内容。
     * */
    private ClipboardManager mClipboard = null;
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Copies the url field, which follows same-host navigation but not pages sent to other
        // apps or activities; the clipboard manager is fetched once and then reused.
        switch (item.getItemId()) {
            case Menu_1:
                // 这个是获取系统剪贴板管理者。可以看到这个。调用的是
                // getSystemService 传入一个是否是剪贴板的标签
                if (mClipboard == null) {
                    mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    mClipboard.setText(url);
                }
                // 把当前url复制到剪贴板
                mClipboard.setText(url);
                break;
        }
        // Every item, including the copy item, still goes on to the superclass.
        return super.onMenuItemSelected(featureId, item);
    }

    /**
     * Webview的具体配置
     */

    private void initWebview() {
        WebSettings webSettings = webview.getSettings();
        /**
         * 默认显示字体的大小
         */
        // 高清的手机
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Only 240, 160 and 120 dpi set an initial scale, of 150, 200 and 100 percent; any other
        // density keeps the WebView's default scale.
        int mDensity = metrics.densityDpi;
        if (mDensity == 240) {
            webview.setInitialScale(150);// 默认缩放比例
        } else if (mDensity == 160) { // 默认的手机
            webview.setInitialScale(200);// 默认缩放比例
        } else if (mDensity == 120) { // 低清的手机
            webview.setInitialScale(100);// 默认缩放比例
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);     // 支持通过JS打开新的窗口
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);    //使网页适应手机屏幕宽度。
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);        //把图片调整到适合webview的大小
        // Registers this activity itself, so each public method below marked @JavascriptInterface
        // becomes callable from page script.
        webview.addJavascriptInterface(this,CONSENSUS_LABLE);//注册一个JS对象直接使用addJavascriptInterface 或者WebView loadDataWithBaseURL 加载本地页面，可以实现JS调用Android
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) { //当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，如果应用程序接管，则返回true,不接管则返回false
                // Always returns true, so the WebView never follows a link on its own: each branch
                // either starts another activity or app, or calls view.loadUrl and records the
                // URL. Mall URLs open in HomeMallWebActivity and are not added to history.
                if (url.contains("mall.example")) {
                    Intent intent = new Intent(CommonWebPage.this, HomeMallWebActivity.class);
                    intent.putExtra("URL", url); //商城的路径
                    startActivity(intent);
                } else {
                    Log.e("aaaa", url);
                    if (url.startsWith("weixin://wap/pay?")) {// 微信支付
                        // Recorded as a redirect before the handoff, so a later back press skips
                        // it instead of reopening the payment app; if no app takes the intent, a
                        // toast is shown instead.
                        urlHistorys.add(new UrlBean(url, true));
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.show(context, "请安装最新版微信");
                        }
                    } else if (parseScheme(url)) {// 支付宝支付
                        urlHistorys.add(new UrlBean(url, true));
                        try {
                            // The URL is parsed as an intent URI, BROWSABLE is added and the
                            // component is cleared, so the system picks the target from the URL's
                            // data rather than from a named class.
                            Intent intent = Intent.parseUri(url,
                                    Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
                        // 增加微信H5支付 referer
                        Map<String, String> extraHeaders = new HashMap<>();
                        // This page is loaded here with an extra Referer header and recorded as an
                        // ordinary, non-redirect entry.
                        extraHeaders.put("Referer", "https://pay-referer.example");
                        urlHistorys.add(new UrlBean(url, false));
                        view.loadUrl(url,extraHeaders);
                    } else if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(CommonWebPage.this.url).getHost())
                            && !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(BaseConstants.BACKEND).getHost())) {
                        //其他站点的链接交给浏览器打开，不带本页的 JSInterface
                        try {
                            // Reached when the host matches neither the current page nor the
                            // backend. For example, a tel: link has no host and so goes to an
                            // external app; it is not recorded, and a failure is only printed.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Same-host links become the current url before loading, which copy, retry
                        // and clearHistory later read.
                        CommonWebPage.this.url = url;

                        urlHistorys.add(new UrlBean(url, false));
                        view.loadUrl(url);
                    }

                }

                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Success is shown only if no main-frame error came during this load; the flag is
                // then cleared for the next load.
                if (!isError) {
                    // 隐藏掉错误视图
                    rlNoResult.success();
                }
                isError = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of sub-resources such as images or scripts are ignored, so only a
                // failed page switches to the error view.
                if (!request.isForMainFrame()) return;
                // 调用一次出错
                isError = true;
                // 展示错误视图
                rlNoResult.empty();


            }
        });
        webview.setWebChromeClient(new WebChromeClient() { //辅助WebView处理Javascript的对话框，网站图标，网站标题，加载进度等
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title overwrites the Intent title only when isShowWebTitle was set, as
                // jump sets it.
                if (isShowWebTitle) {
                    tvTitleBarTitle.setText(title);
                }
            }

        });
    }

    /**
     * 您可能想呼叫医生...
     */

    @JavascriptInterface
    public void goToHealthConsultation() {
        // Opens the doctor list in ContainerActivity with a fixed department and module id 3,
        // stamped with CommonUtils.getTime as startTime.
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("DATA_FRAGMENT", "医生列表");
        intent.putExtra(DocListFragment.DATA_DEPTNAME, "全科医疗科");
        intent.putExtra("moduleName", "咨询-选择科室");
        intent.putExtra("startTime", CommonUtils.getTime());
        intent.putExtra("moduleId", 3);
        context.startActivity(intent);
    }

    /**
     * 返回APP首页
     */
    @JavascriptInterface
    public void goToBatHome(){
        // Only closes this activity.
        finish();
    }

    /**
     * 返回找名医
     */
    @JavascriptInterface
    public void goToDrKang() {
        // When opened with isFromXGJ, it starts MainActivity without finishing this page;
        // otherwise it just closes.
        if (isFromXGJ) {
            startActivity(new Intent(this, MainActivity.class));
        } else {

            finish();
        }
    }

    /**
     * 反馈数据到找名医
     */
    @JavascriptInterface
    public void goBackDrKang(String name) {
        // Posts the page's string on the default EventBus for subscribers elsewhere, then closes.
        EventBus.getDefault().post(new SendFeedbackWithStringEvent(name));
        finish();
    }

    /**
     * 验证用户是否登录健康分享圈
     */
    @JavascriptInterface
    public String userAuthentication() {
        // Returns an empty string when logged out and otherwise the stored user's phone number, so
        // page script can test for emptiness.
        if (!BATApplication.getInstance().isLogined()) {
            return "";
        } else {
            return BATApplication.getInstance().getUserInfo().getPhoneNumber();
        }
    }

    /**
     * 清空历史
     */
    @JavascriptInterface
    public void clearHistory() {
        // Leaves only the current url as a single non-redirect entry, so the next back press
        // closes the activity instead of reloading earlier pages.
        Log.e(TAG, "清空历史");
        urlHistorys.clear();
        urlHistorys.add(new UrlBean(url, false));
    }

    /**
     * 标题栏返回按钮
     */
    @OnClick(R.id.ll_titleBar_left)
    public void onClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // A page containing the H5 index with src=2 and exactly two entries is treated as the
        // root, so back leaves the page (opening MainActivity if isFromXGJ) instead of loading the
        // previous entry.
        if (webview.getUrl() != null && webview.getUrl().contains("H5/src/index.html?src=2") && urlHistorys.size() == 2) {
            if (isFromXGJ) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                finish();
            }
        } else if (urlHistorys.size() > 1) {
            // With history [A, B, C], back removes C; B is not a redirect, so B loads. With [A, W,
            // C] where W is a payment redirect, removing C exposes W, so skipRedirect1 also
            // removes W and A, and the empty list finishes the activity.
            Boolean isRedirect = urlHistorys.get(urlHistorys.size() - 1).isRedirect;
            //移除最后访问的界面
            urlHistorys.remove(urlHistorys.size() - 1);
            //跳过可能重定向产生的历史
            this.skipRedirect1(isRedirect);
            // skipRedirect1 can remove up to two more entries, so the list may be empty here, and
            // finishing avoids reading index -1.
            if (urlHistorys.isEmpty()) {
                finish();
                return;
            }
            webview.loadUrl(urlHistorys.get(urlHistorys.size() - 1).url);
        } else {
            finish();
        }
    }

    /**
     * Called right after the last entry was popped from a list of at least two. If the popped
     * entry was a redirect, the one before it is popped too; otherwise, if the new last entry is a
     * redirect, it and the entry before it are both popped.
     */
    private void skipRedirect1(Boolean isRedirect) {
        if (isRedirect) { //如果是重定向url,则再退一步
            urlHistorys.remove(urlHistorys.size() - 1);
        } else if (urlHistorys.get(urlHistorys.size() - 1).isRedirect) {
            urlHistorys.remove(urlHistorys.size() - 1);
            urlHistorys.remove(urlHistorys.size() - 1);
        }
    }


    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy; then the visit is saved under
        // hospital_info with id, title, keywordSource and the base class's baseStartTime.
        if (webview != null) webview.destroy();
        super.onDestroy();
        UserActionManager.getInstance().saveUserBrowse("hospital_info", id, title, baseStartTime, keywordSource);
    }

    /**
     * 判断网址是否有支付宝.
     */
    public boolean parseScheme(String url) {
        // A URL with platformapi/startApp matches on every version. On API 24 and above the two
        // words may also appear apart, as in platformapi?x=startApp. The match is case-sensitive.
        if (url.contains("platformapi/startApp")) {
            return true;
        } else if (android.os.Build.VERSION.SDK_INT > 23 && url.contains("platformapi") && url
                .contains("startApp")) {
            return true;
        }
        return false;
    }

    /**
     * WebView的启动方法
     *
     * @param context 上下文
     * @param url     启动的网址
     * @param title   标题
     */
    public static void jump(Context context, String url, String title) {
        // Sets isShowWebTitle, so the title given here shows only until the page reports its own;
        // id, noTitle and isFromXGJ are left unset.
        Intent intent = new Intent(context, CommonWebPage.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isShowWebTitle", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tracing starts after super.onCreate and is keyed by the runtime class name, as in the
        // other NBS calls below.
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
    public void onStart() {
        // Start and stop are reported to the NBS state monitor before the superclass handles them.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
