/*
 * Shows paged search results for one keyword and result type, both taken from the fragment
 * arguments. When the fragment opens, on a retry and on each pull gesture, searchByType posts a
 * page request to one of two search endpoints chosen by pageType, first canceling any request
 * still outstanding. callBack parses the reply into a SearchBean, and setListDataType then
 * replaces or appends rows in mEntryList, the list that backs the adapter. Failures go through
 * callError, which rolls back the page counter and then either shows the empty view or shows a
 * toast. Tapping a row opens a detail screen, a mall page, the login screen or a web page,
 * depending on the row's result type. The isDestroy flag, set in onDestroyView, makes both
 * callbacks ignore replies that arrive after the views are gone.
 */
package com.alroto.bat.modules.search.fragment;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.CommonWebPage;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.dao.newsnote.NewsNoteTable;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.NetUtils;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.home.HomeContainerActivity;
import com.alroto.bat.modules.home.HomeMallWebActivity;
import com.alroto.bat.modules.home.db.HomeNewsDao;
import com.alroto.bat.modules.main.LoginActivity;
import com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshBase;
import com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshListView;
import com.alroto.bat.modules.registration.view.pullToRefreshView.RefreshConfig;
import com.alroto.bat.modules.search.SearchDetailsActivity;
import com.alroto.bat.modules.search.adapter.SearchListAdapter;
import com.alroto.bat.modules.search.bean.SearchBean;
import com.alroto.bat.modules.search.bean.SearchItemBean;
import com.alroto.bat.views.HHEmptyView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class SearchMoreFragment extends BaseFragment implements
        NetWorkCallBack {

    /**
     * Tag passed to HttpUtil and handed back to callBack and callError; the switch in callBack
     * handles only this value.
     */
    private static final int SEARCH_MORE = 1;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    @Bind(R.id.hh_empty_view)
    HHEmptyView hh_empty_view;
    @Bind(R.id.iv_go2top)
    ImageView iv_go2top;
    @Bind(R.id.root)
    RelativeLayout root;
    /**
     * Search inputs read once from the fragment arguments in afterBindView and sent with every
     * page request; only the disease-and-symptom request sends doctorSource.
     */
    private String entryType;
    private String keyword;
    private String pageType;
    private String doctorSource;
    private SearchListAdapter listAdapter;
    /**
     * The adapter is built on this same list object, so it is cleared and filled in place and then
     * followed by notifyDataSetChanged instead of being replaced.
     */
    private List<SearchItemBean> mEntryList = new ArrayList<SearchItemBean>();
    /**
     * Zero-based index of the page last requested. Pull-down resets it to 0, pull-up increments it
     * before sending, and callError decrements it again after a later page fails.
     */
    private int pageIndex = 0;
    /**
     * Rows per page; only the disease-and-symptom request sends it.
     */
    private int pageSize = 12;
    private boolean isDestroy;
    private boolean notShowEmpty;
    /**
     * The page request still out. A refresh or the next page cancels it, so its older answer
     * cannot replace newer results.
     */
    private Callback.Cancelable searchRequest;

    @Bind(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;

    ListView mListView;

    private HomeNewsDao homeNewsDao;

    private PullToRefreshBase.OnRefreshListener<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onPullDownToRefresh(
                PullToRefreshBase<ListView> refreshView) {
            // Restarting at page 0 makes setListDataType clear the list before adding rows.
            // Re-enabling pull-up undoes the disable that was applied when the last page was
            // reached.
            pageIndex = 0;
            notShowEmpty = true;
            pullToRefreshListView.setPullLoadEnabled(true);
            searchByType(pageIndex);
        }

        @Override
        public void onPullUpToRefresh(
                PullToRefreshBase<ListView> refreshView) {
            // The counter moves before the request, so the reply is handled as page pageIndex.
            // After page 0 has loaded, three pull-ups ask for pages 1, 2 and 3.
            pageIndex++;
            notShowEmpty = true;
            searchByType(pageIndex);
        }

    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_searchmore;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mTitleText.setText("查看更多");
        mLeftImage.setVisibility(View.VISIBLE);
        // Emulates a back press. sendKeyDownUpSync must not run on the main thread, so it is sent
        // from a new thread; any exception is only printed.
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //模仿返回键功能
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
        // getArguments must be non-null here. A missing key leaves its field null, and that null
        // is passed as is to the request parameters.
        entryType = getArguments().getString("entryType");
        keyword = getArguments().getString("keyword");
        pageType = getArguments().getString("pageType");
        doctorSource = getArguments().getString("doctorSource");

        pullToRefreshListView.setOnRefreshListener(mOnRefreshListener);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setPullRefreshEnabled(true);
        // Row positions, child views and selection are read from the inner ListView, while refresh
        // state goes through the wrapper.
        mListView = pullToRefreshListView.getRefreshableView();


        pullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && mListView.getChildCount() > 0){
                    View c = mListView.getChildAt(0);
                    int firstVisiblePosition = mListView.getFirstVisiblePosition();
                    int top = c.getTop();
                    // Scrolled distance is estimated as the full rows above the first visible row
                    // plus the hidden part of that row, assuming all rows have the same height:
                    // first position 5, row height 300 and top -120 give 5*300 + 120 = 1620 px.
                    int hascrollhigh = firstVisiblePosition * c.getHeight() + -top;
                    // The go-to-top button appears only after scrolling at least two root heights
                    // (2000 px for a 1000 px root). It stays hidden while the list is moving or has no rows.
                    iv_go2top.setVisibility(hascrollhigh<root.getHeight()*2?View.GONE:View.VISIBLE);
                }else {
                    iv_go2top.setVisibility(View.GONE);
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        iv_go2top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the first row and hides the button straight away.
                mListView.setSelection(0);
                iv_go2top.setVisibility(View.GONE);
            }
        });

        listAdapter = new SearchListAdapter(context, mEntryList);
        mListView.setAdapter(listAdapter);
        RefreshConfig.setLastUpdateTime(pullToRefreshListView);

        initListener();
        // The loading state stays until a reply or a failure changes the empty view; homeNewsDao
        // is created last and is used only by the row click handler.
        hh_empty_view.loading();
        searchByType(pageIndex);
        homeNewsDao = new HomeNewsDao(context);
    }

    private void initListener() {
        hh_empty_view.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                // Retry requests the current pageIndex again, which callError has already moved
                // back after a failed later page.
                hh_empty_view.loading();
                searchByType(pageIndex);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position indexes mEntryList directly.
                SearchItemBean searchItemBean = mEntryList.get(i);
                String type = searchItemBean.getResultType();
                // The intent targets SearchDetailsActivity by default. The news and beadhouse
                // branches change its class, while the mall and login branches start their own
                // intent and return without using this one. A type that matches no branch opens
                // the details screen with only id and title.
                Intent intent = new Intent();
                intent.setClass(context, SearchDetailsActivity.class);
                intent.putExtra("id", searchItemBean.getResultId());
                intent.putExtra("title", searchItemBean.getResultTitle());

                // The fragment extra picks what SearchDetailsActivity shows: 7 for disease or
                // symptom, 1 for non-mall drugs, 2 for hospitals, and 3 or 4 for doctors depending
                // on dataType. News also uses 2, but for HomeContainerActivity.
                if ("disease_info".equals(type)
                        || "symptom_info".equals(type)) {
                    if ("disease_info".equals(type)) {
                        intent.putExtra("pageType", "disease");
                        intent.putExtra("moduleName", baseModuleName+"-"+"疾病详情");
                    } else {
                        intent.putExtra("pageType", "symptom");
                        intent.putExtra("moduleName", baseModuleName+"-"+"症状详情");
                    }
                    intent.putExtra("resultDesc", searchItemBean.getResultDesc());
                    intent.putExtra("fragment", 7);
                } else if ("drug_info".equals(type)) {
                    // Drugs whose source is "1" open the mall product page in HomeMallWebActivity
                    // instead of the details screen. The URL is built from the mall base URL, the
                    // result id and a fixed suffix.
                    if (searchItemBean.getDrugSource().equals("1")) {
                        Intent intentToMall = new Intent(context, HomeMallWebActivity.class);
                        String urlPrefix = "";
                        urlPrefix += BaseConstants.MALL_DETAIL_URL + "products/" + searchItemBean.getResultId() + ".html?kmCloud";
                        String name=getString(R.string.drugDetails);
                        intentToMall.putExtra("name",name);
                        intentToMall.putExtra("URL", urlPrefix);
                        startActivity(intentToMall);
                        return;
                    }
                    intent.putExtra("fragment", 1);
                } else if ("hospital_info".equals(type)) {
                    intent.putExtra("hospitalLevel", searchItemBean.getHospitalLevel());
                    intent.putExtra("fragment", 2);
                } else if ("doctor_info".equals(type)) {
                    intent.putExtra("fragment", "0".equals(searchItemBean.getDataType()) ? 3 : 4);
                } else if ("news_info".equals(type)) {
                    //存到数据库
                    NewsNoteTable newsNoteTable = new NewsNoteTable();
                    newsNoteTable.setType(searchItemBean.getCategory());
                    homeNewsDao.save(newsNoteTable);

                    // Articles in the category named here need a signed-in user. Either an account
                    // id of -1 or an empty stored Token counts as signed out and opens
                    // LoginActivity with logintype 101 instead.
                    if("康健专题".equals(searchItemBean.getCategoryName())&&(BATApplication.getInstance().getAccountId()==-1||TextUtils.isEmpty(SPUtils.getString("Token","")))){
                        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                        loginIntent.putExtra("logintype", 101);
                        startActivity(loginIntent);
                        return;
                    }
                    intent.setClass(context, HomeContainerActivity.class);
                    String url = BaseConstants.getHealthInfoUrl(searchItemBean.getResultId());
                    intent.putExtra("fragment", 2);
                    intent.putExtra("url", url);
                    intent.putExtra("name","健康资讯");
                    intent.putExtra("newid",searchItemBean.getResultId());
                    intent.putExtra("share_title",searchItemBean.getResultTitle());
                    intent.putExtra("category", searchItemBean.getCategoryName());
                } else if ("beadhouse_info".equals(type)) {
                    //养老机构
                    intent.setClass(context, CommonWebPage.class);
                    // The web page receives the result id as the id query parameter.
                    intent.putExtra("url", BaseConstants.APP_SERVER_URL+"app/PensionHospitalDetails?id="+searchItemBean.getResultId());
                }
                startActivity(intent);
            }
        });
    }

    /**
     * 搜索更多
     *
     * @param index
     */
    private void searchByType(int index) {
        // Both branches post keyword, types, page, devicetype and coordinates. The
        // disease-and-symptom endpoint adds pageSize and doctorSource, and the other endpoint adds
        // account id, local IP and device id.
        if ("DiseaseSymptomUnionFragment".equals(pageType)) {
            // 疾病症状
            HttpUtil httpUtil = new HttpUtil(context, this, SEARCH_MORE);
            String url = "elasticsearch/searchapp/searchByDiseaseAndSymptom";
            if (url.startsWith("kmHealthMall-web")) {
                url = BaseConstants.MALL_SERVER_URL + url;
            } else {
                url = BaseConstants.SEARCH_SERVER_URL + url;
            }
            try {
                RequestParams params = new RequestParams(
                        url);
                params.addBodyParameter("keyword", keyword);
                params.addBodyParameter("types", entryType);
                params.addBodyParameter("page", "" + index);
                params.addBodyParameter("devicetype", "android");
                params.addBodyParameter("lat",
                        "" + BATApplication.getInstance().getLatitude());
                params.addBodyParameter("lon",
                        "" + BATApplication.getInstance().getLongitude());
                params.addBodyParameter("pageSize", "" + pageSize);
                params.addBodyParameter("doctorSource", doctorSource);
                HttpUtil.cancel(searchRequest);
                searchRequest = httpUtil.post(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 其他
            HttpUtil httpUtil = new HttpUtil(context, this, SEARCH_MORE);
            String url = "elasticsearch/commonsearch/advancedquerywithtypes";
            if (url.startsWith("kmHealthMall-web")) {
                url = BaseConstants.MALL_SERVER_URL + url;
            } else {
                url = BaseConstants.SEARCH_SERVER_URL + url;
            }
            try {
                RequestParams params = new RequestParams(
                        url);
                params.addBodyParameter("keyword", keyword);
                params.addBodyParameter("types", entryType);
                params.addBodyParameter("page", "" + index);
                params.addBodyParameter("devicetype", "android");
                params.addBodyParameter("lat",
                        "" + BATApplication.getInstance().getLatitude());
                params.addBodyParameter("lon",
                        "" + BATApplication.getInstance().getLongitude());
                // accountId is an empty string when no user info is stored; otherwise it is the
                // user id as text.
                params.addBodyParameter("accountId", BATApplication.getInstance().getUserInfo() == null ? "" : BATApplication.getInstance().getUserInfo().getUserId() + "");
                params.addBodyParameter("userIp", NetUtils.getLocalHostIp());
                params.addBodyParameter("userDeviceId",BATApplication.androidId);
                HttpUtil.cancel(searchRequest);
                searchRequest = httpUtil.post(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void callBack(String data, int tag) {
        // A reply that arrives after onDestroyView is dropped without touching any view.
        if (!isDestroy) {
            pullToRefreshListView.setVisibility(View.VISIBLE);
            // Both pull indicators are ended without checking which gesture started the request.
            pullToRefreshListView.onPullUpRefreshComplete();
            pullToRefreshListView.onPullDownRefreshComplete();

            JSONObject json = null;
            try {
                json = NBSJSONObjectInstrumentation.init(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A nonzero ResultCode shows the server's msg as a toast and leaves the list, the page
            // counter and the empty view unchanged.
            if (json.optInt("ResultCode") != 0) {
                ToastUtil.show(context, json.optString("msg"));
            } else {
                Gson gson = new Gson();
                switch (tag) {
                    case SEARCH_MORE: // 搜索点击返回
                        try {
                            SearchBean searchBean = gson.fromJson(
                                    json.optJSONObject("resultData").toString(),
                                    SearchBean.class);
                            hh_empty_view.success();
                            setListDataType(searchBean);

                        } catch (Exception e) {
                            // Parse errors and list-update errors are passed to callError with the
                            // same tag, so a later page is rolled back just as after a network
                            // failure.
                            callError(e, tag);
                        }
                        break;
                }

            }
        }
    }

    private void setListDataType(SearchBean searchBean) {
        // A total of zero only adds a toast; the code still goes on to clear or append, so a first
        // page with no results empties the list.
        if (searchBean.getTotalElements() == 0) {
            Toast.makeText(context, R.string.search_null, Toast.LENGTH_SHORT)
                    .show();
        }
        // Pull-up is switched off once the reply is the last page: with 5 total pages, pageIndex 4
        // gives 4 + 1 = 5. With 0 total pages this never matches, so pull-up stays on.
        if (searchBean.getTotalPages() == pageIndex + 1) {
            pullToRefreshListView.setPullLoadEnabled(false);
        }
        // Page 0 replaces the rows and each later page appends, so a pull-down drops every row
        // that earlier pull-ups loaded.
        if (pageIndex == 0) {
            mEntryList.clear();
        }
        mEntryList.addAll(searchBean.getSearchItemList());
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void callError(Throwable ex, int tag) {
        if (!isDestroy) {
            // A failed pull-up is asked for again by the next one.
            if (pageIndex > 0) pageIndex--;
            pullToRefreshListView.setVisibility(View.VISIBLE);
            pullToRefreshListView.onPullUpRefreshComplete();
            pullToRefreshListView.onPullDownRefreshComplete();
            // notShowEmpty is false until the first pull gesture and is never reset. Before that,
            // or while no rows are listed, a failure shows the empty view with its retry button;
            // otherwise it hides the empty view so the existing list stays visible.
            if (notShowEmpty && !mEntryList.isEmpty()) {
                ToastUtil.show(context, R.string.net_error);
                hh_empty_view.setVisibility(View.GONE);
            } else {
                hh_empty_view.empty();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set once the views are released; both network callbacks check it first, because a reply
        // can still arrive after this point.
        isDestroy = true;
    }
}
