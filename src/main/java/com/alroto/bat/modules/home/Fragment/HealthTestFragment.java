/*
 * Shows a web page whose url comes from the fragment arguments, with a title bar that follows the
 * page title, a back control and a share icon. After the views are bound it sets up zoom,
 * scripting and the starting scale, then loads the url. Links containing TemplateIndex go to
 * HealthTestWebActivity instead of loading in place. The page reloads on every resume, and the
 * WebView is destroyed together with the fragment.
 */
package com.alroto.bat.modules.home.Fragment;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.modules.home.HealthTestWebActivity;
import com.alroto.bat.modules.home.view.ProgressWebView;

public class HealthTestFragment extends BaseFragment {

    @Bind(R.id.webview)
    ProgressWebView mWebview;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.iv_titleBar_right)
    ImageView iv_titleBar_right;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;

    private String url;
    private String name = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_healthtest;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        iv_titleBar_right.setImageResource(R.mipmap.ic_share_black);
        // Any failure while reading name, such as a missing arguments bundle, is caught here and
        // leaves name null.
        try {
            name = getArguments().getString("name");
        } catch (Exception e) {
            name = null;
        }
        // url is read outside the try, so this line expects the arguments bundle to exist; if url
        // is null, all the loading below is skipped.
        url = getArguments().getString("url");
        mLeftImage.setVisibility(View.VISIBLE);
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用上一页
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Instrumentation inst = new Instrumentation();
                        try {
                            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
        WebSettings webSettings = mWebview.getSettings();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Only three densities get a fixed starting zoom; for example, a 160 dpi screen starts at
        // 200 percent, and any other density keeps the WebView default.
        int mDensity = metrics.densityDpi;
        if (mDensity == 240) {
            mWebview.setInitialScale(150);
        } else if (mDensity == 160) {
            mWebview.setInitialScale(200);
        } else if (mDensity == 120) {
            mWebview.setInitialScale(100);
        }
        final WebChromeClient wcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // 动态显示主题
                if (title != null) {
                    mTitleText.setText(title);
                }
            }
        };
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setJavaScriptEnabled(true); //支持js
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);//设置显示缩放按钮，支持缩放
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setLoadWithOverviewMode(true);
        if (url != null) {
            mWebview.setWebChromeClient(wcc);
            mWebview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    LogUtil.i("health_test", url + "");
                    int startNum = url.indexOf("TemplateIndex");
                    if (startNum < 0) {
                        view.loadUrl(url);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, HealthTestWebActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("name", "健康评测");
                        startActivity(intent);
                    }
                    return true;
                }

            });
            mWebview.loadUrl(url);
        }
    }

    @OnClick(R.id.iv_titleBar_right)
    void shareTo() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the current page each time the fragment comes back to the foreground.
        mWebview.reload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the WebView after super.onDestroy so its resources are released along with the
        // fragment.
        mWebview.destroy();
    }
}
