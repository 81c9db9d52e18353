/*
 * Shows one teacher's courses in a pull-to-refresh list, ten records per page, and opens a course
 * screen when a row is tapped. afterBindView sets up the title bar, the loading view and the
 * listeners, then starts the first request. getData sends each request with a response tag.
 * callBack and callError act on that tag: they fill, replace or extend mDataList and end the
 * refresh or load-more gesture. The teacher id comes from the fragment arguments under TEACHER_ID.
 */
package com.alroto.bat.modules.home.Fragment;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.modules.home.Adapter.TeacherCourseListAdapter;
import com.alroto.bat.modules.home.Bean.TeacherCourseListBean;
import com.alroto.bat.modules.study.GroupContainerActivity;
import com.alroto.bat.modules.study.page.VideoPostDetailActivity;
import com.alroto.bat.views.HHEmptyView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

@NBSInstrumented
public class CourseListFragment extends BaseFragment implements NetWorkCallBack{

    /**
     * Argument key for the teacher's account id; initData reads it and every request URL carries
     * it.
     */
    public static final String TEACHER_ID = "teacherID";
    private String teacherid;
    /**
     * Response tags: GET_DATA_FIRST answers the initial load, GET_DATA answers a refresh that
     * replaces the list, and LOADER_MORE answers a load-more that appends to it.
     */
    private static final int GET_DATA_FIRST = 1;
    private static final int GET_DATA = 2;
    private static final int LOADER_MORE = 3;
    /**
     * Total record count reported by the server; paging stops once the list holds this many, or at
     * once when it is 10 or less.
     */
    private int MAX_DATASIZE = 0;
    /**
     * Zero-based page of the latest request; load-more raises it first, and callError lowers it
     * again when that request fails.
     */
    private int pageIndex;
    /**
     * On the first load this reference is replaced by the parsed list, and the adapter holds that
     * list, so later updates change it in place.
     */
    private List<TeacherCourseListBean.DataBean> mDataList = new ArrayList<>();
    private Gson mGson;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout ll_titleBar_left;
    @Bind(R.id.hh_empty_view)
    HHEmptyView hh_empty_view;
    @Bind(R.id.frame_courselist)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @Bind(R.id.lv_courselist)
    ListView mListView;
    private TeacherCourseListAdapter mAdapter;
    private HttpUtil mHttpUtil;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_list;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initTitlebar();
        hh_empty_view.loading();
        initData();
    }

    private void initData() {
        // The fragment must be created with an arguments bundle, or this call fails.
        teacherid = getArguments().getString(TEACHER_ID);
        mGson = new Gson();
        // The retry button goes through the refresh path, so its answer arrives tagged GET_DATA
        // and replaces the list.
        hh_empty_view.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                getData(0, GET_DATA_FIRST);
            }
        });

        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 0;
                getData(pageIndex, GET_DATA_FIRST);
            }
        });
        mPtrClassicFrameLayout.setLoadMoreEnable(true);
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page is advanced before the request; on failure callError steps it back, so
                // the next pull asks for the same page.
                pageIndex ++;
                getData(pageIndex, GET_DATA);
            }
        });
        getData(0, 0);
    }

    /**
     * Maps each request tag one step ahead to the tag its response carries: 0 becomes
     * GET_DATA_FIRST, GET_DATA_FIRST becomes GET_DATA, and GET_DATA becomes LOADER_MORE. For
     * example, load-more on page 2 calls getData(2, GET_DATA), which sends
     * pageIndex=2&pageSize=10, and callBack then receives LOADER_MORE.
     */
    private void getData(int pageIndex, int getDataTag) {
        switch (getDataTag) {
            case 0:
                hh_empty_view.loading();
                mHttpUtil = new HttpUtil(context, this, GET_DATA_FIRST);
                break;
            case GET_DATA_FIRST:
                mHttpUtil = new HttpUtil(context, this, GET_DATA);
                break;
            case GET_DATA:
                mHttpUtil = new HttpUtil(context, this, LOADER_MORE);
                break;
        }

        try {
            mHttpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "/api/TrainingTeacher/GetCourseList?pageIndex=" + pageIndex + "&pageSize=10&AccountID=" + teacherid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the adapter over the current mDataList and wires row taps. After this, list changes
     * only need notifyDataSetChanged.
     */
    private void initListView() {
        mAdapter = new TeacherCourseListAdapter(context, mDataList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // CourseType 1 opens the video course screen with the numeric id. Any other type
                // opens GroupContainerActivity with a URL that carries the id and the saved login
                // token.
                TeacherCourseListBean.DataBean item = mAdapter.getItem(position);
                String courseId = "" + item.ID;
                int course_type = item.CourseType;
                String token = SPUtils.getString("Token", "");
                if (course_type == 1) {
                    String url = BaseConstants.APP_SERVER_URL + "App/VideoCourse?id=" + courseId + "&token=" + token;
                    Intent intent = new Intent(context, VideoPostDetailActivity.class);
                    intent.putExtra("courseid",item.ID);
                    startActivity(intent);
                } else {
                    String url = BaseConstants.APP_SERVER_URL + "App/ImgtxtCourse?id=" + courseId + "&token=" + token;
                    Intent intent = new Intent(context, GroupContainerActivity.class);
                    intent.putExtra("ptk", 6);
                    intent.putExtra("url", url);
                    intent.putExtra("courseId",courseId);
                    intent.putExtra("name", "在线学习");
                    intent.putExtra("share_title", item.Topic);
                    startActivity(intent);
                }
            }
        });
    }

    private void initTitlebar() {
        mTitleText.setText("消息中心");
        ll_titleBar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Simulate a back key press off the UI thread
                new Thread(new Runnable() {
                    public void run() {
                        // sendKeyDownUpSync waits for the key to be handled and may not be called
                        // on the main thread, which is why it runs on a new thread.
                        Instrumentation inst = new Instrumentation();
                        try {
                            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
    }

    @Override
    public void callBack(String data, int tag) {
        // Every response is parsed as TeacherCourseListBean before the tag is checked.
        TeacherCourseListBean courseListBean = mGson.fromJson(data, TeacherCourseListBean.class);
        switch (tag) {
            case GET_DATA_FIRST:
                // On the initial load, a non-empty list replaces mDataList, creates the adapter
                // and sets the teacher's name as the title; an empty list shows the no-course
                // picture.
                if (courseListBean.Data != null && courseListBean.Data.size() != 0) {
                    hh_empty_view.success();
                    mDataList = courseListBean.Data;
                    if (!TextUtils.isEmpty(courseListBean.Data.get(0).TeacherName)) {
                        mTitleText.setText(courseListBean.Data.get(0).TeacherName + "老师");
                    }
                    MAX_DATASIZE = courseListBean.RecordsCount;
                    initListView();
                } else {
                    hh_empty_view.nullData(getResources().getDrawable(R.mipmap.bg_no_course), "暂无课程");
                }
                // If the list was empty, MAX_DATASIZE is still 0, so paging is switched off here
                // too. RecordsCount 8 also switches it off, while 25 leaves it on.
                if (MAX_DATASIZE <= 10) {
                    mPtrClassicFrameLayout.setNoMoreData();
                }
                break;
            case GET_DATA:
                // On refresh the count is updated first. The list is then cleared and refilled in
                // place so the adapter sees the change; the adapter is created here if the initial
                // load never made one.
                MAX_DATASIZE = courseListBean.RecordsCount;
                if (courseListBean.Data != null && courseListBean.Data.size() != 0) {
                    hh_empty_view.success();
                    mDataList.clear();
                    mDataList.addAll(courseListBean.Data);
                    if (mAdapter == null) {
                        initListView();
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    hh_empty_view.nullData(getResources().getDrawable(R.mipmap.bg_no_course), "暂无课程");
                }
                mPtrClassicFrameLayout.refreshComplete();
                if (MAX_DATASIZE <= 10) {
                mPtrClassicFrameLayout.setNoMoreData();
            }
                break;
            case LOADER_MORE:
                // Load-more appends the page. With RecordsCount 25, pages 0, 1 and 2 take the list
                // to 10, 20 and 25 items, and at 25 no more data is signalled.
                hh_empty_view.success();
                if (courseListBean.Data != null) {
                    mDataList.addAll(courseListBean.Data);
                }
                mAdapter.notifyDataSetChanged();
                mPtrClassicFrameLayout.loadMoreComplete(true);
                if (mDataList != null) {
                    if (mDataList.size() == 0 || mDataList.size() >= MAX_DATASIZE) {
                        mPtrClassicFrameLayout.setNoMoreData();
                    }
                }
                break;
        }
    }

    @Override
    public void callError(Throwable throwable, int tag) {
        switch (tag) {
            case GET_DATA_FIRST:
                hh_empty_view.empty();
                break;
            case GET_DATA:
                mPtrClassicFrameLayout.refreshComplete();
                break;
            case LOADER_MORE:
                pageIndex--;
                mPtrClassicFrameLayout.loadMoreComplete(true);
                break;
        }

    }
}
