/*
 * Shows a paged list of the user's collected health news, fetched from the server, with pull-down
 * to reload and pull-up to append. afterBindView wires the list, adapter and empty view, then
 * issues the first request. getResult builds the page URL from pageIndex and pageSize and hands it
 * to HttpUtil, which reports back through callBack or callError on this fragment. isRefresh and
 * pageIndex are set by the pull listeners and RefreshNewsEvent before each request; they decide
 * whether a response replaces or extends newsList, which the adapter shares. EventBus registration
 * happens in afterBindView and is undone in onDestroy.
 */
package com.alroto.bat.modules.center.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.event.LoginEvent;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.center.adapter.NewsAdapter;
import com.alroto.bat.modules.center.bean.NewsCollectBean;
import com.alroto.bat.modules.center.event.RefreshNewsEvent;
import com.alroto.bat.modules.home.HomeContainerActivity;
import com.alroto.bat.modules.registration.utils.DialogFactory;
import com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshBase;
import com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshListView;
import com.alroto.bat.modules.registration.view.pullToRefreshView.RefreshConfig;
import com.alroto.bat.views.HHEmptyView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

/**
 * description：收藏的健康资讯列表
 */

public class CollectionNewsFragment extends BaseFragment implements NetWorkCallBack {
    @Bind(R.id.ll_titleBar_left)
    LinearLayout iv_titleBar_left;
    @Bind(R.id.iv_titleBar_right)
    ImageView iv_titleBar_right;
    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @Bind(R.id.lv_collect)
    PullToRefreshListView pullToRefreshListView;
    @Bind(R.id.tv_default_dataresult)
    TextView mTv_Default;
    @Bind(R.id.hh_empty_view)
    HHEmptyView hh_empty_view;

    /**
     * The inner list taken from the pull-to-refresh wrapper; the adapter and item clicks are
     * attached here rather than to the wrapper.
     */
    ListView mListView;
    private Gson mGson;
    private HttpUtil httpUtil;
    /**
     * Page to request next. It starts at 0, is reset to 0 on pull-down or RefreshNewsEvent, and is
     * incremented on pull-up.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * When true, the next successful response clears newsList before adding rows. It starts true,
     * so the first load replaces the list.
     */
    private boolean isRefresh = true;
    /**
     * Set by either pull gesture and never cleared here; callError reads it when deciding whether
     * to hide the empty view.
     */
    private boolean notShowEmpty;
    private NewsAdapter newsAdapter;
    /**
     * The same list instance is handed to NewsAdapter, so it is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private List<NewsCollectBean.DataBean> newsList = new ArrayList<>();
    /**
     * Tag given to HttpUtil and passed back to callBack; it is the only tag callBack handles.
     */
    private static final int SUCCESS = 1001;
    private static final int FAILURE = 2001;
    private static final int FOR_FINISH_DOC = 3;
    private static final int FOR_FINISH_HOS = 4;
    private static final int FOR_FINISH_NEW = 5;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_collectionall;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // A missing account id (-1) or an empty stored token posts LoginEvent, but setup and
        // loading still continue below.
        if (BATApplication.getInstance().getAccountId() == -1 || TextUtils.isEmpty(SPUtils.getString("Token", ""))) {
            EventBus.getDefault().post(new LoginEvent());
        }

        mGson = new Gson();
        // Registering here lets onEvent receive RefreshNewsEvent on the main thread until
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        initTitleBar("收藏的资讯");
        pullToRefreshListView.setOnRefreshListener(onRefreshListener);
        mListView = pullToRefreshListView.getRefreshableView();
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setPullRefreshEnabled(true);
        RefreshConfig.setLastUpdateTime(pullToRefreshListView);
        newsAdapter = new NewsAdapter(getContext(), newsList);
        mListView.setAdapter(newsAdapter);

        initListener();
        // 初始化加载被收藏的健康资讯
        hh_empty_view.loading();
        getResult();
    }

    private void initListener() {
        hh_empty_view.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                // Retry reruns getResult with whatever pageIndex and isRefresh are currently set.
                hh_empty_view.loading();
                getResult();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes newsList directly, because the adapter was built from that same
                // list.
                NewsCollectBean.DataBean dataBean = newsList.get(position);
                String url = BaseConstants.getHealthInfoUrl(dataBean.ID);
                Intent intent = new Intent();
                // Opens HomeContainerActivity with fragment selector 2 and the detail URL built
                // from the item ID. The other extras carry the id, the title for sharing and the
                // category name.
                intent.setClass(context, HomeContainerActivity.class);
                intent.putExtra("fragment", 2);
                intent.putExtra("url", url);
                intent.putExtra("newid", dataBean.ID);
                intent.putExtra("name", "健康资讯");
                intent.putExtra("share_title", dataBean.Title);
                intent.putExtra("category",dataBean.getCategoryName());
                startActivity(intent);
            }
        });
    }

    private void initTitleBar(String title) {
        // The right icon is set but kept invisible; INVISIBLE still reserves its space in the
        // title bar.
        iv_titleBar_right.setImageResource(R.mipmap.btn_white_ok);
        iv_titleBar_right.setVisibility(View.INVISIBLE);
        tv_titleBar_title.setText(title);
        iv_titleBar_left.setVisibility(View.VISIBLE);
        tv_titleBar_title.setVisibility(View.VISIBLE);
    }

    /**
     * 拉取被收藏的健康资讯数据
     */
    private void getResult() {
        // For example, pageIndex 2 with pageSize 10 gives "?pageIndex=2&pageSize=10" appended to
        // the endpoint path.
        String url = "/api/CollectLink/GetCollectWithNews?pageIndex=" + pageIndex + "&pageSize=" + pageSize;

        // A new HttpUtil is built per request with this fragment as callback and SUCCESS (1001) as
        // the tag, so replies arrive in callBack with that tag.
        httpUtil = new HttpUtil(context, this, SUCCESS);
        RequestParams params = null;
        // Exceptions thrown while building the params or sending the request are only printed.
        try {
            params = new RequestParams(BaseConstants.SERVER_URL + url);
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 返回按钮
    @OnClick(R.id.ll_titleBar_left)
    void back() {
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshNewsEvent event) {
        // Same reset as a pull-down, except that notShowEmpty is left unchanged.
        isRefresh = true;
        pageIndex = 0;
        getResult();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void callBack(String data, int tag) {
        // Both pull indicators are completed, because the reply does not say which gesture started
        // the request.
        DialogFactory.dismissDiolog();
        pullToRefreshListView.onPullUpRefreshComplete();
        pullToRefreshListView.onPullDownRefreshComplete();
        switch (tag) {
            case SUCCESS:
                try {
                    // Example: a pull-up sets isRefresh false and pageIndex 1, so the next 10 rows
                    // are appended after the first 10; a pull-down clears the list first.
                    if (isRefresh) {
                        newsList.clear();
                    }
                    NewsCollectBean newsCollectBean = mGson.fromJson(data, NewsCollectBean.class);
                    // A null Data leaves the list as it was, so a refresh whose reply has no Data
                    // ends with an empty list and the no-collect message.
                    if (newsCollectBean.Data != null) {
                        newsList.addAll(newsCollectBean.Data);
                    }
                    hh_empty_view.loading();
                    // The choice between the no-data message and success is made on the merged
                    // list, not on the size of this page.
                    if (newsList == null || newsList.size() == 0) {
                        hh_empty_view.nullData(context.getResources().getString(R.string.no_collect_info));
                    } else {
                        hh_empty_view.success();
                    }
                    newsAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    newsAdapter.notifyDataSetChanged();
                    if (newsList.isEmpty()) {
                        hh_empty_view.empty();
                    }
                }
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        ToastUtil.show(context, R.string.net_error);
        // Only a failed pull-up steps the page back; a refresh stays at page 0.
        if (!isRefresh && pageIndex > 0) {
            pageIndex--;
        }
        pullToRefreshListView.onPullUpRefreshComplete();
        pullToRefreshListView.onPullDownRefreshComplete();
        // The empty view is switched to its error state first, then hidden if any pull has
        // happened and rows are loaded.
        hh_empty_view.empty();
        if (notShowEmpty && !newsList.isEmpty()) {
            hh_empty_view.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新
     */
    private PullToRefreshBase.OnRefreshListener onRefreshListener =
            new PullToRefreshBase.OnRefreshListener() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                    isRefresh = true;
                    pageIndex = 0;
                    notShowEmpty = true;
                    getResult();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                    isRefresh = false;
                    // Advanced before the request. callError steps it back, so the next
                    // pull-up asks for this page again.
                    pageIndex++;
                    notShowEmpty = true;
                    getResult();
                }
            };

}
