/*
 * Shows one category of courses as a list that is fetched ten at a time, parsed with Gson into
 * dataList and displayed by ConcernsListAdapter. The title and category come from the fragment
 * arguments. Pull-to-refresh resets pageIndex to 0 and load-more increments it, and both then call
 * getRefreshData. The shared callBack replaces the rows on page 0 and appends them otherwise, then
 * uses the server's record count to decide whether load-more stays open. Tapping a row opens the
 * video detail page for that course.
 */
package com.alroto.bat.modules.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.alroto.bat.modules.main.adapter.ConcernsListAdapter;
import com.alroto.bat.modules.study.bean.CourseListBean;
import com.alroto.bat.modules.study.page.VideoPostDetailActivity;
import com.alroto.bat.views.HHEmptyView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

@NBSInstrumented
public class HealthConcernsListFragment extends BaseFragment implements NetWorkCallBack{

    private static final String TAG = "HealthConcernsListFragment";
    /**
     * This tag is handed to HttpUtil and comes back in callBack and callError to identify the
     * request.
     */
    private static final int HTTP_GETCORE_LIST = 1;

    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @Bind(R.id.listView_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.rl_no_result)
    HHEmptyView rl_no_result;

    private Gson mGson;
    private List<CourseListBean.DataEntity> dataList;
    /**
     * Zero-based page sent to the server; a response received while it is 0 replaces the list
     * instead of extending it.
     */
    private int pageIndex = 0;
    /**
     * This default is overwritten by initExtra with the "category" argument.
     */
    private String category = "1";
    private String title = "";

    private ConcernsListAdapter adapter;
    private HttpUtil httpUtil;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_healthconcern_list;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initExtra();
        initView();
    }

    private void initExtra(){
        // getArguments must not be null. A missing "category" key leaves category null, which
        // string concatenation would put into the URL as "null".
        title = getArguments().getString("title");
        category = getArguments().getString("category");
    }

    private void initView(){
        tv_titleBar_title.setText(title);
        mGson = new Gson();
        // callBack changes this list and then calls notifyDataSetChanged on the adapter built from
        // it.
        dataList = new ArrayList<>();
        adapter = new ConcernsListAdapter(context,dataList);
        listView.setAdapter(adapter);
        // The first request for page 0 goes out before the refresh and load-more handlers are
        // attached.
        getRefreshData();

        //设置下拉刷新
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 0 makes callBack clear the old rows before adding the fresh page.
                pageIndex = 0;
                getRefreshData();
            }
        });
        //设置上拉加载更多
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The index advances before the request; callError steps it back if a load-more
                // fails.
                pageIndex++;
                getRefreshData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position at or beyond dataList's size is ignored, so only real course rows
                // open the detail page.
                if (position<dataList.size()){
                    VideoPostDetailActivity.jumpThisPage(context,dataList.get(position).getID(),dataList.get(position).getAlbumID());
                }
            }
        });
    }

    @OnClick(R.id.ll_titleBar_left)
    void back(){
        getActivity().finish();
    }


    public void getRefreshData() {
        // For example, pageIndex 2 with category "1" asks for
        // ...pageIndex=2&pageSize=10&category=1, with an empty keyword.
        String url = BaseConstants.SERVER_URL + "api/TrainingTeacher/GetCourseListWithAlbum?keyword=&pageIndex=" + pageIndex + "&pageSize=10&category="+category;
        // Each request builds a new HttpUtil with this fragment as its callback and
        // HTTP_GETCORE_LIST as its tag.
        httpUtil = new HttpUtil(context, this, HTTP_GETCORE_LIST);
        try {
            httpUtil.get(new RequestParams(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag){
            case HTTP_GETCORE_LIST:
                CourseListBean courseListEntity = mGson.fromJson(data, CourseListBean.class);
                // A null data array leaves the list untouched, even on page 0, and the adapter is
                // still notified.
                if (courseListEntity.getData() != null) {
                    if (pageIndex == 0) {
                        dataList.clear();
                    }
                    dataList.addAll(courseListEntity.getData());
                }
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                // Load-more is switched on once any response has arrived.
                if (!ptrClassicFrameLayout.isLoadMoreEnable()) {
                    ptrClassicFrameLayout.setLoadMoreEnable(true);
                }
                // For example, with RecordsCount 25, dataList holds 20 rows after pages 0 and 1,
                // so more can load. After page 2 it holds 25, so loadMoreComplete(false) reports
                // that nothing is left.
                if (courseListEntity.getRecordsCount() <= dataList.size()) {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        LogUtil.e(TAG,e.getMessage());
        // The refresh indicator is stopped whichever request failed.
        ptrClassicFrameLayout.refreshComplete();
        // A failed load-more steps pageIndex back so the page is asked again.
        if (ptrClassicFrameLayout.isLoadingMore()) {
            pageIndex--;
            ptrClassicFrameLayout.loadMoreComplete(true);
        }
    }
}
