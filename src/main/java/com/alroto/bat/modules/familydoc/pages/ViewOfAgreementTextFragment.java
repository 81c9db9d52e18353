/*
 * Shows a contract's text. On bind it reads an order number from the host activity's intent,
 * fetches the contract over HTTP, and loads the HTML from the response's "Data" field into the web
 * view. The empty view tracks progress: it starts empty, switches to loading when there is an
 * order number, shows success when a page finishes, and falls back to empty on request, parse,
 * page-load or error-title failures. Results arrive through the NetWorkCallBack methods, which
 * close the loading dialog created in getData. The title bar's left area sends a simulated back
 * key press.
 */
package com.alroto.bat.modules.familydoc.pages;

import android.app.Dialog;
import android.app.Instrumentation;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.modules.home.view.ProgressWebView;
import com.alroto.bat.utils.DialogUtils;
import com.alroto.bat.views.HHEmptyView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class ViewOfAgreementTextFragment extends BaseFragment implements NetWorkCallBack {

    /**
     * Request tag handed to HttpUtil; callBack and callError receive it but neither checks it.
     */
    private static final int GET_ORDER_DATA = 0xff;
    private static final String TAG = "ViewOfAgreementTextFragment";
    @Bind(R.id.progress_webview)
    ProgressWebView mWebview;
    @Bind(R.id.hh_empty_view_health_mall)
    HHEmptyView hh_empty_view;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout ll_titleBar_left;
    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    private Dialog mLoadingDialog;
    private String mOrderNo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_view_agreement_text;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {

        initTitleBar();
        hh_empty_view.empty();
        // Requires the activity's intent to carry an extras bundle; when the "OrderNo" string is
        // missing or empty, no request is made and the empty view keeps its empty state.
        mOrderNo = getActivity().getIntent().getExtras().getString("OrderNo");
        if (!TextUtils.isEmpty(mOrderNo)) {
            hh_empty_view.loading();
            getData();
        }

        // The web view is configured after the request is started; the HTML is only loaded later,
        // in setOrderData.
        initWebView();
    }

    @SuppressWarnings("deprecation")
    private void initWebView() {
        WebSettings webSettings = mWebview.getSettings();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // 240, 160 and 120 dpi are the standard high, medium and low densities; any other density
        // keeps the WebView's default scale. For example, a 160 dpi screen starts at 200 percent
        // zoom.
        int mDensity = metrics.densityDpi;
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
        webSettings.setJavaScriptEnabled(true);
        //设置不允许访问文件数据
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);

        // On load errors, blank the page and show the empty view
        mWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors for subresources such as images or scripts are ignored, so only a failed
                // main page clears the view. This overload is only invoked on API 23 and later.
                if (!request.isForMainFrame()) {
                    return;
                }
                // The first main-frame error swaps in a client that handles the next error and then swaps in
                // a final one. These replacements override only onReceivedError, so after any
                // error onPageFinished no longer calls success() and link clicks get default
                // handling.
                view.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        if (!request.isForMainFrame()) {
                            return;
                        }
                        // Shows the empty state and replaces the page body with a single space by
                        // running a javascript: URL in the current page.
                        hh_empty_view.empty();
                        String html = " ";
                        view.loadUrl("javascript:document.body.innerHTML=\"" + html + "\"");
                        view.setWebViewClient(new WebViewClient() {

                            @Override
                            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                                if (!request.isForMainFrame()) {
                                    return;
                                }
                                // The innermost client does not replace itself, so it handles
                                // every later main-frame error the same way.
                                hh_empty_view.empty();
                                String html = " ";
                                view.loadUrl("javascript:document.body.innerHTML=\"" + html + "\"");
                            }
                        });
                    }

                });
                hh_empty_view.empty();
                String html = " ";
                view.loadUrl("javascript:document.body.innerHTML=\"" + html + "\"");

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded inside this WebView rather than handed to another app;
                // returning true tells the WebView the navigation was handled here.
                view.loadUrl(url);// 加载url
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                // While this first client is installed, each finished page load flips the empty
                // view to success.
                hh_empty_view.success();
            }

        });
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, final String title) {
                // A title counts as a failure if it contains "error" in any case or the Chinese
                // phrase for "page not found". For example, " 404 Error " is trimmed and
                // lowercased to "404 error" and matches.
                if (!TextUtils.isEmpty(title)) {
                    if (title.trim().toLowerCase().contains("error") || title.contains("找不到网页")) {
                        hh_empty_view.empty();
                        String html = " ";
                        view.loadUrl("javascript:document.body.innerHTML=\"" + html + "\"");
                    }
                }
                // The first title callback installs a second client with the same check, so later
                // titles are handled the same way.
                view.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, final String title) {
                        if (!TextUtils.isEmpty(title)) {
                            if (title.trim().toLowerCase().contains("error") || title.contains("找不到网页")) {
                                hh_empty_view.empty();
                                String html = " ";
                                view.loadUrl("javascript:document.body.innerHTML=\"" + html + "\"");
                            }
                        }
                    }
                });
            }
        });
    }

    private void getData() {
        // The dialog is kept in a field so callBack or callError can close it when the request
        // ends.
        mLoadingDialog = DialogUtils.createLoadingDialog(context);
        HttpUtil mHttpUtil = new HttpUtil(context, this, GET_ORDER_DATA);
        // The order number is sent as the orderNo query parameter of the contract endpoint under
        // the configured server URL.
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/Doctor/GetContractByNew");
        params.addQueryStringParameter("orderNo", mOrderNo);

        try {
            LogUtil.i(TAG, "params:" + params);
            // Exceptions thrown while starting the request are only printed.
            mHttpUtil.get(params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String data, int tag) {
        // The dialog is closed before parsing, so it does not stay up when the response is
        // malformed.
        DialogUtils.closeDialog(mLoadingDialog);
        setOrderData(data);
    }

    private void setOrderData(String data) {
        try {
            // Expects a JSON object whose "Data" field holds the HTML. On a parse failure the
            // stack trace is printed and the empty view shows its empty state.
            String htmlString = NBSJSONObjectInstrumentation.init(data).getString("Data");
            LogUtil.i(TAG, htmlString);
            // With a null base URL the HTML is loaded as standalone data, so relative links in it
            // have no server address to resolve against.
            mWebview.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);
        } catch (JSONException e) {
            e.printStackTrace();
            hh_empty_view.empty();
        }

    }

    @Override
    public void callError(Throwable e, int tag) {
        // Any request failure leaves the empty view in its empty state.
        hh_empty_view.empty();
        DialogUtils.closeDialog(mLoadingDialog);
    }

    private void initTitleBar() {
        // The title text means "contract details".
        tv_titleBar_title.setText("合同详情");
        ll_titleBar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The NBS enter and exit calls bracket the click so the trace engine records it.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Simulate a hardware back key press
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // sendKeyDownUpSync cannot be called on the main thread, so the key press
                        // is sent from a new thread. The resulting back event is handled like a
                        // hardware back press.
                        Instrumentation inst = new Instrumentation();
                        try {
                            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
