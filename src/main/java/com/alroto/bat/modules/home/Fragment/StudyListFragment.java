/*
 * Shows a paged, pull-to-refresh list of courses for one category, whose id comes from the "ObjID"
 * fragment argument. afterBindView reads that argument, puts the empty view into its loading state
 * and sets up the list, and setting up the list schedules an automatic refresh. Refresh and
 * load-more send the same GET course-list request and differ only in request code and pageIndex.
 * HttpUtil answers through callBack or callError, which parse the JSON with Gson, replace or
 * append rows in the list the adapter shares, and update the frame's refresh and load-more state
 * and the empty view. Tapping a row raises its read count and opens the course page.
 */
package com.alroto.bat.modules.home.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.alroto.bat.base.net.ReLoginException;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.study.GroupContainerActivity;
import com.alroto.bat.modules.study.adapter.StudyCourseAdapter;
import com.alroto.bat.modules.study.bean.CourseListBean;
import com.alroto.bat.views.HHEmptyView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 在线学习-栏目内容
 */
@NBSInstrumented
public class StudyListFragment extends BaseFragment implements NetWorkCallBack {

    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;

    @Bind(R.id.iv_titleBar_right)
    ImageView iv_titleBar_right;

    @Bind(R.id.rl_search_course)
    RelativeLayout rl_search_course;

    @Bind(R.id.listView_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    @Bind(R.id.listView)
    ListView listView;

    //无网络加载布局
    @Bind(R.id.rl_no_result)
    HHEmptyView rl_no_result;

    /**
     * Request codes handed to HttpUtil and passed back to callBack and callError, so each response
     * can be routed to the refresh branch or the load-more branch.
     */
    private static final int GETREFRESHDATA = 1001;
    private static final int GETLOADMOREDATA = 1002;

    private StudyCourseAdapter adapter;

    private Gson mGson;
    /**
     * The adapter holds this same list instance, so it is only changed in place with clear and
     * addAll, each followed by notifyDataSetChanged.
     */
    private List<CourseListBean.DataEntity> dataList;

    private String mObjID;
    /**
     * Also used as the last-page threshold: a response with fewer than 10 rows marks the list as
     * having no more data.
     */
    private int pageSize = 10;
    /**
     * Zero-based page number. It is reset to 0 on pull-refresh, raised before each load-more, and
     * lowered again if that load-more fails.
     */
    private int pageIndex = 0;
    private HttpUtil httpUtil;
    private String keyword = "";

    @OnClick(R.id.ll_titleBar_left)
    void backTo() {
        getActivity().finish();
    }

    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study_list;
    }

    @Override
    public void afterBindView(Bundle saveInstanceState) {
        // mObjID has to be read before intiListView schedules the first request, because that
        // request puts it into the URL as the category.
        getArguData();
        mGson = new Gson();
        //加载中不显示数据状态
        rl_no_result.loading();
        initView();

        intiListView();
        initListener();
    }


    private void getArguData() {
        // getArguments() is null when the fragment was created without arguments; the resulting
        // exception is caught and the category is then sent empty.
        try {
            mObjID = getArguments().getString("ObjID");
        } catch (Exception e) {
            mObjID = "";
        }
    }

    private void initView() {
        mTitleText.setText("在线学习");
        iv_titleBar_right.setVisibility(View.INVISIBLE);
    }

    private void initListener() {

        // The retry button on the empty view reruns the refresh request with the current
        // pageIndex.
        rl_no_result.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                doSearch();
            }
        });

        rl_search_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击搜索框 跳转搜索界面
                Intent intent = new Intent(context, GroupContainerActivity.class);
                // The "ptk" extra selects what GroupContainerActivity shows: 7 for the search box,
                // 6 for a course row.
                intent.putExtra("ptk", 7);
                startActivity(intent);
            }
        });
    }

    //搜索
    private void doSearch() {
        getRefreshData();
    }

    /**
     * 初始化list
     */
    private void intiListView() {
        dataList = new ArrayList<>();
        adapter = new StudyCourseAdapter(context, dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //更新阅读量
                int readingNum = dataList.get(position).getReadingNum();
                // The read count is raised only in the local list. The adapter refresh makes the
                // tapped row show the new count at once.
                readingNum++;
                dataList.get(position).setReadingNum(readingNum);
                adapter.notifyDataSetChanged();

                // Appending "" turns the numeric id into a String for the URL and the extra.
                String courseId = dataList.get(position).getID() + "";
                int courseType = dataList.get(position).getCourseType();
                String Token = SPUtils.getString("Token", "");
                String url;//课程内容

                // A courseType of 1 opens the video course page, and any other value opens the
                // image-text page. The stored token is appended and is empty when none has been
                // saved.
                if (courseType == 1) {//视频课程
                    url = BaseConstants.APP_SERVER_URL + "App/VideoCourse?id=" + courseId + "&token=" + Token;
                } else {//图文
                    url = BaseConstants.APP_SERVER_URL + "App/ImgtxtCourse?id=" + courseId + "&token=" + Token;
                }

                Intent intent = new Intent(context, GroupContainerActivity.class);
                intent.putExtra("ptk", 6);
                intent.putExtra("url", url);
                intent.putExtra("courseId", courseId);
                intent.putExtra("name", "在线学习");
                intent.putExtra("share_title", dataList.get(position).getTopic());
                startActivity(intent);
            }
        });

        // The refresh starts 150 ms later, posted on the frame. It goes through the handler set
        // below, so it also resets pageIndex to 0 and calls getRefreshData.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 150);

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 0;
                getRefreshData();
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page number is raised before the request so the URL asks for the next page;
                // callError lowers it again on failure.
                pageIndex++;
                getLoadMoreData();
            }
        });
    }

    /**
     * 刷新课程列表
     */
    public void getRefreshData() {
        try {
            // Example: with pageIndex 2, pageSize 10 and category "abc", the query ends with
            // keyword=&pageIndex=2&pageSize=10&category=abc.
            String url = BaseConstants.SERVER_URL + "api/TrainingTeacher/GetCourseList?keyword=" +
                    keyword + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize + "&category=" + mObjID;
            // Each request gets a new HttpUtil that holds this fragment as its callback and the
            // refresh request code.
            httpUtil = new HttpUtil(context, this, GETREFRESHDATA);
            RequestParams entity = new RequestParams(url);
            httpUtil.get(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getLoadMoreData() {

        try {
            String url = BaseConstants.SERVER_URL + "api/TrainingTeacher/GetCourseList?keyword=" +
                    keyword + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize + "&category=" + mObjID;
            // Same URL as the refresh; only the request code differs, and it sends the response to
            // the append branch.
            httpUtil = new HttpUtil(context, this, GETLOADMOREDATA);
            RequestParams entity = new RequestParams(url);
            httpUtil.get(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String result, int requestCode) {
        switch (requestCode) {
            case GETREFRESHDATA:
                CourseListBean courseListBean = mGson.fromJson(result, CourseListBean.class);
                // A null data array leaves the rows already shown in place; otherwise the list is
                // replaced with page 0.
                if (courseListBean.getData() != null) {
                    dataList.clear();
                    dataList.addAll(courseListBean.getData());
                }

                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();

                // Load-more is switched on after a refresh succeeds, so paging is available once
                // the first page has arrived.
                if (!ptrClassicFrameLayout.isLoadMoreEnable()) {
                    ptrClassicFrameLayout.setLoadMoreEnable(true);
                }

                // Example: a refresh returning 7 rows is below pageSize 10, so the footer stops
                // offering more pages.
                if (dataList.size() < pageSize) {
                    ptrClassicFrameLayout.setNoMoreData();
                }
                // 判断是否有数据
                if (dataList == null || dataList.size() == 0) {
                    // Shows the no-result message when the list is empty, and hides the empty view
                    // otherwise.
                    rl_no_result.nullData(context.getString(R.string.tv_no_result));
                } else {
                    rl_no_result.setVisibility(View.GONE);
                }
                break;
            case GETLOADMOREDATA:
                CourseListBean moreCourseListBean = mGson.fromJson(result, CourseListBean.class);

                // A null data array counts as the end of the list: paging stops and nothing is
                // appended.
                if (moreCourseListBean.getData() == null) {
                    ptrClassicFrameLayout.setNoMoreData();
                    break;
                }

                List<CourseListBean.DataEntity> moreData = moreCourseListBean.getData();
                if (moreData.size() > 0) {
                    dataList.addAll(moreData);
                    adapter.notifyDataSetChanged();
                }
                ptrClassicFrameLayout.loadMoreComplete(true);
                // Example: a page of 4 rows is below 10, so this is the last page.
                if (moreData.size() < pageSize) {
                    ptrClassicFrameLayout.setNoMoreData();
                }
                break;
        }

    }

    @Override
    public void callError(Throwable ex, int requestCode) {
        switch (requestCode) {
            case GETREFRESHDATA:
                // 判断无网络请求数据
                if (dataList.size() == 0) {
                    rl_no_result.empty();
                } else {
                    rl_no_result.setVisibility(View.GONE);
                }
                ptrClassicFrameLayout.refreshComplete();
                break;
            case GETLOADMOREDATA:
                // Undoes the increment from loadMore so the next attempt asks for the same page
                // again.
                pageIndex--;
                ptrClassicFrameLayout.loadMoreComplete(true);
                break;
        }
        // A ReLoginException gets no toast and no log entry. Other errors show their own message,
        // or the generic network-error string when that message is empty.
        if (!(ex instanceof ReLoginException)) {
            if (!TextUtils.isEmpty(ex.getMessage())) {
                ToastUtil.show(context, ex.getMessage());
            } else {
                ToastUtil.show(context, R.string.net_error);
            }
            LogUtil.i("lxg", ex.getMessage());
        }
    }
}
