/*
 * Lists a doctor's orders ten per page in a pull-to-refresh list with load-more paging. initView
 * reads DoctorID from the arguments and wires up the adapter and both gestures, then initData
 * requests page 0; getRefreshList builds each request from DoctorID and pageIndex. Every reply
 * comes back through callBack or callError, which use the isOnrefresh and isOnLoadmore flags and
 * pageIndex to decide whether to replace or append rows and which spinner to stop.
 */
package com.alroto.bat.modules.docoffice;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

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
import com.alroto.bat.modules.docoffice.adapter.OfficeOrderAdapter;
import com.alroto.bat.modules.docoffice.bean.OfficeOrderBean;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

@NBSInstrumented
public class OfficeOrderManagerFragment extends BaseFragment implements NetWorkCallBack {
    private static final int HTTP_GET_ORDER_LIST = 1;
    private static final String TAG = "OfficeOrderManagerFragment";
    private HttpUtil httpUtil;
    /**
     * Zero-based page number sent to the server. A refresh resets it to 0, load-more increments
     * it, and a failed load-more steps it back.
     */
    private int pageIndex = 0;
    /**
     * Shared with the adapter, so rows are changed in place and then notifyDataSetChanged is
     * called.
     */
    private List<OfficeOrderBean.DataBean> dataList;
    private boolean isOnrefresh = false;
    private boolean isOnLoadmore = false;
    private Gson mGson;
    private OfficeOrderAdapter adapter;
    private String DoctorID = "";

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.listview_frame)
    PtrClassicFrameLayout mPtrClassicFrameLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_diagnosis;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initView() {
        // getArguments() must be non-null here; without a DoctorID entry the empty string is sent.
        DoctorID = getArguments().getString("DoctorID","");
        mTitleText.setText("订单管理");
        mGson = new Gson();
        dataList = new ArrayList<OfficeOrderBean.DataBean>(10);
        listView.setDivider(null);
        adapter = new OfficeOrderAdapter(context, dataList);
        listView.setAdapter(adapter);
                // 刷新
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isOnrefresh = true;
                pageIndex = 0;
                getRefreshList();
            }
        });
        mPtrClassicFrameLayout.setLoadMoreEnable(true);
        // 加载
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                isOnLoadmore = true;
                pageIndex++;
                getRefreshList();
            }
        });
    }

    private void initData() {
        getRefreshList();
    }


    private void getRefreshList() {
        // The page size of 10 here must match the modulo 10 in callBack.
        String url = "api/Doctor/GetOrderLst?doctorID=" + DoctorID + "&pageSize=10&pageIndex=" + pageIndex;
        httpUtil = new HttpUtil(context, this, HTTP_GET_ORDER_LIST);
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + url);
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case HTTP_GET_ORDER_LIST:
                OfficeOrderBean officeOrderBean = NBSGsonInstrumentation.fromJson(mGson, data, OfficeOrderBean.class);

                // A reply for page 0 clears the list before adding, so a pull-to-refresh replaces
                // rows instead of duplicating them.
                if (isOnrefresh || pageIndex == 0) {
                    isOnrefresh = false;
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                    mPtrClassicFrameLayout.refreshComplete();
                }
                if (isOnLoadmore) {
                    isOnLoadmore = false;
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                }
                // A null or empty data list adds nothing and leaves the load-more state as it was.
                if (officeOrderBean != null && officeOrderBean.getData() != null && officeOrderBean.getData().size() > 0) {
                    dataList.addAll(officeOrderBean.getData());
                    // A page shorter than the page size means there is nothing more to load
                    if (dataList.size() % 10 != 0) {
                        mPtrClassicFrameLayout.setNoMoreData();
                    } else {
                        mPtrClassicFrameLayout.setLoadMoreEnable(true);
                    }
                    adapter.notifyDataSetChanged();
                }

                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        LogUtil.e(TAG, e.getMessage());
        // Undoes the increment from loadMore, so the next load-more asks for the same page again.
        if (isOnLoadmore && pageIndex > 0) {
            pageIndex--;
        }
        isOnrefresh = false;
        isOnLoadmore = false;
        // Both spinners are stopped whichever request failed.
        mPtrClassicFrameLayout.refreshComplete();
        mPtrClassicFrameLayout.loadMoreComplete(true);
    }
}
