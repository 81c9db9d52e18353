/*
 * Shows a disease or symptom encyclopedia page: a short description, a tabbed result list
 * (recommended doctors, hospitals, drugs and a second doctor list) and a related-news list, all
 * found by a keyword search on the page title. afterBindView reads the intent extras and either
 * searches right away or first fetches the symptom or disease detail, whose name replaces mTitle
 * and then starts the searches. All responses come back through callBack, which branches on the
 * request tag. The fields type and doctorType hold the selected tab and are shared by the tab
 * clicks, the response handling and the item clicks. The four per-tab lists act as caches, so a
 * tab is fetched only while its list is empty.
 */
package com.alroto.bat.modules.search.fragment;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.dao.newsnote.NewsNoteTable;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.consult.activity.ChatDoctorKangActivity;
import com.alroto.bat.modules.home.HomeContainerActivity;
import com.alroto.bat.modules.home.HomeMallWebActivity;
import com.alroto.bat.modules.home.db.HomeNewsDao;
import com.alroto.bat.modules.main.LoginActivity;
import com.alroto.bat.modules.search.SearchActivity;
import com.alroto.bat.modules.search.SearchDetailsActivity;
import com.alroto.bat.modules.search.adapter.SearchListAdapter;
import com.alroto.bat.modules.search.bean.DiseaseDetail;
import com.alroto.bat.modules.search.bean.SearchItemBean;
import com.alroto.bat.modules.search.bean.SymptomDetail;
import com.alroto.bat.views.HHEmptyView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Description: 合并疾病百科&症状百科
 */
public class DiseaseSymptomUnionFragment extends BaseFragment implements NetWorkCallBack, View.OnClickListener {

    public static final String TAG = "DiseaseSymptomUnionFragment";
    /**
     * Request tags for the two detail fetches; HttpUtil hands the tag back to callBack, which
     * branches on it.
     */
    private static final int DISEASE_DETAIL = 1001;
    private static final int SYMPTOM_DETAIL = 1000;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.content_describ_layout)
    LinearLayout contentDescribLayout;
    @Bind(R.id.disease_title)
    TextView diseaseTitle;
    @Bind(R.id.disease_content)
    TextView diseaseContent;
    @Bind(R.id.tv_concern1)
    LinearGradientTextView tvRecommondDoctor;
    @Bind(R.id.tv_concern2)
    LinearGradientTextView tvRecommondHospital;
    @Bind(R.id.tv_concern3)
    LinearGradientTextView tvRelatedDrugs;
    @Bind(R.id.tv_concern4)
    LinearGradientTextView tvLookForDoctor;
    @Bind(R.id.rl_concern1)
    RelativeLayout rlRecommondDoctor;
    @Bind(R.id.rl_concern2)
    RelativeLayout rlRecommondHospital;
    @Bind(R.id.rl_concern3)
    RelativeLayout rlRelatedDrugs;
    @Bind(R.id.rl_concern4)
    RelativeLayout rlLookForDoctor;
    @Bind(R.id.view_concern1)
    View view_concern1;
    @Bind(R.id.view_concern2)
    View view_concern2;
    @Bind(R.id.view_concern3)
    View view_concern3;
    @Bind(R.id.view_concern4)
    View view_concern4;
    @Bind(R.id.union_listview)
    ListView centerListView;
    @Bind(R.id.related_read_lv)
    ListView relatedReadLv;
    @Bind(R.id.hh_center_empty_view)
    HHEmptyView hh_center_empty_view;
    @Bind(R.id.load_more_center_layout)
    RelativeLayout load_more_center_layout;
    @Bind(R.id.news_layout)
    RelativeLayout newsMoreLayout;
    @Bind(R.id.look_for_kang)
    RelativeLayout lookForKang;

    /**
     * Tags for the search requests. INIT_DATA marks a tab list request and is the only tag routed
     * through tabCallBack; NEWS_INFO marks the related-news request.
     */
    public static final int INIT_DATA = 1;
    public static final int LOAD_MORE = 100;
    public static final int SWITCH_TYPE = 2;
    public static final int NEWS_INFO = 3;

    /**
     * Sent as the page parameter of every search request.
     */
    private int mPageindex = 0;
    /**
     * Keyword for every search. It starts as the "title" extra and is replaced by the detail name
     * when a symptom or disease detail arrives.
     */
    private String mTitle = "";
    private String mId = "";
    private String pageType = "";
    private String resultDesc = "";
    /**
     * Selected tab: one of "doctor_info", "hospital_info" or "drug_info". For the doctor tabs,
     * doctorType "0" means the first doctor tab and "1" the fourth.
     */
    private String type = "doctor_info";
    /**
     * Result count for tab searches; the news search passes 5 instead.
     */
    private int pageSize = 3;
    private String doctorType = "0";
    /**
     * One cached result list per tab. Which one the center list shows and which one an item click
     * indexes both follow (type, doctorType).
     */
    private List<SearchItemBean> mRecommondDocList = new ArrayList<>();
    private List<SearchItemBean> mRecommondHosList = new ArrayList<>();
    private List<SearchItemBean> mDrugsList = new ArrayList<>();
    private List<SearchItemBean> mLookForDocList = new ArrayList<>();
    private List<SearchItemBean> mEntryNewsList = new ArrayList<>();
    private SearchListAdapter centerListAdapter;
    private SearchListAdapter newsListAdapter;
    /**
     * Copied from the "noDesc" extra, with "0" when that extra is missing or empty.
     */
    private String isComeFromAiBody = "0";
    private HomeNewsDao homeNewsDao;

    @Override
    public int getLayoutId() {
        return R.layout.disease_symptom_fragment;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {

        // Must run first: initTitleBar and initView read mTitle, pageType and resultDesc, which it
        // fills.
        getArgument();

        // 设置titlebar
        initTitleBar();

        initView();
        initLoadMoreListener();
        // With "0" the title from the intent is used as the keyword at once. Otherwise the detail
        // request runs first, and its handler starts both searches only when it returns a
        // non-empty name. A pageType other than "symptom" or "disease" starts no request in this
        // branch.
        if ("0".equals(isComeFromAiBody)) {
            sendRequest("doctor_info", INIT_DATA, doctorType);
            sendRequest("news_info", NEWS_INFO, "", 5);
        } else {
            if ("symptom".equals(pageType)) {
                getSymptomData();
            } else if ("disease".equals(pageType)) {
                getDiseaseData();
            }
        }
        // Only used by the news item click handler, which can fire only once the news list has
        // items.
        homeNewsDao = new HomeNewsDao(context);
    }

    /**
     * 获取传参
     */
    private void getArgument() {
        // Any of these extras can be null when the starting activity did not set it; initTitleBar
        // shows an empty title for a null or empty mTitle.
        mTitle = getActivity().getIntent().getStringExtra("title");
        mId = getActivity().getIntent().getStringExtra("id");
        pageType = getActivity().getIntent().getStringExtra("pageType");
        resultDesc = getActivity().getIntent().getStringExtra("resultDesc");
        String noDesc = getActivity().getIntent().getStringExtra("noDesc");
        if (TextUtils.isEmpty(noDesc)) {
            noDesc = "0";
        }
        isComeFromAiBody = noDesc;
    }

    private void initTitleBar() {
        mTitleText.setText(TextUtils.isEmpty(mTitle) ? "" : mTitle);
        mLeftImage.setVisibility(View.VISIBLE);
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back press is injected from a new thread because Instrumentation's
                // synchronous key methods refuse to run on the main thread. The key event then
                // reaches the activity as if the hardware back key were pressed.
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

    private void getSymptomData() {
        // Without an id neither the detail nor the searches are requested, so the page keeps only
        // what the intent supplied.
        if (TextUtils.isEmpty(mId)) {
            return;
        }
        HttpUtil xu = new HttpUtil(context, this, SYMPTOM_DETAIL);

        try {
            // The id is appended to the URL string as is, while the disease request passes it
            // through addQueryStringParameter.
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "/api/Symptom/GetSymptomDetail?ID=" + mId);
            xu.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getDiseaseData() {
        if (TextUtils.isEmpty(mId)) {
            return;
        }
        HttpUtil xu = new HttpUtil(context, this, DISEASE_DETAIL);

        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "/api/Disease/GetDiseaseDetails");
            params.addQueryStringParameter("ID", mId);
            xu.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // 设置标题以及详细描述
        if ("disease".equals(pageType)) {
            diseaseTitle.setText(getString(R.string.disease_baike));
        } else {
            diseaseTitle.setText(getString(R.string.symptom_baike));
        }

        relatedReadLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mEntryNewsList, the list the news adapter was built on.
                SearchItemBean searchItemBean = mEntryNewsList.get(position);
                NewsNoteTable newsNote = new NewsNoteTable();
                newsNote.setType(searchItemBean.getCategory());
                homeNewsDao.save(newsNote);
                // An item whose category name is "康健专题" needs a login. The user counts as logged
                // out when the account id is -1 or no "Token" is stored, and is then sent to
                // LoginActivity with logintype 101 instead of the article.
                if ("康健专题".equals(searchItemBean.getCategoryName()) && (BATApplication.getInstance().getAccountId() == -1 || TextUtils.isEmpty(SPUtils.getString("Token", "")))) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("logintype", 101);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, HomeContainerActivity.class);
                    // The article page URL is built from the item's result id and passed with the
                    // id, title and category to HomeContainerActivity's fragment 2.
                    String detailUrl = BaseConstants.getHealthInfoUrl(searchItemBean.getResultId());
                    intent.putExtra("fragment", 2);
                    intent.putExtra("url", detailUrl);
                    intent.putExtra("name", "健康资讯");
                    intent.putExtra("newid", searchItemBean.getResultId());
                    intent.putExtra("share_title", searchItemBean.getResultTitle());
                    intent.putExtra("category", searchItemBean.getCategoryName());
                    intent.putExtra("moduleName", baseModuleName + "-健康资讯");
                    startActivity(intent);
                }
            }
        });

        centerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked item comes from the list of the selected tab, matching what
                // refreshAdapter or the tab click last put in the adapter. If type held none of
                // the three values, searchItemBean would stay null.
                SearchItemBean searchItemBean = null;
                Intent intent = new Intent();
                if ("drug_info".equals(type)) {
                    searchItemBean = mDrugsList.get(position);
                    // Drugs with DrugSource "1" open the mall web page instead of the details
                    // screen. For result id 123 the URL is MALL_DETAIL_URL +
                    // "products/123.html?kmCloud".
                    if (searchItemBean.getDrugSource().equals("1")) {
                        Intent intent_wd = new Intent(context, HomeMallWebActivity.class);
                        String mURL = BaseConstants.MALL_DETAIL_URL;
                        String link_url = "";
                        link_url += mURL + "products/" + searchItemBean.getResultId() + ".html?kmCloud";
                        String drugName = getString(R.string.drugDetails);
                        intent_wd.putExtra("name", drugName);
                        intent_wd.putExtra("URL", link_url);
                        startActivity(intent_wd);
                        return;
                    }

                    // SearchDetailsActivity picks its screen from "fragment": 1 for drugs, 2 for
                    // hospitals, and 3 or 4 for the first or second doctor tab.
                    intent.putExtra("fragment", 1);
                } else if ("hospital_info".equals(type)) {
                    searchItemBean = mRecommondHosList.get(position);
                    intent.putExtra("hospitalLevel", searchItemBean.getHospitalLevel());
                    intent.putExtra("fragment", 2);
                } else if ("doctor_info".equals(type)) {
                    if ("0".equals(doctorType)) {
                        searchItemBean = mRecommondDocList.get(position);
                    } else {
                        searchItemBean = mLookForDocList.get(position);
                    }
                    intent.putExtra("fragment", "0".equals(doctorType) ? 3 : 4);
                }
                intent.setClass(context, SearchDetailsActivity.class);
                intent.putExtra("id", searchItemBean.getResultId());
                intent.putExtra("title", searchItemBean.getResultTitle());
                startActivity(intent);
            }
        });
        // Concatenating with "" turns a null resultDesc into the text "null".
        diseaseContent.setText("" + resultDesc);
        contentDescribLayout.setOnClickListener(this);
        // All four tab rows, the two more buttons, the description and the look_for_kang row go to
        // onClick, which branches on the view id.
        rlRecommondDoctor.setOnClickListener(this);
        rlRecommondHospital.setOnClickListener(this);
        rlRelatedDrugs.setOnClickListener(this);
        rlLookForDoctor.setOnClickListener(this);
        //查看更多按钮
        load_more_center_layout.setOnClickListener(this);
        newsMoreLayout.setOnClickListener(this);
        lookForKang.setOnClickListener(this);
    }

    private void initLoadMoreListener() {
    }

    /**
     * Uses the field pageSize (3) as the result count.
     */
    private void sendRequest(String type, int requestType, String doctorSource) {
        sendRequest(type, requestType, doctorSource, pageSize);
    }

    /**
     * @param pageSize    每页条数
     */
    private void sendRequest(String type, int requestType, String doctorSource, int pageSize) {
        // Tab list requests are wrapped so that a late reply for a tab the user has left is
        // dropped; news requests go straight to this fragment.
        HttpUtil xu = new HttpUtil(context, requestType == INIT_DATA ? tabCallBack(type, doctorSource) : this, requestType);
        String url = "elasticsearch/searchapp/searchByDiseaseAndSymptom";
        url = BaseConstants.SEARCH_SERVER_URL + url;
        try {
            RequestParams params = new RequestParams(url);
            // The keyword is read when the request is built, so a search sent after a detail
            // response uses the detail name.
            params.addBodyParameter("keyword", mTitle);
            params.addBodyParameter("types", type);
            // The body parameters are sent as strings, so the page, location and page size numbers
            // are concatenated with "".
            params.addBodyParameter("page", "" + mPageindex);
            params.addBodyParameter("devicetype", "android");
            params.addBodyParameter("lat", "" + BATApplication.getInstance().getLatitude());
            params.addBodyParameter("lon", "" + BATApplication.getInstance().getLongitude());
            params.addBodyParameter("pageSize", "" + pageSize);
            params.addBodyParameter("doctorSource", doctorSource);
            xu.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes a tab list response on only while its tab is still selected. Otherwise it is
     * dropped and that tab's list stays empty, so choosing the tab again requests it anew.
     */
    private NetWorkCallBack tabCallBack(final String reqType, final String reqDoctorType) {
        return new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {
                // Example: a "doctor_info" request sent with doctorType "0", answered after the
                // user picked the fourth tab (doctorType "1"), fails the check. It is dropped even
                // though type still equals "doctor_info".
                if (reqType.equals(type) && (!"doctor_info".equals(reqType) || reqDoctorType.equals(doctorType))) {
                    DiseaseSymptomUnionFragment.this.callBack(data, tag);
                }
            }

            @Override
            public void callError(Throwable e, int tag) {
                DiseaseSymptomUnionFragment.this.callError(e, tag);
            }
        };
    }

    /**
     * Set in onDestroy; callBack checks it first so no response touches views after the fragment
     * is gone.
     */
    private boolean isDestroy;

    @Override
    public void callBack(String data, int tag) {

        if (isDestroy) {
            return;
        }
        // Data that is not a JSON object only logs a stack trace and ends handling, because
        // jsonObject stays null.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            return;
        }
        // optInt gives 0 when "ResultCode" is absent, so a reply without that key is treated as
        // success.
        int resultCode = jsonObject.optInt("ResultCode");
        if (resultCode != 0) {
            ToastUtil.show(context, jsonObject.optString("msg"));
            return;
        }
        Gson gson = new Gson();
        switch (tag) {
            case INIT_DATA:
                try {
                    // "resultData" is itself a JSON string that is parsed again. A missing
                    // "content" array makes toString throw, and the catch below leaves the list
                    // unchanged.
                    JSONObject jsonResultData = new JSONObject(jsonObject.optString("resultData"));
                    String content = jsonResultData.optJSONArray("content").toString();
                    Type type1 = new TypeToken<ArrayList<SearchItemBean>>() {
                    }.getType();

                    List<SearchItemBean> searchBeanList = gson.fromJson(content, type1);
                    setListData(searchBeanList);
                } catch (Exception e) {
                    // malformed response is ignored
                }
                break;
            case NEWS_INFO:
                try {
                    JSONObject jsonResultData = new JSONObject(jsonObject.optString("resultData"));
                    String content = jsonResultData.optJSONArray("content").toString();
                    Type newsType = new TypeToken<ArrayList<SearchItemBean>>() {
                    }.getType();
                    List<SearchItemBean> searchNewsList = gson.fromJson(content, newsType);
                    setNewsListData(searchNewsList);
                } catch (Exception e) {
                    // malformed response is ignored
                }
                break;
            case SYMPTOM_DETAIL: // 症状百科
                try {
                    // The symptom detail is parsed from the whole response into SymptomDetail,
                    // while the disease branch below parses only the "Data" object into
                    // DiseaseDetail.
                    if (jsonObject.optJSONObject("Data") != null) {
                        Gson gson1 = new Gson();
                        SymptomDetail symptomDetail = gson1.fromJson(data, SymptomDetail.class);
                        mTitleText.setText("" + symptomDetail.Data.SYMPTOM_NAME);
                        diseaseContent.setText("" + symptomDetail.Data.BRIEFINTRO_CONTENT);
                        // The title bar and description are set even for an empty name, but the
                        // searches start only when the name is non-empty, because the name becomes
                        // the search keyword.
                        if (!TextUtils.isEmpty(symptomDetail.Data.SYMPTOM_NAME)) {
                            mTitle = symptomDetail.Data.SYMPTOM_NAME;
                            sendRequest("doctor_info", INIT_DATA, doctorType);
                            sendRequest("news_info", NEWS_INFO, "", 5);
                        }
                    }
                } catch (Exception e) {
                    // malformed response is ignored
                }
                break;
            case DISEASE_DETAIL: // 疾病百科
                try {
                    if (jsonObject.optJSONObject("Data") != null) {
                        Gson gson1 = new Gson();
                        JSONObject jsonData = jsonObject.optJSONObject("Data");
                        DiseaseDetail diseaseDetail = gson1.fromJson(jsonData.toString(), DiseaseDetail.class);
                        mTitleText.setText("" + diseaseDetail.getDisease_Name());
                        diseaseContent.setText("" + diseaseDetail.getBriefintro_Content());
                        if (!TextUtils.isEmpty(diseaseDetail.getDisease_Name())) {
                            mTitle = diseaseDetail.getDisease_Name();
                            sendRequest("doctor_info", INIT_DATA, doctorType);
                            sendRequest("news_info", NEWS_INFO, "", 5);
                        }
                    }
                } catch (Exception e) {
                    // malformed response is ignored
                }
                break;
        }
    }

    /**
     * Failed requests change nothing on screen. A tab whose request failed keeps an empty list, so
     * choosing it again sends a new request.
     */
    @Override
    public void callError(Throwable e, int tag) {

    }

    private void setListData(List<SearchItemBean> searchBeanList) {
        // Returns when the fragment is no longer attached, because SearchListAdapter is created
        // with getActivity().
        if (getActivity() == null) {
            return;
        }
        // An empty or null result hides the list and its more button, shows the empty state and
        // leaves every cached tab list as it was.
        if (searchBeanList == null || searchBeanList.size() <= 0) {
            centerListView.setVisibility(View.GONE);
            load_more_center_layout.setVisibility(View.GONE);
            hh_center_empty_view.nullData();
            return;
        } else {
            showCenterList();
        }
        // The list that gets filled is chosen by the tab state (type, doctorType) when the
        // response arrives; tabCallBack has already dropped a response whose tab is no longer
        // selected.
        if ("drug_info".equals(type)) {
            mDrugsList.clear();
            mDrugsList.addAll(searchBeanList);
            refreshAdapter(mDrugsList);
        } else if ("hospital_info".equals(type)) {
            mRecommondHosList.clear();
            mRecommondHosList.addAll(searchBeanList);
            refreshAdapter(mRecommondHosList);
        } else if ("doctor_info".equals(type)) {
            if ("0".equals(doctorType)) {
                mRecommondDocList.clear();
                mRecommondDocList.addAll(searchBeanList);
                refreshAdapter(mRecommondDocList);
            } else {
                mLookForDocList.clear();
                mLookForDocList.addAll(searchBeanList);
                refreshAdapter(mLookForDocList);
            }
        }
    }

    /**
     * The first call creates the shared adapter with TAG; later calls swap in the given list.
     * Every tab shares this one adapter, so it shows whichever list was passed last.
     */
    private void refreshAdapter(List<SearchItemBean> datas) {
        if (centerListAdapter == null) {
            centerListAdapter = new SearchListAdapter(getActivity(), datas, TAG);
            centerListView.setAdapter(centerListAdapter);
        } else {
            centerListAdapter.setDatas(datas);
            centerListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the center list and its more button, which an empty result hides.
     */
    private void showCenterList() {
        hh_center_empty_view.success();
        centerListView.setVisibility(View.VISIBLE);
        load_more_center_layout.setVisibility(View.VISIBLE);
    }

    private void setNewsListData(List<SearchItemBean> searchBeanList) {
        if (getActivity() == null) {
            return;
        }
        // An empty or null news result keeps the news already shown.
        if (searchBeanList == null || searchBeanList.size() <= 0) {
            return;
        }

        mEntryNewsList.clear();
        mEntryNewsList.addAll(searchBeanList);

        // The adapter is built on mEntryNewsList itself, and later responses refill that same list
        // in place.
        if (newsListAdapter == null) {
            newsListAdapter = new SearchListAdapter(getActivity(), mEntryNewsList);
            relatedReadLv.setAdapter(newsListAdapter);
        } else {
            newsListAdapter.notifyDataSetChanged();
        }
        newsListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // This changes the activity's own intent object rather than a copy, so its class and
            // extras are overwritten on it.
            case R.id.content_describ_layout: // 查看更多详情
                Intent intent = getActivity().getIntent();
                if ("disease".equals(pageType)) {
                    intent.setClass(getActivity(), SearchDetailsActivity.class);
                    intent.putExtra("fragment", 0);
                    intent.putExtra("moduleName", baseModuleName + "-疾病百科");
                } else {
                    intent.setClass(getActivity(), HomeContainerActivity.class);
                    intent.putExtra("fragment", 7);
                    intent.putExtra("moduleName", baseModuleName + "-症状百科");
                }
                startActivity(intent);
                break;
            case R.id.rl_concern1:
                // Each tab branch checks only its own label and shows only its own indicator, then
                // sets type (and doctorType for the doctor tabs) before the cache check.
                tvRecommondDoctor.setChecked(true);
                tvRecommondHospital.setChecked(false);
                tvRelatedDrugs.setChecked(false);
                tvLookForDoctor.setChecked(false);
                view_concern1.setVisibility(View.VISIBLE);
                view_concern2.setVisibility(View.INVISIBLE);
                view_concern3.setVisibility(View.INVISIBLE);
                view_concern4.setVisibility(View.INVISIBLE);
                doctorType = "0";
                type = "doctor_info";
                // A non-empty tab list was filled by setListData, which always created
                // centerListAdapter first, so the adapter is not null here. showCenterList is
                // needed because an earlier empty result may have hidden the list.
                if (mRecommondDocList.size() > 0) {
                    showCenterList();
                    centerListAdapter.setDatas(mRecommondDocList);
                    centerListAdapter.notifyDataSetChanged();
                } else {
                    sendRequest("doctor_info", INIT_DATA, doctorType);
                }
                break;
            case R.id.rl_concern2:
                tvRecommondDoctor.setChecked(false);
                tvRecommondHospital.setChecked(true);
                tvRelatedDrugs.setChecked(false);
                tvLookForDoctor.setChecked(false);
                view_concern1.setVisibility(View.INVISIBLE);
                view_concern2.setVisibility(View.VISIBLE);
                view_concern3.setVisibility(View.INVISIBLE);
                view_concern4.setVisibility(View.INVISIBLE);
                // The hospital and drug tabs leave doctorType as it was, so returning to
                // "doctor_info" through tabCallBack still compares against the last doctor tab.
                type = "hospital_info";
                if (mRecommondHosList.size() > 0) {
                    showCenterList();
                    centerListAdapter.setDatas(mRecommondHosList);
                    centerListAdapter.notifyDataSetChanged();
                } else {
                    sendRequest("hospital_info", INIT_DATA, "");
                }
                break;
            case R.id.rl_concern3:
                tvRecommondDoctor.setChecked(false);
                tvRecommondHospital.setChecked(false);
                tvRelatedDrugs.setChecked(true);
                tvLookForDoctor.setChecked(false);
                view_concern1.setVisibility(View.INVISIBLE);
                view_concern2.setVisibility(View.INVISIBLE);
                view_concern3.setVisibility(View.VISIBLE);
                view_concern4.setVisibility(View.INVISIBLE);
                type = "drug_info";
                if (mDrugsList.size() > 0) {
                    showCenterList();
                    centerListAdapter.setDatas(mDrugsList);
                    centerListAdapter.notifyDataSetChanged();
                } else {
                    sendRequest("drug_info", INIT_DATA, "");
                }
                break;
            case R.id.rl_concern4:
                tvRecommondDoctor.setChecked(false);
                tvRecommondHospital.setChecked(false);
                tvRelatedDrugs.setChecked(false);
                tvLookForDoctor.setChecked(true);
                view_concern1.setVisibility(View.INVISIBLE);
                view_concern2.setVisibility(View.INVISIBLE);
                view_concern3.setVisibility(View.INVISIBLE);
                view_concern4.setVisibility(View.VISIBLE);
                doctorType = "1";
                type = "doctor_info";
                if (mLookForDocList.size() > 0) {
                    showCenterList();
                    centerListAdapter.setDatas(mLookForDocList);
                    centerListAdapter.notifyDataSetChanged();
                } else {
                    sendRequest("doctor_info", INIT_DATA, doctorType);
                }
                break;
            case R.id.load_more_center_layout://查看更多按钮
                // This copies the activity's intent, so its changes do not stay on it.
                // doctorSource is the current doctorType, which keeps the last doctor tab's value
                // ("0" or "1") even while the hospital or drug tab is selected.
                Intent intent2 = new Intent(getActivity().getIntent());
                intent2.setClass(context, SearchActivity.class);
                // SearchActivity receives the selected tab as entryType and the current keyword,
                // so "more" continues the same search.
                intent2.putExtra("entryType", type);
                intent2.putExtra("fragment", 1);
                intent2.putExtra("pageType", TAG);
                intent2.putExtra("keyword", mTitle);
                intent2.putExtra("doctorSource", doctorType);
                intent2.putExtra("moduleName", baseModuleName + "-搜索更多");
                startActivity(intent2);
                break;
            case R.id.news_layout://查看更多资讯按钮
                // Copies the activity's intent like the button above, but always asks for
                // "news_info" with an empty doctorSource.
                Intent newsIntent = new Intent(getActivity().getIntent());
                newsIntent.setClass(context, SearchActivity.class);
                newsIntent.putExtra("entryType", "news_info");
                newsIntent.putExtra("fragment", 1);
                newsIntent.putExtra("pageType", TAG);
                newsIntent.putExtra("keyword", mTitle);
                newsIntent.putExtra("doctorSource", "");
                newsIntent.putExtra("moduleName", baseModuleName + "-搜索更多");
                startActivity(newsIntent);
                break;
            case R.id.look_for_kang:
                Intent chatDoctorKangIntent = new Intent(context, ChatDoctorKangActivity.class);
                startActivity(chatDoctorKangIntent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // From here on callBack returns at once, even for requests that were already sent.
        isDestroy = true;
    }
}
