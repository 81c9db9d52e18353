/*
 * Runs a search screen made of a text box with server suggestions, a list of past keywords kept in
 * a local database, a row of hot keywords fetched from the server, and a tabbed pager of
 * SearchItemFragment pages, one per result category. A keyboard action, a suggestion pick, a
 * history row, a hot keyword or a keyword passed in the launch intent each end in doSearch, which
 * adjusts the tab set, hands the keyword to a page and records it in history. The keyword field is
 * the shared state: the text watcher rewrites it on every edit, so callers set the box's text
 * before calling doSearch. Both network requests answer through callBack, told apart by their
 * request codes.
 */
package com.alroto.bat.modules.search;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.permission.PermissionHelp;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.KeyBoardUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.PagerSlidingTabStrip;
import com.alroto.bat.modules.center.bean.HotKeywordsBean;
import com.alroto.bat.modules.search.adapter.SearchFragmentAdapter;
import com.alroto.bat.modules.search.adapter.SearchNotesAdapter;
import com.alroto.bat.modules.search.adapter.WordAdapter;
import com.alroto.bat.modules.search.db.SearchNote;
import com.alroto.bat.modules.search.fragment.SearchItemFragment;
import com.alroto.bat.utils.SearchDBUtils;
import com.alroto.bat.views.HHEmptyView;
import com.alroto.bat.views.HotSearchLayout;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tendcloud.tenddata.TCAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class NewSearchActivity extends BaseFragmentActivity implements NetWorkCallBack, TraceFieldInterface {

    @Bind(R.id.iv_search_type)
    TextView ivSearchType;
    @Bind(R.id.et_search)
    AutoCompleteTextView et_search;
    @Bind(R.id.iv_search_clear)
    ImageView ivSearchClear;
    @Bind(R.id.tv_search_cancel)
    TextView tvSearchCancel;
    @Bind(R.id.top)
    LinearLayout topView;
    @Bind(R.id.hh_empty_view)
    HHEmptyView hh_empty_view;
    @Bind(R.id.hotSearchLayout)
    HotSearchLayout hotSearchLayout;
    @Bind(R.id.tv_search_clear_history)
    TextView clear_history;
    @Bind(R.id.lv_search_history)
    ListView lv_history;
    @Bind(R.id.ll_search_nav)
    LinearLayout ll_search_nav;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.linearlayout_result)
    LinearLayout linearlayoutResult;
    @Bind(R.id.fl_result)
    FrameLayout fl_result;
    @Bind(R.id.rootView)
    LinearLayout rootView;


    private SearchDBUtils searchDBUtils;
    private SearchNotesAdapter notesAdapter;
    /**
     * Handed to notesAdapter as its data; it is refilled in place with clear and addAll, never
     * replaced, so the adapter keeps seeing the same list.
     */
    private List<SearchNote> notes = new ArrayList<>();
    /**
     * Grows with each hot keyword response; initChildViews makes one chip per entry.
     */
    private List<HotKeywordsBean.DataEntity> hot_word = new ArrayList<>();
    /**
     * Never null: the launch extra is replaced by an empty string when absent, and the watcher
     * stores the trimmed box text.
     */
    private String keyword = "";
    /**
     * Positions here match pager positions and titles; it holds eight pages, or seven once
     * doSearch drops the last one.
     */
    private List<Fragment> list_fragment;

    /**
     * Parallel to entryTypes: index i of each describes the same tab. doSearch may swap in a
     * seven-entry titles array while entryTypes keeps all eight.
     */
    private String[] titles = {"综合", "疾病", "症状", "药品", "医院", "医生", "资讯", "养老院"};
    private String[] entryTypes = {"", "disease_info", "symptom_info", "drug_info", "hospital_info", "doctor_info", "news_info", "beadhouse_info"};


    /**
     * Request codes given to HttpUtil and handed back as whichInterface in callBack to pick the
     * parsing branch.
     */
    private static final int GETHOTKEYWORDS = 4;
    public static final int HTTP_WORD_THINK = 3;

    /**
     * 联想词空间
     */
    private List<String> thinkWords;
    private WordAdapter wordAdapter;
    /**
     * The suggestion lookup still out. The next one cancels it, so its older answer cannot replace
     * newer suggestions.
     */
    private Callback.Cancelable thinkRequest;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initPage();
    }

    /**
     * Order matters: fragments must exist before initViewPage builds the adapter, and history must
     * be set up before doSearch, which refreshes notesAdapter.
     */
    private void initPage() {
        BATApplication.getInstance().location(this);
        searchDBUtils = new SearchDBUtils(mContext);
        initItem();
        initViewPage();
        initSearchHistory();
        keyword = getIntent().getStringExtra("searchKey");
        if (keyword == null) {
            keyword = "";
        }
        // The box is filled before textChangeListener attaches the watcher, so this initial text
        // sends no suggestion request and the navigation area stays hidden.
        if (!TextUtils.isEmpty(keyword)) {
            ll_search_nav.setVisibility(View.GONE);
            et_search.setText(keyword);
            doSearch();
        }
        textChangeListener();
        getHotKeywords();
    }

    private void initItem() {
        list_fragment = new ArrayList<>();
        // One fragment per title, each told its category through the "entryType" argument; index 0
        // gets the empty type.
        for (int i = 0; i < titles.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("entryType", entryTypes[i]);
            SearchItemFragment searchItemFragment = new SearchItemFragment();
            searchItemFragment.setArguments(bundle);
            list_fragment.add(searchItemFragment);
        }
    }


    private void initViewPage() {
        // Builds a fresh adapter from the current list and titles; doSearch calls this again after
        // adding or removing the last page so the tabs match the pages.
        viewpager.setAdapter(new SearchFragmentAdapter(getSupportFragmentManager(), list_fragment, titles));
        tabs.setTextColor(getResources().getColor(R.color.gray3));
        tabs.setTextSize(CommonUtils.sp2px(mContext, 16));
        tabs.setViewPager(viewpager);
        tabs.setTextColorStateListResource(R.color.tab_text_color2);
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is idle: once paging settles, the page now showing searches the current
                // keyword, so swiping to another tab runs the same query there.
                if (state == 0) {
                    SearchItemFragment searchItemFragment = (SearchItemFragment) list_fragment.get(viewpager.getCurrentItem());
                    searchItemFragment.doSearch(keyword);
                }
            }
        });

    }

    /**
     * Linear search over entryTypes; the first match selects that page, and no match, null
     * included, leaves the pager where it is. For example "drug_info" selects index 3.
     */
    public void setViewPagerItem(String entryType) {
        for (int i = 0; i < entryTypes.length; i++) {
            if (entryTypes[i].equals(entryType)) {
                viewpager.setCurrentItem(i);
                return;
            }
        }
    }

    private void textChangeListener() {
        thinkWords = new ArrayList<>();
        // The adapter starts with the empty thinkWords list; callBack later replaces its contents
        // with each suggestion response.
        wordAdapter = new WordAdapter(mContext, R.layout.simple_spinner_dropdown_item1, thinkWords);

        et_search.setAdapter(wordAdapter);

        // Picking a suggestion first puts the chosen text in the box, which fires the watcher
        // below and updates keyword, so doSearch runs with the picked word.
        et_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NBSEventTraceEngine.onItemClickEnter(view, i, this);
                doSearch();
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The result frame is shown on every edit, whether the box is empty or not.
                fl_result.setVisibility(View.VISIBLE);
                keyword = editable.toString().trim();
                // An empty box returns to the starting view: navigation area shown, clear icon,
                // empty view and results hidden.
                if (TextUtils.isEmpty(keyword)) {
                    hh_empty_view.setVisibility(View.GONE);
                    ll_search_nav.setVisibility(View.VISIBLE);
                    ivSearchClear.setVisibility(View.GONE);
                    linearlayoutResult.setVisibility(View.GONE);
                }

                // Each non-empty edit sends a suggestion request for the whole current keyword.
                if (!TextUtils.isEmpty(keyword))
                    getAutoThink();
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, Enter included, runs a search unless the box is empty;
                // returning true consumes the event.
                if (TextUtils.isEmpty(keyword)) {
                    return true;
                }
                doSearch();
                // Reports an event to the analytics agent with a fixed id and label.
                TCAgent.onEvent(mContext, "100005", "搜索");
                return true;
            }
        });

        et_search.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                et_search.getGlobalVisibleRect(r);
                // The dropdown height is set on each layout pass to the root height minus the top
                // bar, so suggestions fill the area below it; a root of 1920 px and a top bar of
                // 150 px give 1770 px.
                int h = rootView.getHeight() - topView.getHeight();
                et_search.setDropDownHeight(h);


                if (et_search.isPopupShowing()) {
                    //更新AutoTextView的下拉显示位置
                    wordAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    private void initChildViews() {
        // Each chip stores its keyword as a tag so the shared click handler can read it back from
        // the tapped view.
        for (int i = 0; i < hot_word.size(); i++) {
            TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.hot_search_tv, hotSearchLayout, false);
            view.setText(hot_word.get(i).getKeyword());
            view.setTag(hot_word.get(i).getKeyword());
            view.setOnClickListener(new View.OnClickListener() {
                @TargetApi(17)
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    String keyword = (String) v.getTag();
                    // Setting the text runs the watcher, which stores the trimmed text in the
                    // keyword field that doSearch reads; the local variable here only feeds
                    // setText and the cursor position.
                    et_search.setText(keyword);
                    et_search.setSelection(keyword.length());
                    doSearch();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            hotSearchLayout.addView(view);
        }

    }
    private void doSearch() {
        // Hides the keyboard and suggestion list before results are shown.
        KeyBoardUtils.closeKeybord(et_search, mContext);
        et_search.dismissDropDown();

        linearlayoutResult.setVisibility(View.VISIBLE);
        ivSearchClear.setVisibility(View.VISIBLE);
        // Tab set rule: a keyword with neither marker drops the eighth page if present, one with
        // both markers restores it if missing, and one with only one marker keeps whatever set is
        // showing.
        if (!keyword.contains("院") && !keyword.contains("养老")) {
            // A size equal to entryTypes.length means the eighth page is still there; the check
            // keeps repeated searches from removing more pages.
            if (list_fragment.size() == entryTypes.length) {
                list_fragment.remove(list_fragment.size() - 1);
                titles = new String[]{"综合", "疾病", "症状", "药品", "医院", "医生", "资讯"};
                initViewPage();
            }
        } else  if (keyword.contains("院") && keyword.contains("养老")){
            if (list_fragment.size() < entryTypes.length) {
                titles = new String[]{"综合", "疾病", "症状", "药品", "医院", "医生", "资讯", "养老院"};
                Bundle bundle = new Bundle();
                // The restored page takes the last entry type, matching the title appended back to
                // titles.
                bundle.putString("entryType", entryTypes[entryTypes.length - 1]);
                SearchItemFragment searchItemFragment = new SearchItemFragment();
                searchItemFragment.setArguments(bundle);
                list_fragment.add(searchItemFragment);
                initViewPage();
            }
        }
        //当 keyword包含药的时候 选中第四个fragment
        if (keyword.contains("药") && viewpager.getCurrentItem()!=3) {
            SearchItemFragment searchItemFragment = (SearchItemFragment) list_fragment.get(3);
            searchItemFragment.fristKeyword = keyword;
            viewpager.setCurrentItem(3);

        } else {
            ((SearchItemFragment) (list_fragment.get(viewpager.getCurrentItem()))).doSearch(keyword);
        }

        SearchNote note = new SearchNote();
        note.setKeyword(keyword);
        // Deleting before inserting keeps one row per keyword, so repeating a search does not
        // duplicate it in history.
        searchDBUtils.deleteBy(keyword);
        searchDBUtils.insert(note);
        notes.clear();
        // The shared notes list is refilled from the database, then the adapter is told, so the
        // history list matches storage.
        notes.addAll((Collection<? extends SearchNote>) searchDBUtils.findAll());
        notesAdapter.notifyDataSetChanged();
    }

    public void getHotKeywords() {
        // GETHOTKEYWORDS routes the response to the hot keyword branch of callBack.
        HttpUtil httpUtil = new HttpUtil(mContext, this, GETHOTKEYWORDS);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/Search/GetHotKeywords");
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSearchHistory() {
        notes.clear();
        notes.addAll((Collection<? extends SearchNote>) searchDBUtils.findAll());
        notesAdapter = new SearchNotesAdapter(mContext, notes, searchDBUtils);
        lv_history.setAdapter(notesAdapter);

        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NBSEventTraceEngine.onItemClickEnter(view, i, this);
                // Row position i indexes notes directly, since notes is the adapter's data.
                String keyword = notes.get(i).getKeyword();
                et_search.setText(keyword);
                et_search.setSelection(keyword.length());
                doSearch();
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Database and in-memory list are cleared together so the history list and storage
                // agree.
                searchDBUtils.deleteAll();
                notes.clear();
                notesAdapter.notifyDataSetChanged();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 搜索联想
     */

    private void getAutoThink() {
        // HTTP_WORD_THINK routes the response to the suggestion branch of callBack.
        HttpUtil httpUtil = new HttpUtil(mContext, this, HTTP_WORD_THINK);
        String url = "elasticsearch/commonsearch/querykeyword";
        if (url.startsWith("kmHealthMall-web")) {
            url = BaseConstants.MALL_SERVER_URL + url;
        } else {
            url = BaseConstants.SEARCH_SERVER_URL + url;
        }
        try {
            RequestParams params = new RequestParams(url);
            // The keyword goes as a form body parameter; from the watcher it is already trimmed
            // and non-empty.
            params.addBodyParameter("keyword", keyword);

            HttpUtil.cancel(thinkRequest);
            thinkRequest = httpUtil.postNoJson(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.home_search_title_left)
    void cancelSearch() {
        // Closes the screen when nothing is typed or when it was opened with a search key;
        // otherwise it empties the box, which the watcher turns back into the starting view, and
        // returns to the first tab.
        if (TextUtils.isEmpty(keyword) || !TextUtils.isEmpty(getIntent().getStringExtra("searchKey"))) {
            finish();
        } else {
            et_search.setText("");
            viewpager.setCurrentItem(0);
        }

    }

    @OnClick(R.id.iv_search_clear)
    void clearSearch() {
        // Emptying the box lets the watcher's empty branch reset the views and keyword.
        et_search.setText("");
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runtime permission results go to the shared permission helper after the default
        // handling.
        PermissionHelp.getInstance().handlePermissionCallback(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed to the permission helper for permissions granted through a
        // settings screen.
        PermissionHelp.getInstance().handleSpecialPermissionCallback(this, requestCode, resultCode, data);
    }

    @Override
    public void callBack(String JSONString, int whichInterface) {
        // A parse failure leaves jsonObject null, and the response is then dropped without any
        // message.
        JSONObject jsonObject = null;
        try {
            jsonObject = NBSJSONObjectInstrumentation.init(JSONString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            return;
        }
        // A non-zero ResultCode shows the server's "msg" text; only a zero code reaches the
        // parsing branches.
        if (jsonObject.optInt("ResultCode") != 0) {
            ToastUtil.show(mContext, jsonObject.optString("msg"));
        } else {
            Gson gson = new Gson();
            switch (whichInterface) {
                case GETHOTKEYWORDS:
                    try {
                        HotKeywordsBean bean = !(gson instanceof Gson)
                                ? gson.fromJson(JSONString, HotKeywordsBean.class)
                                : NBSGsonInstrumentation.fromJson(gson, JSONString, HotKeywordsBean.class);
                        // New entries are appended to hot_word, then chips are inflated for the
                        // whole list; a parse error skips the chips.
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            hot_word.addAll(bean.getData());
                        }
                        initChildViews();
                    } catch (Exception e) {

                    }
                    break;
                case HTTP_WORD_THINK:

                    try {
                        // The "resultData" array is turned back into text and parsed with Gson as
                        // a list of strings.
                        JSONArray jsonArray = jsonObject.optJSONArray("resultData");

                        String array= null;
                        if(!(jsonArray instanceof JSONArray)){
                            array = jsonArray.toString();
                        }else{
                            array = NBSJSONArrayInstrumentation.toString(jsonArray);
                        }
                        Type pollStringrtype = new TypeToken<List<String>>() {
                        }.getType();

                        thinkWords = (List<String>) (!(gson instanceof Gson)
                                ? gson.fromJson(array, pollStringrtype)
                                : NBSGsonInstrumentation.fromJson(gson, array, pollStringrtype));
                        // The adapter's contents are replaced wholesale, so suggestions for an
                        // earlier keyword disappear.
                        wordAdapter.clear();
                        wordAdapter.addAll(thinkWords);
                        wordAdapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }

                    break;
                default:

                    break;
            }

        }
    }

    @Override
    public void callError(Throwable e, int whichInterface) {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tracing for this activity starts once the base onCreate has run.
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle override below reports to the tracing hooks before calling the base
        // method.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
