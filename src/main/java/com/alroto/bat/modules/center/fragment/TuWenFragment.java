/*
 * Shows the user's consultation records as a paged list of ten per request, with pull-to-refresh,
 * load-more on scroll, and a tap that opens the order in PersonCenterActivity. afterBindView wires
 * the listeners and fires the first request. Each request goes through HttpUtil with this fragment
 * as the callback and a tag (FIRST_GET, ORDER_REFRESH or ORDER_LOADMORE), and callBack and
 * callError switch on that tag. The FIRST_GET response builds the adapter over the returned list,
 * so the refresh and load-more handlers need that response to have arrived first. pageIndex and
 * MAX_DATASIZE are shared by all handlers.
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
import com.alroto.bat.modules.center.adapter.TuWenAdapter;
import com.alroto.bat.modules.center.bean.CommenBean;
import com.alroto.bat.modules.center.bean.TuWenOrderBean;
import com.alroto.bat.views.HHEmptyView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Description: 咨询记录
 */

public class TuWenFragment extends BaseFragment implements NetWorkCallBack {
    //咨询记录下拉刷新
    private static final int ORDER_REFRESH = 1001;
    //咨询记录上拉加载
    private static final int ORDER_LOADMORE = 1002;
    //首次进入页面请求数据
    private static final int FIRST_GET = 1003;
    /**
     * Tag whose response is parsed as a CommenBean to fill systemTime.
     */
    private static final int GET_TIME = 1004;
    @Bind(R.id.lv_tuwen)
    ListView mListView;
    @Bind(R.id.frame_tuwen)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @Bind(R.id.hh_empty_view)
    HHEmptyView hh_empty_view;
    /**
     * Total record count reported by the server; it is compared with the page size 10 and with the
     * loaded size to decide when load-more stops.
     */
    private int MAX_DATASIZE;
    /**
     * One-based page sent as CurrentPage; refresh resets it to 1, load-more increments it before
     * requesting and decrements it again on failure.
     */
    private int pageIndex = 1;
    private TuWenAdapter mAdapter;
    /**
     * Backing list for the adapter. FIRST_GET replaces it with the server's list before the
     * adapter is built on it, and refresh and load-more then change that same list in place so
     * notifyDataSetChanged shows the change.
     */
    private List<TuWenOrderBean.DataBean> mDataList = new ArrayList<>();
    private Gson mGson = new Gson();
    private String systemTime = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tuwen;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        init();
        initGetOrderList();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // PersonCenterActivity receives the order number, time, total fee turned into text
                // and the order state as type, all read from the tapped row's order.
                int type = mDataList.get(position).getOrder().getOrderState();
                TuWenOrderBean.DataBean orderBean = mDataList.get(position);
                Bundle mBundle = new Bundle();
                Intent mIntent = new Intent(context, PersonCenterActivity.class);
                mBundle.putString("orderNum", orderBean.getOrder().getOrderNo());
                mBundle.putString("orderTime", orderBean.getOrder().getOrderTime());
                mBundle.putString("orderFee", "" + orderBean.getOrder().getTotalFee());
                mBundle.putInt("type", type);
                mIntent.putExtras(mBundle);
                mIntent.putExtra("fragment", 23);
                startActivity(mIntent);

            }
        });
    }

    /**
     * @Description 第一次访问网络
     */
    private void initGetOrderList() {
        // Loading state; callBack for FIRST_GET switches it to success or no-data, and callError
        // switches it to empty.
        hh_empty_view.loading();
        // HttpUtil reports back through callBack or callError with FIRST_GET as the tag.
        HttpUtil mHttpUtil = new HttpUtil(context, this, FIRST_GET);
        try {
            // Same query as refresh and load-more: page pageIndex, size 10, consultType literally
            // null, empty keyword.
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "/api/NetworkMedical/GetUserConsults?" + "CurrentPage=" + pageIndex + "&pageSize=10" + "&consultType=null&keyWord=");
            mHttpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        // The retry button repeats the first request with the current pageIndex.
        hh_empty_view.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                initGetOrderList();
            }
        });
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh always reloads page 1; for example, after pages 1 to 3 have loaded,
                // pageIndex drops from 3 to 1 and the next load-more asks for page 2.
                pageIndex = 1;
                refreshOrderList();
            }
        });
        mPtrClassicFrameLayout.setLoadMoreEnable(true);
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page is advanced before the request so the URL carries the next page;
                // callError and a parse failure in callBack undo the increment.
                pageIndex++;
                getOrderList();
            }
        });
    }


    /**
     * @Description 上拉加载
     */
    private void getOrderList() {
        // The ORDER_LOADMORE tag makes callBack append the result instead of replacing the list.
        HttpUtil mHttpUtil = new HttpUtil(context, this, ORDER_LOADMORE);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "/api/NetworkMedical/GetUserConsults?" + "CurrentPage=" + pageIndex + "&pageSize=10" + "&consultType=null&keyWord=");
            mHttpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @Description 下拉刷新
     */
    private void refreshOrderList() {
        // The ORDER_REFRESH tag makes callBack clear and refill the list.
        HttpUtil mHttpUtil = new HttpUtil(context, this, ORDER_REFRESH);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "/api/NetworkMedical/GetUserConsults?" + "CurrentPage=" + pageIndex + "&pageSize=10" + "&consultType=null&keyWord=");
            mHttpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String data, int tag) {
        TuWenOrderBean mTuWenOrderBean;
        // Dispatches on the tag given to HttpUtil when the request was created.
        switch (tag) {
            //下拉刷新
            case ORDER_REFRESH:
                try {
                    mTuWenOrderBean = mGson.fromJson(data, TuWenOrderBean.class);
                    // A non-zero result code leaves the list as it is but still ends the refresh
                    // animation below.
                    if (mTuWenOrderBean.getResultCode() == 0) {
                        pageIndex = 1;
                        mDataList.clear();
                        mDataList.addAll(mTuWenOrderBean.getData());
                        MAX_DATASIZE = mTuWenOrderBean.getRecordsCount();
                        mAdapter.notifyDataSetChanged();
                    }
                    mPtrClassicFrameLayout.refreshComplete();
                    // A total of 10 or fewer fits in one page, so for 8 records load-more is
                    // switched off at once.
                    if (MAX_DATASIZE <= 10) {
                        mPtrClassicFrameLayout.setNoMoreData();
                    }
                } catch (Exception e) {
                    // Gson or a null data list can throw here; the nested try shows the toast
                    // again if ending the refresh throws as well.
                    try {
                        ToastUtil.show(getContext(), "数据异常");
                        mPtrClassicFrameLayout.refreshComplete();
                    } catch (Exception e1) {
                        ToastUtil.show(getContext(), "数据异常");
                    }
                }
                break;
            //上拉添加
            case ORDER_LOADMORE:
                try {
                    mTuWenOrderBean = mGson.fromJson(data, TuWenOrderBean.class);
                    if (mTuWenOrderBean.getResultCode() == 0) {
                        // Appends the next page to the same list the adapter shows.
                        mDataList.addAll(mTuWenOrderBean.getData());
                        mAdapter.notifyDataSetChanged();
                    }
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                } catch (Exception e) {
                    try {
                        ToastUtil.show(getContext(), "数据异常");
                        // Rolls back the increment from loadMore so a retry asks for the same
                        // page.
                        pageIndex--;
                        mPtrClassicFrameLayout.loadMoreComplete(true);
                    } catch (Exception e1) {
                        ToastUtil.show(getContext(), "数据异常");
                        break;
                    }

                }
                try {
                    if (mDataList == null) {
                        break;
                    }
                    // Stops load-more when nothing is loaded or every reported record is present;
                    // with 25 records, after pages 1 to 3 the list holds 25, and 25 >= 25 ends
                    // paging.
                    if (mDataList.size() == 0 || mDataList.size() >= MAX_DATASIZE) {
                        mPtrClassicFrameLayout.setNoMoreData();
                    }
                } catch (Exception e) {
                    ToastUtil.show(getContext(), "数据异常");
                }
                break;
            case FIRST_GET:
                try {
                    mTuWenOrderBean = mGson.fromJson(data, TuWenOrderBean.class);
                    if (mTuWenOrderBean.getResultCode() == 0) {
                        // Replaces the field with the server's list; the adapter created below
                        // wraps this list, so later in-place edits show up.
                        mDataList = mTuWenOrderBean.getData();
                        MAX_DATASIZE = mTuWenOrderBean.getRecordsCount();
                        // Zero records shows the no-consultation image and text; any other count
                        // hides the empty view behind the list.
                        if (MAX_DATASIZE == 0){
                            hh_empty_view.nullData(getResources().getDrawable(R.mipmap.ic_noconsult_record),getResources().getString(R.string.no_consult));

                        }else {
                            hh_empty_view.success();
                        }
                    }
                    // The adapter is created even for a non-zero result code, over the previous
                    // list, which starts empty.
                    mAdapter = new TuWenAdapter(mDataList, context);
                    mListView.setAdapter(mAdapter);
                    if (MAX_DATASIZE <= 10) {
                        mPtrClassicFrameLayout.setNoMoreData();
                    }
                } catch (Exception e) {
                    try {
                        ToastUtil.show(getContext(), "数据异常");
                        hh_empty_view.empty();
                        mPtrClassicFrameLayout.refreshComplete();
                    } catch (Exception e1) {
                        ToastUtil.show(getContext(), "数据异常");
                    }
                }
                break;
            case GET_TIME:
                try {
                    CommenBean mCommenBean = mGson.fromJson(data, CommenBean.class);
                    // Keeps the server time as the text form of the Data field.
                    systemTime = mCommenBean.Data.toString();
                } catch (Exception e) {
                    ToastUtil.show(getContext(), "数据异常");
                }
                break;

        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        LogUtil.e("callError", e.toString());
        switch (tag) {
            case ORDER_REFRESH:
                ToastUtil.show(context, R.string.net_error);
                mPtrClassicFrameLayout.refreshComplete();
                break;
            case ORDER_LOADMORE:
                ToastUtil.show(context, R.string.net_error);
                // Undoes the page increment from loadMore so the next pull retries the same page.
                pageIndex--;
                mPtrClassicFrameLayout.loadMoreComplete(true);
                break;
            case FIRST_GET:
                // A failed first load leaves the empty view in its empty state, whose button
                // retries through the listener set in init.
                hh_empty_view.empty();
                break;
        }
    }
}
