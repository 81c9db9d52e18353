/*
 * Shows a course page in a WebView used as the header of a paged comment list, with a bottom bar
 * for writing a comment, jumping to the comments, collecting and sharing. afterBindView sets
 * things up in order: it reads the arguments, configures the WebView and its error handling,
 * attaches the WebView as list header and loads url, then checks whether the course is collected
 * and reports a read. Every server call builds a new HttpUtil whose integer tag routes the reply
 * to callBack or the failure to callError, and these update shared state such as pageIndex,
 * dataList, mIsCollected and shareTitle. Full-screen video is laid over the window's decor view in
 * a FullscreenHolder.
 */
package com.alroto.bat.modules.study.page;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.alroto.bat.CommonWebPage;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.analysis.UserActionManager;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.event.LoginEvent;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.NetworkUtils;
import com.alroto.bat.base.util.NoDoubleClickUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.center.event.RefreshNewsEvent;
import com.alroto.bat.modules.home.share.MyShareContentCallback;
import com.alroto.bat.modules.home.share.ShareBean;
import com.alroto.bat.modules.study.adapter.CourseCommentListAdapter;
import com.alroto.bat.modules.study.bean.CourseCommentListBean;
import com.alroto.bat.modules.study.bean.CourseDetailBean;
import com.alroto.bat.views.BadgeView;
import com.alroto.bat.views.HHEmptyView;
import com.alroto.bat.views.InputDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 在线学习
 */
@NBSInstrumented
public class CourseDetailFragment extends BaseFragment implements View.OnClickListener, NetWorkCallBack {

    /**
     * Filled by the binder during view binding and set back to null by its unbind, so these fields
     * are only usable between the two.
     */
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;

    @Bind(R.id.listView_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.lv_healthinfo_moment)
    ListView mListView;
    @Bind(R.id.tv_information_comment)
    TextView tv_information_comment;
    @Bind(R.id.iv_information_comment)
    ImageView iv_information_comment;
    @Bind(R.id.iv_information_collection)
    ImageView iv_information_collection;
    @Bind(R.id.iv_information_share)
    ImageView iv_information_share;
    @Bind(R.id.rl_information_comment)
    RelativeLayout rl_information_comment;
    @Bind(R.id.hh_empty_view_course_detail)
    HHEmptyView hh_empty_view;

    /**
     * One dialog instance serves every comment; its send listener is replaced on each opening.
     */
    private InputDialog inputDialog;
    /**
     * Request tags: each value passed to HttpUtil comes back as the tag in callBack or callError
     * and picks the branch there, so the values must stay distinct.
     */
    private static final int ASKCOLLECT = 1001;
    private static final int ISCOLLECTED = 4001;
    private static final int POSTMOMENT = 1005;
    private static final int GETMOMENT = 1004;
    private static final int GET_COURSE_DETAIL = 6;
    private static final int FOR_NEWS_COUNT = 5;
    private static final int CANCEL = 2001;
    private static final String CONSENSUS_LABLE = "HealthBAT";
    /**
     * Badge on the comment area that shows the total comment count from the latest comment page.
     */
    private BadgeView badgeView;

    /**
     * An id of -1 means nobody is logged in; commenting and collecting then post a LoginEvent
     * instead.
     */
    private int mUserId;
    /**
     * 0 means not collected and 1 means collected; a tap on the collection icon adds or cancels
     * based on this value, and it only changes after a successful reply.
     */
    private int mIsCollected = 0;
    private String mCourseId;
    /**
     * Course page address from the arguments, loaded into the header, reloaded by the retry
     * button, and used with "&share=1" appended as the share link.
     */
    private String url;
    private String shareTitle;
    /**
     * Passed unchanged to saveUserBrowse in onDestroy; 0 when the argument is absent.
     */
    private int keywordSource;
    /**
     * Replaced by every request, so only the most recent request's helper is referenced here.
     */
    private HttpUtil httpUtil;
    private Gson mGson = new Gson();
    /**
     * Zero-based comment page to request; pageSize is both the page length sent to the server and
     * the threshold below which a page counts as the last one.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Shared with mAdapter, so every change must be followed by notifyDataSetChanged.
     */
    private List<CourseCommentListBean.DataEntity> dataList = new ArrayList<>();
    /**
     * Title text from the arguments; it also decides whether the collection icon accepts clicks.
     */
    private String name = null;

    private CourseCommentListAdapter mAdapter;
    private WebView mWebview;

    /**
     * Non-null only while a full-screen video view is shown, and used to refuse a second one and
     * to make hiding a no-op when nothing is shown.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Set only when the server reports the course as collected at opening; with mIsCollected back
     * at 0 it makes onPause post a RefreshNewsEvent.
     */
    private boolean isCollectNews;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_detail;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initView();
        initWebView();
        initListView();
        isCollected();
        postReadCount();
    }

    private void initView() {
        mUserId = BaseApplication.getInstance().getAccountId();
        mCourseId = getArguments().getString("courseId");
        LogUtil.i("lxg", mCourseId);
        try {
            name = getArguments().getString("name");
        } catch (Exception e) {
            name = null;
        }
        url = getArguments().getString("url");
        LogUtil.i("lxg", url);
        shareTitle = getArguments().getString("share_title");
        keywordSource = getArguments().getInt("keywordSource", 0);
        // Falls back to a fixed share title when none was passed, so shareTitle is never empty
        // after this point.
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = "健康BAT-健康资讯";
        }
        LogUtil.d(TAG, "url:" + url);
        iv_information_collection.setOnClickListener(this);
        iv_information_comment.setOnClickListener(this);
        iv_information_share.setOnClickListener(this);
        tv_information_comment.setOnClickListener(this);

        // setOnClickListener above makes the icon clickable, so setClickable(false) has to come
        // after it to disable taps. A null name leaves the icon clickable.
        if (name!=null&&!name.equals("在线学习")) {
            iv_information_collection.setClickable(false);
        }
        iv_information_collection.setImageResource(R.mipmap.ic_news_collection);
        // The title uses a string resource when no name is given, including the empty string.
        if (TextUtils.isEmpty(name)) {
            mTitleText.setText(getResources().getString(R.string.healthInfo_HomeFragment_BAT));
        } else {
            mTitleText.setText(name);
        }
        mLeftImage.setVisibility(View.VISIBLE);
        inputDialog = new InputDialog();
        // The badge is attached to the comment area layout, and badge settings are applied before
        // any count arrives.
        badgeView = new BadgeView(context, rl_information_comment);
        badgeView.setBadgePosition(2);
        badgeView.setTextSize(9);
        badgeView.setBadgeMargin(5, 5);
        TCAgent.onEvent(context, "100014", "健康资讯");
    }

    private static final String TAG = "CourseDetailFragment";

    private void initWebView() {
        // The WebView is built in code and given AbsListView layout params because it becomes a
        // ListView header, where children need that params type.
        mWebview = new WebView(context);
        mWebview.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // Exposes this fragment's public @JavascriptInterface methods, here only jumpToLogin, to
        // any page loaded in this WebView.
        mWebview.addJavascriptInterface(this, CONSENSUS_LABLE);

        // 设置缓存模式
        if (NetworkUtils.isConnectedToNetwork(context)){
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }else{
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Kept as a final local so the retry button can install it again after the error handling
        // below has replaced it.
        final WebViewClient pageClient = new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);

            }

            // Every link the page navigates to opens in CommonWebPage with the course name as
            // title; returning true stops the header WebView itself from loading it, so it stays
            // on the course page.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在本地webView中内部打开网页
                Intent intent = new Intent(context, CommonWebPage.class);
                intent.putExtra("url", url);
                intent.putExtra("title", name);
                startActivity(intent);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.d(TAG, "onPageFinished");
                // Comments are fetched again each time a page finishes, starting from an empty
                // list and the first page.
                dataList.clear();
                pageIndex = 0;
                getNewsCommentList();
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload reports failures of any resource and is only called from API 23
                // up; a failed sub-resource leaves the page as it is. After the first page error,
                // the client is swapped for plain ones until a retry puts this one back.
                if (!request.isForMainFrame()) {
                    return;
                }
                // The replacement clients have no onPageFinished, so while they are installed,
                // finished loads no longer reload the comments.
                view.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        hh_empty_view.empty();
                        String data = " ";
                        view.loadUrl("javascript:document.body.innerHTML=\"" + data + "\"");
                        view.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                                hh_empty_view.empty();
                                String data = " ";
                                view.loadUrl("javascript:document.body.innerHTML=\"" + data + "\"");
                            }
                        });
                    }

                });
                // Shows the empty view with its retry button, then replaces the page body with a
                // single space through a javascript: URL so the WebView's own error page is not
                // shown behind it.
                hh_empty_view.empty();
                String data = " ";
                view.loadUrl("javascript:document.body.innerHTML=\"" + data + "\"");
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // Called for HTTP statuses of 400 and above on any resource; only a failing page
                // blanks it, not a failing image.
                super.onReceivedHttpError(view, request, errorResponse);
                if (!request.isForMainFrame()) {
                    return;
                }
                hh_empty_view.empty();
                String data = " ";
                view.loadUrl("javascript:document.body.innerHTML=\"" + data + "\"");
            }
        };
        mWebview.setWebViewClient(pageClient);
        // Retry does nothing while offline. When connected it hides the empty view, restores
        // pageClient in place of any error client, and reloads url, whose completion then
        // refetches comments from page 0.
        hh_empty_view.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                if (NetworkUtils.isConnectedToNetwork(context)){
                    hh_empty_view.success();
                    mWebview.setWebViewClient(pageClient);
                    if (url != null) {
                        mWebview.loadUrl(url);
                    }
                }
            }
        });
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
                super.onReceivedTouchIconUrl(view, url, precomposed);
                LogUtil.e(TAG, "onReceivedTouchIconUrl" + url);

            }

            @Override
            public View getVideoLoadingProgressView() {
                LogUtil.e(TAG, "getVideoLoadingProgressView");
                FrameLayout frameLayout = new FrameLayout(context);
                frameLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView
                        .LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                Window window = getActivity().getWindow();
                View decorView = window.getDecorView();
                FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
                fullscreenContainer = new FullscreenHolder(context);
                fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
                decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
                customView = view;
                setStatusBarVisibility(false);
                customViewCallback = callback;

            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (customView == null) {
                    return;
                }
                setStatusBarVisibility(true);
                FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
                decor.removeView(fullscreenContainer);
                fullscreenContainer = null;
                customView = null;
                customViewCallback.onCustomViewHidden();
                mWebview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title)) {
                    if (title.trim().toLowerCase().contains("error")
                            || title.contains("找不到网页")) {
                        hh_empty_view.empty();
                        String data = " ";
                        view.loadUrl("javascript:document.body.innerHTML=\"" + data + "\"");
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void jumpToLogin() {
        reLogin();
    }

    /**
     * setFlags uses FLAG_FULLSCREEN as the mask, so a flag of 0 clears full screen and
     * FLAG_FULLSCREEN sets it, leaving all other window flags untouched.
     */
    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    /**
     * Gson target for collection replies; only ResultCode is read, and 0 counts as success.
     */
    private class CollectBean {
        public int ResultCode;
        public Object Msg;
        public Object Data;
    }

    private void initListView() {
        // The header is added before setAdapter, which older ListView versions require. Position 0
        // of the list is therefore the WebView, and comments start at 1.
        mListView.addHeaderView(mWebview);
        mAdapter = new CourseCommentListAdapter(context, dataList);
        mListView.setAdapter(mAdapter);
        if (url != null) {
            mWebview.loadUrl(url);
        }
        // checkCanDoRefresh returning false turns pull-to-refresh off, leaving load-more as the
        // only gesture.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }
        });
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page number is advanced before the request; callError steps it back when
                // that page fails, so the same page is asked for again next time.
                pageIndex++;
                getNewsCommentList();
            }
        });
    }

    private void getNewsCommentList() {
        // Example: course "12" on the third page gives
        // "api/trainingteacher/course/replylist?courseID=12&pageSize=10&pageIndex=2". The reply
        // arrives as GETMOMENT and is appended to dataList.
        String getCommentUrl = "api/trainingteacher/course/replylist?courseID=" + mCourseId + "&pageSize=" +
                pageSize + "&pageIndex=" + pageIndex;
        httpUtil = new HttpUtil(getContext(), this, GETMOMENT);

        try {
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + getCommentUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void isCollected() {
        // Skipped for a logged-out user or an empty course id, leaving the icon uncollected and
        // mIsCollected at 0.
        if (mUserId != -1 && !TextUtils.isEmpty(mCourseId)) {
            httpUtil = new HttpUtil(getContext(), this, ISCOLLECTED);
            try {
                httpUtil.get(new RequestParams(BaseConstants.SERVER_URL +
                        "/api/CollectLink/IsCollectLink?RelationType=6&RelationId=" + mCourseId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View view) {
        //下面是需要插入的代码
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (!NoDoubleClickUtil.isDoubleClick()) {

            switch (view.getId()) {
                case R.id.tv_information_comment:

          //添加评论
                    if (mUserId == -1){
                        EventBus.getDefault().post(new LoginEvent());
                        //下面是需要插入的代码
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }

                    inputDialog.show(fragmentManager, CourseDetailFragment.class.getName());
                    inputDialog.setOnSendClickListener(new InputDialog.OnSendClickListener() {
                        @Override
                        public void OnClick(String comment) {
                            postNewMoment(comment);
                            inputDialog.clearComment();
                            inputDialog.dismiss();
                        }
                    });
                    break;
                case R.id.iv_information_comment:
                    // Position 1 is the first comment row, because position 0 is the WebView
                    // header.
                    mListView.setSelection(1);
                    break;
                case R.id.iv_information_collection:
                     //收藏
                    if (mUserId != -1) {
                        if (mIsCollected == 0) {
                            askForCollect(mCourseId);
                        } else {
                            cancelCollect(mCourseId);
                        }
                    }else {
                        EventBus.getDefault().post(new LoginEvent());
                    }

                    break;
                case R.id.iv_information_share:
     //分享
                    shareInformation(view);
                    break;
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The view argument is not read; only mCourseId goes into the request.
     */
    private void shareInformation(View v) {
        httpUtil = new HttpUtil(context, this, GET_COURSE_DETAIL);
        try {
            httpUtil.get(new RequestParams(
                    BaseConstants.SERVER_URL + "/api/trainingteacher/course/" + mCourseId));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports one read per opening; the FOR_NEWS_COUNT reply is ignored in callBack and a failure
     * reaches the default branch of callError.
     */
    private void postReadCount() {
        String url = "api/trainingteacher/course/updatereadingnum/" + mCourseId;
        httpUtil = new HttpUtil(context, this, FOR_NEWS_COUNT);
        try {
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the comment as form fields CourseID and Body; a reply makes callBack reload comments
     * from page 0.
     */
    private void postNewMoment(String comment) {
        httpUtil = new HttpUtil(context, this, POSTMOMENT);
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/trainingteacher/course/reply");
        params.addBodyParameter("CourseID", mCourseId);
        params.addBodyParameter("Body", comment);
        try {
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same form fields as askForCollect and differs only in endpoint and tag, so the two
     * replies can be told apart in callBack.
     */
    private void cancelCollect(String newsId) {
        httpUtil = new HttpUtil(context, this, CANCEL);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/CollectLink/CanelCollectLink");
            params.addBodyParameter("OBJ_TYPE", "6");
            params.addBodyParameter("OBJ_ID", "" + newsId);
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void askForCollect(String newsId) {
        httpUtil = new HttpUtil(context, this, ASKCOLLECT);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/CollectLink/AddCollectLink");
            params.addBodyParameter("OBJ_TYPE", "6");
            params.addBodyParameter("OBJ_ID", "" + newsId);
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void callBack(String data, int tag) {
        // Any exception from parsing or null data in any branch is swallowed here, and the screen
        // stays as it was; a failed course detail still opens the share sheet through callError.
        try {
            CollectBean collectBean;
            CollectBean cancelBean;
            LogUtil.i("lxg", "" + data);
            switch (tag) {
                case ISCOLLECTED:
                    JSONObject mJsonObject;
                    try {

                        mJsonObject = NBSJSONObjectInstrumentation.init(data);
                        // Only a true IsCollectLink changes anything; false leaves the uncollected
                        // icon and mIsCollected at 0.
                        if (mJsonObject.optJSONObject("Data").optBoolean("IsCollectLink")) {
                            iv_information_collection.setImageResource(R.mipmap.ic_information_collection_s);
                            mIsCollected = 1;
                            isCollectNews = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case ASKCOLLECT:

                    collectBean = mGson.fromJson(data, CollectBean.class);

                    // A ResultCode other than 0 leaves icon and state unchanged without any
                    // message.
                    if (collectBean != null && collectBean.ResultCode == 0) {
                        Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
                        mIsCollected = 1;
                        iv_information_collection.setImageResource(R.mipmap.ic_information_collection_s);
                    }
                    break;
                case CANCEL:

                    cancelBean = mGson.fromJson(data, CollectBean.class);
                    if (data != null && cancelBean.ResultCode == 0) {

                        Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
                        mIsCollected = 0;

                        iv_information_collection.setImageResource(R.mipmap.ic_news_collection);
                    }
                    break;

                // Any reply reaching this branch is shown as success; the list restarts at page 0
                // so the new comment appears in server order.
                case POSTMOMENT:
                    ToastUtil.show(context, "评论成功");
                    pageIndex = 0;
                    dataList.clear();
                    getNewsCommentList();
                    break;
                case GETMOMENT:
                    // The footer's loading state is ended before parsing, so it finishes even when
                    // the parse throws.
                    ptrClassicFrameLayout.loadMoreComplete(true);
                    CourseCommentListBean commentListBean = mGson.fromJson(data, CourseCommentListBean.class);
                    if (commentListBean.getData() != null) {
                        dataList.addAll(commentListBean.getData());
                        mAdapter.notifyDataSetChanged();
                        if (!ptrClassicFrameLayout.isLoadMoreEnable()) {
                            ptrClassicFrameLayout.setLoadMoreEnable(true);
                        }
                        // Paging stops when a page holds fewer than pageSize items; a full page
                        // leaves load-more on.
                        if (commentListBean.getData().size() < pageSize) {
                            ptrClassicFrameLayout.setNoMoreData();
                        }
                        // Example: 0 hides the badge, 57 shows "57", and 12345 first sets "12345"
                        // and then "9999+".
                        int recordsCount = commentListBean.getRecordsCount();
                        if (recordsCount == 0) {
                            badgeView.hide();
                        } else {
                            badgeView.setText(String.valueOf(recordsCount));
                            if (recordsCount > 9999) {
                                badgeView.setText("9999+");
                            }
                            badgeView.show();
                        }
                    }
                    break;
                case GET_COURSE_DETAIL:
                    CourseDetailBean courseDetail = mGson.fromJson(data, CourseDetailBean.class);
                    // shareTitle is overwritten with the topic when one is given. onDestroy later
                    // logs the browse with this value, truncated to 20 characters if it was longer.
                    if (!TextUtils.isEmpty(courseDetail.Data.Topic)) {
                        shareTitle = courseDetail.Data.Topic;
                    }
                    // A missing description becomes "", so the length check below cannot meet
                    // null.
                    String courseDesc = courseDetail.Data.Description == null ? "" : courseDetail.Data.Description;
                    OnekeyShare oks = new OnekeyShare();
                    oks.disableSSOWhenAuthorize();
                   // 在线学习分享内容
                    if (shareTitle.length() > 20) {
                        shareTitle = shareTitle.substring(0, 20);
                    }
                    if (courseDesc.length() > 30) {
                        courseDesc = courseDesc.substring(0, 30);
                    }
                    ShareBean shareBean = new ShareBean();
                    shareBean.msgTitle = shareTitle; //资讯分享文字主题
                    shareBean.msgDesc = courseDesc;
                    shareBean.msgImgUrl = "";   //资讯分享图片地址
                    shareBean.msgLink = url + "&share=1";
                    oks.setShareContentCustomizeCallback(new MyShareContentCallback(context, shareBean));
                    oks.show(context);
                    break;
                case FOR_NEWS_COUNT:
                    //浏览数++
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only a failed share parse is passed on to callError, which still opens the share
            // sheet with the current shareTitle and an empty description.
            if (tag == GET_COURSE_DETAIL) {
                callError(e, tag);
            }
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        switch (tag) {
            case ASKCOLLECT:
                ToastUtil.show(context, R.string.net_error);
                break;
            case GETMOMENT:
                // Ends the load-more state so the failed page can be requested again. Failed
                // collection checks and read counts stay silent.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                ptrClassicFrameLayout.loadMoreComplete(true);
                break;
            case POSTMOMENT:
                ToastUtil.show(context, R.string.net_error);
                break;
            case CANCEL:
                ToastUtil.show(context, R.string.net_error);
                break;
            case GET_COURSE_DETAIL:
                // Without course details the share uses shareTitle as it stands, not cut to 20
                // characters, with an empty description and the same link.
                OnekeyShare oks = new OnekeyShare();
                oks.disableSSOWhenAuthorize();
                ShareBean shareBean = new ShareBean();
                shareBean.msgTitle = shareTitle; //资讯分享文字主题
                shareBean.msgDesc = "";
                shareBean.msgImgUrl = "";   //资讯分享图片地址
                shareBean.msgLink = url + "&share=1";
                oks.setShareContentCustomizeCallback(new MyShareContentCallback(context, shareBean));
                oks.show(context);
                break;
            default:
                break;
        }
        LogUtil.i("lxg", "" + e);
    }

    @Override
    public void onResume() {
        // The WebView is resumed and paused together with the fragment.
        mWebview.onResume();
        super.onResume();

    }

    @Override
    public void onPause() {
        mWebview.onPause();
        // The event is posted on every pause for as long as the course, collected at opening,
        // stays uncollected, not only once.
        if (isCollectNews && mIsCollected == 0) {
            //如果收藏了但是现在没有收藏就向最在线页发送广播
            EventBus.getDefault().post(new RefreshNewsEvent(mCourseId));
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy");
        // The browse record uses shareTitle as it stands at this point: the argument or default,
        // or the topic if a share was started. baseStartTime is inherited from BaseFragment.
        mWebview.destroy();
        UserActionManager.getInstance().saveUserBrowse(
                "news_info", mCourseId,
                shareTitle, baseStartTime, keywordSource);
    }


    /**
     * 全屏容器界面
     */
    static class FullscreenHolder extends FrameLayout {
        /**
         * Black backdrop for full-screen video. onTouchEvent returns true, so touches the video
         * view does not handle stop here instead of reaching the page below.
         */
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

}
