/*
 * Shows one health news article inside a list: a WebView holding the article page is the first
 * header, a block of recommended articles is the second, and the rows are pages of user comments.
 * afterBindView reads the arguments, builds the views, starts the page load, checks whether the
 * article is collected and reports a read. Each finished page load resets paging and requests
 * recommendations and the first comment page. Every HTTP reply returns through callBack or
 * callError, keyed by an int tag, which updates the collect state, the comment rows and the badge
 * count. A bottom toolbar for commenting, collecting and sharing is hidden for the 康健专题 category,
 * and the page can show or hide it through a JavaScript bridge.
 */
package com.alroto.bat.modules.home.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.alroto.bat.BATApplication;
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
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientBorderLayout;
import com.alroto.bat.callback.DialogRequestCallback;
import com.alroto.bat.modules.center.MemberCenterActivity;
import com.alroto.bat.modules.center.api.V14Api;
import com.alroto.bat.modules.center.bean.NewsInformationBean;
import com.alroto.bat.modules.center.bean.ResponseBean;
import com.alroto.bat.modules.center.event.PayVipEvent;
import com.alroto.bat.modules.center.event.RefreshNewsEvent;
import com.alroto.bat.modules.home.Adapter.NewsMomentListAdapter;
import com.alroto.bat.modules.home.Bean.NewsCommentListBean;
import com.alroto.bat.modules.home.HomeContainerActivity;
import com.alroto.bat.modules.home.share.MyShareContentCallback;
import com.alroto.bat.modules.home.share.ShareBean;
import com.alroto.bat.modules.home.view.MyListView;
import com.alroto.bat.modules.home.view.PostPraiseView;
import com.alroto.bat.modules.home.view.ProgressWebView;
import com.alroto.bat.modules.main.LoginActivity;
import com.alroto.bat.views.BadgeView;
import com.alroto.bat.views.HHEmptyView;
import com.alroto.bat.views.InputDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * Acts as the click listener for the toolbar icons and as the NetWorkCallBack for every HttpUtil
 * request it creates, so replies from all those requests share one dispatch by tag.
 */
@NBSInstrumented
public class HealthInfoWebFragment extends BaseFragment implements View.OnClickListener, NetWorkCallBack {

    /**
     * These tags are passed to HttpUtil and switched on in callBack and callError. postReadCount
     * uses the literal tag 5, which matches no case, so its reply is ignored.
     */
    private final static int ASKCOLLECT = 1001;
    private final static int CANCEL = 2001;
    private final static int GETMOMENT = 1004;
    private final static int POSTMOMENT = 1005;
    private static final String TAG = "HealthInfoWebFragment";
    private static final int ISCOLLECTED = 4001;

    /**
     * Handle to the pending collected-state request. It is cancelled before a new check starts and
     * again in onDestroy.
     */
    Callback.Cancelable collectedCancelable;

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

    @Bind(R.id.hh_empty_view)
    HHEmptyView hh_empty_view;

    @Bind(R.id.ll_bottom_tool_bar)
    LinearLayout llBottomToolBar;

    /**
     * Handle to the pending comment-page request. It is cancelled before each new page is
     * requested and in onDestroy.
     */
    Callback.Cancelable newCommentCancelable;
    private NewInformation newInformation;

    private ProgressWebView mWebview;
    private InputDialog inputDialog;

    private NewsMomentListAdapter mAdapter;

    /**
     * Every request method overwrites this field, so it only ever refers to the HttpUtil of the
     * most recent request.
     */
    private HttpUtil httpUtil;

    private BadgeView badgeView;
    /**
     * 0 means not collected and 1 means collected, and the collection click chooses between adding
     * and cancelling from it. isCollectNews stays true once the server reported the article as
     * already collected; onPause compares the two values.
     */
    private int mIsCollected = 0;
    private boolean isCollectNews;

    private String mNewsId;
    private String url;
    private String shareTitle;
    private String category;
    private int mUserId;
    private String name = null;
    private PostPraiseView mPostPraiseView;
    private Gson mGson = new Gson();

    /**
     * Zero-based comment page. It goes back to 0 on each page finish and after a comment is
     * posted, goes up by one on load-more, and goes down by one when a fetch fails.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private List<NewsCommentListBean.DataEntity> dataList = new ArrayList<>();
    /**
     * Set by PayVipEvent. When it is true, onResume reloads the page once and clears it.
     */
    private boolean vipState;
    private boolean loadError;
    /**
     * Defaults to 0 when the argument is absent and is passed to saveUserBrowse in onDestroy.
     */
    private int keywordSource;//文章来源

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_info_web;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Must be paired with the unregister call in onDestroy; without the registration,
        // onVipEvent would never receive PayVipEvent.
        EventBus.getDefault().register(this);
        // The order matters. initView reads the arguments and creates newInformation, and
        // initWebView creates mWebview; initListView then adds both as headers and loads the url.
        initView();
        initWebView();
        initPostPraiseView();
        initListView();
        // Both requests depend on mNewsId, which initView has just read from the arguments.
        isCollected();
        postReadCount();
    }

    private void initView() {
        // An account id of -1 stands for a user who is not logged in, judging by the checks
        // further down.
        mUserId = BaseApplication.getInstance().getAccountId();
        mNewsId = getArguments().getString("newid");
        category = getArguments().getString("category");
        LogUtil.i("lxg", mNewsId);
        newInformation = new NewInformation(getContext());
        try {
            name = getArguments().getString("name");
        } catch (Exception e) {
            name = null;
        }
        url = getArguments().getString("url");
        shareTitle = getArguments().getString("share_title");
        keywordSource = getArguments().getInt("keywordSource", 0);
        // The fallback title is used both for sharing and for the browse record written in
        // onDestroy.
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = "健康BAT-健康资讯";
        }
        iv_information_collection.setOnClickListener(this);
        iv_information_comment.setOnClickListener(this);
        iv_information_share.setOnClickListener(this);
        tv_information_comment.setOnClickListener(this);

        // A null name or exactly "健康资讯" keeps collecting enabled; any other name turns it off. The
        // call has to follow setOnClickListener, because setting a listener makes the view
        // clickable again.
        if (name != null && !name.equals("健康资讯")) {
            iv_information_collection.setClickable(false);
        }

        // The icon starts in the uncollected state, and the isCollected reply may switch it to the
        // collected one.
        iv_information_collection.setImageResource(R.mipmap.ic_news_collection);
        if (TextUtils.isEmpty(name)) {
            mTitleText.setText(getResources().getString(R.string.healthInfo_HomeFragment_BAT));
        } else {
            mTitleText.setText(name);
        }

        mLeftImage.setVisibility(View.VISIBLE);

        inputDialog = new InputDialog();
        // The badge is anchored to the comment area. Its text comes from the comment records count
        // in callBack.
        badgeView = new BadgeView(context, rl_information_comment);
        badgeView.setBadgePosition(2);
        badgeView.setTextSize(9f);
        badgeView.setBadgeMargin(5, 5);

        TCAgent.onEvent(context, "100014", "健康资讯");

        //康健专题不需要评论和收藏
        if ("康健专题".equals(category)) {
            // This hiding is not final: newsCanComment("1") from the page can show the toolbar
            // again.
            hideBottomToolBar();
        }

    }

    private void initPostPraiseView() {
        mPostPraiseView = new PostPraiseView(context);
        mPostPraiseView.setChecked(true);
        mPostPraiseView.setPointPraise(999);
    }

    private void initWebView() {
        mWebview = new ProgressWebView(context);
        // AbsListView.LayoutParams are required because the web view is added as a ListView
        // header, and ListView children need that params type.
        mWebview.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));//修改填充方式
        mWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        final WebSettings settings = mWebview.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置支持布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        // The cache mode is chosen once, when the view is created, and is not updated if
        // connectivity changes later.
        if (NetworkUtils.isConnectedToNetwork(context)) { //根据网络状态设置缓存模式
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultFontSize(16);

        // The client is kept in a final local variable so the retry button can reinstall it after
        // the error path has swapped in other clients.
        final WebViewClient pageClient = new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only failures of the main document count; a failed image or script leaves the
                // page as it is.
                if (!request.isForMainFrame()) return;
                // After the first main-frame failure, the client is replaced by one whose only job
                // is to blank the page, and that one installs an identical client in turn. The
                // replacements do not override onPageFinished, so later loads fetch no comments or
                // recommendations until retry puts pageClient back.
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
                // 加载失败时清空页面并显示空视图
                hh_empty_view.empty();
                String data = " ";
                // The page is blanked by running a script that sets the body's HTML to a single
                // space, leaving the empty view visible on its own.
                view.loadUrl("javascript:document.body.innerHTML=\"" + data + "\"");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation the page starts is loaded in this same web view. Returning true
                // stops the default handling.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.d(TAG, "onPageFinished");
                // Each finished load, including reloads after a VIP payment or a retry, starts
                // over from page 0 with an empty list, so the same comments are not appended
                // twice.
                dataList.clear();
                pageIndex = 0;
                requestIsVipUser();
                getRecommendNews();
                getNewsCommentList();
            }
        };
        mWebview.setWebViewClient(pageClient);
        // This catches error pages that report only through their title. A non-empty title
        // containing "error" in any letter case, or containing 找不到网页, blanks the page. After the
        // first title, the client replaces itself with one that performs the same check.
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                //并不是所有手机都能对无法打开页面加载不同异常
                //这里只能针对不同手机作判断
                if (!TextUtils.isEmpty(title)
                        && (title.trim().toLowerCase().contains("error")
                        || title.contains("找不到网页"))) {
                    hh_empty_view.empty();
                    String data = " ";
                    view.loadUrl("javascript:document.body.innerHTML=\"" + data + "\"");
                }
                view.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        if (!TextUtils.isEmpty(title)
                                && (title.trim().toLowerCase().contains("error")
                                || title.contains("找不到网页"))) {
                            hh_empty_view.empty();
                            String data = " ";
                            view.loadUrl("javascript:document.body.innerHTML=\"" + data + "\"");
                        }
                    }

                });
            }
        });
        // Page scripts reach the JsInterface methods as HealthBAT.newsCanComment and
        // HealthBAT.goToMemberCenter.
        mWebview.addJavascriptInterface(new JsInterface(), "HealthBAT");
        hh_empty_view.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                // Retry only proceeds when there is a connection. It hides the empty view,
                // reinstalls pageClient in place of the error-only client, and reloads the page,
                // so onPageFinished fetches the data again.
                if (NetworkUtils.isConnectedToNetwork(context)) {
                    //重新请求数据
                    hh_empty_view.success();
                    mWebview.setWebViewClient(pageClient);
                    mWebview.reload();
                } else {
                    ToastUtil.show(context, getString(R.string.Net_Error));
                }
            }
        });
    }

    private void initListView() {
        // The web view becomes position 0 and the recommendation block position 1, ahead of the
        // comment rows. Both headers are added before setAdapter, which older ListView versions
        // require.
        mListView.addHeaderView(mWebview);
        newInformation.bindView(mListView);
        mAdapter = new NewsMomentListAdapter(context, dataList);
        mListView.setAdapter(mAdapter);

        if (url != null) {
            if ("康健专题".equals(category)) {
                // The saved token is appended as an extra query parameter, which assumes url
                // already has one. For example, "...?id=7" becomes "...?id=7&token=abc". With no
                // saved token, "&token=" is appended empty. The log line prints the url without
                // the token.
                String tempUrl = String.format("%s&token=%s", url, SPUtils.getString("Token", ""));
                LogUtil.d("HttpUtil", url);
                mWebview.loadUrl(tempUrl);
            } else {
                mWebview.loadUrl(url);
            }
        }

        // checkCanDoRefresh always returns false, so pull-to-refresh never starts; only loading
        // more at the bottom is used.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        });
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page number is advanced before the request; callError steps it back on
                // failure, so the next load-more asks for the same page again.
                pageIndex++;
                getNewsCommentList();
            }
        });
    }

    private void requestIsVipUser() {
        if (!"康健专题".equals(category)) {
        }
    }

    private void getRecommendNews() {
        // The count argument is FOR_NEWS_COUNT - 2, which is 3. Errors are ignored, so the
        // recommendation block keeps whatever it showed before.
        V14Api.getTopList(0, FOR_NEWS_COUNT - 2, new DialogRequestCallback<List<NewsInformationBean>>(getActivity(), false) {
            @Override
            public void onCallBack(ResponseBean<List<NewsInformationBean>> bean, int tag) {
                // bindData replaces the adapter's contents with this list.
                newInformation.bindData(bean.getData());
            }

            @Override
            public void onCallError(Throwable e, int tag) {

            }
        });
    }

    private void getNewsCommentList() {
        // The previous comment request is cancelled before a new one is issued. The null check on
        // the context skips the request when the fragment has no context, for example when a web
        // callback fires after detach.
        HttpUtil.cancel(newCommentCancelable);
        Context context = getContext();
        if (context != null) {
            // The query string is built from the current state. For example, with pageSize 10 and
            // pageIndex 2 it ends "&pageSize=10&pageIndex=2".
            String getCommentUrl = "api/News/GetNewsCommentList?NewsID=" + mNewsId + "&pageSize=" + pageSize + "&pageIndex=" + pageIndex;
            httpUtil = new HttpUtil(context, this, GETMOMENT);
            try {
                newCommentCancelable = httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + getCommentUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //是否被收藏

    private void isCollected() {
        // The cancel runs before the guard, so a pending check is dropped even when no new one is
        // sent. In that case the icon stays in its default uncollected state.
        HttpUtil.cancel(collectedCancelable);
        // 未登录用户 或是 链接为空
        if (mUserId == -1 || TextUtils.isEmpty(mNewsId)) {
            return;
        }
        Context context = getContext();
        if (context != null) {
            httpUtil = new HttpUtil(context, this, ISCOLLECTED);
            try {
                // RelationType=3 in this query matches the OBJ_TYPE "3" that the add and cancel
                // requests send.
                collectedCancelable = httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "/api/CollectLink/IsCollectLink?RelationType=3&RelationId=" + mNewsId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        getActivity().finish();
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // NoDoubleClickUtil drops rapid repeated taps. The trace enter and exit calls wrap both
        // the handled path and the skipped path.
        if (!NoDoubleClickUtil.isDoubleClick()) {
            switch (view.getId()) {
                case R.id.tv_information_comment:
                    // A user who is not logged in gets a LoginEvent instead of the input dialog.
                    if (BaseApplication.getInstance().getAccountId() == -1) {
                        EventBus.getDefault().post(new LoginEvent());
                        break;
                    }
                    inputDialog.show(fragmentManager, HealthInfoWebFragment.class.getName());
                    // The listener is set again each time the dialog opens. On send, it posts the
                    // comment, clears the text and dismisses the dialog.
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
                    // Position 2 skips the two headers (the web view at 0 and the recommendation
                    // block at 1) and lands on the first comment row.
                    mListView.setSelection(2);
                    break;
                case R.id.iv_information_collection:

                    // 添加或取消收藏
                    if (BaseApplication.getInstance().getAccountId() != -1) {
                        // mIsCollected only changes when the server replies with ResultCode 0, so
                        // a second tap before that reply arrives sends the same request again.
                        if (mIsCollected == 0) {
                            askForCollect(mNewsId);
                        } else {
                            cancelCollect(mNewsId);
                        }

                    } else {
                        EventBus.getDefault().post(new LoginEvent());
                    }
                    break;
                case R.id.iv_information_share:
                    shareInformation(view);
                    break;
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void shareInformation(View v) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        ShareBean shareBean = new ShareBean();
        shareBean.msgTitle = shareTitle;
        shareBean.msgDesc = "";
        shareBean.msgImgUrl = "";
        // The link assumes url already has a query string; for example, "...?id=7" becomes
        // "...?id=7&share=1".
        shareBean.msgLink = url + "&share=1";

        oks.setShareContentCustomizeCallback(new MyShareContentCallback(context, shareBean));
        oks.show(context);
    }


    //修改资讯阅读量
    private void postReadCount() {
        // Tag 5 has no case in callBack, so the reply to this request is never read.
        String url = "/api/News/UpdateReadingQuantity?id=" + mNewsId;
        httpUtil = new HttpUtil(context, this, 5);
        try {
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void postNewMoment(String comment) {

        httpUtil = new HttpUtil(context, this, POSTMOMENT);
        // The comment is posted with RelatedID set to the article id, an empty PicUrls and the
        // typed text.
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/News/CommentNews");
        params.addBodyParameter("RelatedID", mNewsId);
        params.addBodyParameter("PicUrls", "");
        params.addBodyParameter("Comment", comment);
        try {
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void cancelCollect(String newsId) {
        httpUtil = new HttpUtil(context, this, CANCEL);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/CollectLink/CanelCollectLink");
            // Type "3" is the same relation type that isCollected uses in its query.
            params.addBodyParameter("OBJ_TYPE", "3");
            params.addBodyParameter("OBJ_ID", newsId + "");
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void askForCollect(String newsId) {
        httpUtil = new HttpUtil(context, this, ASKCOLLECT);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/CollectLink/AddCollectLink");
            params.addBodyParameter("OBJ_TYPE", "3");
            params.addBodyParameter("OBJ_ID", newsId + "");
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void hideBottomToolBar() {
        llBottomToolBar.setVisibility(View.GONE);
    }

    private void showBottomToolBar() {
        llBottomToolBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void callBack(String data, int tag) {
        // Replies that arrive after the fragment is detached are dropped. The outer try catches
        // parse failures and null results, so a malformed reply is only logged.
        if (isDetached())
            return;
        try {
            LogUtil.i("lxg", "" + data);
            switch (tag) {
                case ASKCOLLECT:
                    CollectBean ask = mGson.fromJson(data, CollectBean.class);
                    // Only ResultCode 0 counts as success; only then do the state and the icon
                    // switch to collected.
                    if (ask != null && ask.ResultCode == 0) {
                        Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
                        mIsCollected = 1;
                        iv_information_collection.setImageResource(R.mipmap.ic_information_collection_s);
                    }
                    break;
                case CANCEL:
                    CollectBean cancel = mGson.fromJson(data, CollectBean.class);
                    // On ResultCode 0, the state goes back to 0 and the icon returns to the
                    // uncollected one.
                    if (data != null && cancel.ResultCode == 0) {
                        Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
                        mIsCollected = 0;
                        iv_information_collection.setImageResource(R.mipmap.ic_news_collection);
                    }
                    break;
                case POSTMOMENT:  //发表评论
                    // Any reply with this tag is treated as a successful post. Comments then
                    // reload from page 0 so the new comment appears.
                    ToastUtil.show(context, "评论成功");
                    pageIndex = 0;
                    dataList.clear();
                    getNewsCommentList();
                    break;
                case GETMOMENT: // 获取评论列表
                    // loadMoreComplete is called before parsing, so the load-more footer stops
                    // spinning even if the reply fails to parse.
                    ptrClassicFrameLayout.loadMoreComplete(true);
                    NewsCommentListBean commentListBean = mGson.fromJson(data, NewsCommentListBean.class);
                    if (commentListBean.getData() != null) {
                        dataList.addAll(commentListBean.getData());
                        mAdapter.notifyDataSetChanged();
                        if (!ptrClassicFrameLayout.isLoadMoreEnable()) {
                            ptrClassicFrameLayout.setLoadMoreEnable(true);
                        }
                        // A short page marks the end of the comments. For example, with pageSize
                        // 10, a reply with 7 rows sets no more data.
                        if (commentListBean.getData().size() < pageSize) {
                            ptrClassicFrameLayout.setNoMoreData();
                        }

                        // The badge shows the total count, not the page size. 0 hides it, 1 to
                        // 9999 shows the number, and a larger value such as 12345 shows "9999+".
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
                case ISCOLLECTED:
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // Reads Data.IsCollectLink from the reply. Only a true value changes
                        // anything; false leaves the uncollected defaults as they are.
                        boolean isCollected = jsonObject.optJSONObject("Data").optBoolean("IsCollectLink");
                        if (isCollected) {
                            iv_information_collection.setImageResource(R.mipmap.ic_information_collection_s);
                            mIsCollected = 1;
                            // Records that the article was collected when the screen opened, so
                            // onPause can detect a later cancel.
                            isCollectNews = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void callError(Throwable e, int tag) {
        if (isDetached()) {
            return;
        }
        switch (tag) {
            case ASKCOLLECT:
                ToastUtil.show(context, R.string.net_error);
                break;
            case CANCEL:
                ToastUtil.show(context, R.string.net_error);
                break;
            case POSTMOMENT:
                ToastUtil.show(context, R.string.net_error);
                break;
            case GETMOMENT: // 获取评论列表
                // Undoes the increment made by load-more so a retry asks for the same page, but
                // never goes below 0.
                if (pageIndex > 0) pageIndex--;
                ptrClassicFrameLayout.loadMoreComplete(true);
                break;
        }
        LogUtil.i("lxg", "" + e);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipEvent(PayVipEvent event) {
        vipState = event.state;
    }

    private void reload() {
        // Scrolls back to the top and reloads the page, so onPageFinished fetches again. Clearing
        // the flag makes this happen only once per payment event.
        mListView.setSelection(0);
        mWebview.reload();
        vipState = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (vipState) {
            reload();
        }
    }

    @Override
    public void onPause() {
        super.onPause();


        // Posts RefreshNewsEvent only when the article was collected on open and has since been
        // cancelled.
        if (isCollectNews && mIsCollected == 0) {
            EventBus.getDefault().post(new RefreshNewsEvent(mNewsId));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown unregisters from EventBus, cancels both pending requests, and stops and
        // destroys the web view. The browse record then uses mNewsId, shareTitle, the inherited
        // baseStartTime and keywordSource.
        EventBus.getDefault().unregister(this);
        HttpUtil.cancel(newCommentCancelable);
        HttpUtil.cancel(collectedCancelable);
        if (mWebview != null) {
            mWebview.stopLoading();
            mWebview.destroy();
        }
        // 用户浏览记录收集
        UserActionManager.getInstance().saveUserBrowse("news_info",
                mNewsId, shareTitle, baseStartTime, keywordSource);
    }

    /**
     * Methods called by page scripts arrive on a WebView thread, not the main thread. That is why
     * newsCanComment posts its UI change to a main-looper Handler.
     */
    class JsInterface {
        Handler mHandler = new Handler(Looper.getMainLooper());

        @JavascriptInterface
        public void newsCanComment(final String canComment) {
            //在子线程中，将修改UI的操作包装在一个Runnable中，然后使用handler发送到UI线程中去执行线程；
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only the exact string "1" shows the toolbar; any other value, including
                    // null, hides it.
                    if ("1".equals(canComment)) {
                        showBottomToolBar();
                    } else {
                        hideBottomToolBar();
                    }
                }
            });
        }

        @JavascriptInterface
        public void goToMemberCenter() {
            MemberCenterActivity.startActivity(getContext(), true);
        }
    }

    /**
     * Holds the recommendation header. It inflates its own layout, binds its fields, and lists the
     * titles of recommended articles. Tapping one opens the same kind of article screen for that
     * item.
     */
    static class NewInformation {

        private View rootView;
        private Context mContext;
        private LayoutInflater mInflater;
        @Bind(R.id.btn_pay)
        LinearGradientBorderLayout btnPay;
        @Bind(R.id.list_view)
        MyListView listView;
        @Bind(R.id.line)
        View line;
        @Bind(R.id.tv_recommend_title)
        TextView tvRecommendTitle;
        @Bind(R.id.vi_split)
        View viSplit;

        QuickAdapter<NewsInformationBean> mAdapter;


        private NewInformation(Context context) {

            mContext = context;
            mInflater = LayoutInflater.from(context);
            // The layout is inflated with no parent, so bindView supplies the AbsListView params
            // before adding it as a header.
            rootView = mInflater.inflate(R.layout.view_health_info_recommend, null, false);
            ButterKnife.bind(this, rootView);

            mAdapter = new QuickAdapter<NewsInformationBean>(mContext, R.layout.item_information_recommend) {
                @Override
                protected void convert(BaseAdapterHelper helper, NewsInformationBean item) {
                    // Each row shows only the article's title.
                    helper.setText(R.id.tv, item.getTitle());
                }
            };

            listView.setAdapter(mAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NBSEventTraceEngine.onItemClickEnter(view, position, this);
                    NewsInformationBean item = mAdapter.getItem(position);
                    //判断是否为康健专题，如果没有登陆，先去登陆
                    if ("康健专题".equals(item.getCategoryName()) && (BATApplication.getInstance().getAccountId() == -1 || TextUtils.isEmpty(SPUtils.getString("Token", "")))) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra("logintype", 101);
                        mContext.startActivity(intent);
                        NBSEventTraceEngine.onItemClickExit();
                        return;
                    }
                    // These extras match the arguments that initView reads. Passing name "健康资讯"
                    // keeps the collection icon clickable in the new screen, and "fragment" 2 is
                    // the value given to HomeContainerActivity.
                    String url = BaseConstants.getHealthInfoUrl(item.getID());
                    Intent intent = new Intent();
                    intent.setClass(mContext, HomeContainerActivity.class);

                    intent.putExtra("fragment", 2);
                    intent.putExtra("url", url);
                    intent.putExtra("newid", item.getID());
                    intent.putExtra("name", "健康资讯");
                    intent.putExtra("share_title", item.getTitle());
                    intent.putExtra("category", item.getCategoryName());
                    mContext.startActivity(intent);
                    NBSEventTraceEngine.onItemClickExit();
                }
            });
        }

        @OnClick(R.id.btn_pay)
        void onPayClicked(View v) {
            MemberCenterActivity.startActivity(mContext, true);
        }

        public void showPay() {
            btnPay.setVisibility(View.VISIBLE);
        }

        public void hidePay() {
            btnPay.setVisibility(View.GONE);
        }

        public void bindView(ListView listView) {
            rootView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            listView.addHeaderView(rootView);
        }

        /**
         * The adapter is cleared first, so repeated page loads replace the list rather than grow
         * it. The title and separators are made visible here.
         */
        public void bindData(List<NewsInformationBean> been) {
            mAdapter.clear();

            line.setVisibility(View.VISIBLE);
            tvRecommendTitle.setVisibility(View.VISIBLE);
            viSplit.setVisibility(View.VISIBLE);

            mAdapter.addAll(been);
        }
    }

    /**
     * Gson target for the add and cancel replies; only ResultCode is read.
     */
    private class CollectBean {
        public int ResultCode;
        public Object Data;
        public Object Msg;
    }

    /**
     * getRecommendNews uses this value minus 2, which is 3, as its count argument.
     */
    private static final int FOR_NEWS_COUNT = 5;

}
