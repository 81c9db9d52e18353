/*
 * Shows a bundled HTML body map in a Tencent SDK WebView and lets its script open symptom details
 * through chooseSymptom, which is exposed under the name HealthBAT. afterBindView sets up the
 * title bar, then the WebView and its delayed tasks, then the popup menu that moreMessage toggles;
 * the popup's two entries open disease lookup or search. If a page title looks like an error, the
 * empty view is shown, and it can reload the current URL once the network is back. onDestroy tears
 * the WebView down and, if no menu entry was used, resets the base module name and id.
 */
package com.alroto.bat.modules.home.Fragment;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.NetworkUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.home.HomeContainerActivity;
import com.alroto.bat.modules.search.SearchActivity;
import com.alroto.bat.modules.search.SearchDetailsActivity;
import com.alroto.bat.utils.DialogUtils;
import com.alroto.bat.views.HHEmptyView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class AiBodyFragment extends BaseFragment {

    @Bind(R.id.tv_titleBar_title)
    TextView      mTitleText;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout  ll_titleBar_left;
    @Bind(R.id.iv_titleBar_right)
    ImageView     iv_titleBar_right;
    private PopupWindow mPopupWindow;
    private Dialog      mLoadingDialog;
    @Bind(R.id.webview)
    WebView       webView;
    @Bind(R.id.hh_empty_view)
    HHEmptyView   hh_empty_view;
    /**
     * The page is bundled in the app's assets and is loaded once, at the end of initData.
     */
    private String mUrl = "file:///android_asset/web/renti201711/index.html";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_body;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // initPopWindow must run before the first click on the right title-bar button, because
        // moreMessage uses mPopupWindow without a null check.
        initTitleBar();
        initData();
        initPopWindow();
    }

    private void initTitleBar() {
        mTitleText.setText("症状自诊");
        ll_titleBar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // 模拟系统返回键
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Instrumentation inst = new Instrumentation();
                        try{
                            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }).start();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        iv_titleBar_right.setImageResource(R.mipmap.icon_zwzd_gd);
        hh_empty_view.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                //点击重新加载之后，先判断网络是否可以，再替换网络界面，启动页面显示加载
                if (NetworkUtils.isConnectedToNetwork(context)) {
                    // getUrl can be null if no page has loaded yet. In that case the empty view is
                    // hidden but nothing is reloaded.
                    String url = webView.getUrl();
                    hh_empty_view.success();
                    if (url != null) {
                        //判断链接是否为空，不为空重新加载
                        webView.loadUrl(url);
                    }
                } else {
                    ToastUtil.show(context, getString(R.string.Net_Error));
                }
            }
        });
    }

    private void initData() {
        mLoadingDialog = DialogUtils.createLoadingDialog(context, "加载中...");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        //设置提高js渲染优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //禁止图片显示
        settings.setBlockNetworkImage(true);
        // The page can reach only the methods marked @JavascriptInterface, here only
        // chooseSymptom, through the HealthBAT object.
        webView.addJavascriptInterface(this, "HealthBAT");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView instead of being handed to another
                // app.
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title)) {
                    // The check is case-insensitive for "error", so a title such as "404 Error"
                    // matches. The body is then replaced with a single space so the error text is
                    // hidden behind the empty view.
                    if (title.trim().toLowerCase().contains("error") || title.contains("找不到网页")) {
                        hh_empty_view.empty();
                        String emptyData = " ";
                        view.loadUrl("javascript:document.body.innerHTML=\"" + emptyData + "\"");
                    }
                }
                // After the first title arrives, this client replaces itself with one that runs
                // the same check but does not replace itself again.
                view.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        if (!TextUtils.isEmpty(title)) {
                            if (title.trim().toLowerCase().contains("error") || title.contains("找不到网页")) {
                                hh_empty_view.empty();
                                String emptyData = " ";
                                view.loadUrl("javascript:document.body.innerHTML=\"" + emptyData + "\"");
                            }
                        }
                    }
                });
            }
        });
        webView.loadUrl(mUrl);
        Handler handler = new Handler();
        // Network images stay blocked for the first second so the page and its script load first.
        // The null check skips this step if clearWebView has already run.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.getSettings().setBlockNetworkImage(false);
                }
            }
        }, 1000);
        // The loading dialog is closed after two seconds, whether or not the page has finished
        // loading.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogUtils.closeDialog(mLoadingDialog);
            }
        }, 2000);

    }

    @JavascriptInterface
    public void chooseSymptom( String id) {
        LogUtil.i("dev",id);
        Intent i =new Intent(context,SearchDetailsActivity.class);
        i.putExtra("id", id);
        i.putExtra("pageType", "symptom");
        i.putExtra("noDesc","1");
        i.putExtra("moduleName",baseModuleName+"-症状详情");
        i.putExtra("fragment",7);
        startActivity(i);
    }

    @OnClick(R.id.ll_titleBar_right)
    void moreMessage() {
        // Tapping the title-bar button again closes the menu it opened.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAsDropDown(iv_titleBar_right);
        }
    }

    private void initPopWindow() {
        View view = View.inflate(context, R.layout.popmenu_for_msgcenter, null);
        mPopupWindow = new PopupWindow(view);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable is set so that, together with setOutsideTouchable, a touch outside
        // the popup dismisses it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        TextView sign = (TextView) view.findViewById(R.id.tv_sign_all);
        TextView all = (TextView) view.findViewById(R.id.tv_swipe_all);
        sign.setText("疾病查询");
        all.setText("搜索");
        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mPopupWindow.dismiss();
                Intent intent = new Intent(context, HomeContainerActivity.class);
                intent.putExtra("fragment",0);
                intent.putExtra("moduleName", "首页-快速查病-疾病查询");
                intent.putExtra("startTime", baseStartTime);
                intent.putExtra("moduleId", 1);
                startActivity(intent);
                // Marks that the user left through the menu, so onDestroy skips resetting
                // baseModuleName and baseModuleId. The search entry below does the same.
                isNoClickNext = false;
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mPopupWindow.dismiss();
                Intent intent = new Intent(context, SearchActivity.class);
                intent.putExtra("moduleName", "首页-快速查病-搜索");
                intent.putExtra("startTime", baseStartTime);
                intent.putExtra("moduleId", 1);
                startActivity(intent);
                isNoClickNext = false;
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    //清除WebView
    private void clearWebView() {
        // Clearing the listener stops reload taps from reaching the WebView after it is destroyed.
        hh_empty_view.setOnBtnClickListener(null);
        ViewParent parent = webView.getParent();
        // The WebView is detached from its parent before it is destroyed. The null check covers a
        // WebView that has already been removed.
        if (parent != null && parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            group.removeView(webView);
        }

        webView.getSettings().setJavaScriptEnabled(false);
        // Plain clients replace the anonymous ones, so late callbacks no longer touch
        // hh_empty_view or this fragment.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.stopLoading();
        webView.destroy();
        webView.removeAllViews();
        // Setting the field to null lets the delayed image task see that the WebView is gone.
        webView = null;
    }

    @Override
    public void onDestroy() {
        clearWebView();
        // isNoClickNext is set to false here only by the two popup entries. Otherwise the module
        // name falls back to "首页-快速查病" with id 1.
        if (isNoClickNext) {
            baseModuleName = "首页-快速查病";
            baseModuleId = 1;
        }
        super.onDestroy();
    }
}
