/*
 * Shows a self-diagnosis guide page from the server in a WebView. A button switches the page
 * between the man and women versions by rebuilding the URL and reloading it. afterBindView does
 * the setup: title bar, back button, initial scale by screen density, web settings, a link handler
 * that keeps same-host links in the WebView, and a JavaScript bridge. Page script can call
 * setDeptName on the bridge, which asks whether to open the doctor list for that department.
 */
package com.alroto.bat.modules.home.activity;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseActivity;
import com.alroto.bat.modules.consult.ContainerActivity;
import com.alroto.bat.modules.consult.DocListFragment;
import com.belnelia.registration.utils.LogUtil;

public class AiguideWebActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    @Bind(R.id.iv_titleBar_right)
    ImageView mIv_Right;
    @Bind(R.id.webview)
    WebView mWebview;
    @Bind(R.id.btn_change_sex)
    Button mButton_ChangeSex;
    private String mUrl;
    /**
     * Starts as "man", and onClick flips it between "man" and "women". The value goes into the sex
     * query parameter of mUrl.
     */
    private String mSex="man";


    @Override
    public int getLayoutId() {
        return R.layout.activity_aiguide_web;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Shows the sex button and hides the right icon of the title bar; onDestroy reverses both.
        mButton_ChangeSex.setVisibility(View.VISIBLE);
        mIv_Right.setVisibility(View.GONE);
        mButton_ChangeSex.setOnClickListener(this);
        // mUrl is set here so the null check below passes and the link handler has a host to
        // compare against.
        mUrl = BaseConstants.SERVER_URL + "app/TreatmentGuide?sex=" + mSex + "&type=2";
        mTitleText.setText("自我诊断");
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            //使用子线程模拟回退键
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // sendKeyDownUpSync cannot be called on the main thread, which is why it
                        // runs on a new thread. The injected back key then goes through the
                        // activity's normal back handling.
                        Instrumentation instrumentation = new Instrumentation();
                        try {
                            instrumentation.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
        WebSettings webSettings = mWebview.getSettings();
        //得到屏幕的密度
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        //基于不同像素点数的特殊处理
        if (mDensity == 240) {
            mWebview.setInitialScale(300);
        } else if (mDensity == 160) {
            mWebview.setInitialScale(200);
        } else if (mDensity == 120) {
            mWebview.setInitialScale(100);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        //开启文件权限
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        if (mUrl !=null){
            mWebview.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    //其他站点的链接交给浏览器打开，不带本页的 JSInterface
                    String host = Uri.parse(url).getHost();
                    // The host is compared with the current mUrl each time a link is clicked. A
                    // URL with no host, such as a mailto link, also takes the else branch.
                    if (host != null && host.equals(Uri.parse(mUrl).getHost())) {
                        mWebview.loadUrl(url);
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    // Returning true in both branches means the WebView never follows a link on
                    // its own; same-host links are loaded by the explicit call above.
                    return true;
                }
            });
            mWebview.setWebChromeClient(new WebChromeClient());
            mWebview.loadUrl(mUrl);
            // Page script reaches this bridge as window.JSInterface.
            mWebview.addJavascriptInterface(new JSInterface(), "JSInterface");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_change_sex:
                // Any value other than "man" switches back to "man", and in both cases the page
                // reloads with the new URL.
                if (mSex.equals("man")){
                    mSex="women";
                    mUrl = BaseConstants.SERVER_URL + "app/TreatmentGuide?sex=" + mSex + "&type=2";
                    LogUtil.i("男女切换:",mSex);
                }else {
                    mSex="man";
                    mUrl = BaseConstants.SERVER_URL + "app/TreatmentGuide?sex=" + mSex + "&type=2";
                    LogUtil.i("男女切换:",mSex);
                }
                mWebview.loadUrl(mUrl);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        mButton_ChangeSex.setVisibility(View.GONE);
        mIv_Right.setVisibility(View.VISIBLE);
        super.onDestroy();
    }

    private static final String html = "<html>\n" +
            "\n" +
            "<body>\n" +
            "  <p>测试Android WebView 与 Javascript 交互</p>\n" +
            "  <input id = \"name_input\" class = \"inputStyle\" type=\"text\"/>\n" +
            "  <a class = \"rect\" onclick=\"window.JSInterface.setDeptName(name)\">JS调用Java</a>\n" +
            "\n" +
            "\n" +
            "</body>\n" +
            "</html>\n";

    /**
     * Only methods with the JavascriptInterface annotation are visible to page script, and
     * setDeptName is the only one here.
     */
    public class JSInterface {
        @JavascriptInterface
        public void setDeptName(final String deptName) {
            Log.i("AAA", "setDeptName: " + deptName);
            // 由页面脚本在 WebView 的后台线程调用：对话框交给主线程显示
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Confirm opens ContainerActivity on its doctor-list fragment, passing the
                    // department name as an extra; Cancel only closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(AiguideWebActivity.this);
                    builder.setTitle("科室推荐")
                            .setMessage("是否跳转到" + deptName + "页面?");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(AiguideWebActivity.this, ContainerActivity.class);
                            intent.putExtra("DATA_FRAGMENT", ContainerActivity.DOCLIST);
                            intent.putExtra(DocListFragment.DATA_DEPTNAME,deptName);
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.create().show();
                }
            });
        }
    }

}
