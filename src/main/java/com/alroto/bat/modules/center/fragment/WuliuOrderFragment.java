/*
 * Shows web order pages in a ProgressWebView. afterBindView configures the WebView and builds mUrl
 * from the current user: a login URL carrying account id and phone that targets the member order
 * list, or an anonymous index URL when there is no user. onResume then loads mUrl each time the
 * fragment resumes. MyWebClient keeps navigation inside the WebView, sending the login pages to
 * reLogin. Back, from the title bar or the system key, walks the WebView history but closes the
 * activity on the order list page. webViewRefresh and onDestroy both wipe cookies and cache.
 */
package com.alroto.bat.modules.center.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.modules.home.view.ProgressWebView;
import com.alroto.bat.modules.study.bean.UserInfo;

public class WuliuOrderFragment extends BaseFragment {


    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;

    @Bind(R.id.webview)
    ProgressWebView mWebView;
    private UserInfo userInfo;
    /**
     * Replaced by the user's phone number, which is sent as userName in the login URL.
     */
    private String mPhone = "zy";
    /**
     * Set in afterBindView and loaded on every onResume; webViewRefresh overwrites it with the
     * anonymous index URL, so later resumes load that page.
     */
    private String mUrl;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_wuliu_order;
    }


    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mTitleText.setText("物流订单");
        mLeftImage.setVisibility(View.VISIBLE);

        WebSettings webSettings = mWebView.getSettings();
        DisplayMetrics metrics = new DisplayMetrics();    //获取屏幕分辨率
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Initial zoom is picked by exact density: 240 dpi gives 150, 160 gives 200, 120 gives
        // 100; any other density keeps the WebView's default scale.
        int mDensity = metrics.densityDpi;

        if (mDensity == 240) { // 中高分辨率
            mWebView.setInitialScale(150);
        } else if (mDensity == 160) { // 普通分辨率
            mWebView.setInitialScale(200);
        } else if (mDensity == 120) { // 低分辨率
            mWebView.setInitialScale(100);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //        //WebView的缩放控件不可见
        webSettings.setDisplayZoomControls(false);
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        //支持缩放
        webSettings.setBuiltInZoomControls(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        //调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);
        //缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        userInfo = BATApplication.getInstance().getUserInfo();
        // With no user, the index page is requested with empty userName and uId; otherwise a login
        // URL with account id and phone lands on the member order list.
        if (userInfo == null) {
            mUrl = BaseConstants.MALL_SERVER_URL + "kmHealthMall-web/index.jsp?userName=&deviceSource=1&uId=";
        } else {
            mPhone = userInfo.getPhoneNumber();
            mUrl = BaseConstants.MALL_SERVER_URL + "kmHealthMall-web/discountLogin?uId=" + BATApplication.getInstance().getAccountId() + "&userName=" + mPhone + "&deviceSource=1&targetUrl=http://m.shop.example/member/queryWapOrderList.action";

        }
        LogUtil.i("tagmall", mUrl);
        mWebView.setWebViewClient(new MyWebClient());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in afterBindView reloads the page every time the fragment comes
        // back to the foreground.
        mWebView.loadUrl(mUrl);
    }


    public void webViewRefresh() {
        LogUtil.i("mUrl", "" + mUrl);
        // Switches to the anonymous index URL; mUrl stays changed for later onResume calls.
        mUrl = BaseConstants.STORE_URL + "kmHealthMall-web/index.jsp?userName=&deviceSource=1&uId=";

        // CookieSyncManager must be created before getInstance is called; sync then flushes the
        // cookie removal.
        CookieSyncManager.createInstance(BaseApplication.getInstance());

        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.removeAllCookie();

        CookieSyncManager.getInstance().sync();

        // The old clients are removed before the cache is cleared, and new ones are set before the
        // reload.
        if (mWebView != null) {
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.clearCache(true);
            mWebView.setWebChromeClient(new WebChromeClient());
            mWebView.setWebViewClient(new MyWebClient());
            mWebView.loadUrl(mUrl);
        }
    }


    @OnClick(R.id.ll_titleBar_left)
    void goBack() {
        String path = mWebView.getUrl();
        LogUtil.i("tagweb", path);
        // The order list page acts as the top of the history: back there closes the activity even
        // when earlier pages exist.
        if (mWebView.canGoBack()) {
            if (path.startsWith("http://m.shop.example/member/queryWapOrderList.action")) {
                getActivity().finish();
            } else {
                mWebView.goBack();
            }
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        // Cookies are wiped on exit too, so the next visit starts without the previous session.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        mWebView.setWebChromeClient(null);// 清空WebChromeClient
        mWebView.setWebViewClient(null);// 清空WebViewClient
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.clearCache(true);//清除网页访问留下的缓存
        //由于内核缓存是全局的因此这个方法不仅仅针对webview而是针对整个应用程序
       mWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected boolean onBackPressed() {
        String path = mWebView.getUrl();
        LogUtil.i("tagweb", path);
        if (mWebView.canGoBack()) {
            if (path.startsWith("http://m.shop.example/member/queryWapOrderList.action")) {
                getActivity().finish();
            } else {
                mWebView.goBack();
                return true;
            }
        } else {
            getActivity().finish();
        }
        return super.onBackPressed();
    }

    class MyWebClient extends WebViewClient {

        /**
         * 登录页跳转重新登录，首页链接不处理，其余链接在本WebView中加载
         *
         * @param view
         * @param url
         * @return
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.i("shouldOverrideUrlLoading", url);
            // A negative index means the URL does not contain the site index address; URLs that do
            // contain it are neither loaded nor handed on, because true is returned anyway.
            int indexOf = url.indexOf("http://www.shop.example/index.html");
            // Both login-page addresses, with or without the return URL, trigger reLogin instead
            // of being loaded.
            if (("http://m.shop.example/html/wapLogin.jsp?ReturnUrl=http://m.shop.example/member/goWapMyHome.action").equals(url)) {
                reLogin();
            } else if (("http://m.shop.example/html/wapLogin.jsp").equals(url)) {
                reLogin();
            } else if (indexOf < 0) {
                // URLs under this image-host prefix go to the system through an ACTION_VIEW
                // intent, outside the WebView.
                if (url.startsWith("http://img.shop.example/cms/app/")) {
                    Uri uri = Uri.parse(url);
                    Intent in = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(in);
                } else {
                    // Everything else loads here with caching off, the same setting as in
                    // afterBindView.
                    view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    view.loadUrl(url);
                }
            }
            // Always true, so the WebView never handles a navigation itself; the branches above
            // decide each case.
            return true;
        }
    }
}
