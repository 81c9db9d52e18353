/*
 * Shows the doctor's own consultation room as a paged list of ten entries per page.
 * Pull-to-refresh resets to page 0, and load-more advances one page; both go through
 * getRefreshList. callBack parses each response and, for the first page or a refresh, replaces the
 * list, otherwise appends to it. isOnrefresh and isOnLoadmore record which gesture is pending, and
 * callError uses them to roll back the page and close both indicators.
 */
package com.alroto.bat.modules.docoffice;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.alroto.bat.modules.docoffice.adapter.DiagnosisAdapter;
import com.alroto.bat.modules.docoffice.bean.DiagnosisBean;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 描述：我的诊室
 */
@NBSInstrumented
public class DiagnosisRoomFragment extends BaseFragment implements NetWorkCallBack{

    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.listview_frame)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @Bind(R.id.listView)
    ListView listView;
    private DiagnosisAdapter adapter;
    private List<DiagnosisBean.DataBean> dataList;


    /**
     * Zero-based page requested next; load-more raises it before the request, and callError lowers
     * it again.
     */
    private int pageIndex = 0;

    private String DoctorID = "";

    private static final String TAG = "DiagnosisRoomFragment";
    private Gson mGson;
    private HttpUtil httpUtil;
    private static final int HTTP_GET_REFRESH_LIST = 1;

    private boolean isOnrefresh = false;
    private boolean isOnLoadmore = false;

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

        // getArguments() must be non-null, so the fragment needs an arguments bundle; a missing
        // "DoctorID" becomes an empty string in the URL.
        DoctorID = getArguments().getString("DoctorID", "");

        mGson = new Gson();
        mTitleText.setText("我的诊室");
        // The adapter holds this same list, so later clear and addAll calls show up after
        // notifyDataSetChanged.
        dataList = new ArrayList<>(10);
        adapter = new DiagnosisAdapter(context,dataList);

        listView.setAdapter(adapter);

        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isOnrefresh = true;
                pageIndex = 0;
                getRefreshList();
            }
        });

        mPtrClassicFrameLayout.setLoadMoreEnable(true);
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

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        backStack();
    }

    /**
     * 获取列表
     */
    private void getRefreshList() {

        // The page size of 10 here must match the % 10 test in callBack, which infers the end of
        // the data.
        String url = "api/Doctor/GetMyRoom?doctorID=" + DoctorID+"&pageSize=10&pageIndex=" + pageIndex;

        // A new HttpUtil per request, with this fragment as callback and tag 1, so every response
        // arrives in callBack under HTTP_GET_REFRESH_LIST.
        httpUtil = new HttpUtil(context, this, HTTP_GET_REFRESH_LIST);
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

            case HTTP_GET_REFRESH_LIST:

                DiagnosisBean bean = NBSGsonInstrumentation.fromJson(mGson, data, DiagnosisBean.class);
                // A refresh, or any page-0 response such as the first load, clears the old entries
                // before the new ones are appended.
                if (isOnrefresh || pageIndex==0) {
                    isOnrefresh = false;
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                    mPtrClassicFrameLayout.refreshComplete();
                }
                if (isOnLoadmore) {
                    isOnLoadmore = false;
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                }
                // An empty page adds nothing and leaves the more-data state as it was.
                if (bean != null && bean.getData().size() > 0) {
                    dataList.addAll(bean.getData());

                    // For example, 10 + 7 = 17 entries gives 17 % 10 = 7, so no more data. 20
                    // entries gives 0, so load-more stays on, even if that page was the last.
                    if(dataList.size()%10!=0){//<10,没有更多数据了,
                        mPtrClassicFrameLayout.setNoMoreData();
                    }else{
                        mPtrClassicFrameLayout.setLoadMoreEnable(true);
                    }

                    adapter.notifyDataSetChanged();
                }

                break;
        }
    }

    @Override
    public void callError(Throwable ex, int tag) {
        LogUtil.e(TAG, ex.getMessage());
        // Undoing the increment makes the next load-more request the same page again.
        if (isOnLoadmore) {
            pageIndex--;
        }
        isOnrefresh = false;
        isOnLoadmore = false;
        // Both indicators are closed whichever request failed.
        mPtrClassicFrameLayout.refreshComplete();
        mPtrClassicFrameLayout.loadMoreComplete(true);
    }

}
