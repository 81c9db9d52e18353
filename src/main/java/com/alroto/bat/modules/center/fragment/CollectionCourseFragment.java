/*
 * Shows the signed-in user's collected courses in a pull-to-refresh list, fetched from the server
 * ten per page. afterBindView sets up the list, adapter and listeners and sends the first request.
 * A pull, the retry button or a RefreshNewsEvent sets isRefresh and pageIndex before calling
 * getResult. The reply arrives in callBack or callError, which read that same state to replace or
 * extend dataList and to pick the empty-view state. dataList is the list the adapter draws, so
 * every change to it is followed by notifyDataSetChanged.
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
import com.alroto.bat.modules.center.event.RefreshNewsEvent;
import com.alroto.bat.modules.registration.utils.DialogFactory;
import com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshBase;
import com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshListView;
import com.alroto.bat.modules.registration.view.pullToRefreshView.RefreshConfig;
import com.alroto.bat.modules.study.adapter.StudyCourseAdapter;
import com.alroto.bat.modules.study.bean.CourseListBean;
import com.alroto.bat.modules.study.page.VideoPostDetailActivity;
import com.alroto.bat.views.HHEmptyView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

public class CollectionCourseFragment extends BaseFragment implements NetWorkCallBack {
    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout iv_titleBar_left;
    @Bind(R.id.lv_collect)
    PullToRefreshListView pullToRefreshListView;
    /**
     * Not bound by ButterKnife; afterBindView takes it from pullToRefreshListView as the inner
     * list that gets the adapter and the item click listener.
     */
    ListView mListView;
    @Bind(R.id.tv_default_dataresult)
    TextView mTv_Default;
    @Bind(R.id.hh_empty_view)
    HHEmptyView hh_empty_view;
    private StudyCourseAdapter adapter;
    /**
     * Passed to HttpUtil as the request code; it comes back as whichServer in callBack and selects
     * the parsing branch.
     */
    private static final int SUCCESS = 1001;
    private static final int FAILURE = 2001;
    /**
     * Zero-based page number. A pull-down or RefreshNewsEvent resets it to 0, a pull-up adds one,
     * and callError takes a failed pull-up back.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * True makes the next successful reply replace dataList; false makes it append the page to the
     * rows already shown.
     */
    private boolean isRefresh = true;
    private HttpUtil httpUtil;
    /**
     * The adapter holds this same list object, so it is changed in place with clear and addAll;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<CourseListBean.DataEntity> dataList = new ArrayList<>();
    private Gson mGson;
    @Bind(R.id.iv_titleBar_right)
    ImageView iv_titleBar_right;
    /**
     * Set by either pull and never cleared here; once true, callError hides the empty view when
     * rows are already loaded.
     */
    private boolean notShowEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_collectionall;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // With no account id (-1) or no stored token a LoginEvent is posted, but setup still
        // continues and the request is still sent.
        if (BATApplication.getInstance().getAccountId() == -1
                || TextUtils.isEmpty(SPUtils.getString("Token", ""))){
            EventBus.getDefault().post(new LoginEvent());
        }
        mGson = new Gson();
        // Registered here and unregistered in onDestroy, so RefreshNewsEvent reloads the list
        // while the fragment exists.
        EventBus.getDefault().register(this);
        initTitleBar("收藏的课程");
        pullToRefreshListView.setOnRefreshListener(onRefreshListener);
        // The inner list must be taken before setAdapter and initListener below, which both use
        // mListView.
        mListView = pullToRefreshListView.getRefreshableView();
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setPullRefreshEnabled(true);
        RefreshConfig.setLastUpdateTime(pullToRefreshListView);
        adapter = new StudyCourseAdapter(getContext(), dataList, true);
        mListView.setAdapter(adapter);
        initListener();
        // The loading state covers the first request; callBack swaps it for the no-data or success
        // state.
        hh_empty_view.loading();
        getResult();
    }

    private void initListener() {

        // Retry resends with whatever isRefresh and pageIndex hold; on first load that is a
        // refresh of page 0.
        hh_empty_view.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                hh_empty_view.loading();
                getResult();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The reading count is raised only in the local row and redrawn, then the raised
                // value is passed on; for example a count of 5 shows 6 and the detail screen gets
                // clikcount 6.
                int clikcount = dataList.get(position).getReadingNum();
                clikcount = clikcount + 1;
                dataList.get(position).setReadingNum(clikcount);
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.setClass(context, VideoPostDetailActivity.class);
                intent.putExtra("courseid", dataList.get(position).getID());
                intent.putExtra("clikcount", dataList.get(position).getReadingNum());
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshNewsEvent event) {
        // Reloads page 0 and replaces the list; notShowEmpty is left as it is.
        isRefresh = true;
        pageIndex = 0;
        getResult();

    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar(String strTitle) {

        iv_titleBar_right.setImageResource(R.mipmap.btn_white_ok);
        // INVISIBLE keeps the icon's space in the title bar while hiding it.
        iv_titleBar_right.setVisibility(View.INVISIBLE);
        tv_titleBar_title.setText(strTitle);
        iv_titleBar_left.setVisibility(View.VISIBLE);
        tv_titleBar_title.setVisibility(View.VISIBLE);
    }

    /**
     * 网络请求获取数据
     */
    private void getResult() {

        // For pageIndex 2 the query ends in pageIndex=2&pageSize=10. Each call makes a new
        // HttpUtil with this fragment as the callback target.
        String url = BaseConstants.SERVER_URL + "/api/CollectLink/GetCollectWithCourse?pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        httpUtil = new HttpUtil(context, this, SUCCESS);
        RequestParams params = new RequestParams(url);
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //上下拉刷新监听
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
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
            // The page number goes up before the request, so from page 0 a pull-up asks for page
            // 1; callError undoes this if the request fails.
            pageIndex++;
            notShowEmpty = true;
            getResult();
        }
    };


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void callBack(String result, int whichServer) {
        // Any dialog and both pull indicators are closed first, whichever request code came back.
        DialogFactory.dismissDiolog();
        pullToRefreshListView.onPullUpRefreshComplete();
        pullToRefreshListView.onPullDownRefreshComplete();
        switch (whichServer) {
            case SUCCESS:
                try {
                    CourseListBean course = mGson.fromJson(result, CourseListBean.class);
                    List<CourseListBean.DataEntity> data = course.getData();
                    // Only a refresh clears; a pull-up appends, so 10 shown rows plus a page of 4
                    // gives 14.
                    if (isRefresh) {
                        dataList.clear();
                    }
                    if (data != null) {
                        dataList.addAll(data);
                    }
                    hh_empty_view.loading();
                    // The check runs on the merged list, so an empty page after a pull-up keeps
                    // the earlier rows and shows success.
                    if (dataList == null || dataList.size() == 0) {
                        hh_empty_view.nullData(context.getResources().getDrawable(R.mipmap.bg_no_course),"没有收藏的视频");
                    } else {
                        hh_empty_view.success();
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // A reply that fails to parse is only printed; dataList and the empty view
                    // stay as they were.
                    e.printStackTrace();
                }
                break;
            case FAILURE:
                break;
        }
    }

    @Override
    public void callError(Throwable ex, int failTimes) {
        ToastUtil.show(context,R.string.net_error);
        // Undoes the pull-up's increment, e.g. a failed request for page 3 sets pageIndex back to
        // 2 so the next pull-up asks for page 3 again; the > 0 check keeps it from going below
        // zero.
        if (!isRefresh && pageIndex > 0) {
            pageIndex--;
        }
        pullToRefreshListView.onPullUpRefreshComplete();
        pullToRefreshListView.onPullDownRefreshComplete();
        // Shows the error state. After a pull the view is hidden instead when rows are loaded,
        // leaving them in view.
        hh_empty_view.empty();
        if (notShowEmpty && !dataList.isEmpty()){
            hh_empty_view.setVisibility(View.GONE);
        }
    }
}
