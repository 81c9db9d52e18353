/*
 * Robolectric tests for list screens of the personal center: light-consult records with paging,
 * health-test results, cancer-screening orders, collected doctors, hospitals, courses and news,
 * personal diet photos, coupons and the mall orders web page. Each test logs in, serves canned
 * replies on Backend, opens a PersonCenterActivity page directly or through the service-record
 * menu, and waits for the rows to load. It then taps a row and inspects the recorded intent, or
 * checks the query and body that reached Backend. The paging tests pull the list up or down with
 * swipe and assert on the pageIndex sent.
 */
package com.alroto.bat.modules.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.alroto.bat.R;
import com.alroto.bat.modules.center.fragment.CollectionCourseFragment;
import com.alroto.bat.modules.center.fragment.CollectionHospitalFragment;
import com.alroto.bat.modules.center.fragment.CollectionNewsFragment;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.Robolectric;
import java.util.concurrent.TimeUnit;
import com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshListView;
import android.webkit.WebView;

/**
 * Builds on CenterTestBase for login, open, from, shown, rows, row, text, tab, swipe, click and
 * confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class CenterListsTest extends CenterTestBase {

    /**
     * Builds a successful reply with one record per name, each under the key DocotorName, with the
     * same remark and time. With no names the Data array is empty.
     */
    private static String records(String... names) {
        StringBuilder b = new StringBuilder("{\"ResultCode\":0,\"Data\":[");
        for (int i = 0; i < names.length; i++) {
            b.append(i == 0 ? "" : ",").append("{\"DocotorName\":\"").append(names[i])
                    .append("\",\"Remark\":\"r\",\"CreateTime\":\"2026-12-01 10:00:00\"}");
        }
        return b.append("]}").toString();
    }

    /** An entry of the service-record menu opens its record list. */
    private PersonCenterActivity fromServiceRecords(int entry) {
        return from(open(PersonCenterActivity.FRAGMENT_SERVERNOTES, null), entry);
    }

    /** Light-consult records (from the service-record menu) load page 0; a pull-up appends page 1 and a pull-down starts over. */
    @Test
    public void lightConsultRecordsPage() throws Exception {
        login();
        Backend.serve("api/OnlineConsult/GetInfoConsultRecordList", records("王医生", "钱医生"));
        PersonCenterActivity activity = fromServiceRecords(R.id.civ_light);
        final Fragment fragment = shown(activity);
        // Advances Robolectric's paused main looper by 500 ms, so that delayed main-thread tasks
        // due within that time run before the list is read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        PullToRefreshListView pull = (PullToRefreshListView) fragment.getView().findViewById(R.id.lightquestion_child_swipeRefreshLayout);
        // The rows live in the ListView that the pull-to-refresh wrapper holds, not in the wrapper
        // itself.
        final ListView list = pull.getRefreshableView();
        Backend.waitFor(() -> rows(list) == 2);

        // The next page holds one record, so appending it takes the list from 2 rows to 3.
        Backend.serve("api/OnlineConsult/GetInfoConsultRecordList", records("孙医生"));
        swipe(list, -300);  // pull up at the end of the list
        Backend.waitFor(() -> rows(list) == 3);
        assertTrue(Backend.lastRequest("api/OnlineConsult/GetInfoConsultRecordList").query.contains("pageIndex=1"));

        // A pull on the wrapper, not the inner list, starts the refresh spinner.
        swipe(pull, 300);  // pull down: the spinner turns
        android.support.v4.widget.SwipeRefreshLayout spinner = (android.support.v4.widget.SwipeRefreshLayout) pull.getChildAt(0);
        assertTrue(spinner.isRefreshing());
        // the end of the spinner's animation starts the refresh; Robolectric never reports that end to the view
        Field end = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        end.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) end.get(spinner)).onRefresh();
        // The page-0 reply still holds a single record, so a refresh that starts over replaces the
        // three rows with one.
        Backend.waitFor(() -> rows(list) == 1);
        assertTrue(Backend.lastRequest("api/OnlineConsult/GetInfoConsultRecordList").query.contains("pageIndex=0"));
    }

    /** A pull-up the server refuses is asked for again by the next pull-up, so no page is skipped. */
    @Test
    public void lightConsultFailedPullUpAsksSamePageAgain() throws Exception {
        login();
        Backend.serve("api/OnlineConsult/GetInfoConsultRecordList", records("王医生", "钱医生"));
        PersonCenterActivity activity = fromServiceRecords(R.id.civ_light);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        final ListView list = ((PullToRefreshListView) shown(activity).getView()
                .findViewById(R.id.lightquestion_child_swipeRefreshLayout)).getRefreshableView();
        Backend.waitFor(() -> rows(list) == 2);

        // A refused reply for the pull-up. The test expects no rows to be added and the page
        // counter not to move on.
        Backend.serve("api/OnlineConsult/GetInfoConsultRecordList", "{\"ResultCode\":1,\"ResultMessage\":\"忙\"}");
        swipe(list, -300);
        // Two requests means the first page plus the refused pull-up.
        Backend.waitFor(() -> Backend.count("api/OnlineConsult/GetInfoConsultRecordList") == 2);
        Backend.settle();
        // The following pull-up must again ask for page 1, and its one record brings the list to
        // three rows.
        Backend.serve("api/OnlineConsult/GetInfoConsultRecordList", records("孙医生"));
        swipe(list, -300);
        Backend.waitFor(() -> rows(list) == 3);
        assertTrue(Backend.lastRequest("api/OnlineConsult/GetInfoConsultRecordList").query.contains("pageIndex=1"));
    }

    /** Health-test results (from the service-record menu) share the first screen; one opens its report page with the template, result id and token. */
    @Test
    public void healthTestRecordOpensReport() throws Exception {
        login();
        // Two results: ID 8 uses template 2 and ID 9 uses template 3.
        Backend.serve("api/Evaluating/GetMyEvaluationTemplateResultsList", "{\"ResultCode\":0,\"Data\":[{\"ID\":8,"
                + "\"EvaluationTempId\":2,\"Theme\":\"饮食评测\",\"CreatedTime\":\"2026-11-01 10:00:00\",\"ScoreResult\":\"70\"},{\"ID\":9,"
                + "\"EvaluationTempId\":3,\"Theme\":\"睡眠评测\",\"CreatedTime\":\"2026-12-01 10:00:00\",\"ScoreResult\":\"80\"}]}");
        PersonCenterActivity activity = fromServiceRecords(R.id.civ_healthtest);
        final RecyclerView list = (RecyclerView) shown(activity).getView().findViewById(R.id.rv_mytest_list);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        Tap.shown(list);
        // Tapping the second result is expected to open the report for template 3 with result id
        // 9, as the URL's ending shows.
        click(list.getChildAt(1));  // the second record, on the first screen with the first
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertTrue(report.getStringExtra("url"), report.getStringExtra("url")
                .endsWith("App/TemplateTest/3?resultId=9&token=t0k"));
    }

    /** Each cancer-screening tab asks for its state with the user's phone; rows show the state label and open the order. */
    @Test
    public void cancerScreeningOrdersByState() throws Exception {
        login();
        // This reply carries no ResultCode. It has one order with status 1 and a link.
        Backend.serve("api/Tumour/GetOrderLst", "{\"RecordsCount\":1,\"Data\":[{\"ProductName\":\"肺癌筛查\","
                + "\"TotalFee\":199.0,\"CreateDateTime\":\"2026-12-01\",\"OrderStatus\":\"1\",\"LinkUrl\":\"http://127.0.0.1/o\"}]}");
        PersonCenterActivity activity = open(PersonCenterActivity.FRAGMENT_CANCER_SCREENING_ORDER, null);
        Backend.waitFor(() -> Backend.lastRequest("api/Tumour/GetOrderLst") != null);
        String query = Backend.lastRequest("api/Tumour/GetOrderLst").query;
        // The list request is expected to carry the user's phone and to start at page 0.
        assertTrue(query, query.contains("phone=13800138000") && query.contains("pageIndex=0"));
        RecyclerView first = null;
        // Waits on every built CancerScreenListFragment, since each tab loads its own list, and
        // keeps the first for the label check.
        for (Fragment f : shown(activity).getChildFragmentManager().getFragments()) {
            if (f instanceof CancerScreenListFragment && f.getView() != null) {
                final RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.recyclerView);
                Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);  // every tab built
                first = first == null ? list : first;
            }
        }
        // Status 1 is expected to be labelled as paid.
        assertEquals("已支付", text(row(first, 0), R.id.tv_state));

        tab(activity.findViewById(R.id.payed_layout));  // the 已支付 tab: its page asked for state 1; its row opens the order's page
        RecyclerView payed = null;
        // Picks the page whose type argument is the paid label. The ternary keeps the earlier
        // value otherwise, so the last matching page wins.
        for (Fragment f : shown(activity).getChildFragmentManager().getFragments()) {
            payed = f instanceof CancerScreenListFragment && "已支付".equals(f.getArguments().getString("type"))
                    ? (RecyclerView) f.getView().findViewById(R.id.recyclerView) : payed;
        }
        // The trailing & pins the parameter to exactly state=1 rather than a longer value that
        // begins with 1.
        assertTrue(Backend.requests().stream().anyMatch(r -> r.path.endsWith("GetOrderLst") && r.query.contains("state=1&")));
        click(row(payed, 0));
        assertEquals("http://127.0.0.1/o", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    /** Collected doctors are listed; a platform doctor (CollectType 0) opens the doctor page by id. */
    @Test
    public void collectedDoctorOpensDetail() throws Exception {
        login();
        // A record with ID 12 and AccountID 5. The doctor page is expected to be opened with the
        // ID, not the AccountID.
        Backend.serve("api/CollectLink/GetCollectWithDoctor", "{\"ResultCode\":0,\"Data\":[{\"ID\":12,\"AccountID\":5,"
                + "\"CollectType\":0,\"UserName\":\"周医生\",\"DepartmentName\":\"内科\",\"OnlineStatus\":2}]}");
        PersonCenterActivity activity = open(PersonCenterActivity.FRAGMENT_COLLECTION_DOC, null);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        final ListView list = ((PullToRefreshListView)
                shown(activity).getView().findViewById(R.id.lv_collect)).getRefreshableView();
        Backend.waitFor(() -> rows(list) == 1);
        // Collections are requested in pages of ten, starting at 0.
        assertTrue(Backend.lastRequest("api/CollectLink/GetCollectWithDoctor").query.contains("pageIndex=0&pageSize=10"));
        // Offsetting by the header count makes the tap land on the first data row.
        Tap.tapItem(list, list.getHeaderViewsCount());
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("医生详情", detail.getStringExtra("DATA_FRAGMENT"));
        assertEquals("12", detail.getStringExtra("id"));
    }

    /** The collection tabs list hospitals, courses and news; each row opens its detail. */
    @Test
    public void collectionsOpenHospitalCourseAndNews() throws Exception {
        login();
        Backend.serve("api/CollectLink/GetCollectWithHospital", "{\"ResultCode\":0,\"Data\":[{\"UNIT_ID\":31,\"UNIT_NAME\":\"人民医院\"}]}");
        Backend.serve("api/CollectLink/GetCollectWithCourse", "{\"ResultCode\":0,\"Data\":[{\"ID\":41,\"Topic\":\"护眼\",\"ReadingNum\":6}]}");
        Backend.serve("api/CollectLink/GetCollectWithNews", "{\"ResultCode\":0,\"Data\":[{\"ID\":\"n5\",\"Title\":\"冬季养生\"}]}");
        PersonCenterActivity activity = open(PersonCenterActivity.FRAGMENT_COLLECTION, null);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Class<?>[] pages = {CollectionHospitalFragment.class, CollectionCourseFragment.class, CollectionNewsFragment.class};
        int[] tabs = {R.id.tv1, R.id.tv2, R.id.tv3};
        Intent[] opened = new Intent[3];
        // Selects each tab in turn, finds its page among the child fragments, waits for its single
        // row, taps it and records the intent it starts.
        for (int i = 0; i < 3; i++) {
            tab(activity.findViewById(tabs[i]));
            for (Fragment f : shown(activity).getChildFragmentManager().getFragments()) {
                if (pages[i].isInstance(f)) {
                    final ListView list = ((PullToRefreshListView)
                            f.getView().findViewById(R.id.lv_collect)).getRefreshableView();
                    Backend.waitFor(() -> rows(list) == 1);
                    Tap.tapItem(list, list.getHeaderViewsCount());
                    opened[i] = shadowOf(activity).getNextStartedActivity();
                }
            }
        }
        assertEquals("31", opened[0].getStringExtra("UNIT_ID"));
        assertEquals(41, opened[1].getIntExtra("courseid", 0));
        // The course's ReadingNum of 6 is expected to arrive as clikcount 7, one more than the
        // listed count.
        assertEquals(7, opened[1].getIntExtra("clikcount", 0));
        assertTrue(opened[2].getStringExtra("url").endsWith("App/HealthInfo?id=n5"));
    }

    /** Waits for the one row of my photos, taps it and returns the photo detail it opens. */
    private static PersonCenterActivity openPhotoDetail(PersonCenterActivity photos) {
        final ListView list = (ListView) shown(photos).getView().findViewById(R.id.list);
        Backend.waitFor(() -> rows(list) == 1);
        Tap.tapItem(list, 0);
        // The tap only records the start, so the detail activity is built from that intent.
        return Robolectric.buildActivity(PersonCenterActivity.class,
                shadowOf(photos).getNextStartedActivity()).setup().get();
    }

    /** A diet photo opens its detail, is liked, then deleted, which removes its row from my photos. */
    @Test
    public void myPhotoDetailLikeAndDelete() throws Exception {
        login();
        String photo = "{\"ID\":\"e1\",\"UserName\":\"张三\",\"UserPhoto\":\"\",\"CreatedTime\":\"2026-12-01\",\"SetStarNum\":3}";
        // The same photo JSON serves both the list row and the detail, with a star count of 3.
        Backend.serve("api/EatCircle/GetMyPhotoList", "{\"ResultCode\":0,\"Data\":[" + photo + "]}");
        Backend.serve("api/EatCircle/GetEatCircleDetail", "{\"ResultCode\":0,\"Data\":" + photo + "}");
        Backend.serve("api/EatCircle/EatCircleSetStar", "{\"ResultCode\":0}");
        Backend.serve("api/EatCircle/DelEatCircle", "{\"ResultCode\":0}");
        PersonCenterActivity activity = open(PersonCenterActivity.FRAGMETN_MY_PHOTO, null);
        final ListView list = (ListView) shown(activity).getView().findViewById(R.id.list);
        final android.view.View v = shown(openPhotoDetail(activity)).getView();
        Backend.waitFor(() -> "3".equals(text(v, R.id.fabulous)));
        click(v.findViewById(R.id.fabulous_layout));
        // A like raises the shown count from 3 to 4 and sends the photo's id with RelationType 4.
        Backend.waitFor(() -> "4".equals(text(v, R.id.fabulous)));
        String body = Backend.lastRequest("api/EatCircle/EatCircleSetStar").body;
        assertTrue(body, sent(body, "RelationID", "e1") && sent(body, "RelationType", "4"));

        // The right title item deletes after confirmation. The row count checked afterwards is
        // that of the photo list captured before the detail opened.
        click(v.findViewById(R.id.tv_titleBar_right));
        confirm();
        Backend.waitFor(() -> rows(list) == 0);
        assertEquals("ID=e1", Backend.lastRequest("api/EatCircle/DelEatCircle").query);
    }

    /** A photo with calories but no meal card: a tap where the card would be opens nothing. */
    @Test
    public void photoWithoutMealCardIgnoresCardTap() throws Exception {
        login();
        // Carries a food name, label and calories, with the calories shown per 100 g, while the
        // test expects tapping SKU_LAYOUT to start no activity.
        String photo = "{\"ID\":\"e2\",\"UserName\":\"张三\",\"UserPhoto\":\"\",\"CreatedTime\":\"2026-12-01\","
                + "\"SetStarNum\":3,\"FoodName\":\"午餐\",\"FoodLable\":\"米饭\",\"PicToCalories\":\"116\"}";
        Backend.serve("api/EatCircle/GetMyPhotoList", "{\"ResultCode\":0,\"Data\":[" + photo + "]}");
        Backend.serve("api/EatCircle/GetEatCircleDetail", "{\"ResultCode\":0,\"Data\":" + photo + "}");
        final PersonCenterActivity detail = openPhotoDetail(open(PersonCenterActivity.FRAGMETN_MY_PHOTO, null));
        final android.view.View v = shown(detail).getView();
        Backend.waitFor(() -> "116千卡/100克".equals(text(v, R.id.calories)));
        click(v.findViewById(R.id.SKU_LAYOUT));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** Coupons show their code, a valid one is taken and closes the list; the mall orders page logs the user in. */
    @Test
    public void couponsAndMallOrders() throws Exception {
        login();
        // Two coupons: OLD1 is marked used, and NEW2 has a scope and an end time.
        Backend.serve("api/Account/GetCoupon", "{\"ResultCode\":0,\"RecordsCount\":2,\"Data\":[{\"Code\":\"OLD1\",\"IsUser\":true},"
                + "{\"Code\":\"NEW2\",\"Scope\":\"全场\",\"TermTime\":\"2027-01-01\"}]}");
        PersonCenterActivity activity = open(PersonCenterActivity.FRAGMENT_COUPON_CODE, null);
        final ListView list = (ListView) shown(activity).getView().findViewById(R.id.list);
        Backend.waitFor(() -> rows(list) == 2);
        // Coupons are requested as type 0, starting at page 0 in pages of ten.
        assertTrue(Backend.lastRequest("api/Account/GetCoupon").query.contains("couponType=0&pageIndex=0&pageSize=10"));
        assertEquals("NEW2", text(Tap.item(list, 1), R.id.code));
        // Tapping the used coupon leaves the list open. Tapping the valid one closes it.
        Tap.tapItem(list, 0);
        assertTrue(!activity.isFinishing());
        Tap.tapItem(list, 1);
        assertTrue(activity.isFinishing());

        PersonCenterActivity mall = open(PersonCenterActivity.FRAGMENT_WULIU_ORDER, null);
        String url = shadowOf((WebView) shown(mall).getView().findViewById(R.id.webview)).getLastLoadedUrl();
        // The mall page is expected to load a login URL with the user id, the phone as user name,
        // deviceSource 1 and the shop's order page as target.
        assertTrue(url, url.endsWith("kmHealthMall-web/discountLogin?uId=7&userName=13800138000&deviceSource=1"
                + "&targetUrl=http://m.shop.example/member/queryWapOrderList.action"));
    }
}
