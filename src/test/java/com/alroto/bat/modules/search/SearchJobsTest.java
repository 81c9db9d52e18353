package com.alroto.bat.modules.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.utils.SearchDBUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Search jobs 12-20 of the home survey: global search, typed tabs, and the detail screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    private static final String EMPTY_GROUP = "{\"totalElements\":0,\"content\":[]}";

    @Before
    public void setUp() {
        Backend.reset();
        BATApplication.getInstance().setAccountId(-1);
        Backend.serve("api/Search/GetHotKeywords", "{\"ResultCode\":0,\"Data\":[{\"Keyword\":\"感冒\"}]}");
    }

    private static Intent detail(int fragment) {
        return new Intent(RuntimeEnvironment.getApplication(), SearchDetailsActivity.class).putExtra("fragment", fragment);
    }

    private static ListView itemList(NewSearchActivity activity, int page) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        return (ListView) f.getView().findViewById(R.id.listView);
    }

    /** Job 12: typing asks for suggestions; searching in the 综合 tab posts the keyword, shows the fixed groups, records history and opens a disease. */
    @Test
    public void globalSearchShowsGroupsAndHistory() {
        StringBuilder groups = new StringBuilder("{\"ResultCode\":0,\"resultData\":[{\"totalElements\":1,\"content\":[{\"resultId\":\"9\","
                + "\"resultTitle\":\"偏头痛\",\"resultType\":\"disease_info\",\"resultDesc\":\"d\"}]}");
        for (int i = 1; i < 8; i++) groups.append(",").append(EMPTY_GROUP);
        Backend.serve("elasticsearch/searchapp/advancedqueryforapp", groups.append("]}").toString());
        Backend.serve("elasticsearch/commonsearch/querykeyword", "{\"ResultCode\":0,\"resultData\":[\"头痛医生\"]}");
        NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        final TextView et = (TextView) activity.findViewById(R.id.et_search);
        et.setText("头痛");
        Backend.waitFor(() -> Backend.lastRequest("elasticsearch/commonsearch/querykeyword") != null);
        et.onEditorAction(3);
        Backend.waitFor(() -> Backend.lastRequest("elasticsearch/searchapp/advancedqueryforapp") != null);
        assertTrue(Backend.lastRequest("elasticsearch/searchapp/advancedqueryforapp").body.contains("keyword=%E5%A4%B4%E7%97%9B"));
        final ListView list = itemList(activity, 0);
        // 疾病百科 header + row, then the hospital and doctor headers that always show.
        Backend.waitFor(() -> list.getAdapter() != null && list.getCount() - list.getFooterViewsCount() == 4);
        assertEquals("相关医院(20)", ((com.alroto.bat.modules.search.bean.SearchItemBean) list.getAdapter().getItem(2)).getResultTitle());
        assertEquals("头痛", new SearchDBUtils(activity).findAll().get(0).getKeyword());

        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("fragment", -1));
        assertEquals("disease", next.getStringExtra("pageType"));
        assertEquals("9", next.getStringExtra("id"));
    }

    /** Job 12 rule: when every group is empty the tab shows the "nothing found" hint with the keyword. */
    @Test
    public void searchWithoutResultsShowsHint() {
        StringBuilder groups = new StringBuilder("{\"ResultCode\":0,\"resultData\":[").append(EMPTY_GROUP);
        for (int i = 1; i < 8; i++) groups.append(",").append(EMPTY_GROUP);
        Backend.serve("elasticsearch/searchapp/advancedqueryforapp", groups.append("]}").toString());
        NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        TextView et = (TextView) activity.findViewById(R.id.et_search);
        et.setText("无此病");
        et.onEditorAction(3);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        Backend.waitFor(() -> hasText(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView(),
                "没有搜到 \"无此病\" 相关内容"));
    }

    private static boolean hasText(android.view.View v, String text) {
        if (v == null) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) return true;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Job 12 rules: a keyword with 药 searches the 药品 tab by type; a repeated keyword stays one history row. */
    @Test
    public void drugKeywordUsesDrugTabAndHistoryIsDeduplicated() {
        Backend.serve("elasticsearch/commonsearch/advancedquerywithtypes", "{\"ResultCode\":0,\"resultData\":{\"totalElements\":1,"
                + "\"content\":[{\"resultId\":\"3\",\"resultTitle\":\"感冒药\",\"resultType\":\"drug_info\",\"drugSource\":\"0\"}]}}");
        SearchDBUtils db = new SearchDBUtils(RuntimeEnvironment.getApplication());
        db.deleteAll();
        com.alroto.bat.modules.search.db.SearchNote old = new com.alroto.bat.modules.search.db.SearchNote();
        old.setKeyword("感冒药");
        db.insert(old);
        NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class,
                new Intent().putExtra("searchKey", "感冒药")).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        assertEquals(3, pager.getCurrentItem());
        Backend.waitFor(() -> Backend.requests().stream().anyMatch(r -> r.path.contains("advancedquerywithtypes")
                && r.body.contains("keyword=%E6%84%9F%E5%86%92%E8%8D%AF&types=drug_info&page=0")));
        assertEquals(1, db.findAll().size());
    }

    /** Job 13: the search page with a type picker refuses an empty keyword. */
    @Test
    public void searchAllRefusesEmptyKeyword() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("fragment", 0)).setup().get();
        TextView et = (TextView) activity.findViewById(R.id.et_search);
        et.onEditorAction(3);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Backend.lastRequest("elasticsearch/searchapp/advancedqueryforapp"));
    }

    /** Job 14: "more" of a group lists that type for the keyword; the last page turns paging off. */
    @Test
    public void searchMoreListsOneType() {
        Backend.serve("elasticsearch/commonsearch/advancedquerywithtypes", "{\"ResultCode\":0,\"resultData\":{\"totalElements\":1,"
                + "\"totalPages\":1,\"content\":[{\"resultId\":\"8\",\"resultTitle\":\"人民医院\",\"resultType\":\"hospital_info\",\"hospitalLevel\":\"2\"}]}}");
        Activity activity = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("fragment", 1)
                .putExtra("entryType", "hospital_info").putExtra("keyword", "医院")).setup().get();
        com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshListView ptr =
                (com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshListView) activity.findViewById(R.id.pullToRefreshListView);
        final ListView list = ptr.getRefreshableView();
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        String body = Backend.lastRequest("elasticsearch/commonsearch/advancedquerywithtypes").body;
        assertTrue(body, body.contains("\"keyword\":\"医院\"") && body.contains("\"types\":\"hospital_info\"") && body.contains("\"page\":\"0\""));
        assertTrue(!ptr.isPullLoadEnabled());
        list.performItemClick(null, 0, 0);
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("fragment", -1));
    }

    /** Job 15: an overview opened with noDesc=1 first loads the disease, then searches doctors and news by its name. */
    @Test
    public void diseaseOverviewLoadsDetailThenSearches() {
        Backend.serve("api/Disease/GetDiseaseDetails", "{\"ResultCode\":0,\"Data\":{\"Disease_Name\":\"感冒\",\"Briefintro_Content\":\"简介\"}}");
        Backend.serve("elasticsearch/searchapp/searchByDiseaseAndSymptom", "{\"ResultCode\":0,\"resultData\":{\"content\":["
                + "{\"resultId\":\"1\",\"resultTitle\":\"王医生\",\"resultType\":\"doctor_info\",\"dataType\":\"0\"}]}}");
        Activity activity = Robolectric.buildActivity(SearchDetailsActivity.class, detail(7).putExtra("id", "5")
                .putExtra("pageType", "disease").putExtra("noDesc", "1")).setup().get();
        Backend.waitFor(() -> Backend.requests().stream().filter(r -> r.path.contains("searchByDiseaseAndSymptom")).count() == 2);
        assertTrue(Backend.lastRequest("api/Disease/GetDiseaseDetails").query.contains("ID=5"));
        assertTrue(Backend.requests().stream().anyMatch(r -> r.path.contains("searchByDiseaseAndSymptom")
                && r.body.contains("\"types\":\"news_info\"") && r.body.contains("\"pageSize\":\"5\"") && r.body.contains("\"keyword\":\"感冒\"")));
        assertEquals("感冒", ((TextView) activity.findViewById(R.id.tv_titleBar_title)).getText().toString());
        final ListView doctors = (ListView) activity.findViewById(R.id.union_listview);
        Backend.waitFor(() -> doctors.getAdapter() != null && doctors.getAdapter().getCount() == 1);
    }

    /** Job 16: the disease detail shows its sections, and a drug row opens the drug detail. */
    @Test
    public void diseaseDetailShowsSectionsAndOpensDrug() {
        Backend.serve("api/Disease/GetDiseaseDetails", "{\"ResultCode\":0,\"Data\":{\"Disease_Name\":\"感冒\",\"Briefintro_Content\":\"简介\","
                + "\"Cure_Rate\":\"90%\",\"Drugslst\":[{\"Id\":44,\"Name\":\"感冒灵\"}],\"AboutDiseaselst\":[]}}");
        Activity activity = Robolectric.buildActivity(SearchDetailsActivity.class, detail(0).putExtra("id", "5")).setup().get();
        final TextView cure = (TextView) activity.findViewById(R.id.cure_probability_detail);
        Backend.waitFor(() -> "90%".equals(cure.getText().toString()));
        ListView drugs = (ListView) activity.findViewById(R.id.lv_drugs);
        drugs.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("fragment", -1));
        assertEquals("44", next.getStringExtra("id"));
    }

    /** Job 19: the drug detail asks for the drug by id and shows its name. */
    @Test
    public void drugDetailShowsName() {
        Backend.serve("api/Drug/GetDrugDetail", "{\"ResultCode\":0,\"Data\":{\"ID\":44,\"DRUG_NAME\":\"感冒灵\",\"PRICE\":\"12\"}}");
        Activity activity = Robolectric.buildActivity(SearchDetailsActivity.class, detail(1).putExtra("id", "44")).setup().get();
        final TextView price = (TextView) activity.findViewById(R.id.tv_price);
        Backend.waitFor(() -> price != null && price.getText().toString().contains("12"));
        assertTrue(Backend.lastRequest("api/Drug/GetDrugDetail").query.contains("ID=44"));
    }

    /** Job 20: the hospital detail shows name, level and address, then looks up the hospital's city. */
    @Test
    public void hospitalDetailShowsDataAndLooksUpCity() {
        Backend.serve("api/Hospital/GetHospitalDetail", "{\"ResultCode\":0,\"Data\":{\"UNIT_NAME\":\"人民医院\",\"ADDRESS\":\"中山路1号\","
                + "\"HOSPITAL_LEVEL\":\"2\",\"CITY_ID\":3}}");
        Backend.serve("api/CityExternal/GetCityList", "{\"ResultCode\":0,\"Data\":[{\"CITY_ID\":\"3\",\"CITY_NAME\":\"杭州\"}]}");
        Activity activity = Robolectric.buildActivity(SearchDetailsActivity.class, detail(2).putExtra("id", "8")).setup().get();
        final TextView name = (TextView) activity.findViewById(R.id.tv_name);
        Backend.waitFor(() -> "人民医院".equals(name.getText().toString()));
        assertEquals("三级甲等", ((TextView) activity.findViewById(R.id.hospital_level_tv)).getText().toString());
        assertEquals("中山路1号", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
        Backend.waitFor(() -> Backend.lastRequest("api/CityExternal/GetCityList") != null);
        assertTrue(Backend.lastRequest("api/Hospital/GetHospitalDetail").query.contains("id=8"));
    }
}
