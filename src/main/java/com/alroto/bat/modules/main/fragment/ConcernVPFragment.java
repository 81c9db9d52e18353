/*
 * Shows a paged, scrollable list of courses for one category, fetched over HTTP and appended as
 * the user loads more. The view is built once, and each request goes out through getRefreshData
 * with the current pageIndex, pageSize and category. The JSON reply comes back through callBack,
 * which fills the shared dataList behind the adapter and updates the load-more state. callError
 * undoes the page step of a failed load-more. Tapping a row bumps its read count locally and opens
 * the course's detail screen.
 */
package com.alroto.bat.modules.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.modules.study.adapter.StudyCourseAdapter;
import com.alroto.bat.modules.study.bean.CourseListBean;
import com.alroto.bat.modules.study.page.VideoPostDetailActivity;
import com.alroto.bat.views.scrollableviews.ScrollAbleFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

@NBSInstrumented
public class ConcernVPFragment extends ScrollAbleFragment implements NetWorkCallBack{
    private static final String TAG = "ConcernVPFragment";
    /**
     * Zero-based page number sent to the server; it is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * True only while a load-more request is pending, so callError knows whether to roll back
     * pageIndex.
     */
    private boolean isLoadmore = false; //是否加载
    private Context context;
    private List<CourseListBean.DataEntity> dataList;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private ListView listView;
    private StudyCourseAdapter adapter;
    private Gson mGson;
    /**
     * Category sent with every request; it defaults to 1 unless setTag changes it.
     */
    private int category = 1;

    /**
     * To affect the first fetch, this must be called before onCreateView, since that is where the
     * first request is built from category.
     */
    public void setTag(int category){
        this.category = category;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //复用已有的view
        if (view == null){
            // This branch runs only on the first call, so a fragment that is shown again keeps its
            // list and does not fetch again.
            view = View.inflate(context, R.layout.fragment_concernvp, null);
            ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrclassicframeLayout);
            listView = (ListView) view.findViewById(R.id.listView);
            dataList = new ArrayList<CourseListBean.DataEntity>();
            adapter = new StudyCourseAdapter(context, dataList);
            listView.setAdapter(adapter);
            initView();
            initData();
        }
        return view;
    }

    private void initView() {
        mGson = new Gson();
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }
        });

        //加载更多
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page is advanced before the request is built, because getRefreshData reads
                // pageIndex when it forms the URL.
                pageIndex = pageIndex + 1;
                isLoadmore = true;
                getRefreshData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // Only the local copy's read count is raised and redrawn; the new count is then
                // passed to the detail screen as an extra.
                dataList.get(position).setReadingNum(dataList.get(position).getReadingNum() + 1);
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.setClass(context, VideoPostDetailActivity.class);
                intent.putExtra("courseid", dataList.get(position).getID());
                intent.putExtra("clikcount", dataList.get(position).getReadingNum());
                startActivity(intent);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    private HttpUtil httpUtil;
    private static final int HTTP_GETCORE_LIST = 1;

    private void initData() {
        getRefreshData();
    }

    /**
     * Resetting to page 0 makes callBack clear the old rows before adding the new ones.
     */
    public void getMessageData() {
        pageIndex = 0;
        getRefreshData();
    }

    public void getRefreshData() {
        // Paging goes through the query string, e.g. pageIndex=2, pageSize=10, category=1 asks for
        // rows 20 to 29 of category 1.
        String url = BaseConstants.SERVER_URL + "api/TrainingTeacher/GetCourseList?keyword=&pageIndex=" + pageIndex + "&pageSize=" + pageSize + "&category=" + category;
        // A new HttpUtil is made per request, tagged HTTP_GETCORE_LIST so the reply is routed to
        // the matching case in callBack.
        httpUtil = new HttpUtil(context, this, HTTP_GETCORE_LIST);
        try {
            httpUtil.get(new RequestParams(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getScrollableView() {
        return listView;
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag){
            case HTTP_GETCORE_LIST:
                CourseListBean bean = NBSGsonInstrumentation.fromJson(mGson, data, CourseListBean.class);
                if(bean.getData() != null){
                    // Only page 0 replaces the list; later pages are appended after the existing
                    // rows.
                    if (pageIndex == 0) dataList.clear();
                    dataList.addAll(bean.getData());
                }
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                if (!ptrClassicFrameLayout.isLoadMoreEnable()) ptrClassicFrameLayout.setLoadMoreEnable(true);
                // Loading stops once the list holds every record, e.g. 25 records with pageSize 10
                // give 10, 20, then 25 rows, and 25 <= 25 turns load-more off.
                if (bean.getRecordsCount() <= dataList.size()){
                    //没有更多数据
                    ptrClassicFrameLayout.loadMoreComplete(false);
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                isLoadmore = false;
                break;
        }
    }

    @Override
    public void callError(Throwable exception, int tag) {
        LogUtil.e(TAG, exception.getMessage());
        ptrClassicFrameLayout.refreshComplete();
        if (isLoadmore) {
            // The page step from loadMore is undone, e.g. from 2 back to 1, so the next load-more
            // asks for the same page again.
            pageIndex = pageIndex - 1;
            isLoadmore = false;
            ptrClassicFrameLayout.loadMoreComplete(true);
        }
    }
}
