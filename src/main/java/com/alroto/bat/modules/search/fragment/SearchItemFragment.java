/*
 * Shows search results for one tab. An empty entryType argument means the all-sections tab, and
 * any other value means a single-type tab with paging. doSearch stores the keyword and posts
 * either the all-sections query or the typed query. Each request carries a tag that comes back to
 * callBack or callError, which end the refresh and load-more animations and then fill mEntryList
 * or show the empty or error state. keyword, pageIndex and entryType are shared by doSearch and by
 * the refresh, load-more and retry handlers, so every re-run sends the current keyword. Tapping a
 * row opens the page for its result type.
 */
package com.alroto.bat.modules.search.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.alroto.bat.modules.search.NewSearchActivity;
import com.alroto.bat.modules.search.SearchDetailsActivity;
import com.alroto.bat.modules.search.adapter.SearchListAdapter;
import com.alroto.bat.modules.search.bean.SearchBean;
import com.alroto.bat.modules.search.bean.SearchItemBean;
import com.alroto.bat.views.HHEmptyView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class SearchItemFragment extends BaseFragment implements NetWorkCallBack {

    //请求码
    private static final int SEARCH_MORE = 1;
    /**
     * SEARCH_MORE tags the typed query and HTTP_SEARCH the all-sections query; callBack parses
     * resultData as one object for the first and as an array for the second.
     */
    private static final int HTTP_SEARCH = 2;

    //存储列表数据
    private List<SearchItemBean> mEntryList = new ArrayList<>();
    private SearchListAdapter listAdapter;

    @Bind(R.id.hh_empty_view)
    HHEmptyView hh_empty_view;
    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * An empty or missing value means the all-sections tab: no load-more, no pull-to-refresh, and
     * searchAll instead of searchByType.
     */
    private String entryType;//搜索条目类型

    /**
     * The last keyword searched. doSearch ignores a call with the same text, and the refresh,
     * load-more and retry handlers resend this value.
     */
    private String keyword = "";//关键字
    /**
     * Zero-based page sent as "page"; 0 makes setListDataType replace the rows, and higher values
     * make it append.
     */
    private int pageIndex = 0;
    /**
     * Keeps the fristKeyword search in afterBindView to a single run, even when the view is bound
     * again.
     */
    private boolean isFristCreate = true;
    public String fristKeyword = "";

    private HomeNewsDao homeNewsDao;

    private boolean notShowEmpty;
    /**
     * Set by doSearch and cleared by callBack or callError; it lets afterBindView show the loading
     * state for a search begun before the view existed.
     */
    private boolean isLoading;
    /**
     * The search still out. A newer search, refresh or page cancels it, so its older answer cannot
     * replace newer results.
     */
    private Callback.Cancelable searchRequest;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_item;
    }

    /**
     * The adapter is built on mEntryList itself, so later changes to that list need only
     * notifyDataSetChanged. Load-more is switched on only for typed tabs.
     */
    @Override
    public void afterBindView(Bundle savedInstanceState) {
        entryType = getArguments().getString("entryType");

        if (!TextUtils.isEmpty(entryType)) {
            ptrClassicFrameLayout.setLoadMoreEnable(true);
        }

        listAdapter = new SearchListAdapter(context, mEntryList);
        mListView.setAdapter(listAdapter);

        initListener();

        homeNewsDao = new HomeNewsDao(context);


        if (isLoading) hh_empty_view.loading();

        // Only the drug_info tab starts a search by itself here, using fristKeyword. doSearch
        // returns at once when fristKeyword equals the current keyword, as when both are empty.
        if (isFristCreate) {
            if ("drug_info".equals(entryType)) {
                isFristCreate = false;
                doSearch(fristKeyword);
            }
        }
    }

    private void initListener() {

        // Retry re-runs the tab's query with the current keyword and pageIndex, neither of which
        // is reset here.
        hh_empty_view.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                hh_empty_view.loading();
                if (TextUtils.isEmpty(entryType)) {
                    searchAll();
                } else {
                    searchByType();
                }
            }
        });


        // A ratio of 1.0 starts the refresh once the header has been pulled its full height.
        ptrClassicFrameLayout.setRatioOfHeaderHeightToRefresh(1.0f);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh goes back to page 0, so setListDataType replaces the rows, and it
                // reopens load-more in case the last page had closed it.
                ptrClassicFrameLayout.setLoadMoreEnable(true);
                pageIndex = 0;
                searchByType();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The all-sections tab can never be pulled to refresh; typed tabs keep the default
                // rule.
                if (TextUtils.isEmpty(entryType)) {
                    return false;
                } else {
                    return super.checkCanDoRefresh(frame, content, header);
                }
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                pageIndex++;
                // After a load-more, network errors show a toast instead of replacing the rows
                // listed with the empty view.
                notShowEmpty = true;
                searchByType();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's result type picks the target. Most branches fill this
                // SearchDetailsActivity intent and reach startActivity at the end, while the early
                // returns open another screen or nothing.
                SearchItemBean searchItemBean = mEntryList.get(position);
                String type = searchItemBean.getResultType();
                Intent intent = new Intent();
                intent.setClass(context, SearchDetailsActivity.class);
                intent.putExtra("id", searchItemBean.getResultId());
                intent.putExtra("title", searchItemBean.getResultTitle());

                // Disease and symptom rows share one details page, told apart by pageType, with
                // fragment 7 and the row's description passed along.
                if ("disease_info".equals(type) || "symptom_info".equals(type)) {
                    if ("disease_info".equals(type)) {
                        intent.putExtra("pageType", "disease");
                        intent.putExtra("moduleName", baseModuleName + "-疾病详情");
                    } else {
                        intent.putExtra("pageType", "symptom");
                        intent.putExtra("moduleName", baseModuleName + "-症状详情");
                    }
                    intent.putExtra("resultDesc", searchItemBean.getResultDesc());
                    intent.putExtra("fragment", 7);

                } else if ("drug_info".equals(type)) {
                    // Drug rows whose drugSource is "1" open the mall product page in a web
                    // activity instead of the drug details. getDrugSource must not return null
                    // here.
                    if (searchItemBean.getDrugSource().equals("1")) {
                        Intent intent1 = new Intent(context, HomeMallWebActivity.class);
                        String MALL_URL = "";
                        String URL = MALL_URL + BaseConstants.MALL_DETAIL_URL + "products/" + searchItemBean.getResultId() + ".html?kmCloud";
                        String name = getString(R.string.drugDetails);
                        intent1.putExtra("name", name);
                        intent1.putExtra("URL", URL);
                        startActivity(intent1);
                        return;
                    }
                    intent.putExtra("fragment", 1);

                } else if ("hospital_info".equals(type)) {
                    intent.putExtra("hospitalLevel", searchItemBean.getHospitalLevel());
                    intent.putExtra("fragment", 2);

                } else if ("doctor_info".equals(type)) {
                    // Doctor rows with dataType "0" use fragment 3, and any other value uses
                    // fragment 4.
                    intent.putExtra("fragment", "0".equals(searchItemBean.getDataType()) ? 3 : 4);

                } else if ("news_info".equals(type)) {
                    // The category is saved before the login check, so it is recorded even when
                    // the article does not open.
                    NewsNoteTable newsNote = new NewsNoteTable();
                    newsNote.setType(searchItemBean.getCategory());
                    homeNewsDao.save(newsNote);
                    // Articles in the 康健专题 category need a login. With no account id (-1) or no
                    // stored token, the login screen opens instead with logintype 101.
                    if ("康健专题".equals(searchItemBean.getCategoryName()) && (BATApplication.getInstance().getAccountId() == -1 || TextUtils.isEmpty(SPUtils.getString("Token", "")))) {
                        Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                        intent1.putExtra("logintype", 101);
                        startActivity(intent1);
                        return;
                    }
                    //跳转到资讯
                    intent.setClass(context, HomeContainerActivity.class);
                    // News switches the target to HomeContainerActivity and passes the article URL
                    // built from the result id.
                    String url = BaseConstants.getHealthInfoUrl(searchItemBean.getResultId());
                    intent.putExtra("fragment", 2);
                    intent.putExtra("url", url);
                    intent.putExtra("name", "健康资讯");
                    intent.putExtra("newid", searchItemBean.getResultId());
                    intent.putExtra("share_title", searchItemBean.getResultTitle());
                    intent.putExtra("category", searchItemBean.getCategoryName());

                } else if ("beadhouse_info".equals(type)) {
                    // Nursing-home rows open a generic web page at the server's detail path, with
                    // the result id as the query value.
                    intent.setClass(context, CommonWebPage.class);
                    intent.putExtra("url", BaseConstants.APP_SERVER_URL + "app/PensionHospitalDetails?id=" + searchItemBean.getResultId());
                } else {
                    // Rows of any other type open nothing. One flagged isShowMore switches the
                    // host's pager to its moreType, which needs the host activity to be
                    // NewSearchActivity.
                    if (searchItemBean.isShowMore())
                        ((NewSearchActivity) getActivity()).setViewPagerItem(searchItemBean.getMoreType());
                    return;
                }
                startActivity(intent);
            }
        });
    }

    /**
     * 按关键字搜索
     */
    public void doSearch(String keyword) {
        // The same keyword as last time sends no new request, so the rows and paging stay as they
        // are.
        if (keyword.equals(this.keyword))
            return;
        // isLoading lets afterBindView show the loading state if the view is not bound yet, and
        // the null checks below cover that case too.
        isLoading = true;
        this.keyword = keyword;
        pageIndex = 0;
        if (null != hh_empty_view) {
            hh_empty_view.loading();
        }
        if (TextUtils.isEmpty(entryType)) {
            entryType = "";
            searchAll();
        } else {
            if (null != ptrClassicFrameLayout) {
                ptrClassicFrameLayout.setLoadMoreEnable(true);
            }
            searchByType();
        }
    }

    /**
     * Posts the typed query for entryType at pageIndex, with location, account and device fields,
     * and the answer returns under SEARCH_MORE. The account id is the user info's id, or empty
     * when there is no user info.
     */
    private void searchByType() {
        HttpUtil httpUtil = new HttpUtil(context, this, SEARCH_MORE);
        String url = "elasticsearch/commonsearch/advancedquerywithtypes";
        // Paths under the mall prefix go to the mall server, and all others go to the search
        // server.
        if (url.startsWith("kmHealthMall-web")) {
            url = BaseConstants.MALL_SERVER_URL + url;
        } else {
            url = BaseConstants.SEARCH_SERVER_URL + url;
        }
        try {
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("keyword", keyword);
            params.addBodyParameter("types", entryType);
            params.addBodyParameter("page", "" + pageIndex);
            params.addBodyParameter("devicetype", "android");
            params.addBodyParameter("lat", "" + BATApplication.getInstance().getLatitude());
            params.addBodyParameter("lon", "" + BATApplication.getInstance().getLongitude());
            params.addBodyParameter("accountId", BATApplication.getInstance().getUserInfo() == null ? "" : ("" + BATApplication.getInstance().getUserInfo().getUserId()));
            params.addBodyParameter("userIp", NetUtils.getLocalHostIp());
            params.addBodyParameter("userDeviceId", BATApplication.androidId);
            HttpUtil.cancel(searchRequest);
            searchRequest = httpUtil.postNoJson(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the all-sections query without type or page, and the answer returns as an array under
     * HTTP_SEARCH. Here the account id comes from getAccountId, with -1 sent as empty.
     */
    private void searchAll() {
        HttpUtil httpUtil = new HttpUtil(BATApplication.getAppContext(), this, HTTP_SEARCH);
        String url = "elasticsearch/searchapp/advancedqueryforapp";
        if (url.startsWith("kmHealthMall-web")) {
            url = BaseConstants.MALL_SERVER_URL + url;
        } else {
            url = BaseConstants.SEARCH_SERVER_URL + url;
        }
        try {
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("keyword", keyword);
            params.addBodyParameter("devicetype", "android");
            params.addBodyParameter("accountId", BATApplication.getInstance().getAccountId() == -1 ? "" : ("" + BATApplication.getInstance().getAccountId()));
            params.addBodyParameter("userIp", NetUtils.getLocalHostIp());
            params.addBodyParameter("userDeviceId", BATApplication.androidId);
            params.addBodyParameter("lat", "" + BATApplication.getInstance().getLatitude());
            params.addBodyParameter("lon", "" + BATApplication.getInstance().getLongitude());
            HttpUtil.cancel(searchRequest);
            searchRequest = httpUtil.postNoJson(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats the response as no result only when every section reports a zero total, which also
     * holds for an empty list. Otherwise the rows are rebuilt from scratch in a fixed section
     * order.
     */
    private void setListData(List<SearchBean> searchBeanList) {
        boolean isResultNull = true;
        for (SearchBean searchBean : searchBeanList) {
            if (searchBean.getTotalElements() != 0) {
                isResultNull = false;
                break;
            }
        }

        if (isResultNull) {
            resultNull();
        } else {
            hh_empty_view.success();
            mEntryList.clear();
            // Positions in the response array map to fixed sections: 0 disease, 4 symptom, 1 drug,
            // 2 hospital, 7 nursing home, 5 doctor, 6 news. A list shorter than 8 throws here, and
            // callBack's catch handles it as a failed request.
            addMoreItem(searchBeanList.get(0), "疾病百科", "disease_info");
            addMoreItem(searchBeanList.get(4), "症状百科", "symptom_info");
            addMoreItem(searchBeanList.get(1), "药品百科", "drug_info");
            addMoreItem(searchBeanList.get(2), "相关医院", "hospital_info");
            addMoreItem(searchBeanList.get(7), "相关养老院", "beadhouse_info");
            addMoreItem(searchBeanList.get(5), "医生推荐", "doctor_info");
            addMoreItem(searchBeanList.get(6), "相关资讯", "news_info");
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds a header row followed by the section's rows. Hospital and doctor headers always appear,
     * showing 20 when the total is under 4, so a total of 2 reads "相关医院(20)". Other sections are
     * skipped at total 0 and show no count under 4: a total of 3 gives "药品百科" and a total of 12
     * gives "药品百科(12)". The third argument is true only from 4 up.
     */
    private void addMoreItem(SearchBean searchBean, String title, String type) {
        if ("hospital_info".equals(type) || "doctor_info".equals(type)) {
            mEntryList.add(new SearchItemBean(title + "(" + (searchBean.getTotalElements() < 4 ? 20 : searchBean.getTotalElements()) + ")", type));
            mEntryList.addAll(searchBean.getSearchItemList());
        } else if (searchBean.getTotalElements() != 0) {
            mEntryList.add(new SearchItemBean(title + (searchBean.getTotalElements() < 4 ? "" : "(" + searchBean.getTotalElements() + ")"), type, searchBean.getTotalElements() >= 4));
            mEntryList.addAll(searchBean.getSearchItemList());
        }
    }

    /**
     * Page 0 replaces the rows and later pages append to them. Load-more closes once the row count
     * equals the server's total, e.g. a total of 25 reached after pages of 10, 10 and 5 rows.
     */
    private void setListDataType(SearchBean searchBean) {
        if (searchBean.getTotalElements() == 0)
            resultNull();
        if (pageIndex == 0)
            mEntryList.clear();
        mEntryList.addAll(searchBean.getSearchItemList());
        listAdapter.notifyDataSetChanged();
        if (searchBean.getTotalElements() == mEntryList.size()) {
            ptrClassicFrameLayout.setLoadMoreEnable(false);
        }
    }

    /**
     * 无匹配数据处理
     */
    private void resultNull() {
        // Keywords longer than 10 characters show their first 9 plus "...", so a 12-character
        // keyword appears as 12 characters; keywords of 10 or fewer show unchanged.
        SpannableStringBuilder builder = new SpannableStringBuilder(
                "没有搜到 \"" + (keyword.length() > 10 ? (keyword.substring(0, 9) + "...") : keyword) + "\" 相关内容\n建议您尝试其他相关词");

        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        ForegroundColorSpan graySpan = new ForegroundColorSpan(getResources().getColor(R.color.common_text3));

        // The prefix 没有搜到, a space and a quote make 6 characters, so the red span covers exactly
        // the shown keyword: "aspirin" spans 6 to 13.
        builder.setSpan(redSpan, 6, 6 + (keyword.length() > 10 ? (keyword.substring(0, 9) + "...") : keyword).length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        // 12 plus the keyword length lands on the line break after 相关内容, so the gray span covers
        // the suggestion line; for "aspirin" it runs from 19 to the end.
        builder.setSpan(graySpan, 12 + (keyword.length() > 10 ? (keyword.substring(0, 9) + "...") : keyword).length(), builder.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        hh_empty_view.nullData(getResources().getDrawable(R.mipmap.bg_empty_data), builder, null);
    }

    /**
     * Ends the loading state and any refresh or load-more animation before parsing the body. A
     * non-zero ResultCode only toasts the server's msg and leaves the rows unchanged. For 0, the
     * tag chooses the parser, and any exception while mapping goes to callError with the same tag.
     */
    @Override
    public void callBack(String data, int tag) {
        isLoading = false;
        hh_empty_view.success();

        if (ptrClassicFrameLayout.isRefreshing()) {
            ptrClassicFrameLayout.refreshComplete();
        }
        if (ptrClassicFrameLayout.isLoadingMore()) {
            // Passing true marks that more data may follow; setListDataType can still close
            // load-more afterwards.
            ptrClassicFrameLayout.loadMoreComplete(true);
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject.optInt("ResultCode") != 0) {
            ToastUtil.show(context, jsonObject.optString("msg"));
        } else {
            Gson gson = new Gson();
            try {
                switch (tag) {
                    case SEARCH_MORE:
                        JSONObject object = jsonObject.optJSONObject("resultData");
                        SearchBean searchBean = gson.fromJson(object.toString(), SearchBean.class);
                        setListDataType(searchBean);
                        break;
                    case HTTP_SEARCH:
                        JSONArray array = jsonObject.optJSONArray("resultData");
                        Type listType = new TypeToken<List<SearchBean>>() {
                        }.getType();
                        List<SearchBean> searchBeanList = gson.fromJson(array.toString(), listType);
                        setListData(searchBeanList);
                        break;
                }
            } catch (Exception e) {
                callError(e, tag);
            }
        }
    }

    /**
     * Runs for network failures and for exceptions raised in callBack. The frame and empty view
     * are touched only while they are bound. After a load-more with rows already shown, the error
     * becomes a toast and the empty view is hidden; otherwise the empty view shows its error
     * state.
     */
    @Override
    public void callError(Throwable e, int tag) {
        isLoading = false;
        // A failed load-more is asked for again by the next one.
        if (pageIndex > 0) pageIndex--;
        if (ptrClassicFrameLayout != null) {
            if (ptrClassicFrameLayout.isRefreshing()) {
                ptrClassicFrameLayout.refreshComplete();
            }
            if (ptrClassicFrameLayout.isLoadingMore()) {
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            if (notShowEmpty && !mEntryList.isEmpty()) {
                ToastUtil.show(context, R.string.net_error);
                hh_empty_view.setVisibility(View.GONE);
            } else {
                hh_empty_view.empty();
            }
        }
    }
}
