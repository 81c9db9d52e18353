/*
 * Shows a web page passed in the launching intent and, for one specific title, lets a signed-in
 * user add the page's news item to their server-side favourites or remove it. afterBindView reads
 * the intent extras and user id, configures the WebView, loads the page and starts a lookup of the
 * user's saved news. Every network call runs on OkHttp's threads and posts its raw response string
 * to mHandler, which parses it with Gson and updates mIsCollected and the right-hand label on the
 * main thread. A click on that label chooses add or cancel from mIsCollected, so the flag and the
 * label stay in step only through handler messages. Leaving by the back key returns result code
 * FOR_FINISH_NEW with the original intent.
 */
package com.alroto.bat.modules.home.activity;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseActivity;
import com.alroto.bat.modules.center.bean.NewsCollectBean;
import com.alroto.bat.modules.center.event.RefreshListEvent;
import com.belnelia.registration.MyApplication;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class HealthWebActivity extends BaseActivity implements View.OnClickListener{


    /**
     * Result code handed back to the caller in onBackPressed.
     */
    private static final int FOR_FINISH_NEW = 5;
    @Bind(R.id.tv_titleBar_title_web)
    TextView mTitleText;
    @Bind(R.id.iv_titleBar_left_web)
    ImageView mLeftImage;
    @Bind(R.id.webview)
    WebView mWebview;
    @Bind(R.id.tv_titleBar_righttxt_web)
    TextView mTvRight;

    /**
     * Message codes for mHandler. ASKCOLLECT and CANCEL carry the add or remove response body,
     * NETSUCCESS carries the saved-news list body, and FAILURE marks a network error.
     */
    private static final int ASKCOLLECT = 1001;
    private static final int CANCEL = 2001;
    private static final int FAILURE = 3001;
    private static final int NETSUCCESS = 4001;
    /**
     * 0 means not in favourites and 1 means in favourites; onClick uses it to choose between
     * adding and cancelling.
     */
    private int mIsCollected = 0;

    private String name = null;
    private String mUserId;
    private String mNewsId;
    private Intent mIntent;
    // 创建网络请求对象
    private Gson mGson = new Gson();
    /**
     * Sets a 3-second connect timeout; the read and write timeouts stay at OkHttp's defaults.
     */
    private OkHttpClient mClient = new OkHttpClient().newBuilder()
            .connectTimeout(3, TimeUnit.SECONDS)
            .build();
    private static final MediaType MEDIA_TYPE_U8 = MediaType.parse("text/x-markdown; charset=utf-8");
    //post请求需要提交一个内容
    private String mPostBody = "";
    /**
     * Runs on the thread that created the activity, so view updates from the network callbacks all
     * go through here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ASKCOLLECT:
                    String collectResult = (String) msg.obj;
                    CollectBean collectBean = mGson.fromJson(collectResult, CollectBean.class);
                    // A ResultCode of 0 counts as success. Any other code, or a body that parses
                    // to null, leaves the flag and the label unchanged and shows no message.
                    if (collectBean != null && collectBean.ResultCode == 0) {
                        Toast.makeText(getBaseContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                        mIsCollected = 1;
                        mTvRight.setText("已收藏");
                    }
                    break;
                case CANCEL:
                    String cancelResult = (String) msg.obj;
                    CollectBean collectBean1 = mGson.fromJson(cancelResult, CollectBean.class);
                    if (collectBean1 != null && collectBean1.ResultCode == 0) {
                        Toast.makeText(getBaseContext(), "取消成功", Toast.LENGTH_SHORT).show();
                        mIsCollected = 0;
                        mTvRight.setText("未收藏");
                    }
                    break;
                case FAILURE:
                    Toast.makeText(getBaseContext(), "网络异常", Toast.LENGTH_SHORT).show();
                    break;
                case NETSUCCESS:
                    String newsResultJson = (String) msg.obj;
                    NewsCollectBean newsCollectBean = mGson.fromJson(newsResultJson, NewsCollectBean.class);
                    if (newsCollectBean == null || newsCollectBean.Data == null) {
                        break;
                    }
                    List<NewsCollectBean.DataBean> newsList = newsCollectBean.Data;
                    for (NewsCollectBean.DataBean dataBean : newsList) {
                        // mNewsId is non-empty here, because isCollected sends no request
                        // otherwise. Any matching ID in the user's list marks this page as saved;
                        // with no match the label keeps the text set in afterBindView.
                        if (mNewsId.equals(dataBean.ID)) {
                            mTvRight.setText("已收藏");
                            mIsCollected = 1;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_web;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mIntent = getIntent();
        mUserId = MyApplication.getInstance().getRgUserId();
        // "newid" and "url" may be absent. A missing url only skips loading the page, and a
        // missing news id turns off the saved-state lookup.
        mNewsId = getIntent().getStringExtra("newid");
        try {
            name = getIntent().getStringExtra("name");
        } catch (Exception e) {
            name = null;
        }
        String url = getIntent().getStringExtra("url");

        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setOnClickListener(this);
        mTvRight.setText("未收藏");
        // The favourite label is hidden and made unclickable for every title except this exact
        // string, and that includes a null title.
        if(!"健康资讯".equals(name)){
            mTvRight.setVisibility(View.INVISIBLE);
            mTvRight.setClickable(false);
        }
        // An empty or absent title falls back to the string resource.
        if ( TextUtils.isEmpty(name)) {
            mTitleText.setText(getResources().getString(R.string.healthInfo_HomeFragment_BAT));
        } else {
            mTitleText.setText(name);
        }

        mLeftImage.setVisibility(View.VISIBLE);
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left icon injects a real back key event instead of calling finish, so
                // onBackPressed runs and sets the result. sendKeyDownUpSync may not be called on
                // the main thread, so it runs on a new worker thread.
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

        //自适应屏幕
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        // Sets the initial zoom by screen density: 240 dpi gives 300 percent, 160 dpi gives 200
        // percent and 120 dpi gives 100 percent. Other densities keep the WebView's default scale.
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
        webSettings.setAllowFileAccess(true);
        // File URLs can be loaded, but scripts in a file page may not read other files or other
        // origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);

        if (url != null){
            mWebview.loadUrl(url);
        }
        // Runs after the page load has started, so the label can switch to saved once the response
        // arrives.
        isCollected();
    }

    /**
     * Asks the server for the user's saved news and leaves it to the NETSUCCESS branch to decide
     * whether this page is among them. Without both a user id and a news id no request is made,
     * and the label keeps its initial text.
     */
    private void isCollected() {
        if (TextUtils.isEmpty(mUserId) || TextUtils.isEmpty(mNewsId)) {
            return;
        }
        String url = BaseConstants.SERVER_URL + "/api/CollectLink/GetCollectWithNews?accountId=" + mUserId;
        Request request = new Request.Builder().url(url).build();
        Call call = mClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This FAILURE message carries no object; the handler only shows a toast for it.
                mHandler.obtainMessage(FAILURE).sendToTarget();
            }
            // The body is read into a string on the callback thread, and only that string passes
            // to the handler.
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                //获取返回的字符串数据
                //在handler中显示出来
                mHandler.obtainMessage(NETSUCCESS, response.body().string()).sendToTarget();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_titleBar_righttxt_web:
                // With no logged-in user id nothing is sent, and a login prompt appears instead.
                if (!TextUtils.isEmpty(mUserId)) {
                    if (mIsCollected == 0) { // 不是是已收藏,点击后添加收藏
                        askForCollect(mNewsId);
                    } else { // 否则,取消收藏
                        cancelCollect(mNewsId);
                    }
                } else {
                    Toast.makeText(getBaseContext(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    /**
     * Removes the news item from the user's favourites; the CANCEL branch resets the flag and the
     * label only when ResultCode is 0.
     */
    private void cancelCollect(String newsId) {
        String url = BaseConstants.SERVER_URL + "/api/CollectLink/UnfavoriteNews?"
                + "accountId=" + mUserId +"&newsId=" + newsId;
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MEDIA_TYPE_U8, mPostBody)).build();
        Call call = mClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.obtainMessage(FAILURE, e.toString()).sendToTarget();
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                //获取返回的字符串数据
                //在handler中显示出来
                mHandler.obtainMessage(CANCEL, response.body().string()).sendToTarget();
                // Posted from the OkHttp thread once any response arrives, so listeners for
                // RefreshListEvent reload even when the server reported a failure code.
                EventBus.getDefault().post(new RefreshListEvent(2));
            }
        });
    }

    /**
     * Adds the news item with empty doctorId and hospitalId parameters, so only the news link is
     * saved; the ASKCOLLECT branch handles the reply.
     */
    private void askForCollect(String newsId) {
        String url = BaseConstants.SERVER_URL + "/api/CollectLink/AddCollectLink?"
                + "accountId=" + mUserId + "&doctorId=&hospitalId=&newsId=" + newsId;
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MEDIA_TYPE_U8, mPostBody)).build();

        Call call = mClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.obtainMessage(FAILURE, e.toString()).sendToTarget();
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                //获取返回的字符串数据
                //在handler中显示出来
                mHandler.obtainMessage(ASKCOLLECT, response.body().string()).sendToTarget();
                EventBus.getDefault().post(new RefreshListEvent(2));
            }
        });
    }

    /**
     * The shape of the add and cancel replies as Gson maps them; only ResultCode is read.
     */
    private class CollectBean {
        public int ResultCode;
        public Object Msg;
        public Object Data;
    }
    /**
     * Reached both from the system back key and from the left title-bar icon.
     */
    @Override
    public void onBackPressed() {
        setResult(FOR_FINISH_NEW,mIntent);
        super.onBackPressed();

    }
}
