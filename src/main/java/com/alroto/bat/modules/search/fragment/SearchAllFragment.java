/*
 * Runs the keyword search screen. Each edit asks the search server for suggestions. Submitting a
 * keyword by keyboard, suggestion, history row or hot word goes through doSearch, which saves it
 * to local history and sends either one grouped all-categories query or a paged query for the type
 * picked in the popup. Each request answers through callBack or callError with an integer tag that
 * selects the handling. Results fill one shared entry list shown by the refreshable list, or an
 * empty-state message when nothing matches. Tapping a result opens a screen chosen by its result
 * type.
 */
package com.alroto.bat.modules.search.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alroto.bat.BATApplication;
import com.alroto.bat.CommonWebPage;
import com.alroto.bat.R;
import com.alroto.bat.base.analysis.UserActionManager;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.dao.newsnote.NewsNoteTable;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.NetUtils;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.center.bean.HotKeywordsBean;
import com.alroto.bat.modules.center.view.CTRefreshListView;
import com.alroto.bat.modules.home.HomeContainerActivity;
import com.alroto.bat.modules.home.db.HomeNewsDao;
import com.alroto.bat.modules.main.LoginActivity;
import com.alroto.bat.modules.main.utils.Utils;
import com.alroto.bat.modules.search.SearchActivity;
import com.alroto.bat.modules.search.SearchDetailsActivity;
import com.alroto.bat.modules.search.adapter.SearchListAdapter;
import com.alroto.bat.modules.search.adapter.SearchNotesAdapter;
import com.alroto.bat.modules.search.adapter.WordAdapter;
import com.alroto.bat.modules.search.bean.SearchBean;
import com.alroto.bat.modules.search.bean.SearchItemBean;
import com.alroto.bat.modules.search.db.SearchNote;
import com.alroto.bat.utils.SearchDBUtils;
import com.alroto.bat.views.HHEmptyView;
import com.alroto.bat.views.HotSearchLayout;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class SearchAllFragment extends BaseFragment implements NetWorkCallBack {

    private static final String TAG = "SearchAllFragment";
    @Bind(R.id.iv_search_type)
    TextView iv_search_type;
    @Bind(R.id.et_search)
    AutoCompleteTextView et_search;
    @Bind(R.id.home_search_title_left)
    LinearLayout backLayout;
    @Bind(R.id.tv_search_clear_history)
    TextView clear_history;
    @Bind(R.id.iv_search_clear)
    ImageView iv_clear;
    @Bind(R.id.ll_search_nav)
    LinearLayout ll_search_nav;
    @Bind(R.id.hotSearchLayout)
    HotSearchLayout hotSearchLayout;
    @Bind(R.id.lv_search_history)
    ListView lv_history;
    @Bind(R.id.lv_result)
    CTRefreshListView mListView;
    @Bind(R.id.fl_result)
    FrameLayout fl_result;
    @Bind(R.id.hh_empty_view)
    HHEmptyView hh_empty_view;
    @Bind(R.id.top)
    LinearLayout topView;
    @Bind(R.id.rootView)
    LinearLayout rootView;

    //第一次加载全部
    private static final int HTTP_SEARCH = 1;
    //点击分类
    private static final int HTTP_SEARCH_TYPE = 2;
    //AutoComplete
    private static final int HTTP_WORD_THINK = 3;
    //热词
    private static final int GETHOTKEYWORDS = 4;

    /**
     * Feeds the search box's suggestion drop-down; callBack replaces its contents with each
     * suggestion answer.
     */
    private WordAdapter wordAdapter;
    /**
     * Hot keywords from the server; an answer appends to this list, and initChildViews then adds
     * one tappable label per entry.
     */
    private List<HotKeywordsBean.DataEntity> hot_word = new ArrayList<>();
    private SearchListAdapter listAdapter;
    /**
     * Rows shown by the result list, shared by both query modes. A grouped answer replaces it with
     * group headers and items; a typed answer replaces it on page 0 and appends on later pages.
     */
    private List<SearchItemBean> mEntryList = new ArrayList<>();
    private List<String> thinkWords;
    /**
     * Rebuilt for every request with that request's tag. The field only holds the latest helper;
     * callBack tells answers apart by the tag it receives.
     */
    private HttpUtil httpUtil;
    /**
     * The search and the suggestion lookup still out. The next of each cancels it, so its older
     * answer cannot replace newer results.
     */
    private Callback.Cancelable searchRequest, thinkRequest;
    /**
     * Category sent as types in typed searches. The empty string, also set by the All option,
     * makes doSearch run the grouped all-categories query instead.
     */
    private String entryType = "";
    private PopupWindow popupWindow;
    //用戶歷史搜索記錄
    private List<SearchNote> notes = new ArrayList<>();
    private SearchNotesAdapter notesAdapter;
    /**
     * Local store of past keywords, created in initPage; history loading, clearing and doSearch
     * all depend on that having run.
     */
    private SearchDBUtils searchDBUtils;
    /**
     * Trimmed text of the search box, kept current by afterTextChanged. It is null until the first
     * edit, which TextUtils.isEmpty treats as empty.
     */
    private String keyword;
    /**
     * Zero-based page sent as page in typed searches. It is raised before a pull-up request and
     * lowered again by callError if that request fails.
     */
    private int pageIndex = 0;
    /**
     * Not sent to the server. Only pageSize + 1 (that is 4) is used, in addMoreItem, to decide
     * whether a group shows its total and a more link.
     */
    private int pageSize = 3;
    private HomeNewsDao homeNewsDao;
    //来源：0输入或历史记录；1联想词；2热词
    private int keywordSource = 0;
    /**
     * Set once the view is destroyed; callBack and callError then return at once so they do not
     * touch released views.
     */
    private boolean isDestroy;
    /**
     * True after a search until a result is tapped. Together with isNoClickNext it makes onDestroy
     * record a search that ended without a result being opened.
     */
    private boolean isDoSearch = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_searchall;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // With permission already granted the page is set up now. Otherwise setup waits for
        // onRequestPermissionsResult, which either runs initPage or closes the activity. The news
        // DAO is created in both cases.
        if (Utils.checkReadStoragePermissions(context, this)) {
            initPage();
        }
        homeNewsDao = new HomeNewsDao(context);
    }

    private void initPage() {
        // Must come first, because loading history and every doSearch use this store.
        searchDBUtils = new SearchDBUtils(context);

        // Sent before the list is set up. Its answer only adds labels to the hot word layout, so
        // it does not depend on the steps below.
        getHotKeywords();

        //初始化list索引
        listAdapter = new SearchListAdapter(getActivity(), mEntryList);
        mListView.setAdapter(listAdapter);
        //下拉刷新
        mListView.setOnHeaderRefreshListener(new CTRefreshListView.OnHeaderRefreshListener() {
            @Override
            public void OnHeaderRefresh() {
                // Pull-down restarts at page 0 and turns paging back on after a final page
                // switched it off. setListDataType clears the rows when page 0 arrives.
                pageIndex = 0;
                mListView.setFooterRefreshEnable(true);
                searchByType(pageIndex);
            }
        });

        mListView.setOnFooterRefreshListener(new CTRefreshListView.OnFooterRefreshListener() {
            @Override
            public void OnFooterRefresh() {
                // The page is advanced before the request. callError steps it back on failure, so
                // the next pull-up asks for the same page again.
                pageIndex++;
                searchByType(pageIndex);
            }
        });

        textChangeListener();
        initPopupWindow();
        initOnItemClickListener();
        initSearchHistory();
        hh_empty_view.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                // Retry reruns the whole search with the current keyword and type, starting again
                // from page 0.
                hh_empty_view.loading();
                doSearch();
            }
        });

    }

    private void initChildViews() {
        // Adds one label per entry currently in the hot word list. The keyword is also stored as
        // the view's tag, so the click handler reads it back from the tapped view.
        for (int i = 0; i < hot_word.size(); i++) {
            TextView childView;
            childView = (TextView) LayoutInflater.from(context).inflate(R.layout.hot_search_tv, hotSearchLayout, false);
            childView.setText(hot_word.get(i).getKeyword());
            childView.setTag(hot_word.get(i).getKeyword());
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                public void onClick(View v) {
                    String keyword = (String) v.getTag();
                    // The text is set before searching because the text watcher runs at once and
                    // copies it into keyword, which doSearch reads. The cursor is then placed at
                    // the end.
                    et_search.setText(keyword);
                    et_search.setSelection(keyword.length());
                    doSearch();
                    // The source is set after doSearch. It is read later, when a result is opened
                    // and in onDestroy.
                    keywordSource = 2;
                }
            });
            hotSearchLayout.addView(childView);
        }

    }

    //初始化历史记录listview
    private void initSearchHistory() {
        // Reloads the rows from the local store, so a reopened page shows history saved earlier.
        notes.clear();
        notes.addAll(searchDBUtils.findAll());
        notesAdapter = new SearchNotesAdapter(context, notes, searchDBUtils);
        lv_history.setAdapter(notesAdapter);
        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same order as for hot words: set the text, then search. Then the type menu is
                // closed and the source is marked as typed or history (0).
                String note = notes.get(position).getKeyword();
                et_search.setText(note);
                et_search.setSelection(note.length());
                doSearch();
                popupWindow.dismiss();
                keywordSource = 0;
            }
        });
        clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the store and the in-memory list together, so the adapter and the
                // database agree.
                searchDBUtils.deleteAll();
                notes.clear();
                notesAdapter.notifyDataSetChanged();
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. A denied request, or one with no results, shows a hint
        // and closes the activity because the page cannot be set up.
        if (grantResults == null || grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.show(context, R.string.open_READ_EXTERNAL_STORAGE);
            getActivity().finish();
        } else {
            initPage();
        }
    }

    @Override
    protected boolean onBackPressed() {
        // Returning true consumes the back key. With text present it only clears the box, which
        // empties keyword through the watcher and shows history again. A later back press with an
        // empty box closes the activity.
        if (TextUtils.isEmpty(keyword)) {
            getActivity().finish();
        } else {
            et_search.setText("");
        }
        return true;
    }

    @OnClick(R.id.home_search_title_left)
    void cancelSearch() {
        if (TextUtils.isEmpty(keyword)) {
            getActivity().finish();
        } else {
            et_search.setText("");
        }
    }

    @OnClick(R.id.iv_search_clear)
    void clearSearch() {
        et_search.setText("");
    }

    @OnClick(R.id.iv_search_type)
    void searchType() {
        // Shows the type menu under the label. A choice changes only the label and entryType, and
        // takes effect at the next doSearch.
        popupWindow.showAsDropDown(iv_search_type);
    }

    private void searchAll() {
        // The HTTP_SEARCH tag makes callBack parse the answer as a list of groups.
        httpUtil = new HttpUtil(context, this, HTTP_SEARCH);
        String url = "elasticsearch/searchapp/advancedqueryforapp";
        if ( url.startsWith("kmHealthMall-web")) {
            url = BaseConstants.MALL_SERVER_URL + url;
        } else {
            url = BaseConstants.SEARCH_SERVER_URL + url;
        }
        try {
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("keyword", keyword);
            params.addBodyParameter("devicetype", "android");
            // An account id of -1 is sent as an empty string.
            params.addBodyParameter("accountId", BATApplication.getInstance().getAccountId() == -1 ? "" : BATApplication.getInstance().getAccountId() + "");
            params.addBodyParameter("userIp", NetUtils.getLocalHostIp());
            params.addBodyParameter("userDeviceId", BATApplication.androidId);
            params.addBodyParameter("lat", BATApplication.getInstance().getLatitude() + "");
            params.addBodyParameter("lon", BATApplication.getInstance().getLongitude() + "");
            // searchAll and searchByType share this handle. A grouped query therefore also cancels
            // a typed page that is still running, and the other way round.
            HttpUtil.cancel(searchRequest);
            searchRequest = httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The page parameter shadows the field of the same name. Every caller passes the field, so
     * both hold the same value when the request is sent.
     */
    private void searchByType(int pageIndex) {
        // The HTTP_SEARCH_TYPE tag makes callBack parse the answer as one paged group.
        httpUtil = new HttpUtil(context, this, HTTP_SEARCH_TYPE);
        String url = "elasticsearch/commonsearch/advancedquerywithtypes";
        if (url.startsWith("kmHealthMall-web")) {
            url = BaseConstants.MALL_SERVER_URL + url;
        } else {
            url = BaseConstants.SEARCH_SERVER_URL + url;
        }
        try {
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("keyword", keyword);
            params.addBodyParameter("types", entryType);
            params.addBodyParameter("lat", BATApplication.getInstance().getLatitude() + "");
            params.addBodyParameter("lon", BATApplication.getInstance().getLongitude() + "");
            params.addBodyParameter("devicetype", "android");
            params.addBodyParameter("page", pageIndex + "");
            // Unlike searchAll, the account here comes from the stored user info and is empty when
            // there is none.
            params.addBodyParameter("accountId", BATApplication.getInstance().getUserInfo() == null ? "" : BATApplication.getInstance().getUserInfo().getUserId() + "");
            params.addBodyParameter("userIp", NetUtils.getLocalHostIp());
            params.addBodyParameter("userDeviceId", BATApplication.androidId);
            HttpUtil.cancel(searchRequest);
            searchRequest = httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getAutoThink() {
        // Suggestions use their own tag and their own handle, so a new search does not cancel a
        // suggestion request, nor the reverse.
        httpUtil = new HttpUtil(context, this, HTTP_WORD_THINK);
        String url = "elasticsearch/commonsearch/querykeyword";
        if (url.startsWith("kmHealthMall-web")) {
            url = BaseConstants.MALL_SERVER_URL + url;
        } else {
            url = BaseConstants.SEARCH_SERVER_URL + url;
        }
        try {
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("keyword", keyword);
            HttpUtil.cancel(thinkRequest);
            thinkRequest = httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getHotKeywords() {
        // The hot word request is neither stored nor cancelled. It is a GET to the main server
        // rather than to the search server.
        httpUtil = new HttpUtil(context, this, GETHOTKEYWORDS);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/Search/GetHotKeywords");
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void textChangeListener() {
        thinkWords = new ArrayList<>();
        // The adapter starts on an empty list; callBack later clears and refills it with each
        // suggestion answer.
        wordAdapter = new WordAdapter(context, R.layout.simple_spinner_dropdown_item1, thinkWords);
        et_search.setAdapter(wordAdapter);

        et_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The text box has already put the chosen suggestion into its text before this
                // runs, so the watcher has updated keyword for doSearch.
                doSearch();
                keywordSource = 1;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for every change, including setText from code, so keyword always mirrors
                // the trimmed text of the box.
                fl_result.setVisibility(View.VISIBLE);
                keyword = s.toString().trim();
                // An empty box brings back the history and hot word panel and hides the results,
                // the empty view and the clear button. doSearch reverses this.
                if (TextUtils.isEmpty(keyword)) {
                    hh_empty_view.setVisibility(View.GONE);
                    ll_search_nav.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                    iv_clear.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(keyword)) {
                    // Each non-empty edit sends a suggestion request. The cancel in getAutoThink
                    // means only the latest keystroke's answer can reach the drop-down.
                    getAutoThink();
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() { //监听editText键盘搜索按钮
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action submits the search. Returning true stops the default handling
                // of that action.
                doSearch();
                keywordSource = 0;
                TCAgent.onEvent(context, "100005", "搜索");
                return true;
            }
        });
        et_search.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                et_search.getGlobalVisibleRect(r);
                // Sizes the suggestion drop-down to the space below the top bar. Example: a 1800
                // px root and a 150 px top bar give a 1650 px drop-down.
                int h = rootView.getHeight() - topView.getHeight();
                et_search.setDropDownHeight(h);
                if (et_search.isPopupShowing()) {
                    wordAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initOnItemClickListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opening any result clears both flags, so onDestroy will not record this search
                // as one that ended without a click.
                isDoSearch = false;
                isNoClickNext = false;
                // The refresh list's header row takes position 0, so the entry index is one less
                // than the row position.
                SearchItemBean searchItemBean = mEntryList.get(position - 1);
                String type = searchItemBean.getResultType();
                String resultId = searchItemBean.getResultId();
                String resultTitle = searchItemBean.getResultTitle();
                Intent intent = new Intent();
                intent.setClass(context, SearchDetailsActivity.class);
                intent.putExtra("id", resultId);
                intent.putExtra("title", resultTitle);
                intent.putExtra("keywordSource", keywordSource);
                intent.putExtra("startTime", baseStartTime);
                intent.putExtra("moduleId", baseModuleId);
                // Disease and symptom results share fragment 7 and differ only in page type and
                // module name.
                if ("disease_info".equals(type) || "symptom_info".equals(type)) {
                    //疾病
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
                    //药品
                    intent.putExtra("fragment", 1);
                    intent.putExtra("moduleName", baseModuleName + "-药品详情");
                } else if ("hospital_info".equals(type)) {
                    //医院
                    intent.putExtra("hospitalLevel", searchItemBean.getHospitalLevel());
                    intent.putExtra("fragment", 2);
                    intent.putExtra("moduleName", baseModuleName + "-医院详情");
                } else if ("doctor_info".equals(type)) {
                    //医生
                    intent.putExtra("fragment", "0".equals(searchItemBean.getDataType()) ? 3 : 4);
                    intent.putExtra("moduleName", baseModuleName + "-医生详情");
                } else if ("news_info".equals(type)) {
                    //新闻
                    //健康资讯
                    NewsNoteTable newsNote = new NewsNoteTable();
                    newsNote.setType(searchItemBean.getCategory());
                    // The note is saved before the login check, so it is stored even when the user
                    // is sent to log in instead.
                    homeNewsDao.save(newsNote);

                    if ("康健专题".equals(searchItemBean.getCategoryName())) {
                        // For this category the user needs both an account id other than -1 and a
                        // stored token. Otherwise the login screen opens and the detail is not
                        // shown.
                        if (BATApplication.getInstance().getAccountId() == -1 || TextUtils.isEmpty(SPUtils.getString("Token", ""))) {

                            // 跳转到登陆页面
                            Intent intent2 = new Intent(getActivity(), LoginActivity.class);
                            intent2.putExtra("logintype", 101);
                            startActivity(intent2);

                            return;
                        }
                    }

                    // News results go to the home container with a health info URL built from the
                    // result id, in place of the details screen set above.
                    intent.setClass(context, HomeContainerActivity.class);
                    String detailUrl = BaseConstants.getHealthInfoUrl(resultId);
                    intent.putExtra("fragment", 2);
                    intent.putExtra("url", detailUrl);
                    intent.putExtra("name", "健康资讯");
                    intent.putExtra("newid", resultId);
                    intent.putExtra("share_title", resultTitle);
                    intent.putExtra("category", searchItemBean.getCategoryName());
                    intent.putExtra("moduleName", baseModuleName + "-健康资讯");
                } else if ("beadhouse_info".equals(type)) {
                    //养老院
                    intent.setClass(context, CommonWebPage.class);
                    // Nursing home results open a web page addressed by the result id.
                    intent.putExtra("url", BaseConstants.APP_SERVER_URL + "app/PensionHospitalDetails?id=" + resultId);
                    intent.putExtra("moduleName", baseModuleName + "-养老院");
                } else if ("symptom_info".equals(type)) {
                    //症状

                } else {
                    // For any other type, a row with the more flag opens another search screen for
                    // its more type and the current keyword. Without the flag the tap does
                    // nothing.
                    if (!searchItemBean.isShowMore()) {
                        return;
                    } else {
                        intent.setClass(context, SearchActivity.class);
                        intent.putExtra("entryType", searchItemBean.getMoreType());
                        intent.putExtra("keyword", keyword);
                        intent.putExtra("fragment", 1);
                        intent.putExtra("moduleName", baseModuleName + "-搜索更多");
                    }
                }
                startActivity(intent);
            }
        });
    }

    private void initPopupWindow() {

        View popupView = View.inflate(context, R.layout.dialog_search_popupview, null);
        // The menu is 120 dp wide, wraps its height, and does not take focus.
        popupWindow = new PopupWindow(popupView, com.alroto.bat.modules.study.groupUtil.Utils.dip2px(context, 120),
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // The background together with outside touch lets a tap outside the menu dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupView.findViewById(R.id.rb_type_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_search_type.setText("全部");
                // An empty type selects the grouped all-categories query in doSearch.
                entryType = "";
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.rb_type_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_search_type.setText("疾病");
                entryType = "disease_info";
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.rb_type_7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_search_type.setText("症状");
                entryType = "symptom_info";
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.rb_type_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_search_type.setText("药品");
                entryType = "drug_info";
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.rb_type_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_search_type.setText("医院");
                entryType = "hospital_info";
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.rb_type_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_search_type.setText("医生");
                entryType = "doctor_info";
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.rb_type_5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_search_type.setText("资讯");
                entryType = "news_info";
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.rb_type_6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_search_type.setText("养老院");
                entryType = "beadhouse_info";
                popupWindow.dismiss();
            }
        });
    }

    private void doSearch() {
        // An empty keyword only shows a hint; nothing is sent or saved.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show(context, "请输入搜索内容");
        } else {
            hh_empty_view.loading();
            // Both flags mark a search with no result opened yet. A result tap clears them, and
            // onDestroy reads them.
            isDoSearch = true;
            isNoClickNext = true;
            ll_search_nav.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            iv_clear.setVisibility(View.VISIBLE);

            pageIndex = 0;
            hideSoftInputView();
            et_search.dismissDropDown();
            // Old rows are cleared and the list scrolls to its first entry before the answer
            // arrives, so rows from a previous keyword never sit under the new one.
            mEntryList.clear();
            listAdapter.notifyDataSetChanged();
            mListView.setSelectionAfterHeaderView();
            // The grouped query returns everything in one answer, so both refresh directions are
            // off. A typed query is paged, so pull-down and pull-up are enabled and any visible
            // refresh header is hidden.
            if ("".equals(entryType)) {
                mListView.setFooterRefreshEnable(false);
                mListView.setHeaderRefreshEnable(false);
                searchAll();
            } else {
                mListView.setHeaderRefreshEnable(true);
                mListView.setFooterRefreshEnable(true);
                mListView.hideHeaderView();
                searchByType(pageIndex);
            }

            SearchNote searchNote = new SearchNote();
            searchNote.setKeyword(keyword);
            // Deleting the keyword before inserting it keeps one history entry per keyword. The
            // rows are then reread from the store.
            searchDBUtils.deleteBy(keyword);
            searchDBUtils.insert(searchNote);

            notes.clear();
            notes.addAll(searchDBUtils.findAll());
            notesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestroy = true;
    }

    @Override
    public void onDestroy() {
        // Records the search as browsing only when one was run and no result was opened after it.
        if (isDoSearch && isNoClickNext) {
            UserActionManager.getInstance().saveUserBrowse(baseModuleName, "0", keyword, baseStartTime, keywordSource);
        }
        super.onDestroy();
    }

    public void hideSoftInputView() {
        // Hides the keyboard when the window is not already set hidden and some view has focus. It
        // then sets the window to keep the keyboard hidden.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void setListData(List<SearchBean> searchBeanList) {
        boolean isResultNull = true;
        // The answer counts as empty when every group has a total of zero, which includes an empty
        // list.
        for (SearchBean sb : searchBeanList) {
            if (sb.getTotalElements() != 0) {
                isResultNull = false;
                break;
            }
        }
        if (isResultNull) {
            resultNull();
        } else {
            hh_empty_view.success();
            fl_result.setVisibility(View.VISIBLE);
            mEntryList.clear();
            // Groups are read by fixed index in a fixed display order, so the list must have at
            // least 8 entries. A shorter list throws out of bounds, and the catch in callBack
            // handles it as a failed request.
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
     * Adds one header row and then the group's items. Hospital and doctor groups always get a
     * header with a count, and a total below 4 is shown as 20. Other groups appear only when their
     * total is non-zero. A total of 3 gives a plain title with no more flag; a total of 12 gives
     * the title with (12) and sets the more flag.
     */
    private void addMoreItem(SearchBean searchBean, String groupTitle, String type) {
        if ("hospital_info".equals(type) || "doctor_info".equals(type)) {
            mEntryList.add(new SearchItemBean(groupTitle + "(" + (searchBean.getTotalElements() < pageSize + 1 ? 20 : searchBean.getTotalElements()) + ")", type));
            mEntryList.addAll(searchBean.getSearchItemList());
        } else if (searchBean.getTotalElements() != 0) {
            mEntryList.add(new SearchItemBean(groupTitle + (searchBean.getTotalElements() < pageSize + 1 ? "" : "(" + searchBean.getTotalElements() + ")"), type, searchBean.getTotalElements() < pageSize + 1 ? false : true));
            mEntryList.addAll(searchBean.getSearchItemList());
        }
    }

    private void setListDataType(SearchBean searchBean) {
        mListView.onHeaderRefreshComplete();
        mListView.onFooterRefreshComplete();
        // Paging stops once the loaded page is the last one. Example: with 3 total pages, loading
        // page index 2 turns the footer off.
        if (searchBean.getTotalPages() == pageIndex + 1) {
            mListView.setFooterRefreshEnable(false);
        }
        // A zero total shows the empty message instead of the list.
        if (searchBean.getTotalElements() == 0) {
            resultNull();
        } else {
            hh_empty_view.success();
            // Page 0 replaces the rows; later pages are appended.
            if (pageIndex == 0)
                mEntryList.clear();
            fl_result.setVisibility(View.VISIBLE);
            mEntryList.addAll(searchBean.getSearchItemList());
            listAdapter.notifyDataSetChanged();
        }
    }

    private void resultNull() {
        fl_result.setVisibility(View.GONE);
        // Keywords longer than 10 characters are cut to 9 characters plus an ellipsis, so a
        // 12-character keyword shows as 12 characters (9 + 3).
        SpannableStringBuilder builder = new SpannableStringBuilder("没有搜到 \"" + (keyword.length() > 10 ? keyword.substring(0, 9) + "..." : keyword) + "\" 相关内容\n建议您尝试其他相关词");
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(getResources().getColor(R.color.common_text3));
        // The red span starts at index 6, after the four-character prefix, the space and the
        // opening quote, and covers the shown keyword.
        builder.setSpan(redSpan, 6, 6 + (keyword.length() > 10 ? keyword.substring(0, 9) + "..." : keyword).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // With a shown keyword of length n, index 6 + n is the closing quote and 12 + n is the
        // line break, so this span covers the suggestion line. Example: a 4-character keyword
        // starts it at 16.
        builder.setSpan(whiteSpan, 12 + (keyword.length() > 10 ? keyword.substring(0, 9) + "..." : keyword).length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        hh_empty_view.nullData(getResources().getDrawable(R.mipmap.bg_empty_data), builder, null);
    }

    @Override
    public void callBack(String data, int tag) {
        // Answers that arrive after onDestroyView are dropped, because the bound views are no
        // longer usable.
        if (isDestroy) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For every tag, a non-zero ResultCode shows the server message and stops.
        if (jsonObject.optInt("ResultCode") != 0) {
            ToastUtil.show(context, jsonObject.optString("msg"));
            return;
        }

        Gson gson = new Gson();
        List<SearchBean> searchBeanList;
        SearchBean searchBean;
        switch (tag) {
            //first search all
            case HTTP_SEARCH:
                try {
                    Object result = jsonObject.optJSONArray("resultData");
                    // A missing or non-array resultData makes result null. The exception from
                    // toString is handled as a failed request.
                    String json = ((result instanceof JSONArray)) ? ((JSONArray) result).toString() : result.toString();
                    Type type = new TypeToken<List<SearchBean>>() {
                    }.getType();
                    searchBeanList = gson.fromJson(json, type);
                    setListData(searchBeanList);
                } catch (Exception e) {
                    callError(e, tag);
                }
                break;
            case HTTP_SEARCH_TYPE:
                try {
                    Object result = jsonObject.optJSONObject("resultData");
                    String json = ((result instanceof JSONObject)) ? ((JSONObject) result).toString() : result.toString();
                    searchBean = gson.fromJson(json, SearchBean.class);
                    setListDataType(searchBean);
                } catch (Exception e) {
                    callError(e, tag);
                }
                break;
            // auto
            case HTTP_WORD_THINK:
                try {
                    Object result = jsonObject.optJSONArray("resultData");
                    String json = ((result instanceof JSONArray)) ? ((JSONArray) result).toString() : result.toString();
                    Type type = new TypeToken<List<String>>() {
                    }.getType();
                    // The new suggestions replace the adapter's contents. A parse failure is
                    // ignored and leaves the previous suggestions in place.
                    thinkWords = gson.fromJson(json, type);
                    wordAdapter.clear();
                    wordAdapter.addAll(thinkWords);
                    wordAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
                break;

            case GETHOTKEYWORDS:
                try {
                    // Hot keywords are parsed from the whole answer body, not from resultData.
                    HotKeywordsBean hotKeywordsBean = gson.fromJson(data, HotKeywordsBean.class);
                    if (hotKeywordsBean.getData() != null && hotKeywordsBean.getData().size() > 0) {
                        hot_word.addAll(hotKeywordsBean.getData());
                    }
                    // Runs even when no entries came back; in that case the list stays empty and
                    // no labels are added.
                    initChildViews();
                } catch (Exception e) {

                }
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Suggestion failures are ignored, as are failures that arrive after the view is gone.
        if (isDestroy || tag == HTTP_WORD_THINK) {
            return;
        }
        // A failed typed search ends the refresh, and a failed next page is asked for again by the
        // next pull-up.
        if (tag == HTTP_SEARCH_TYPE) {
            mListView.onHeaderRefreshComplete();
            if (pageIndex > 0) {
                pageIndex--;
                mListView.onFooterRefreshComplete();
            }
        }
        // Any other failure, whether grouped, typed or hot words, switches to the error state and
        // shows the network error hint.
        hh_empty_view.empty();
        ToastUtil.show(context, R.string.net_error);
    }
}
