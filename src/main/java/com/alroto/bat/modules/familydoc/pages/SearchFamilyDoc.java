/*
 * Shows a paged, pull-to-refresh list of family doctors, either loaded at once or searched by
 * keyword, as chosen by the host activity's isList extra. Every request goes through
 * getDocByParams, which sends keyword and pageIndex and tags the call as a refresh or a load-more;
 * HttpUtil reports back through callBack or callError. callBack fills the shared mDocList and
 * posts a GetDocByCity_Event of type 2, callError posts type 1, and onEvent, on the main thread,
 * updates the empty view, adapter and load-more footer. The fragment registers on EventBus in
 * afterBindView and unregisters in onDestroy.
 */
package com.alroto.bat.modules.familydoc.pages;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.consult.events.GetDocByCity_Event;
import com.alroto.bat.modules.familydoc.adapter.FamilyDocListAdapter;
import com.alroto.bat.modules.familydoc.bean.Http_GetFamilyDocList_Bean;
import com.alroto.bat.modules.study.GroupContainerActivity;
import com.alroto.bat.views.HHEmptyView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

/**
 * 类描述：搜索家庭医生界面
 */

public class SearchFamilyDoc extends BaseFragment implements NetWorkCallBack {
    @Bind(R.id.hh_empty_view)
    HHEmptyView hh_empty_view;
    @Bind(R.id.frame_search_doc)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @Bind(R.id.lv_doclist)
    ListView lv_doclist;
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.et_consult_search)
    EditText et_consult_search;
    @Bind(R.id.tv_home_cancel)
    TextView tv_home_cancel;
    @Bind(R.id.iv_consult_delete)
    ImageView iv_consult_delete;
    @Bind(R.id.ll_title_bar)
    RelativeLayout ll_title_bar;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;

    /**
     * Label texts compared with tv_home_cancel's text; they must equal the literals
     * afterTextChanged writes, or searchCommand cannot tell the cancel state.
     */
    private static final String IS_SEARCH = "搜索";
    private static final String IS_CANCEL = "取消";
    /**
     * Request tags handed to HttpUtil and echoed back to callBack and callError:
     * HTTP_PULL_TO_REFRESH replaces the list, HTTP_FIND_DOCTOR_TAG appends a page.
     */
    private static final int HTTP_FIND_DOCTOR_TAG = 0x01;
    private static final int HTTP_PULL_TO_REFRESH = 0x02;
    //是否显示“网络请求失败”
    private boolean notShowEmpty;
    //查询条件
    private String keyword = "";
    //页码
    private int pageIndex = 0;
    //每页条数：默认10条
    private int pageSize = 10;
    private Gson gson = new Gson();
    private Gson mGson;

    //网络请求
    private HttpUtil httpUtil;
    //加载图片
    private ThumbnailImageLoader mCircleLoader;
    //网络请求的数据源
    private List<Http_GetFamilyDocList_Bean.DataBean> mDocList = new ArrayList<>();
    /**
     * Created in afterBindView; onEvent refreshes it with notifyDataChanged(mDocList) after each
     * successful response.
     */
    private FamilyDocListAdapter mDocListAdapter;

    public SearchFamilyDoc() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_familydoc;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Registered before the first request is sent, so the event posted from its response
        // already has a subscriber.
        EventBus.getDefault().register(this);
        //判断是列表还是搜索框
        boolean isList = getActivity().getIntent().getBooleanExtra("isList", true);
        if (isList){
            //显示：列表+标题栏
            hh_empty_view.loading();
            // List mode loads the first page at once with the empty keyword, tagged as a refresh
            // so callBack replaces the rows.
            getDocByParams(HTTP_PULL_TO_REFRESH);

            ll_search.setVisibility(View.GONE);
            ll_title_bar.setVisibility(View.VISIBLE);
            initTitleBar();
        } else {
            //显示：搜索框+取消按钮
            ll_search.setVisibility(View.VISIBLE);
            ll_title_bar.setVisibility(View.GONE);
            //此处需要清空默认显示的“数据加载中”
            hh_empty_view.loading();
            hh_empty_view.success();
        }

        // The empty view's retry button reloads with the current keyword and page as a refresh.
        hh_empty_view.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                hh_empty_view.loading();
                getDocByParams(HTTP_PULL_TO_REFRESH);
            }
        });

        initView();
        mCircleLoader = new ThumbnailImageLoader(getContext(), R.mipmap.avatar_doctor_def, -1);
        mDocListAdapter = new FamilyDocListAdapter(getContext(), mDocList);
        lv_doclist.setAdapter(mDocListAdapter);
    }

    /**
     * 初始化控件：搜索框和listView
     */
    private void initView() {
        mGson = new Gson();
        //下拉刷新
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down always restarts at page 0; setting notShowEmpty makes a failure here
                // show a toast instead of the empty view.
                pageIndex = 0;
                notShowEmpty = true;
                getDocByParams(HTTP_PULL_TO_REFRESH);
            }
        });
        //上拉加载监听
        mPtrClassicFrameLayout.setLoadMoreEnable(true);
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page advances before the request; callError steps it back if the request
                // fails, so the next attempt asks for the same page. Example: on page 2, a failed
                // load-more moves to 3 and then back to 2.
                pageIndex = pageIndex + 1;
                notShowEmpty = true;
                getDocByParams(HTTP_FIND_DOCTOR_TAG);
            }
        });
        //ListView监听
        lv_doclist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight into mDocList; the doctor's ID is passed as a string
                // together with the ptk extra.
                Http_GetFamilyDocList_Bean.DataBean item = mDocList.get(position);
                Intent intent = new Intent(getContext(), GroupContainerActivity.class);
                intent.putExtra("ptk", 0x12);
                intent.putExtra("id", "" + item.ID);
                getContext().startActivity(intent);
            }
        });
        //搜索框监听
        et_consult_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // The keyword is stored before the checks, so even an empty entry or a non-search
                // action changes what a later pull or load-more sends. true is returned only for a
                // non-empty keyword submitted with the search action.
                boolean isFind = false;
                keyword = view.getText().toString();
                hideSoftKeyboard();

                if (!TextUtils.isEmpty(keyword)) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        keyword = view.getText().toString();
                        isFind = true;
                        pageIndex = 0;
                        hh_empty_view.loading();
                        getDocByParams(HTTP_PULL_TO_REFRESH);
                    }
                }
                return isFind;
            }
        });
        //搜索框内容变化监听
        et_consult_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The label flips with the text length, and searchCommand reads it to decide its
                // action, so an empty field turns the button into cancel.
                if (s.length() > 0) {
                    tv_home_cancel.setText("搜索");
                    iv_consult_delete.setVisibility(View.VISIBLE);
                } else {
                    tv_home_cancel.setText("取消");
                    iv_consult_delete.setVisibility(View.GONE);
                }
            }
        });
    }

    /*
    *搜索
    */
    @OnClick(R.id.tv_home_cancel)
    void searchCommand() {
        // With the cancel label shown, the button closes the host activity; otherwise it searches
        // the field's text from page 0. A keyword of only spaces is not empty to TextUtils.isEmpty
        // and is sent as typed.
        if (tv_home_cancel.getText().toString().equals(IS_CANCEL)) {
            hideSoftKeyboard();
            getActivity().finish();
        } else {
            keyword = et_consult_search.getText().toString();
            hideSoftKeyboard();
            if (!TextUtils.isEmpty(keyword)) {
                pageIndex = 0;
                hh_empty_view.loading();
                getDocByParams(HTTP_PULL_TO_REFRESH);
            }
        }
    }

    /*
    *删除输入框中的内容
    */
    @OnClick(R.id.iv_consult_delete)
    void deleEdit() {
        // Clearing fires afterTextChanged with length 0, which hides this icon and restores the
        // cancel label.
        et_consult_search.getText().clear();
    }

    /*
     * 回退
     */
    @OnClick(R.id.iv_consult_back)
    void backTo() {
        getActivity().finish();
    }

    /**
     * 请求家庭医生列表
     *
     * @param tag
     */
    private void getDocByParams(int tag) {
        // Each call builds a new HttpUtil bound to this tag, and the tag that comes back selects
        // replacing or appending rows.
        String url = BaseConstants.SERVER_URL + "api/FamilyDoctor/GetFamilyDoctorList";
        //查询
        httpUtil = new HttpUtil(context, this, tag);
        //请求参数
        RequestParams params = new RequestParams(url);
        params.addQueryStringParameter("keyword", keyword);
        params.addQueryStringParameter("pageIndex", pageIndex + "");
        params.addQueryStringParameter("pageSize", "10");
        //发送请求
        try {
            // An exception thrown by get is only printed here, so callError is not called for it.
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetDocByCity_Event event) {
        // The empty view depends only on the list size when the event arrives: zero rows shows the
        // no-doctor message, otherwise the list is shown.
        if (mDocList.size() == 0) {
            hh_empty_view.nullData(getResources().getString(R.string.no_doc));
        } else {
            hh_empty_view.success();
        }

        // In this class, type 2 is posted by callBack after the rows changed and type 1 by
        // callError.
        if (event.getType() == 2) {
            mDocListAdapter.notifyDataChanged(mDocList);
            mPtrClassicFrameLayout.loadMoreComplete(true);
        } else {
            // notShowEmpty is true only after a pull or load-more gesture. A failed gesture, or any
            // failure with rows on screen, keeps the rows and shows a toast. The flag is then reset,
            // so the next plain failure on an empty list shows the empty view.
            if (notShowEmpty || mDocList.size() > 0) {
                ToastUtil.show(context, R.string.net_error);
                notShowEmpty = false;
            } else {
                hh_empty_view.nullData(getResources().getString(R.string.no_doc));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in afterBindView, so events keep arriving for as long as the
        // fragment exists.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void callBack(String data, int tag) {
        try {
            switch (tag) {
                //下拉刷新
                case HTTP_PULL_TO_REFRESH:
                    // Gson maps the JSON body; a malformed body throws into the catch and becomes
                    // a callError with the same tag.
                    Http_GetFamilyDocList_Bean resultBean = gson.fromJson(data, Http_GetFamilyDocList_Bean.class);
                    mDocList.clear();
                    // If Data is null, addAll throws. The catch below hands it to callError, so a
                    // failure event is posted for that response.
                    mDocList.addAll(resultBean.Data);
                    //发送EventBus
                    EventBus.getDefault().post(new GetDocByCity_Event(2));
                    mPtrClassicFrameLayout.refreshComplete();
                    break;
                //上拉加载
                case HTTP_FIND_DOCTOR_TAG:
                    Http_GetFamilyDocList_Bean familyDocBean = gson.fromJson(data, Http_GetFamilyDocList_Bean.class);
                    // New rows follow the existing ones; if Data is null this throws, and
                    // callError steps pageIndex back.
                    mDocList.addAll(familyDocBean.Data);
                    //发送EventBus
                    EventBus.getDefault().post(new GetDocByCity_Event(2));
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                    //禁止加载：当网络请求返回的结果为0条或者已经等于记录条数，禁止加载
                    if (mDocList != null && (mDocList.size() == 0 ||
                            mDocList.size() >= familyDocBean.RecordsCount)) {
                        mPtrClassicFrameLayout.setNoMoreData();
                    }
                    break;
            }
        } catch (Exception e) {
            callError(e, tag);
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Only a failed load-more undoes the page step made in loadMore; refresh paths set
        // pageIndex themselves before sending.
        if (tag == HTTP_FIND_DOCTOR_TAG) {
            pageIndex = pageIndex - 1;
        }
        EventBus.getDefault().post(new GetDocByCity_Event(1));
        // Both completion calls run because the failed request could have come from either
        // gesture.
        mPtrClassicFrameLayout.refreshComplete();
        mPtrClassicFrameLayout.loadMoreComplete(true);
    }

    //初始化标题栏
    private void initTitleBar() {
        mTitleText.setText("附近医生");

        //返回
        mLeftImage.setVisibility(View.VISIBLE);
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Instrumentation's sync key methods may not run on the main thread, so a worker
                // thread injects the back key, which the host activity then handles as a normal
                // back press.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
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
}
