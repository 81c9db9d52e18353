/*
 * Shows the user's appointment list in a pull-to-refresh ListView that loads further pages on
 * demand. A refresh posts a page-1 request tagged ORDER_REFRESH; this comes from the first load,
 * the empty-view retry button, a pull-down or a CancelEvent. Load-more raises pageIndex and posts
 * the same query tagged ORDER_LOADMORE. HttpUtil reports back through callBack or callError with
 * that tag, and the switch in each decides how to parse the reply and update the view. mDataList,
 * pageIndex, MAX_SIZE and notShowEmpty are shared between the request builders and these
 * callbacks.
 */
package com.alroto.bat.modules.center.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.center.adapter.YuYueAdapter;
import com.alroto.bat.modules.center.bean.CommenBean;
import com.alroto.bat.modules.center.bean.YuYueBean;
import com.alroto.bat.modules.center.event.CancelEvent;
import com.alroto.bat.views.HHEmptyView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

/**
 * @Description 预约列表Fragment
 */

public class YuYueFragment extends BaseFragment implements NetWorkCallBack {
    /**
     * Each tag is handed to HttpUtil and comes back in callBack or callError, so the reply can be
     * matched to its request.
     */
    private static final int ORDER_REFRESH = 1001;//预约下拉和刷新
    private static final int ORDER_LOADMORE = 1002;//预约上拉和加载更多
    private static final int GET_TIME = 1003;//请求系统时间

    @Bind(R.id.lv_yuyue) ListView mListView; //预约列表
    @Bind(R.id.hh_empty_view) HHEmptyView hh_empty_view; //空数据视图
    @Bind(R.id.frame_yuyue) PtrClassicFrameLayout mPtrClassicFrameLayout;

    private YuYueAdapter mAdapter;
    /**
     * Set to true when a pull-down starts, so a failed refresh shows a toast and keeps the list
     * instead of switching to the empty view; reset to false after every refresh reply.
     */
    private boolean notShowEmpty;
    /**
     * Total record count reported by the server; once mDataList reaches it, load-more is switched
     * off.
     */
    private int MAX_SIZE = 0;
    /**
     * Replaced by the server list on refresh, extended on load-more and cleared on CancelEvent.
     */
    private List<YuYueBean.DataBean> mDataList = new ArrayList<>();
    /**
     * Page number of the newest load-more request; refreshes always reset it to 1.
     */
    private int pageIndex = 1;
    private Gson mGson = new Gson();
    /**
     * Filled only by the GET_TIME reply.
     */
    private String systemTime = "";

    @Override
    public int getLayoutId() {
        return R.layout.yuyue;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        //注册EventBus
        EventBus.getDefault().register(this);
        init();
        //设置Item点击跳转事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mDataList directly, so the adapter must show this list in the
                // same order.
                int state = mDataList.get(position).getOrder().getOrderState();
                YuYueBean.DataBean order = mDataList.get(position);
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, PersonCenterActivity.class);
                bundle.putParcelable("order", order);
                bundle.putString("orderNum", order.getOrder().getOrderNo());
                bundle.putString("orderTime", order.getOrder().getOrderTime());
                bundle.putString("orderFee", order.getOrder().getTotalFee() + "");
                bundle.putInt("orderType", order.getOPDType());
                bundle.putInt("type", state);
                intent.putExtras(bundle);
                intent.putExtra("fragment", 23);
                startActivity(intent);
            }
        });
        hh_empty_view.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                // Retry shows the loading state again and issues the page-1 request once more.
                hh_empty_view.loading();
                refreshOrderList();
            }
        });
        // notShowEmpty is still false here, so if this first load fails the empty view is shown.
        hh_empty_view.loading();
        refreshOrderList();
    }
    /**
     * 获取系统时间
     */
    private void getSystemTime() {
        // The reply is handled in the GET_TIME branch of callBack, which stores it in systemTime.
        HttpUtil client = new HttpUtil(getContext(), this, GET_TIME);
        try {
            client.get(new RequestParams(BaseConstants.SERVER_URL +
                    "/api/NetworkMedical/GetNowSysTime"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Set before the request so a load-more after this refresh asks for page 2.
                pageIndex = 1;
                //刷新不显示空数据页面
                notShowEmpty = true;
                refreshOrderList();
            }
        });

        mPtrClassicFrameLayout.setLoadMoreEnable(true);
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Incremented before the request; both failure paths decrement it so the next
                // attempt asks for the same page again.
                pageIndex++;
                getOrderList();
            }
        });


    }

    /**
     * 上拉、加载更多
     */
    private void getOrderList() {
        HttpUtil client = new HttpUtil(context, this, ORDER_LOADMORE);
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "/api/NetworkMedical/GetUserOPDRegister");
        params.addBodyParameter("BeginDate", "");
        params.addBodyParameter("EndDate", "");
        params.addBodyParameter("Keyword", "");
        // Example: after a refresh pageIndex is 1, so the first load-more sends CurrentPage 2 with
        // PageSize 10.
        params.addBodyParameter("CurrentPage", pageIndex + "");
        params.addBodyParameter("PageSize", "10");
        params.addBodyParameter("OPDType", "");
        try {
            client.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下拉刷新
     */
    private void refreshOrderList() {
        HttpUtil client = new HttpUtil(context, this, ORDER_REFRESH);
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "/api/NetworkMedical/GetUserOPDRegister");
        params.addBodyParameter("BeginDate", "");
        params.addBodyParameter("EndDate", "");
        params.addBodyParameter("Keyword", "");
        // Always page 1, independent of pageIndex; callBack resets pageIndex when this reply
        // arrives.
        params.addBodyParameter("CurrentPage", "1");
        params.addBodyParameter("PageSize", "10");
        params.addBodyParameter("OPDType", "");
        try {
            client.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String data, int tag) {

        switch (tag) {
            case ORDER_REFRESH: //下拉刷新

                pageIndex = 1;
                //解析数据
                try {
                    YuYueBean yuyues = mGson.fromJson(data, YuYueBean.class);
                    // If the result code is nonzero, the list and the views stay as they are, but
                    // the spinner is still stopped.
                    if (yuyues.getResultCode() == 0) {
                        MAX_SIZE = yuyues.getRecordsCount();
                        // The server list becomes mDataList itself, and the adapter is built on
                        // it, so later load-more appends go into the list the adapter shows.
                        mDataList = yuyues.getData();
                        if (null != mDataList && mDataList.size() > 0) {
                            mAdapter = new YuYueAdapter(mDataList, getContext());
                            //显示列表
                            hh_empty_view.success();
                            mListView.setAdapter(mAdapter); //为预约列表设置数据
                        } else {
                            //无数据显示
                            hh_empty_view.nullData(getResources().getDrawable(R.mipmap.ic_noneorder_record), getResources().getString(R.string.no_ask));
                        }
                    }
                    mPtrClassicFrameLayout.refreshComplete();
                } catch (Exception e) {
                    ToastUtil.show(getContext(), "数据异常");
                    // A failed pull-down keeps the current list; a failed first load or retry
                    // shows the empty view.
                    if (!notShowEmpty) {
                        hh_empty_view.empty();
                    }
                    mPtrClassicFrameLayout.refreshComplete();
                }
                // Reset here so that the next refresh not started by a pull-down shows the empty
                // view if it fails.
                notShowEmpty = false;
                break;
            case ORDER_LOADMORE: //加载更多
                try {
                    YuYueBean loadmoreBean = mGson.fromJson(data, YuYueBean.class);
                    if (loadmoreBean.getResultCode() == 0) {
                        MAX_SIZE = loadmoreBean.getRecordsCount();
                        // Example: MAX_SIZE 23 gives 10 rows after the refresh, 20 after page 2
                        // and 23 after page 3; 23 >= 23, so setNoMoreData follows.
                        mDataList.addAll(loadmoreBean.getData());
                        if (null != mDataList && mDataList.size() > 0) {
                            mAdapter.setList(mDataList);
                        }
                    }
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                } catch (Exception e) {
                    ToastUtil.show(getContext(), "数据异常");
                    // Undoes the increment from loadMore so the same page can be requested again.
                    pageIndex--;
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                }
                if(mDataList!=null ){
                    // This runs after both success and failure; load-more is disabled when the
                    // list is empty or holds every record the server counted.
                    if(mDataList.size()==0 || mDataList.size() >= MAX_SIZE){
                        mPtrClassicFrameLayout.setNoMoreData();
                    }
                }
                break;
            case GET_TIME:
                try {
                    CommenBean result = mGson.fromJson(data,CommenBean.class);
                    // Data is kept as its string form.
                    systemTime = result.Data.toString();
                }catch (Exception e){
                    ToastUtil.show(getContext(), "数据异常");
                }

                break;
        }

    }

    @Override
    public void callError(Throwable ex, int tag) {

        LogUtil.e("callError", ex.toString());
        //回调错误
        switch (tag) {
            case ORDER_REFRESH:
                // Same rule as in callBack: a failed pull-down toasts, while a failed first load
                // or retry shows the empty view.
                if (notShowEmpty) {
                    ToastUtil.show(context, R.string.net_error);
                } else {
                    hh_empty_view.empty();
                }
                notShowEmpty = false;
                mPtrClassicFrameLayout.refreshComplete();
                break;
            case ORDER_LOADMORE:
                ToastUtil.show(context, R.string.net_error);
                // Undoes the increment from loadMore so a retry asks for the same page.
                pageIndex--;
                mPtrClassicFrameLayout.loadMoreComplete(true);
                break;
            case GET_TIME:
                LogUtil.e("callError", "请求时间失败");
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);

    }

    /**
     * Delivered on the main thread; it empties the current list and requests page 1, and that
     * reply replaces the list and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CancelEvent event) {
        pageIndex = 1;
        mDataList.clear();
        refreshOrderList();
    }
}
