/*
 * Hosts a web page in a WebView and bridges it to native features: the page can ask for album or
 * camera images, close the screen, and get keyboard height updates. Fragment arguments supply the
 * start URL. Links on that URL's host stay inside the WebView, while other links go to external
 * apps. Picked or captured images arrive through an EventBus event or activity results and are
 * uploaded on a background thread, and the first returned URL goes to the page's appReturn
 * function. Full-screen video moves into a separate container and rotates the screen, and back
 * presses walk the web history or finish the activity depending on the current URL.
 */
package com.alroto.bat.modules.home.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.NetworkUtils;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.study.album.PickOrTakeImageActivity;
import com.alroto.bat.modules.study.event.PicPathEvent2;
import com.alroto.bat.utils.BitmapUtils;
import com.alroto.bat.utils.DialogUtils;
import com.alroto.bat.views.HHEmptyView;
import com.alroto.bat.modules.home.ImagePreviewActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Implements NetWorkCallBack so upload responses arrive in callBack and callError. Implements the
 * keyboard listener so the layout listener from getKeyboardHeight reports through
 * onSoftKeyBoardChange.
 */
@NBSInstrumented
public class MedicineMuseumFragment extends BaseFragment implements View.OnClickListener, NetWorkCallBack, OnSoftKeyboardChangeListener {
    private static final String TAG = "MedicineMuseumFragment";

    @Bind(R.id.webview_common)
    WebView mWebView;
    @Bind(R.id.hh_empty_view)
    HHEmptyView hh_empty_view;
    private String name = null;
    private String url;
    private int mUserId;
    private Dialog mLoadingDialog;
    private Gson mGson = new Gson();
    /**
     * Starts as a no-op so onHideCustomView can always call it. onShowCustomView replaces it with
     * the WebView's real callback.
     */
    private WebChromeClient.CustomViewCallback mCallBack = new WebChromeClient.CustomViewCallback() {
        @Override
        public void onCustomViewHidden() {
        }
    };
    /**
     * The camera result (2) and the preview result (3) share onActivityResult and are told apart
     * by these codes.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 2;
    // 设备的密度，用来做webview输入框位置自适应
    private int mDensity;
    private String shareTitle;
    /**
     * Name under which this fragment is exposed to page scripts; the page calls bridge methods
     * such as chooseImage on this object.
     */
    private static final String CONSENSUS_LABLE = "HealthBAT";

    @Bind(R.id.video_container)
    FrameLayout mVideoContainer;

    /**
     * Tags upload responses so callBack can recognise them by cmdIndex.
     */
    private static final int SEND_PHOTO = 1;
    private static final int IMAGE_PREVIEW = 3;
    /**
     * Full path of the camera output file. chooseCamera sets it and onActivityResult reads it, and
     * it stays null until the camera has been launched once.
     */
    private String mCapturePath;
    private String mOut_file_path;
    private String mBackPath;
    /**
     * Static, so the value read from the arguments is shared by every instance of this fragment.
     */
    private static boolean isFromMsgCenter = false;
    /**
     * Kept so a later getKeyboardHeight call and onDestroy can remove this same listener instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_common;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Lets onEvent receive image path events; onDestroy undoes this registration.
        EventBus.getDefault().register(this);
        // When the first-login flag is set or missing, a loading dialog is shown. A timer closes
        // it after 2500 ms, whether or not the page has finished loading.
        if (SPUtils.getBoolean("is_first_login", true)) {
            mLoadingDialog = DialogUtils.createLoadingDialog(context, "加载中,请稍后...");
            initView();
            initWebView();
            //不消失 延迟关闭
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.closeDialog(mLoadingDialog);
                }
            }, 2500);
        } else {
            initView();
            initWebView();
        }
    }

    /**
     * Reads the arguments, starts keyboard tracking and wires the empty-view retry button. It must
     * run before initWebView, which loads the url read here.
     */
    private void initView() {
        mUserId = BaseApplication.getInstance().getAccountId();
        try {
            name = getArguments().getString("name");
        } catch (Exception e) {
            name = null;
        }
        url = getArguments().getString("url");
        try {
            isFromMsgCenter = getArguments().getBoolean("isFromMsgCenter");
        } catch (Exception e) {
            isFromMsgCenter = false;
        }
        shareTitle = getArguments().getString("share_title");
        LogUtil.d(TAG, "url:" + url);
        getKeyboardHeight();
        // Retry reloads only when a network is connected; otherwise the empty view stays and a
        // toast reports the network error.
        hh_empty_view.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
            if (NetworkUtils.isConnectedToNetwork(context)) {
                hh_empty_view.success();
                mWebView.reload();
            } else {
                ToastUtil.show(context, getString(R.string.Net_Error));
            }
            }
        });
    }

    /**
     * Enables JavaScript, DOM storage, the database and an 8 MiB app cache in the app cache
     * directory, exposes this fragment to scripts, then loads the url. The link-routing
     * WebViewClient and the title-checking chrome client are installed only when url is not null.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    //用SuppressLint注解屏蔽掉Android Studio的Warning警告
    private void initWebView() {
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        mWebView.setWebChromeClient(new CustomWebViewChromeClient());
        mWebView.addJavascriptInterface(this, CONSENSUS_LABLE);
        mWebView.loadUrl(url);
        if (url != null) {
            mWebView.loadUrl(url);
            mWebView.setWebViewClient(new WebViewClient() {
                // Compares the link's host with the host of the fragment's start url, read from
                // the field because the parameter shadows it. A link on the same host loads here.
                // Any other link goes to other apps through ACTION_VIEW, including tel: or mailto:
                // URIs, whose host is null; if no app can open it, only a stack trace is logged.
                // Returning true stops the WebView from loading the link itself.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                    LogUtil.i(TAG, "onPageOverrideUrlLoading:" + url);
                    String host = Uri.parse(url).getHost();
                    if (host != null && host.equals(Uri.parse(MedicineMuseumFragment.this.url).getHost())) {
                        view.loadUrl(url);
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    LogUtil.d(TAG, "onPageFinished");
                    LogUtil.d(TAG, url);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                }
            });
            // Checks the first received title for error markers, then replaces itself with a
            // client that keeps checking later titles. Both extend CustomWebViewChromeClient, so
            // full-screen video handling stays in place.
            mWebView.setWebChromeClient(new CustomWebViewChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    // Error pages are detected by title: trimmed, lower-cased text containing
                    // error, or the not-found phrase. For example, a title of 404 Error matches.
                    if (!TextUtils.isEmpty(title) && (title.trim().toLowerCase().contains("error") || title.contains("找不到网页"))) {
                        onRecieveErrorView(view);
                    }
                    view.setWebChromeClient(new CustomWebViewChromeClient() {
                        @Override
                        public void onReceivedTitle(WebView view, String title) {
                            if (!TextUtils.isEmpty(title) && (title.trim().toLowerCase().contains("error") || title.contains("找不到网页"))) {
                                onRecieveErrorView(view);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Puts the empty view into its empty state and overwrites the page body with a single space,
     * so the error page's content is not shown behind it.
     */
    private void onRecieveErrorView(WebView view) {
        hh_empty_view.empty();
        String errorMsg = " ";
        view.loadUrl("javascript:document.body.innerHTML=\"" + errorMsg + "\"");
    }

    /**
     * Flips the requested orientation away from the current one. It runs both when a custom view
     * is shown and when it is hidden, so a portrait screen turns landscape for video and back to
     * portrait afterwards.
     */
    private void fullScreen() {
        if (this.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 开启线程上传图片
     */
    private void sendImage(final ArrayList<String> pathList) {
        // Runs off the main thread because each file is rescaled before upload. Null paths are
        // skipped, and each remaining path gets its own HttpUtil tagged SEND_PHOTO, so each
        // upload's response reaches callBack separately.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String path : pathList) {
                    if (path != null) {
                        HttpUtil client = new HttpUtil(context, MedicineMuseumFragment.this, SEND_PHOTO);
                        RequestParams params = new RequestParams(BaseConstants.UPLOAD_IMAGE);
                        params.setMultipart(true);
                        File mFile = new File(path);
                        // Passes bounds 640 and 960 to BitmapUtils.decodeScaleImage and uploads
                        // the file it returns instead of the original.
                        File mThumbFile = BitmapUtils.decodeScaleImage(path, mFile.getName(), 640, 960);
                        // The part name is made unique per upload by appending the current time in
                        // milliseconds.
                        String upLoadIndex = "upload" + System.currentTimeMillis();
                        params.addBodyParameter(upLoadIndex, mThumbFile, "image/*");
                        try {
                            client.postImage(params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }


    //相册返回图片或者拍照返回图片路径回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PicPathEvent2 event) {
        // Runs on the main thread. The log line reads the first path, so the event must carry a
        // non-empty list.
        ArrayList<String> pathList = event.getPathList();
        LogUtil.e("OneJSInterface", pathList.get(0).toString());
        sendImage(pathList);
    }

    /**
     * 通过h5进行交互选择图片
     */
    @JavascriptInterface
    @SuppressWarnings(value = {"unused"})
    public void chooseImage() {
        // Started with startActivity, not for a result, so the chosen paths never reach
        // onActivityResult; onEvent handles the PicPathEvent2 posts instead.
        Intent imageintent = new Intent(getActivity(), PickOrTakeImageActivity.class);
        imageintent.putExtra("pic_max", 9);
        imageintent.putExtra("otherEvent", true);
        LogUtil.e("OneJSInterface", "调用了chooseImage方法");
        getActivity().startActivity(imageintent);

    }


    //调用拍照
    @JavascriptInterface
    @SuppressWarnings(value = {"unused"})
    public void chooseCamera() {
        // If the camera permission is missing, the request is made and this call ends; the page
        // has to call chooseCamera again once permission is granted.
        if (!checkCameraPermissions(context, getActivity())) {
            return;
        }
        LogUtil.e("OneJSInterface", "调用了chooseCamera方法");
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {   //如果状态不是mounted,无法读写
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            // Captures go to BAT/Download under external storage, created if missing, and the file
            // name is the current millisecond count plus .jpg.
            mOut_file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BAT/Download/";
            File f = new File(mOut_file_path);
            if (!f.exists()) {
                f.mkdirs();
            }
            mCapturePath = mOut_file_path + System.currentTimeMillis() + ".jpg";
            // EXTRA_OUTPUT makes the camera write the full image to mCapturePath, which
            // onActivityResult then reads, instead of returning a thumbnail.
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCapturePath)));
            getImageByCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            startActivityForResult(getImageByCamera, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        } else {
            Toast.makeText(context, "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    //关闭页面
    @JavascriptInterface
    public void exitChineseMedicine() {
        // Bridge methods run on a WebView thread, not the main thread, so finishing the activity
        // is posted to the view's main-thread queue.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                getActivity().finish();
            }
        });
    }

    /**
     * Returns true when the press was handled by web history or a step page. A URL containing
     * chanelId= hands the press to the page's AndriodLogout script and still falls through to the
     * base handler. With history, a GygHtmlIndex? URL with &step=1 or a GygBody?token= URL with
     * &step=5 finishes the activity instead of going back: .../GygBody?token=t&step=5 finishes,
     * while .../GygBody?token=t&step=4 goes back.
     */
    @Override
    protected boolean onBackPressed() {
        mBackPath = mWebView.getUrl();
        LogUtil.i("lxg", mBackPath);
        if (mBackPath != null && mBackPath.contains("chanelId=")) {
            mWebView.loadUrl("javascript:AndriodLogout()");
        } else {
            if (mWebView.canGoBack()) {
                if (mBackPath != null && mBackPath.contains("/GygHtmlIndex?") && mBackPath.contains("&step=1")) {
                    getActivity().finish();
                } else if (mBackPath != null && mBackPath.contains("/GygBody?token=") && mBackPath.contains("&step=5")) {
                    getActivity().finish();
                } else {
                    mWebView.goBack();
                }
                return true;
            } else {
                // With no web history left, the activity is finished and the base handler still
                // runs.
                getActivity().finish();
            }
        }
        return super.onBackPressed();
    }

    @JavascriptInterface
    public void messageVCBackBlock() {
        // Same main-thread posting as exitChineseMedicine; page scripts can close the screen
        // through either name.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                getActivity().finish();
            }
        });
    }

    @JavascriptInterface
    public void getKeyboardHeight() {
        // densityDpi is stored for onSoftKeyBoardChange to convert pixels to dp.
        mDensity = getResources().getDisplayMetrics().densityDpi;
        // Starts at -1 so the first layout pass always reports a height, even zero.
        final int[] previousKeyboardHeight = {-1};
        final View decorView = getActivity().getWindow().getDecorView();
        // Page scripts can call this too, so each call removes the previous listener first;
        // without that, every call would stack another listener.
        if (mLayoutListener != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        }
        mLayoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        int displayHeight = rect.bottom - rect.top;
                        int height = decorView.getHeight();
                        // Keyboard height is the part of the decor view not covered by the visible
                        // frame. The keyboard counts as shown when the visible frame is at most
                        // 80% of the decor height. A decor height of 2000 with a visible height of
                        // 1200 gives 0.6, so it is shown with height 800, while 1900 gives 0.95
                        // and counts as hidden.
                        int keyboardHeight = height - displayHeight;
                        // Only height changes are reported, so ordinary layout passes do not call
                        // the page again and again.
                        if (previousKeyboardHeight[0] != keyboardHeight) {
                            boolean hide = (double) displayHeight / height > 0.8;
                            onSoftKeyBoardChange(keyboardHeight, !hide);
                        }
                        previousKeyboardHeight[0] = keyboardHeight;
                    }
                };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    /**
     * Runtime permissions apply from API 23, and below that true is returned. When the permission
     * is missing, the request uses code 0 and false is returned at once, without waiting for the
     * user's answer.
     */
    public boolean checkCameraPermissions(Context mContext, Activity mActivity) {
        boolean isOpen = true;
        if (Build.VERSION.SDK_INT >= 23) {
            int checkPermission = mContext.checkSelfPermission(Manifest.permission.CAMERA);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                mActivity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
                isOpen = false;
            }
        }
        return isOpen;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A camera capture leads to a preview screen, not an upload; only a result from the
        // preview uploads the image.
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && mCapturePath != null) {
                showImagePreview(mCapturePath);
            }
        } else if (requestCode == IMAGE_PREVIEW && resultCode == Activity.RESULT_OK) {
            boolean isOri = intent.getBooleanExtra("isOri", false);
            String imagePath = intent.getStringExtra("path");
            File mFile = new File(imagePath);
            ArrayList<String> pathList = new ArrayList<>();
            pathList.add(imagePath);
            // Uploads only an existing, non-empty file of at most 10 MiB (10 × 1024 × 1024 =
            // 10485760 bytes); a larger or missing file gets a toast instead.
            if (mFile.exists() && mFile.length() > 0) {
                if (mFile.length() > 10 * 1024 * 1024) {
                    ToastUtil.show(context, "图片太大");
                } else {
                    sendImage(pathList);
                }
            } else {
                ToastUtil.show(context, "文件不存在");
            }
        }
    }

    private void showImagePreview(String imagePath) {
        if (imagePath != null) {
            Intent intent = new Intent(context, ImagePreviewActivity.class);
            intent.putExtra("path", imagePath);
            startActivityForResult(intent, IMAGE_PREVIEW);
        }
    }

    /**
     * Parses the upload response as a JSON array whose elements each need url, filename and
     * attachment keys. A missing key or malformed text lands in the catch and shows an
     * upload-failed toast. Only the first element's url goes to the page: [{url:u1,…},{url:u2,…}]
     * calls appReturn('u1').
     */
    @Override
    public void callBack(String json, int cmdIndex) {
        switch (cmdIndex) {
            case SEND_PHOTO:
                try {
                    JSONArray jsonArray = new JSONArray(json);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = (JSONObject) jsonArray.get(i);
                        String url = object.getString("url");
                        String filename = object.getString("filename");
                        String attachment = object.getString("attachment");
                        if (i == 0) {
                            LogUtil.d("OneJSInterface", url);
                            mWebView.loadUrl("javascript:appReturn('" + url + "')");
                            LogUtil.d("OneJSInterface", "javascript:appReturn('" + url + "')");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "图片上传失败");
                }
                break;
        }
    }

    /**
     * Upload errors are only logged, and the page gets no appReturn call.
     */
    @Override
    public void callError(Throwable error, int flag) {
        LogUtil.i("TAG", error + "");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in afterBindView.
        EventBus.getDefault().unregister(this);
        // The listener sits on the activity's decor view, which can outlive this fragment, so it
        // is removed here while the activity is still reachable.
        if (mLayoutListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
            mLayoutListener = null;
        }
    }

    /**
     * Moves the view supplied for full-screen playback into mVideoContainer and hides the WebView,
     * and reverses this on hide. Both paths call fullScreen to toggle the orientation.
     */
    private class CustomWebViewChromeClient extends WebChromeClient {

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            fullScreen();
            mWebView.setVisibility(View.GONE);
            mVideoContainer.setVisibility(View.VISIBLE);
            mVideoContainer.addView(view);
            // Saved so onHideCustomView can tell the WebView that the custom view was dismissed.
            mCallBack = callback;
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            fullScreen();
            if (null != mCallBack) {
                mCallBack.onCustomViewHidden();
            }
            mWebView.setVisibility(View.VISIBLE);
            // Emptying the container before hiding it means the next onShowCustomView adds its
            // view to an empty container.
            mVideoContainer.removeAllViews();
            mVideoContainer.setVisibility(View.GONE);
            super.onHideCustomView();
        }

    }

    @Override
    public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
        // Any exception is caught and ignored, so it never propagates out of the layout callback.
        try {
            LogUtil.i(TAG, softKeybardHeight + "||||||" + visible);
            // Subtracts 200 px, then converts to dp with 160 as the baseline density. With integer
            // math, a 1000 px keyboard at 480 dpi gives (800 × 160) / 480 = 266. A hidden keyboard
            // sends 0 instead.
            int trueHeight = (softKeybardHeight - 200) * 160 / mDensity;
            LogUtil.i(TAG, trueHeight + "||||||");
            if (visible) {
                mWebView.loadUrl("javascript:autoHeight(" + trueHeight + ")");
            } else {
                mWebView.loadUrl("javascript:autoHeight(" + 0 + ")");
            }
        } catch (Exception e) {

        }

    }
}
