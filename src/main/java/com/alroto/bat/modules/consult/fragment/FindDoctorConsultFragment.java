/*
 * Shows a paged, searchable list of doctors, fetched either by department or in general, and opens
 * a detail screen when a row is tapped. afterBindView reads the arguments, registers on EventBus
 * and starts the first load. Pull-to-refresh, the search box, the search button and the empty
 * view's retry request with the refresh tag, while load-more first bumps pageIndex and uses the
 * load-more tag. callBack parses the reply, replaces or appends to mDocList, and posts a type 2
 * event; callError posts type 1 and rolls the page back. onEvent turns those events into
 * empty-view, adapter and toast updates on the main thread.
 */
package com.alroto.bat.modules.consult.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.consult.ContainerActivity;
import com.alroto.bat.modules.consult.adapter.DocListAdapter;
import com.alroto.bat.modules.consult.events.GetDocByCity_Event;
import com.alroto.bat.modules.consult.events.Http_GetFreeDocList_Event;
import com.alroto.bat.views.HHEmptyView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

/**
 * 检索医生
 */
@NBSInstrumented
public class FindDoctorConsultFragment extends BaseFragment implements NetWorkCallBack {
    @Bind(R.id.hh_empty_view)
    HHEmptyView hh_empty_view;
    @Bind(R.id.frame_search_doc)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @Bind(R.id.lv_doclist)
    ListView lv_doclist;
    /**
     * 搜索
     */
    private static final String IS_SEARCH = "搜索";
    /**
     * 取消
     */
    private static final String IS_CANCEL = "取消";
    @Bind(R.id.iv_consult_back)
    ImageView iv_consult_back;
    @Bind(R.id.et_consult_search)
    EditText et_consult_search;
    @Bind(R.id.tv_home_cancel)
    TextView tv_home_cancel;
    @Bind(R.id.iv_consult_delete)
    ImageView iv_consult_delete;
    /**
     * Sent as DepartmentName on every request; read from the arguments, so it is null if the key
     * was not supplied.
     */
    private String mDepartmentName = "";
    private boolean isByDepartment = false;
    /**
     * Last submitted search text, sent as keyWord; empty until the user searches.
     */
    private String keyword = "";
    private HttpUtil httpUtil;
    /**
     * One-based page to request next: reset to 1 by refresh and search, raised by load-more, and
     * lowered again when a load-more fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private Gson mGson;
    private DocListAdapter mDocListAdapter;
    private Gson gson = new Gson();
    /**
     * The adapter is built over this list, and onEvent hands the list to it again after each
     * change.
     */
    private List<Http_GetFreeDocList_Event.DataEntity> mDocList = new ArrayList<>();
    private ThumbnailImageLoader mCircleLoader;
    /**
     * Reply tags: 2000 appends a page to the list, 2001 replaces the whole list.
     */
    private static final int HTTP_FIND_DOCTOR_TAG = 2000;
    private static final int HTTP_PULL_TO_REFRESH = 2001;
    /**
     * Set by pull-to-refresh and load-more so a failure shows one toast instead of the empty view;
     * onEvent clears it after that toast.
     */
    private boolean notShowEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.find_doctor_fragment;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Registered before the first request so the event posted from callBack is received;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mDepartmentName = getArguments().getString("DepartmentName");
        isByDepartment = getArguments().getBoolean("IsByDepartment");
        hh_empty_view.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                hh_empty_view.loading();
                // Retry keeps the current pageIndex and keyword and replaces the list.
                getDocByParams(HTTP_PULL_TO_REFRESH);
            }
        });
        hh_empty_view.loading();
        // The first load uses the refresh tag, so its reply replaces the list rather than
        // appending.
        getDocByParams(HTTP_PULL_TO_REFRESH);
        initView();
        mCircleLoader = new ThumbnailImageLoader(getContext(), R.mipmap.avatar_doctor_def, -1);
        mDocListAdapter = new DocListAdapter(getContext(), mDocList);
        lv_doclist.setAdapter(mDocListAdapter);
    }

    private void initView() {
        mGson = new Gson();
        //刷新
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                notShowEmpty = true;
                getDocByParams(HTTP_PULL_TO_REFRESH);
            }
        });
        //加载
        mPtrClassicFrameLayout.setLoadMoreEnable(true);
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Incremented before the request; callError undoes it if this load fails.
                pageIndex++;
                notShowEmpty = true;
                getDocByParams(HTTP_FIND_DOCTOR_TAG);
            }
        });
        //点击
        lv_doclist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // position indexes mDocList directly, so the list and the adapter's rows must stay
                // in the same order.
                Http_GetFreeDocList_Event.DataEntity temp = mDocList.get(position);
                Intent intent = new Intent(getContext(), ContainerActivity.class);
                intent.putExtra("DATA_FRAGMENT", "医生详情");
                intent.putExtra("id", "" + temp.getDoctorID());
                getContext().startActivity(intent);
                NBSEventTraceEngine.onItemClickExit();
            }
        });

//        回车事件
        et_consult_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Runs for any editor action; with empty text it shows a toast and returns false,
                // so the action is not consumed.
                String text = textView.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    keyword = text;
                    pageIndex = 1;
                    hh_empty_view.loading();
                    getDocByParams(HTTP_PULL_TO_REFRESH);
                    hideSoftKeyboard();
                    return true;
                } else {
                    ToastUtil.show(context, "关键词不能为空");
                    hideSoftKeyboard();
                    return false;
                }
            }
        });
        /**
         * 输入框改变事件
         */
        et_consult_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The label set here is what searchCommand compares against: non-empty text shows
                // 搜索, an empty box shows 取消 and hides the clear icon.
                if (editable.length() > 0) {
                    tv_home_cancel.setText(IS_SEARCH);
                    iv_consult_delete.setVisibility(View.VISIBLE);
                } else {
                    //修改为取消按钮
                    tv_home_cancel.setText(IS_CANCEL);
                    iv_consult_delete.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 搜索按钮
     */
    @OnClick(R.id.tv_home_cancel)
    void searchCommand() {
        // With an empty box the label reads 取消, so the tap closes the activity instead of
        // searching.
        if (tv_home_cancel.getText().toString().equals(IS_CANCEL)) {
            hideSoftKeyboard();
            getActivity().finish();
        } else {
            keyword = et_consult_search.getText().toString();
            hideSoftKeyboard();

            // keyword has already been overwritten; with empty text no request is sent now, but
            // later refreshes and load-mores go out with an empty keyword.
            if (!TextUtils.isEmpty(keyword)) {
                pageIndex = 1;
                hh_empty_view.loading();
                getDocByParams(HTTP_PULL_TO_REFRESH);
            }
        }
    }

    /**
     * 清空搜索关键字
     */
    @OnClick(R.id.iv_consult_delete)
    void deleEdit() {
        //删除输入框内容
        et_consult_search.getText().clear();
    }

    /**
     * 返回
     */
    @OnClick(R.id.iv_consult_back)
    void backTo() {
        getActivity().finish();
    }

    private void getDocByParams(int tag) {
        // Each request gets its own HttpUtil carrying the tag, which comes back in callBack or
        // callError to choose the handling.
        httpUtil = new HttpUtil(context, this, tag);
        RequestParams params;
        // Only the endpoint depends on isByDepartment; both receive the same four query
        // parameters.
        if (isByDepartment) {
            params = new RequestParams(BaseConstants.SERVER_URL + "api/NetworkMedical/GetDoctorsByDepartment");
        } else {
            params = new RequestParams(BaseConstants.SERVER_URL + "api/NetworkMedical/GetDoctors");
        }
        // For example, the third load-more after a refresh sends PageIndex=4 and PageSize=10.
        params.addQueryStringParameter("PageIndex", "" + pageIndex);
        params.addQueryStringParameter("PageSize", "" + pageSize);
        params.addQueryStringParameter("DepartmentName", mDepartmentName);
        params.addQueryStringParameter("keyWord", keyword);
        // An exception thrown here is only printed and never reaches callError, so no event is
        // posted for it.
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case HTTP_FIND_DOCTOR_TAG:
                try {
                    // A parse failure is caught and handled in the same way as a failed request.
                    Http_GetFreeDocList_Event cityDocListResultBean = NBSGsonInstrumentation.fromJson(gson, data, Http_GetFreeDocList_Event.class);
                    // Appends the page; the adapter sees it only when onEvent handles the type 2
                    // event.
                    mDocList.addAll(cityDocListResultBean.getData());
                    EventBus.getDefault().post(new GetDocByCity_Event(2));
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                    if (mDocList != null) {
                        // Stops load-more when nothing has been loaded or everything has: with
                        // RecordsCount 25, pages 1 to 3 give 10, 20, then 25 items, and 25 ≥ 25
                        // ends paging.
                        if (mDocList.size() == 0 || mDocList.size() >= cityDocListResultBean.getRecordsCount())
                            mPtrClassicFrameLayout.setNoMoreData();
                    }
                } catch (Exception e) {
                    callError(e, HTTP_FIND_DOCTOR_TAG);
                }
                break;
            case HTTP_PULL_TO_REFRESH:
                try {
                    Http_GetFreeDocList_Event resultBean = NBSGsonInstrumentation.fromJson(gson, data, Http_GetFreeDocList_Event.class);
                    // Clearing before adding makes refresh and search replace old results rather
                    // than extend them.
                    mDocList.clear();
                    mDocList.addAll(resultBean.getData());
                    EventBus.getDefault().post(new GetDocByCity_Event(2));
                    mPtrClassicFrameLayout.refreshComplete();
                } catch (Exception e) {
                    callError(e, HTTP_PULL_TO_REFRESH);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetDocByCity_Event event) {

        // The empty view is first set from the list size alone, then adjusted by event type below.
        if (mDocList.size() == 0) {
            hh_empty_view.nullData(getResources().getString(R.string.no_doc));
        } else {
            hh_empty_view.success();
        }

        // Type 2 means a successful parse; any other type is a failure. On failure, a pull or
        // load-more gives a toast, and any other request switches the empty view to empty.
        if (event.getType() == 2) {
            mDocListAdapter.notifyDataChanged(mDocList);
            mPtrClassicFrameLayout.loadMoreComplete(true);
        } else if (notShowEmpty) {
            ToastUtil.show(context, R.string.net_error);
            notShowEmpty = false;
        } else {
            hh_empty_view.empty();
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Only a failed load-more past page 1 rolls back: if the load of page 4 fails, pageIndex
        // returns to 3, so the next load-more asks for page 4 again.
        if (tag == HTTP_FIND_DOCTOR_TAG && pageIndex > 1) {
            pageIndex--;
        }
        EventBus.getDefault().post(new GetDocByCity_Event(1));
        // Both indicators are stopped whichever request failed, since the tag does not say which
        // one was showing.
        mPtrClassicFrameLayout.refreshComplete();
        mPtrClassicFrameLayout.loadMoreComplete(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
