/*
 * Searches doctors by keyword and shows the results in a paged list with pull-to-refresh and
 * load-more. The search key, search button, empty-view retry, pull and load-more all lead to
 * getDocByParams, which tags the request. callBack parses the reply into mDocList according to
 * that tag and posts a GetDocByCity_Event. onEvent, on the main thread, then updates the empty
 * view and the adapter. callError posts the same event with the load-more tag, so onEvent takes
 * its error branch. keyword and pageIndex are shared state that each action sets before
 * requesting.
 */
package com.alroto.bat.modules.docoffice;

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
import com.alroto.bat.modules.docoffice.adapter.OfficeDocSearchAdapter;
import com.alroto.bat.modules.docoffice.bean.Doc_Search_Bean;
import com.alroto.bat.modules.docoffice.patientpage.DocOfficeDocDetailFragment;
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

@NBSInstrumented
public class OfficeDocSearchFragment extends BaseFragment implements NetWorkCallBack {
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
     * The tags choose the branch in callBack and callError: 1 appends a page and 2 replaces the
     * list. onEvent treats event type 2 as success and any other type as an error.
     */
    private static final int HTTP_FIND_DOCTOR_TAG = 1;
    private static final int HTTP_PULL_TO_REFRESH = 2;
    private HttpUtil httpUtil;
    /**
     * Set by pull and load-more so that a later failure shows a toast instead of the no-doctor
     * empty view; cleared once that toast is shown.
     */
    private boolean notShowEmpty;
    private String keyword = ""; //搜索关键字
    /**
     * Zero-based page number sent with each request: reset to 0 for a new search or pull, raised
     * by load-more.
     */
    private int pageIndex = 0;
    private int pageSize = 10;

    private Gson gson = new Gson();
    private List<Doc_Search_Bean.DataBean> mDocList = new ArrayList<>();
    private ThumbnailImageLoader mCircleLoader;
    private OfficeDocSearchAdapter mDocListAdapter;
    private Gson mGson;

    private static final String IS_CANCEL = "取消";
    private static final String IS_SEARCH = "搜索";
    private boolean isList = false;  //判断是否显示列表，true显示，false不显示，默认为false

    @Override
    public int getLayoutId() {
        return R.layout.off_doc_search_fragment;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {

        EventBus.getDefault().register(this);

        // In list mode the results load at once under a title bar. Otherwise the search bar shows
        // and the empty view goes straight from loading to success, so nothing waits on a request
        // before the first search.
        if (isList) {
            hh_empty_view.loading();
            getDocByParams(HTTP_PULL_TO_REFRESH);
            ll_search.setVisibility(View.GONE);
            ll_title_bar.setVisibility(View.VISIBLE);
            initTitleBar();
        } else {
            ll_search.setVisibility(View.VISIBLE);
            ll_title_bar.setVisibility(View.GONE);
            hh_empty_view.loading();
            hh_empty_view.success();
        }
        hh_empty_view.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                hh_empty_view.loading();
                getDocByParams(HTTP_PULL_TO_REFRESH);

            }
        });
        initView();
        mCircleLoader = new ThumbnailImageLoader(getContext(), R.mipmap.avatar_doctor_def, -1);
        // The adapter gets mDocList at creation; onEvent passes the list again through
        // notifyDataChanged after each successful load.
        mDocListAdapter = new OfficeDocSearchAdapter(getContext(), mDocList);
        lv_doclist.setAdapter(mDocListAdapter);
    }

    private void initView() {
        mGson = new Gson();
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull starts again from page 0, and callBack's refresh branch clears the list
                // before adding the new page.
                pageIndex = 0;
                notShowEmpty = true;
                getDocByParams(HTTP_PULL_TO_REFRESH);
            }
        });
        mPtrClassicFrameLayout.setLoadMoreEnable(true);
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Load-more asks for the next page, which callBack appends to the existing list.
                pageIndex++;
                notShowEmpty = true;
                getDocByParams(HTTP_FIND_DOCTOR_TAG);
            }
        });
        lv_doclist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                Doc_Search_Bean.DataBean item = mDocList.get(position);
                DocOfficeDocDetailFragment fragment = new DocOfficeDocDetailFragment();

                Bundle bundle = new Bundle();
                // Concatenating with an empty string turns the id and name into strings, giving
                // "null" for a null value. They are stored under the keys id and docname.
                bundle.putString("id", "" + item.ID);
                bundle.putString("docname", "" + item.DoctorName);
                fragment.setArguments(bundle);
                jumpToFragment(R.id.container, fragment);
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        et_consult_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSearch = false;
                // The keyboard is hidden on any editor action, but a request starts only for a
                // non-empty keyword with the search action. Returning false otherwise leaves the
                // action to default handling.
                keyword = v.getText().toString();
                // 隐藏键盘
                hideSoftKeyboard();
                if (!TextUtils.isEmpty(keyword)) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // 刷新列表
                        keyword = v.getText().toString();
                        pageIndex = 0;
                        hh_empty_view.loading();
                        getDocByParams(HTTP_PULL_TO_REFRESH);
                        isSearch = true;
                    }
                }
                return isSearch;
            }
        });

        et_consult_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text turns the button into the search button and shows the clear icon.
                // Emptying the field, including through deleEdit, turns it back into cancel.
                if (s.length() > 0) {
                    tv_home_cancel.setText(IS_SEARCH);
                    iv_consult_delete.setVisibility(View.VISIBLE);
                } else {
                    tv_home_cancel.setText(IS_CANCEL);
                    iv_consult_delete.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 搜索事件
     */
    @OnClick(R.id.tv_home_cancel)
    void searchCommand() {
        // While the cancel label is shown the button leaves the fragment. Otherwise it searches
        // with the field's current text, and an empty keyword only hides the keyboard.
        if (tv_home_cancel.getText().toString().equals(IS_CANCEL)) {
            hideSoftKeyboard();
            backStack();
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

    @OnClick(R.id.iv_consult_delete)
    void deleEdit() {
        et_consult_search.getText().clear();
    }

    @OnClick(R.id.iv_consult_back)
    void backTo() {
        super.getActivity().finish();
    }

    /**
     * 网络请求参数
     *
     * @param tag
     */
    private void getDocByParams(int tag) {
        String url = BaseConstants.SERVER_URL + "/api/doctor/search";
        // A new HttpUtil per request carries the tag, which comes back in callBack or callError to
        // say whether this was a refresh or a load-more.
        httpUtil = new HttpUtil(context, this, tag);
        RequestParams params = new RequestParams(url);
        params.addQueryStringParameter("keyword", keyword);
        params.addQueryStringParameter("pageIndex", pageIndex + "");
        params.addQueryStringParameter("pageSize", "10");
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetDocByCity_Event event) {
        // The empty view is set from the list size first, for success and error events alike. A
        // success event then refreshes the adapter and ends the load-more footer.
        if (mDocList.size() == 0) {
            hh_empty_view.nullData(getResources().getString(R.string.no_doc));
        } else {
            hh_empty_view.success();
        }
        if (event.getType() == HTTP_PULL_TO_REFRESH) {
            mDocListAdapter.notifyDataChanged(mDocList);
            mPtrClassicFrameLayout.loadMoreComplete(true);
        } else {
            // After a pull or load-more, or with results already shown, an error shows a toast and
            // clears the flag. Otherwise the empty view reports no doctors.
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
        // Pairs with the register call in afterBindView; without it EventBus would keep a
        // reference to the destroyed fragment and still deliver events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void callBack(String data, int tag) {
        Doc_Search_Bean familyDocBean;
        switch (tag) {
            case HTTP_FIND_DOCTOR_TAG://上拉加载
                try {
                    familyDocBean = NBSGsonInstrumentation.fromJson(gson, data, Doc_Search_Bean.class);
                    // Load-more appends to the list. The posted event uses the refresh type
                    // because onEvent treats that type as success.
                    mDocList.addAll(familyDocBean.Data);
                    EventBus.getDefault().post(new GetDocByCity_Event(HTTP_PULL_TO_REFRESH));
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                    // Paging stops when the list is empty or holds all RecordsCount records.
                    // Example: with RecordsCount 23, pages 0, 1 and 2 bring the list to 10, 20 and
                    // 23 entries, and since 23 >= 23, load-more is switched off.
                    if (mDocList != null && (mDocList.size() == 0 || mDocList.size() >= familyDocBean.RecordsCount)) {
                        mPtrClassicFrameLayout.setNoMoreData();
                    }
                } catch (Exception e) {
                    // A parse failure or a null Data list ends up in callError with the same tag,
                    // so the page rollback applies.
                    callError(e, tag);
                }
                break;
            case HTTP_PULL_TO_REFRESH://下拉刷新
                try {
                    Doc_Search_Bean resultBean = NBSGsonInstrumentation.fromJson(gson, data, Doc_Search_Bean.class);
                    // The list is cleared only after parsing succeeds, so the old results stay if
                    // the reply cannot be parsed.
                    mDocList.clear();
                    mDocList.addAll(resultBean.Data);
                    // 刷新医生列表
                    EventBus.getDefault().post(new GetDocByCity_Event(HTTP_PULL_TO_REFRESH));
                    mPtrClassicFrameLayout.refreshComplete();
                } catch (Exception e) {
                    callError(e, tag);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        if (tag == HTTP_FIND_DOCTOR_TAG) {
            // Undoes the pageIndex++ from the load-more listener, so the failed page is requested
            // again next time.
            pageIndex--;
        }
        // Type 1 is not the refresh type, so onEvent shows the error toast or the no-doctor view.
        // Both the refresh header and the load-more footer are stopped, because the failed request
        // may have been either kind.
        EventBus.getDefault().post(new GetDocByCity_Event(1));
        mPtrClassicFrameLayout.refreshComplete();
        mPtrClassicFrameLayout.loadMoreComplete(true);
    }

    /**
     * 修改标题
     */
    private void initTitleBar() {
        // Used only in list mode, where the title bar replaces the search bar.
        mTitleText.setText("附近医生");
        mLeftImage.setVisibility(View.VISIBLE);
    }
}
