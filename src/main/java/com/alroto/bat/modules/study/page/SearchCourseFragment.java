/*
 * Runs a course search screen: a hot-keyword request fills a row of tappable words, and the text
 * field with its cancel/search button switches between a navigation panel and a pull-to-refresh
 * result list fed by paged course requests. afterBindView wires the listeners, the list and its
 * refresh handlers before it asks for hot words, so the views are ready when replies arrive. Every
 * request goes through a new HttpUtil with this fragment as callback and a request code, and
 * callBack and callError switch on that code. keyword, pageIndex and dataList are shared by the
 * text watcher, the request methods and both callbacks.
 */
package com.alroto.bat.modules.study.page;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.alroto.bat.base.net.ReLoginException;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.study.adapter.StudyCourseAdapter;
import com.alroto.bat.modules.study.bean.CourseListBean;
import com.alroto.bat.views.HHEmptyView;
import com.alroto.bat.views.HotSearchLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class SearchCourseFragment extends BaseFragment implements NetWorkCallBack {

    private HttpUtil httpUtil;
    @Bind(R.id.et_course_search)
    EditText et_search;
    @Bind(R.id.listView_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.hotSearchLayout)
    HotSearchLayout hotSearchLayout;
    @Bind(R.id.rl_no_result)
    HHEmptyView rl_no_result;//无数据框显示布局
    @Bind(R.id.ll_search_nav)
    LinearLayout ll_search_nav;//导航布局
    @Bind(R.id.iv_search_clear)
    ImageView iv_clear;

    @Bind(R.id.tv_search_cancel)
    TextView tv_search_cancel;
    private StudyCourseAdapter adapter;
    private List<CourseListBean.DataEntity> dataList;
    /**
     * Request codes that route each reply to its branch in callBack and callError; hot words use
     * GET_HOT_WORDS below.
     */
    private static final int GETREFRESHDATA = 1001;
    private static final int GETLOADMOREDATA = 1002;
    private List<String> hot_word = new ArrayList<>();
    private int pageSize = 10;
    /**
     * Zero-based page sent to the server; reset to 0 on every refresh and moved up or back around
     * load-more requests.
     */
    private int pageIndex = 0;
    private String keyword = "";
    private Gson mGson;
    private static final int GET_HOT_WORDS = 3;
    /**
     * The button's label doubles as its state: searchCommand compares the current text with the
     * cancel label to decide between closing the screen and searching.
     */
    private static final String IS_SEARCH = "搜索";
    private static final String IS_CANCEL = "取消";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_course;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mGson = new Gson();
        initListener();
        intiListView();
        initChildViews();
        // Called here while hot_word is still empty, so it returns at once; the buttons are really
        // built from callBack once the hot-word reply has filled the list.
        initHotWords();
    }

    private void initHotWords() {
        httpUtil = new HttpUtil(context, this, GET_HOT_WORDS);
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL +
                "/api/Search/GetHotKeywords");
        params.addQueryStringParameter("Category", "1");
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initChildViews() {
        // Each call appends one button per entry in hot_word to hotSearchLayout.
        if (hot_word == null || hot_word.size() == 0) {
            return;
        }
        TextView childTv;
        for (int i = 0; i < hot_word.size(); i++) {
            childTv = (TextView) LayoutInflater.from(context).inflate(R.layout.hot_search_tv, hotSearchLayout, false);
            childTv.setText(hot_word.get(i));
            childTv.setTag(hot_word.get(i));
            childTv.setOnClickListener(new View.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // setText runs the text watcher synchronously, so keyword already holds this
                    // word when doSearch checks it on the next lines.
                    String keyword = (String) view.getTag();
                    et_search.setText(keyword);
                    et_search.setSelection(keyword.length());
                    doSearch();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            hotSearchLayout.addView(childTv);
        }
    }


    private void initListener() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // keyword is the trimmed text and is what every request sends. For text of only
                // spaces, keyword is empty so the nav panel shows, yet the check below uses the
                // untrimmed length, so the button reads the search label and the clear icon ends
                // up visible.
                keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {

                    ll_search_nav.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                    rl_no_result.setVisibility(View.GONE);
                    iv_clear.setVisibility(View.GONE);
                }
                if (s.length() > 0) {
                    tv_search_cancel.setText(IS_SEARCH);
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    tv_search_cancel.setText(IS_CANCEL);
                    iv_clear.setVisibility(View.GONE);
                }
            }
        });
        // Every editor action, whatever its id, starts a search, and returning true marks the
        // action as handled.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                doSearch();
                hideSoftKeyboard();
                return true;
            }
        });

        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                et_search.setText("");
                iv_clear.setVisibility(View.GONE);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @OnClick(R.id.tv_search_cancel)
    void searchCommand() {
        // When the field is empty the label is the cancel text and the tap closes the host
        // activity; otherwise a non-empty keyword restarts from page 0 with the empty view put
        // into its loading state.
        if (tv_search_cancel.getText().toString().equals(IS_CANCEL)) {

            hideSoftKeyboard();
            getActivity().finish();

        } else {
            hideSoftKeyboard();
            if (!TextUtils.isEmpty(keyword)) {
                pageIndex = 0;
                rl_no_result.loading();
                doSearch();
            }


        }
    }

    private void doSearch() {
        // autoRefresh below drives the refresh handler set in intiListView, which resets pageIndex
        // and calls getRefreshData, so this is the single path from a search action to a request.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show(context, "请输入搜索内容");
        } else {
            iv_clear.setVisibility(View.VISIBLE);
            ll_search_nav.setVisibility(View.GONE);
            ptrClassicFrameLayout.setVisibility(View.VISIBLE);
            ptrClassicFrameLayout.autoRefresh(true);
        }
    }

    private void intiListView() {
        dataList = new ArrayList<>();
        adapter = new StudyCourseAdapter(context, dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                NBSEventTraceEngine.onItemClickEnter(view, i, this);
                int readingnum;
                // The reading count is bumped locally and the list redrawn before the detail
                // screen opens, so the row shows the new count without a reload.
                readingnum = dataList.get(i).getReadingNum();
                readingnum += 1;
                dataList.get(i).setReadingNum(readingnum);
                adapter.notifyDataSetChanged();
                int courseId= dataList.get(i).getID();

                Intent intent = new Intent(context, VideoPostDetailActivity.class);
                intent.putExtra("courseid",courseId);
                startActivity(intent);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down always asks for the first page; its reply replaces dataList.
                pageIndex = 0;
                getRefreshData();
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page is moved forward before the request; callError moves it back, so after
                // a failed load of page 2 the index returns to 1 and the next load-more asks for
                // page 2 again.
                pageIndex++;
                getLoadMoreData();
            }
        });
    }

    public void getRefreshData() {
        try {
            // Same endpoint and parameters as getLoadMoreData; only the request code differs,
            // which decides whether the reply replaces or extends dataList.
            String url = BaseConstants.SERVER_URL + "api/TrainingTeacher/GetCourseList";
            httpUtil = new HttpUtil(context, this, GETREFRESHDATA);
            RequestParams params = new RequestParams(url);
            params.addQueryStringParameter("keyword", keyword);
            params.addQueryStringParameter("pageIndex", pageIndex + "");
            params.addQueryStringParameter("pageSize", pageSize + "");
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getLoadMoreData() {
        try {
            String url = BaseConstants.SERVER_URL + "api/TrainingTeacher/GetCourseList";
            httpUtil = new HttpUtil(context, this, GETLOADMOREDATA);
            RequestParams params = new RequestParams(url);
            params.addQueryStringParameter("keyword", keyword);
            params.addQueryStringParameter("pageIndex", pageIndex + "");
            params.addQueryStringParameter("pageSize", pageSize + "");
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String result, int requestCode) {
        switch (requestCode) {
            case GET_HOT_WORDS:
                //处理热词信息
                try {
                    // Each element of the Data array gives one Keyword string; a malformed reply
                    // is caught below and leaves the hot-word row as it was.
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(result);
                    JSONArray array = jsonObject.getJSONArray("Data");
                    for (int i = 0; i < array.length(); i++) {
                        String words = array.getJSONObject(i).getString("Keyword");
                        hot_word.add(words);
                    }
                    initChildViews();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case GETREFRESHDATA:
                CourseListBean courses = NBSGsonInstrumentation.fromJson(mGson, result, CourseListBean.class);

                // A reply with null Data keeps the previous results, and the list is still redrawn
                // and the refresh finished.
                if (courses.getData() != null) {
                    dataList.clear();
                    dataList.addAll(courses.getData());
                }

                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();

                // Load-more is switched on here, so it only becomes available after a first
                // refresh reply.
                if (!ptrClassicFrameLayout.isLoadMoreEnable())
                    ptrClassicFrameLayout.setLoadMoreEnable(true);

                // A short first page ends paging: with pageSize 10, 7 results mark no more data,
                // while exactly 10 leave load-more open.
                if (dataList.size() < pageSize)
                    ptrClassicFrameLayout.setNoMoreData();
                // An empty result hides the list and shows the empty view with the no-result text;
                // otherwise the list is shown and the empty view hidden.
                if (dataList.size() == 0) {
                    rl_no_result.loading();
                    rl_no_result.nullData(context.getString(R.string.tv_no_result));
                    rl_no_result.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                } else {
                    rl_no_result.setVisibility(View.GONE);
                    ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                }
                break;
            case GETLOADMOREDATA:
                CourseListBean coursesload = NBSGsonInstrumentation.fromJson(mGson, result, CourseListBean.class);
                // Null Data ends paging and returns at once, skipping loadMoreComplete.
                if (coursesload.getData() == null) {
                    ptrClassicFrameLayout.setNoMoreData();
                    return;
                }

                List<CourseListBean.DataEntity> coursesloadmore = coursesload.getData();
                if (coursesloadmore.size() > 0) {
                    dataList.addAll(coursesloadmore);
                    adapter.notifyDataSetChanged();
                }

                ptrClassicFrameLayout.loadMoreComplete(true);

                // The count of this page alone decides the end: a page of 4 with pageSize 10 stops
                // further loading.
                if (coursesloadmore.size() < pageSize)
                    ptrClassicFrameLayout.setNoMoreData();

                break;
        }

    }

    @Override
    public void callError(Throwable err, int requestCode) {
        switch (requestCode) {
            case GETREFRESHDATA:
                // A failed refresh shows the offline message only when nothing is listed yet;
                // earlier results stay on screen otherwise.
                if (dataList.size() == 0) {
                    rl_no_result.empty("呜呜呜，断网啦");
                    rl_no_result.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                } else {
                    rl_no_result.setVisibility(View.GONE);
                    ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                }
                ptrClassicFrameLayout.refreshComplete();

                break;
            case GETLOADMOREDATA:
                pageIndex--;
                ptrClassicFrameLayout.loadMoreComplete(true);

                break;
        }
        // A re-login failure returns before both the toast and the log line. Failures of the
        // hot-word request match no case above and only reach this message handling.
        if (err instanceof ReLoginException)
            return;
        if (!TextUtils.isEmpty(err.getMessage()))
            ToastUtil.show(context, err.getMessage());
        else
            ToastUtil.show(context, R.string.net_error);
        LogUtil.i("lxg", err.getMessage());

    }

}
