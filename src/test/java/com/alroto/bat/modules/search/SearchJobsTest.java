/*
 * Drives the search screens under Robolectric against canned answers from the test Backend: the
 * combined search with its tabs, typed search and paging, search history and hot words, and the
 * disease, drug, symptom and hospital detail screens. Each test registers response bodies per
 * request path with Backend.serve, builds an activity, acts through Tap or by calling listeners
 * directly, then reads the sent requests back with Backend.lastRequest, count or requests. Every
 * test starts from setUp, which clears the Backend and serves the one hot keyword that
 * hotWordsAndHistoryRows later taps. Waits go through Backend.waitFor, and most tests end with
 * Backend.settle for requests the screen still sends.
 */
package com.alroto.bat.modules.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;
import com.alroto.bat.utils.SearchDBUtils;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.PopupWindow;
import butterknife.internal.DebouncingOnClickListener;
import com.alroto.bat.CommonWebPage;
import com.alroto.bat.modules.home.HomeContainerActivity;
import com.alroto.bat.modules.search.bean.SearchItemBean;
import com.alroto.bat.modules.search.db.SearchNote;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.chanven.lib.cptr.PtrFrameLayout;
import java.lang.reflect.Field;
import java.util.Collections;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The search jobs: global search, typed tabs, and the detail screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /**
     * One result group with no rows; the combined-search answers are built as eight groups in
     * order, with a filled group swapped in where a test needs it, first for diseases or last for
     * nursing homes.
     */
    private static final String EMPTY_GROUP = "{\"totalElements\":0,\"content\":[]}";

    @Before
    public void setUp() throws Exception {
        // Runs first so no answer or recorded request of an earlier test is seen; each test then
        // serves its own paths.
        Backend.reset();
        // a ButterKnife click of an earlier test whose next frame never ran leaves its click guard shut
        Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        guard.setAccessible(true);
        // The null receiver works because the guard is a static field shared by every ButterKnife
        // listener, so one value left shut would swallow the taps of every later test.
        guard.setBoolean(null, true);
        // Every test runs with the same account id of -1, whatever an earlier test set.
        BATApplication.getInstance().setAccountId(-1);
        // The single hot keyword; hotWordsAndHistoryRows expects exactly one hot-word view and
        // taps it to search for this keyword.
        Backend.serve("api/Search/GetHotKeywords", "{\"ResultCode\":0,\"Data\":[{\"Keyword\":\"感冒\"}]}");
    }

    /**
     * Builds an intent whose "fragment" extra picks the screen; the tests pass 0 for the disease
     * detail, 1 for the drug detail, 2 for the hospital detail and 7 for an overview, and add id
     * and page extras themselves.
     */
    private static Intent detail(int fragment) {
        return new Intent(RuntimeEnvironment.getApplication(), SearchDetailsActivity.class).putExtra("fragment", fragment);
    }

    /**
     * Takes the fragment the pager adapter returns for a position and finds its result list; the
     * fragment's view must already exist, or getView() returns null and this throws a
     * NullPointerException, which is why some tests first wait for getView() to be non-null.
     */
    private static ListView itemList(NewSearchActivity activity, int page) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        return (ListView) f.getView().findViewById(R.id.listView);
    }

    /** Typing asks for suggestions; searching in the 综合 tab posts the keyword, shows the fixed groups, records history and opens a disease. */
    @Test
    public void globalSearchShowsGroupsAndHistory() {
        // The first group holds one disease row; it is the group the 疾病百科 header and row come
        // from.
        StringBuilder groups = new StringBuilder("{\"ResultCode\":0,\"resultData\":[{\"totalElements\":1,\"content\":[{\"resultId\":\"9\","
                + "\"resultTitle\":\"偏头痛\",\"resultType\":\"disease_info\",\"resultDesc\":\"d\"}]}");
        // Appends groups two to eight, so with the first one the answer has eight groups.
        for (int i = 1; i < 8; i++) groups.append(",").append(EMPTY_GROUP);
        Backend.serve("elasticsearch/searchapp/advancedqueryforapp", groups.append("]}").toString());
        // A suggestion answer with one entry, which the autocomplete adapter must show after
        // typing.
        Backend.serve("elasticsearch/commonsearch/querykeyword", "{\"ResultCode\":0,\"resultData\":[\"头痛医生\"]}");
        NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        final TextView et = (TextView) activity.findViewById(R.id.et_search);
        Tap.tap(et);
        et.setText("头痛");
        // Suggestions arrive asynchronously, so the test waits until the adapter holds exactly the
        // one served suggestion.
        Backend.waitFor(() -> ((AutoCompleteTextView) et).getAdapter().getCount() == 1);
        assertEquals("头痛医生", ((AutoCompleteTextView) et).getAdapter().getItem(0));
        // 3 is the platform's IME search action code, which submits the keyword as the keyboard's
        // search key would.
        et.onEditorAction(3);
        Backend.waitFor(() -> Backend.lastRequest("elasticsearch/searchapp/advancedqueryforapp") != null);
        // The combined search sends the keyword form-encoded in the body, unlike the JSON body of
        // the typed search in searchAllWithTypePickerAndMore.
        assertTrue(Backend.lastRequest("elasticsearch/searchapp/advancedqueryforapp").body.contains("keyword=%E5%A4%B4%E7%97%9B"));
        // Tab 0 is the 综合 tab.
        final ListView list = itemList(activity, 0);
        // 疾病百科 header + row, then the hospital and doctor headers that always show.
        Backend.waitFor(() -> list.getAdapter() != null && list.getCount() - list.getFooterViewsCount() == 4);
        // Row 0 is the disease header and row 1 the disease, so position 2 holds the hospital
        // header, with footers left out of the count.
        assertEquals("相关医院(20)", ((SearchItemBean) list.getAdapter().getItem(2)).getResultTitle());
        // History is written on search, newest first, so index 0 is the keyword just searched.
        assertEquals("头痛", new SearchDBUtils(activity).findAll().get(0).getKeyword());
        // without both 院 and 养老 in the keyword the 养老院 tab is dropped
        assertEquals(7, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());

        // Row 1 is the disease itself, not a header; tapping it starts the overview screen.
        Tap.tapItem(list, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Fragment 7 with pageType "disease" is the overview that
        // diseaseOverviewLoadsDetailThenSearches builds by hand, and the id is the row's resultId.
        assertEquals(7, next.getIntExtra("fragment", -1));
        assertEquals("disease", next.getStringExtra("pageType"));
        assertEquals("9", next.getStringExtra("id"));
        Backend.settle(); // the hot words
    }

    /** When every group is empty the tab shows the "nothing found" hint with the keyword. */
    @Test
    public void searchWithoutResultsShowsHint() {
        // Eight empty groups: one appended here and seven in the loop.
        StringBuilder groups = new StringBuilder("{\"ResultCode\":0,\"resultData\":[").append(EMPTY_GROUP);
        for (int i = 1; i < 8; i++) groups.append(",").append(EMPTY_GROUP);
        Backend.serve("elasticsearch/searchapp/advancedqueryforapp", groups.append("]}").toString());
        NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        TextView et = (TextView) activity.findViewById(R.id.et_search);
        Tap.tap(et);
        // A keyword that matches nothing; the hint quotes it back.
        et.setText("无此病");
        et.onEditorAction(3);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // The hint is looked for anywhere in the tab's view tree, and hasText only counts it once
        // it is shown.
        Backend.waitFor(() -> hasText(((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView(),
                "没有搜到 \"无此病\" 相关内容"));
        Backend.settle(); // hot words and suggestions
    }

    /**
     * Depth-first search of a view tree for a TextView that contains the text and is shown; a null
     * root gives false, so it can be polled before the fragment view exists.
     */
    private static boolean hasText(View v, String text) {
        if (v == null) return false;
        // A hidden TextView that matches does not count; a TextView is no ViewGroup, so it then
        // falls through to false.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) return true;
        // The loop condition also tests for ViewGroup, so a leaf view runs no iterations.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** A keyword with 药 searches the 药品 tab by type; a repeated keyword stays one history row, moved to the top. */
    @Test
    public void drugKeywordUsesDrugTabAndHistoryIsDeduplicated() {
        // One drug row in a typed-search answer; resultData is a single page object here, not a
        // list of groups.
        Backend.serve("elasticsearch/commonsearch/advancedquerywithtypes", "{\"ResultCode\":0,\"resultData\":{\"totalElements\":1,"
                + "\"content\":[{\"resultId\":\"3\",\"resultTitle\":\"感冒药\",\"resultType\":\"drug_info\",\"drugSource\":\"0\"}]}}");
        SearchDBUtils db = new SearchDBUtils(RuntimeEnvironment.getApplication());
        // setUp does not touch the history database, so rows from other tests are removed here.
        db.deleteAll();
        SearchNote old = new SearchNote();
        old.setKeyword("感冒药");
        // Inserted first, so it is the older row; k1 is newer and would sit on top before the
        // search.
        db.insert(old);
        SearchNote later = new SearchNote();
        later.setKeyword("k1");
        db.insert(later);
        // Passing searchKey starts the search at creation; with 药 in the keyword the activity
        // opens on tab 3, 药品, and searches that tab by type.
        NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class,
                new Intent().putExtra("searchKey", "感冒药")).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        assertEquals(3, pager.getCurrentItem());
        final ListView drugs = itemList(activity, 3);
        Backend.waitFor(() -> drugs.getCount() - drugs.getFooterViewsCount() == 1);
        // The typed search of the 药品 tab sends the keyword with types=drug_info and page=0,
        // form-encoded.
        assertTrue(Backend.lastRequest("advancedquerywithtypes").body.contains("keyword=%E6%84%9F%E5%86%92%E8%8D%AF&types=drug_info&page=0"));
        // Two rows remain: the repeated keyword replaced its old row instead of adding a third,
        // and index 0 shows it moved above k1.
        assertEquals(2, db.findAll().size());
        assertEquals("感冒药", db.findAll().get(0).getKeyword());
        Backend.settle();
    }

    /** Hot words show and search on tap; history shows the newest six, deletes one row and clears all. */
    @Test
    public void hotWordsAndHistoryRows() {
        // An empty group list, enough for the hot-word search at the end to get an answer.
        Backend.serve("elasticsearch/searchapp/advancedqueryforapp", "{\"ResultCode\":0,\"resultData\":[]}");
        SearchDBUtils db = new SearchDBUtils(RuntimeEnvironment.getApplication());
        db.deleteAll();
        // Seven rows, k1 to k7, inserted in order: one more than the history list shows.
        for (int i = 1; i <= 7; i++) {
            SearchNote note = new SearchNote();
            note.setKeyword("k" + i);
            db.insert(note);
        }
        NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        final ViewGroup hot = (ViewGroup) activity.findViewById(R.id.hotSearchLayout);
        // The hot words load asynchronously; one view for the one keyword served in setUp.
        Backend.waitFor(() -> hot.getChildCount() == 1);
        ListView history = (ListView) activity.findViewById(R.id.lv_search_history);
        // Seven rows stored, six shown: the newest six, k7 first.
        assertEquals(6, history.getAdapter().getCount());
        assertEquals("k7", ((SearchNote) history.getAdapter().getItem(0)).getKeyword());
        // The clear icon of the top row deletes k7: the database goes from 7 to 6 rows and k6
        // moves to the top.
        Tap.tap(Tap.item(history, 0).findViewById(R.id.iv_search_clear));
        assertEquals(6, db.findAll().size());
        assertEquals("k6", ((SearchNote) history.getAdapter().getItem(0)).getKeyword());
        // Clear-all empties both the list and the database.
        Tap.tap(activity.findViewById(R.id.tv_search_clear_history));
        assertEquals(0, history.getAdapter().getCount());
        assertEquals(0, db.findAll().size());
        // Tapping the hot word searches its keyword and records it as the only history row.
        Tap.tap(hot.getChildAt(0));
        Backend.waitFor(() -> Backend.lastRequest("elasticsearch/searchapp/advancedqueryforapp") != null);
        assertTrue(Backend.lastRequest("elasticsearch/searchapp/advancedqueryforapp").body.contains("keyword=%E6%84%9F%E5%86%92"));
        assertEquals("感冒", db.findAll().get(0).getKeyword());
        Backend.settle();
    }

    /** A nursing-home keyword keeps the 养老院 tab; its "more" row opens that tab, which pages by type and opens a home. */
    @Test
    public void nursingHomeTabPagesAndOpens() throws Exception {
        // Seven empty groups, one here and six in the loop, so the nursing-home group appended
        // next is the eighth.
        StringBuilder groups = new StringBuilder("{\"ResultCode\":0,\"resultData\":[").append(EMPTY_GROUP);
        for (int i = 1; i < 7; i++) groups.append(",").append(EMPTY_GROUP);
        // The nursing-home group reports totalElements 5 but carries one row.
        groups.append(",{\"totalElements\":5,\"content\":[{\"resultId\":\"61\",\"resultTitle\":\"康乐养老院\",\"resultType\":\"beadhouse_info\"}]}]}");
        Backend.serve("elasticsearch/searchapp/advancedqueryforapp", groups.toString());
        // First-page prefix with totalElements 3; closed with a second home at 204 it makes two of
        // three, closed alone at 230 it makes the last page.
        String page = "{\"ResultCode\":0,\"resultData\":{\"totalElements\":3,\"content\":[{\"resultId\":\"61\",\"resultTitle\":\"康乐养老院\",\"resultType\":\"beadhouse_info\"}";
        Backend.serve("elasticsearch/commonsearch/advancedquerywithtypes", page + ",{\"resultId\":\"62\",\"resultTitle\":\"福寿院\",\"resultType\":\"beadhouse_info\"}]}}");
        NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        TextView et = (TextView) activity.findViewById(R.id.et_search);
        Tap.tap(et);
        // The keyword holds both 院 and 养老, so the 养老院 tab stays.
        et.setText("杭州养老院");
        et.onEditorAction(3);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // Eight tabs: the seven of globalSearchShowsGroupsAndHistory plus 养老院 at position 7.
        assertEquals(8, pager.getAdapter().getCount());
        Backend.waitFor(() -> ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView() != null);
        final ListView all = itemList(activity, 0);
        Backend.waitFor(() -> all.getAdapter() != null && all.getCount() - all.getFooterViewsCount() == 4);
        // Four rows: the hospital and doctor headers that always show, plus this group's header
        // and its home; the header at position 1 carries the total 5.
        assertEquals("相关养老院(5)", ((SearchItemBean) all.getAdapter().getItem(1)).getResultTitle());
        // Tapping the header moves the pager to the 养老院 tab at once, before any frame runs.
        Tap.tapItem(all, 1);
        assertEquals(7, pager.getCurrentItem());
        Tap.frames(pager); // the pager slides to the tab, and the settled tab searches
        Backend.waitFor(() -> Backend.lastRequest("elasticsearch/commonsearch/advancedquerywithtypes") != null);
        assertTrue(Backend.lastRequest("elasticsearch/commonsearch/advancedquerywithtypes").body.contains("types=beadhouse_info&page=0"));
        final ListView homes = itemList(activity, 7);
        // First page: the two homes of the answer served at 204.
        Backend.waitFor(() -> homes.getCount() - homes.getFooterViewsCount() == 2);
        // The list's parent is the pull-to-refresh frame whose load-more state the paging checks
        // read.
        final PtrFrameLayout frame = (PtrFrameLayout) ((View) homes.getParent());
        // a refused next page is asked for again by the next scroll
        Backend.serve("elasticsearch/commonsearch/advancedquerywithtypes", "{\"ResultCode\":1,\"msg\":\"忙\"}");
        // Counted before the scroll so the wait below sees exactly one more request.
        final long sent = Backend.count("advancedquerywithtypes");
        Tap.item(homes, 1); // the user scrolls to the last home
        // Calling the scroll listener with SCROLL_STATE_IDLE is the list coming to rest at its
        // last row, which asks for the next page.
        shadowOf(homes).getOnScrollListener().onScrollStateChanged(homes, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The refused page still ends the loading state, so a second scroll may ask again.
        Backend.waitFor(() -> Backend.count("advancedquerywithtypes") == sent + 1 && !frame.isLoadingMore());
        // Now the page is answered properly, with one home.
        Backend.serve("elasticsearch/commonsearch/advancedquerywithtypes", page + "]}}");
        // The same idle scroll asks for the page again.
        shadowOf(homes).getOnScrollListener().onScrollStateChanged(homes, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Backend.waitFor(() -> homes.getCount() - homes.getFooterViewsCount() == 3);
        // The retried request is still page 1, so the refused answer did not move the page on.
        assertTrue(Backend.lastRequest("elasticsearch/commonsearch/advancedquerywithtypes").body.contains("types=beadhouse_info&page=1"));
        // Three rows now reach totalElements 3, and load-more is switched off.
        assertTrue(!frame.isLoadMoreEnable());
        Tap.tapItem(homes, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebPage.class.getName(), next.getComponent().getClassName());
        // Opening a home goes to a web page whose URL ends with the home's id.
        assertTrue(next.getStringExtra("url").endsWith("app/PensionHospitalDetails?id=61"));
        Backend.settle(); // hot words and suggestions
    }

    /** A failed search in the 综合 tab offers a retry, which asks the combined search again. */
    @Test
    public void failedSearchRetriesCombinedSearch() {
        // Nothing serves advancedqueryforapp here, so the search gets no answer and the tab shows
        // its empty view.
        NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        TextView et = (TextView) activity.findViewById(R.id.et_search);
        Tap.tap(et);
        et.setText("头痛");
        et.onEditorAction(3);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        Backend.waitFor(() -> ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView() != null);
        // Child 3 of the empty view is the retry button this test waits for and taps.
        final ViewGroup empty = (ViewGroup) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.hh_empty_view);
        Backend.waitFor(() -> empty.getChildAt(3).isShown()); // no answer: the retry button
        // One disease group plus seven empty ones, served only now so the retry is the request
        // that receives it.
        StringBuilder groups = new StringBuilder("{\"ResultCode\":0,\"resultData\":[{\"totalElements\":1,\"content\":[{\"resultId\":\"9\","
                + "\"resultTitle\":\"偏头痛\",\"resultType\":\"disease_info\"}]}");
        for (int i = 1; i < 8; i++) groups.append(",").append(EMPTY_GROUP);
        Backend.serve("elasticsearch/searchapp/advancedqueryforapp", groups.append("]}").toString());
        Tap.tap(empty.getChildAt(3));
        final ListView list = itemList(activity, 0);
        // Four rows, as in globalSearchShowsGroupsAndHistory: the disease header and row plus the
        // hospital and doctor headers.
        Backend.waitFor(() -> list.getAdapter() != null && list.getCount() - list.getFooterViewsCount() == 4);
        Backend.settle();
    }

    /** The search page with a type picker refuses an empty keyword, opens "more" of a group, and searches the picked type. */
    @Test
    public void searchAllWithTypePickerAndMore() {
        // The disease group reports totalElements 5 with one row, so the group offers "more".
        StringBuilder groups = new StringBuilder("{\"ResultCode\":0,\"resultData\":[{\"totalElements\":5,\"content\":[{\"resultId\":\"9\","
                + "\"resultTitle\":\"偏头痛\",\"resultType\":\"disease_info\"}]}");
        for (int i = 1; i < 8; i++) groups.append(",").append(EMPTY_GROUP);
        Backend.serve("elasticsearch/searchapp/advancedqueryforapp", groups.append("]}").toString());
        // Storage permissions are granted before SearchActivity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Fragment 0 is the search page with a type picker.
        Activity activity = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("fragment", 0)).setup().get();
        TextView et = (TextView) activity.findViewById(R.id.et_search);
        // Submitting with the field empty shows the toast and sends no request.
        et.onEditorAction(3);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Backend.lastRequest("elasticsearch/searchapp/advancedqueryforapp"));

        Tap.tap(et);
        et.setText("头痛");
        et.onEditorAction(3);
        final ListView list = (ListView) activity.findViewById(R.id.lv_result);
        // This list has header views of its own, so both headers and footers are taken off the
        // count.
        Backend.waitFor(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 4);
        // Row 1 opens "more" of the disease group: SearchActivity again, with fragment 1, the
        // group's type and the keyword.
        Tap.tapItem(list, 1);
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra("fragment", -1));
        assertEquals("disease_info", more.getStringExtra("entryType"));
        assertEquals("头痛", more.getStringExtra("keyword"));

        // The type picker is a popup window; rb_type_3 picks hospitals.
        Tap.tap(activity.findViewById(R.id.iv_search_type));
        Tap.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rb_type_3));
        et.onEditorAction(3);
        Backend.waitFor(() -> Backend.lastRequest("elasticsearch/commonsearch/advancedquerywithtypes") != null);
        String body = Backend.lastRequest("elasticsearch/commonsearch/advancedquerywithtypes").body;
        // This page posts JSON, so keyword, type and page are quoted string values; page is the
        // string "0".
        assertTrue(body, body.contains("\"keyword\":\"头痛\"") && body.contains("\"types\":\"hospital_info\"") && body.contains("\"page\":\"0\""));
        Backend.settle();
    }

    /** "More" of a group lists that type for the keyword; the last page turns paging off. */
    @Test
    public void searchMoreListsOneType() {
        // totalPages 1 with one row, so the first page is also the last.
        Backend.serve("elasticsearch/commonsearch/advancedquerywithtypes", "{\"ResultCode\":0,\"resultData\":{\"totalElements\":1,"
                + "\"totalPages\":1,\"content\":[{\"resultId\":\"8\",\"resultTitle\":\"人民医院\",\"resultType\":\"hospital_info\",\"hospitalLevel\":\"2\"}]}}");
        // Fragment 1 with entryType and keyword is the intent that "more" builds in
        // searchAllWithTypePickerAndMore.
        Activity activity = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("fragment", 1)
                .putExtra("entryType", "hospital_info").putExtra("keyword", "医院")).setup().get();
        com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshListView ptr =
                (com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshListView) activity.findViewById(R.id.pullToRefreshListView);
        final ListView list = ptr.getRefreshableView();
        // The request goes out at creation; no typing is needed.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        String body = Backend.lastRequest("elasticsearch/commonsearch/advancedquerywithtypes").body;
        assertTrue(body, body.contains("\"keyword\":\"医院\"") && body.contains("\"types\":\"hospital_info\"") && body.contains("\"page\":\"0\""));
        // Pull-up loading is off once the last page is in.
        assertTrue(!ptr.isPullLoadEnabled());
        Tap.tapItem(list, 0);
        // A hospital row opens fragment 2, the hospital detail that
        // hospitalDetailGeocodesAndNavigates builds with detail(2).
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("fragment", -1));
    }

    /** With no result rows, a scroll coming to rest keeps the go-to-top button hidden instead of crashing. */
    @Test
    public void searchMoreEmptyScrollStops() {
        // An empty page: no rows and zero pages.
        Backend.serve("elasticsearch/commonsearch/advancedquerywithtypes", "{\"ResultCode\":0,\"resultData\":{\"totalElements\":0,\"totalPages\":0,\"content\":[]}}");
        Activity activity = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("fragment", 1)
                .putExtra("entryType", "hospital_info").putExtra("keyword", "无")).setup().get();
        // Lets the empty answer land before scrolling.
        Backend.settle();
        ListView list = ((com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshListView) activity.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // An idle scroll over zero rows, the case under test.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_go2top).getVisibility());
    }

    /**
     * An overview opened with noDesc=1 first loads the disease, then searches doctors and news by its name; a
     * tab searches its type and lists a hospital without a level too; after a tab with no results, a tab already loaded
     * shows again; "more" leaves the page's own data as it was.
     */
    @Test
    public void diseaseOverviewLoadsDetailThenSearches() {
        // The disease detail answer; Disease_Name becomes both the page title and the search
        // keyword.
        Backend.serve("api/Disease/GetDiseaseDetails", "{\"ResultCode\":0,\"Data\":{\"Disease_Name\":\"感冒\",\"Briefintro_Content\":\"简介\"}}");
        // One doctor row, served to both the doctor and the news searches on this path.
        Backend.serve("elasticsearch/searchapp/searchByDiseaseAndSymptom", "{\"ResultCode\":0,\"resultData\":{\"content\":["
                + "{\"resultId\":\"1\",\"resultTitle\":\"王医生\",\"resultType\":\"doctor_info\",\"dataType\":\"0\"}]}}");
        ActivityController<SearchDetailsActivity> controller = Robolectric.buildActivity(SearchDetailsActivity.class, detail(7).putExtra("id", "5")
                .putExtra("pageType", "disease").putExtra("noDesc", "1")).setup();
        Activity activity = controller.get();
        // Two searches on the same path follow the detail: one for doctors and one for news.
        Backend.waitFor(() -> Backend.requests().stream().filter(r -> r.path.contains("searchByDiseaseAndSymptom")).count() == 2);
        // The detail is asked for by id in the ID query parameter.
        assertTrue(Backend.lastRequest("api/Disease/GetDiseaseDetails").query.contains("ID=5"));
        // The news search sends pageSize 5 and, as keyword, the disease name taken from the
        // detail.
        assertTrue(Backend.requests().stream().anyMatch(r -> r.path.contains("searchByDiseaseAndSymptom")
                && r.body.contains("\"types\":\"news_info\"") && r.body.contains("\"pageSize\":\"5\"") && r.body.contains("\"keyword\":\"感冒\"")));
        assertEquals("感冒", ((TextView) activity.findViewById(R.id.tv_titleBar_title)).getText().toString());
        // union_listview shows the rows of the active tab, starting with doctors.
        final ListView doctors = (ListView) activity.findViewById(R.id.union_listview);
        Backend.waitFor(() -> doctors.getAdapter() != null && doctors.getAdapter().getCount() == 1);
        Backend.settle(); // the news
        // the 医院 tab asks for its own type and shows it in the same list
        Backend.serve("elasticsearch/searchapp/searchByDiseaseAndSymptom", "{\"ResultCode\":0,\"resultData\":{\"content\":["
                + "{\"resultId\":\"8\",\"resultTitle\":\"人民医院\",\"resultType\":\"hospital_info\",\"hospitalLevel\":\"2\"},"
                + "{\"resultId\":\"9\",\"resultTitle\":\"中医院\",\"resultType\":\"hospital_info\"}]}}");
        // rl_concern2 is the hospital tab; it sends its own type on the same path.
        Tap.tap(activity.findViewById(R.id.rl_concern2));
        // The wait ends when row 0 is a hospital, so the list now holds the tab's rows.
        Backend.waitFor(() -> "hospital_info".equals(((SearchItemBean) doctors.getAdapter().getItem(0)).getResultType()));
        assertTrue(Backend.lastRequest("searchByDiseaseAndSymptom").body.contains("\"types\":\"hospital_info\""));
        // Row 1, 中医院, has no hospitalLevel; Tap.item makes the list draw it.
        Tap.item(doctors, 1); // the hospital without a level is drawn
        // An empty answer for the next tab.
        Backend.serve("elasticsearch/searchapp/searchByDiseaseAndSymptom", "{\"ResultCode\":0,\"resultData\":{\"content\":[]}}");
        Tap.tap(activity.findViewById(R.id.rl_concern3));
        // A tab with no rows hides the list.
        Backend.waitFor(() -> !doctors.isShown());
        // The return to the doctor tab is checked at once, with no wait and only the empty answer
        // served, so the doctor row shown is the one the page already holds.
        Tap.tap(activity.findViewById(R.id.rl_concern1));
        assertEquals("王医生", ((TextView) Tap.item(doctors, 0).findViewById(R.id.tv_adapter5_title)).getText().toString());

        // load_more_center_layout is the "more" row; it opens the doctor-type search.
        Tap.tap(activity.findViewById(R.id.load_more_center_layout));
        assertEquals("doctor_info", shadowOf(activity).getNextStartedActivity().getStringExtra("entryType"));
        // recreate rebuilds the activity as a configuration change does.
        controller.recreate(); // turned on return
        // After rebuilding, the section title still reads 疾病百科, the page's own data unchanged by
        // "more".
        assertEquals("疾病百科", ((TextView) controller.get().findViewById(R.id.disease_title)).getText().toString());
        Backend.settle();
    }

    /** The disease detail shows its sections, and a drug row opens the drug detail. */
    @Test
    public void diseaseDetailShowsSectionsAndOpensDrug() {
        // Drugslst holds one drug whose numeric Id 44 is passed on as the string "44".
        Backend.serve("api/Disease/GetDiseaseDetails", "{\"ResultCode\":0,\"Data\":{\"Disease_Name\":\"感冒\",\"Briefintro_Content\":\"简介\","
                + "\"Cure_Rate\":\"90%\",\"Drugslst\":[{\"Id\":44,\"Name\":\"感冒灵\"}],\"AboutDiseaselst\":[]}}");
        // detail(0) opens the disease detail directly, with id 5.
        ActivityController<SearchDetailsActivity> controller = Robolectric.buildActivity(SearchDetailsActivity.class, detail(0).putExtra("id", "5")).setup();
        Activity activity = controller.get();
        final TextView cure = (TextView) activity.findViewById(R.id.cure_probability_detail);
        // Cure_Rate is shown as given.
        Backend.waitFor(() -> "90%".equals(cure.getText().toString()));
        ListView drugs = (ListView) activity.findViewById(R.id.lv_drugs);
        Tap.tapItem(drugs, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A drug row opens fragment 1, the drug detail.
        assertEquals(1, next.getIntExtra("fragment", -1));
        assertEquals("44", next.getStringExtra("id"));
        // turned, the screen still shows one disease
        controller.recreate();
        // After recreate the container holds one child, so the rebuilt screen shows the disease
        // once.
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.container)).getChildCount());
        Backend.settle();
    }

    /** The drug detail asks for the drug by id and shows its name; its 详情 tab shows the drug's details. */
    @Test
    public void drugDetailShowsName() {
        // PRICE feeds tv_price and SIDEEFFECTS the 详情 tab.
        Backend.serve("api/Drug/GetDrugDetail", "{\"ResultCode\":0,\"Data\":{\"ID\":44,\"DRUG_NAME\":\"感冒灵\",\"PRICE\":\"12\",\"SIDEEFFECTS\":\"嗜睡\"}}");
        Activity activity = Robolectric.buildActivity(SearchDetailsActivity.class, detail(1).putExtra("id", "44")).setup().get();
        final TextView price = (TextView) activity.findViewById(R.id.tv_price);
        // The price text only has to contain 12, whatever surrounds it.
        Backend.waitFor(() -> price != null && price.getText().toString().contains("12"));
        // The drug is asked for in the ID query parameter.
        assertTrue(Backend.lastRequest("api/Drug/GetDrugDetail").query.contains("ID=44"));
        Backend.settle(); // the 详情 tab's own request
        // rb2_layout switches to the 详情 tab; Tap.frames lets its container lay out before the text
        // is read.
        Tap.tap(activity.findViewById(R.id.rb2_layout));
        Tap.frames(activity.findViewById(R.id.fl_goods_container));
        // The side effects appear after a label and a line break.
        assertEquals("不良反应：\n嗜睡", ((TextView) Tap.shown(activity.findViewById(R.id.tv_fanying))).getText().toString());
    }

    /** The symptom overview's details open the symptom detail, which loads the symptom and opens a section's popup. */
    @Test
    public void symptomDetailShowsSections() {
        // The symptom answer; CAUSE_DETAIL and RELATED_INSPECTIONS_NLIST feed the two sections
        // checked.
        Backend.serve("api/Symptom/GetSymptomDetail", "{\"ResultCode\":0,\"Data\":{\"SYMPTOM_NAME\":\"头痛\",\"BRIEFINTRO_CONTENT\":\"简介\","
                + "\"CAUSE_DETAIL\":\"原因\",\"RELATED_INSPECTIONS_NLIST\":\"CT\",\"IDENTIFICATION_DETAIL\":\"诊断\",\"PREVENTION_DETAIL\":\"预防\"}}");
        // An overview given its title and resultDesc in the intent; no search answers are served
        // for it.
        Activity overview = Robolectric.buildActivity(SearchDetailsActivity.class, detail(7).putExtra("id", "31")
                .putExtra("pageType", "symptom").putExtra("title", "头痛").putExtra("resultDesc", "简介")).setup().get();
        // Tapping the description leaves SearchDetailsActivity for HomeContainerActivity with
        // fragment 7.
        Tap.tap(overview.findViewById(R.id.content_describ_layout));
        Intent next = shadowOf(overview).getNextStartedActivity();
        assertEquals(HomeContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("fragment", -1));
        // The started intent is replayed to build the detail activity, so it carries id 31.
        Activity activity = Robolectric.buildActivity(HomeContainerActivity.class, next).setup().get();
        final TextView cause = (TextView) activity.findViewById(R.id.related_symptom_detail);
        Backend.waitFor(() -> "原因".equals(cause.getText().toString()));
        assertTrue(Backend.lastRequest("api/Symptom/GetSymptomDetail").query.contains("ID=31"));
        assertEquals("头痛", ((TextView) activity.findViewById(R.id.illness_name)).getText().toString());
        assertEquals("CT", ((TextView) activity.findViewById(R.id.check_way_details)).getText().toString());
        // Tapping a section opens a popup with the section's full text.
        Tap.tap(activity.findViewById(R.id.check_way_details));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("CT", ((TextView) pop.getContentView().findViewById(R.id.tv_symptom_content)).getText().toString());
        Backend.settle(); // the overview's searches
    }

    /** The hospital detail shows its data, looks up its city, and navigates to the geocoded place with an installed map app only. */
    @Test
    public void hospitalDetailGeocodesAndNavigates() {
        // HOSPITAL_LEVEL 2 and CITY_ID 3; the city id is matched against the city list served
        // next.
        Backend.serve("api/Hospital/GetHospitalDetail", "{\"ResultCode\":0,\"Data\":{\"UNIT_NAME\":\"人民医院\",\"ADDRESS\":\"中山路1号\","
                + "\"HOSPITAL_LEVEL\":\"2\",\"CITY_ID\":3}}");
        Backend.serve("api/CityExternal/GetCityList", "{\"ResultCode\":0,\"Data\":[{\"CITY_ID\":\"3\",\"CITY_NAME\":\"杭州\"}]}");
        FragmentActivity activity = Robolectric.buildActivity(SearchDetailsActivity.class, detail(2).putExtra("id", "8")).setup().get();
        final TextView name = (TextView) activity.findViewById(R.id.tv_name);
        Backend.waitFor(() -> "人民医院".equals(name.getText().toString()));
        // Level 2 is expected to read as 三级甲等.
        assertEquals("三级甲等", ((TextView) activity.findViewById(R.id.hospital_level_tv)).getText().toString());
        assertEquals("中山路1号", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
        // This detail takes a lowercase id parameter, unlike the ID of the drug, disease and
        // symptom details.
        assertTrue(Backend.lastRequest("api/Hospital/GetHospitalDetail").query.contains("id=8"));
        Backend.settle(); // the city list, then its geocoding
        // The city list is asked for after the detail answer arrives.
        assertTrue(Backend.lastRequest("api/CityExternal/GetCityList") != null);
        // the map SDK's answer to the hospital's geocode query (the platform geocoder here knows no places)
        GeocodeSearch.OnGeocodeSearchListener fragment =
                (GeocodeSearch.OnGeocodeSearchListener) activity.getSupportFragmentManager().getFragments().get(0);
        // The first fragment is the hospital detail, which listens for geocode results; calling it
        // directly gives the point 30.25, 120.17 that the route URI below must carry.
        fragment.onGeocodeSearched(new GeocodeResult(null, Collections.singletonList(
                new GeocodeAddress(new LatLonPoint(30.25, 120.17), "杭州人民医院"))), 1000);

        // The address row opens a dialog that lists map apps.
        Tap.tap(activity.findViewById(R.id.ll_nav_address));
        Dialog menu = ShadowDialog.getLatestDialog();
        // With the map app not installed, choosing it only shows a toast.
        clickText(menu.getWindow().getDecorView(), "高德地图");
        assertEquals("未安装高德地图", ShadowToast.getTextOfLatestToast());
        // Installing a package under the app's package name makes the same choice launch
        // navigation.
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(activity.getPackageManager()).installPackage(gaode);
        clickText(menu.getWindow().getDecorView(), "高德地图");
        String uri = shadowOf(activity).getNextStartedActivity().getDataString();
        // The route URI carries the geocoded coordinates and the hospital's own name, encoded, not
        // the geocoder's address string.
        assertTrue(uri, uri.startsWith("amapuri://route/plan/") && uri.contains("dlat=30.25&dlon=120.17&dname=" + android.net.Uri.encode("人民医院")));
    }

    /** With the detail unanswered, 找医生 and the phone say so, and 医院概况's back arrow comes back. */
    @Test
    public void hospitalDetailWithoutAnswer() {
        // No detail answer is served in this test.
        FragmentActivity activity = Robolectric.buildActivity(SearchDetailsActivity.class, detail(2).putExtra("id", "8")).setup().get();
        Backend.settle(); // the detail has no answer
        // 找医生 with no hospital loaded shows the network-failure toast.
        Tap.tap(activity.findViewById(R.id.hospital_doc_layout));
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        Tap.tap(activity.findViewById(R.id.ll_nav_phone));
        // The phone row starts nothing when no number was loaded.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // 医院概况 opens its own page, which also gets no answer.
        Tap.tap(activity.findViewById(R.id.hospital_survey_layout));
        Backend.settle(); // nor has 医院概况
        // The title bar's back arrow returns from 医院概况 to the detail.
        Tap.tap(activity.findViewById(R.id.ll_titleBar_left));
        // Waits until the detail's 找医生 row is in the view tree again.
        Backend.waitFor(() -> activity.findViewById(R.id.hospital_doc_layout) != null);
        Tap.shown(activity.findViewById(R.id.hospital_doc_layout));
    }

    /**
     * Taps each TextView in the tree whose whole text equals the given text, not only the first,
     * and keeps descending after a tap.
     */
    private static void clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) Tap.tap(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            clickText(((ViewGroup) v).getChildAt(i), text);
        }
    }
}
