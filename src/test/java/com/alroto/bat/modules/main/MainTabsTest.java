/*
 * Robolectric tests that start MainActivity on a chosen tab and answer its requests from canned
 * Backend responses. They then check what the home, concerns, consult and Mine pages show, and
 * which activities their taps start. setUp signs in account 7 with token "tk7", and that token
 * comes back at the end of evaluation URLs. main(tab) settles Backend so that both page loads have
 * their answers before the checks run. Started activities are read from the application shadow's
 * queue, which is drained before each tap so the next read belongs to that tap.
 */
package com.alroto.bat.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.modules.center.event.ClearUserInfoEvent;
import com.alroto.bat.modules.center.event.RefreshInfoEvent;
import com.alroto.bat.modules.study.bean.UserInfo;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The home, concerns, consult and Mine tabs: the main shell's pages load what they show from the server. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Runs before every test. It clears Backend's served answers and recorded requests, sets the
     * stored homeCover flag to false and signs a user in, so each test starts from the same state.
     */
    @Before
    public void setUp() {
        Backend.reset();
        SPUtils.putBoolean("homeCover", false);
        BATApplication.getInstance().setAccountId(7);
        // The same token is what the evaluation URL assertions expect after "?token=".
        SPUtils.putString("Token", "tk7");
    }

    /**
     * Settling lets requests still in flight get their answers here, rather than during the next
     * test's reset.
     */
    @After
    public void tearDown() {
        Backend.settle();
    }

    /**
     * The "showitem" extra picks the tab MainActivity opens on. setup() takes the activity through
     * create, start and resume, so both loads named below have been sent when settle runs.
     */
    private MainActivity main(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("showitem", tab)).setup().get();
        Backend.settle(); // pages load in afterBindView and again in onResume: both answers first
        return main;
    }

    /** The home page shows the banners, today's steps and a red dot for unread messages. */
    @Test
    public void homeShowsBannersStepsAndUnreadDot() throws Exception {
        // The key is today's date in yyyy-MM-dd form and the value is a step count. The step
        // figures asserted at the end come from this value of 1234.
        SPUtils.putString(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "1234");
        Backend.serve("api/GetCarouselList", "{\"ResultCode\":0,\"Data\":[{\"ID\":\"1\",\"CarouselTitle\":\"a\"},"
                + "{\"ID\":\"2\",\"CarouselTitle\":\"b\"}]}");
        // Two message groups with counts 2 and 1, so the unread total asserted below is 2 + 1 = 3.
        Backend.serve("api/MessagePush/GetAllMessageLst", "{\"ResultCode\":0,\"Data\":[{\"MsgCount\":2},{\"MsgCount\":1}]}");
        MainActivity main = main(0);
        final View banner = main.findViewById(R.id.ll_home_banner_point);
        // The point strip gets one child per served banner, so two banners give two children.
        Backend.waitFor(() -> ((android.view.ViewGroup) banner).getChildCount() == 2);
        Backend.waitFor(() -> main.findViewById(R.id.tv_red_point).getVisibility() == View.VISIBLE);
        Tap.shown(main.findViewById(R.id.tv_red_point));
        assertEquals(3, BATApplication.getInstance().getUnReadedMsg());
        // The step text matches the 1234 stored under today's date.
        assertEquals("1234", ((TextView) main.findViewById(R.id.tv_step_count)).getText().toString());
        // kcal = steps x 0.04, energy = kcal / 9
        assertEquals("49.36", ((TextView) main.findViewById(R.id.tv_step_fat)).getText().toString());
        // 49.36 / 9 = 5.4844…, which the page shows as 5.484.
        assertEquals("5.484", ((TextView) main.findViewById(R.id.tv_step_energy)).getText().toString());
    }

    /** An evaluation opens its template page; a hot-news row opens the article and is noted, the line under them nothing. */
    @Test
    public void homeEvaluationsAndHotNewsOpenTheirPages() throws Exception {
        // Two evaluations: e1 with Category 1 and e2 with Category -1. The signed-out tap at the
        // end of this test uses e2, the second cell.
        Backend.serve("api/Evaluating/Search", "{\"ResultCode\":0,\"Data\":[{\"ID\":\"e1\",\"Category\":1,\"EvaluatedCount\":12,\"Theme\":\"睡眠\"},"
                + "{\"ID\":\"e2\",\"Category\":-1,\"Theme\":\"体质\"}]}");
        Backend.serve("elasticsearch/recommend/gethotnews", "{\"ResultCode\":0,\"resultData\":{\"content\":[{\"id\":\"n9\","
                + "\"title\":\"喝水\",\"category\":\"3\",\"categoryName\":\"养生\",\"readingQuantity\":4}]}}");
        MainActivity main = main(0);
        final android.view.ViewGroup tests = (android.view.ViewGroup) main.findViewById(R.id.ll_healthtest);
        final ListView news = (ListView) main.findViewById(R.id.home_news_list);
        // The wait also needs the second cell's click listener, because the sign-out check at the
        // end taps that cell and would otherwise find nothing wired.
        Backend.waitFor(() -> tests.getChildCount() == 2 && tests.getChildAt(1).hasOnClickListeners() && rows(news) == 1);
        // The home page asks for eight evaluations per page.
        assertTrue(Backend.lastRequest("api/Evaluating/Search").query.contains("pageSize=8"));
        // Empties the queue of started activities, so the next getNextStartedActivity returns only
        // what the following tap started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }

        Tap.tap(tests.getChildAt(0));
        Intent test = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.alroto.bat.modules.home.HealthTestWebActivity", test.getComponent().getClassName());
        // The URL is built from the evaluation's ID e1 and the stored token tk7.
        assertTrue(test.getStringExtra("url"), test.getStringExtra("url").endsWith("App/TemplateIndex/e1?token=tk7"));

        // Position 0 is the list's header, so position 1 is the one article row.
        View row = Tap.item(news, 1); // shown whole, not cut to the list's 1 px header
        android.graphics.Rect shown = new android.graphics.Rect();
        // getGlobalVisibleRect is true if any part of the row is visible. The height check fails
        // if the row is clipped.
        assertTrue(row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight());
        Tap.tapItem(news, 1);
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The article opens with fragment 2, and its URL is built from the served news id n9.
        assertEquals(2, article.getIntExtra("fragment", 0));
        assertEquals(com.alroto.bat.base.constant.BaseConstants.getHealthInfoUrl("n9"), article.getStringExtra("url"));
        // the reminder line under the news is no article: a tap on it opens nothing
        Backend.waitFor(() -> news.getFooterViewsCount() == 1);
        // Header at 0, article at 1, so position 2 is the reminder footer.
        Tap.tapItem(news, 2);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);

        // signed out, a third-party evaluation (it sends the user's phone) asks for sign-in
        BATApplication.getInstance().setAccountId(-1);
        // Account id -1 and no user info together make the user signed out for the tap that
        // follows.
        BATApplication.getInstance().setUserInfo(null);
        Tap.tap(tests.getChildAt(1));
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A pull down that brings no evaluations leaves the shown one working. */
    @Test
    public void homeEvaluationStillOpensAfterAPullBringsNone() throws Exception {
        // The first load shows one evaluation, e1. The next answer, served below, is empty.
        Backend.serve("api/Evaluating/Search", "{\"ResultCode\":0,\"Data\":[{\"ID\":\"e1\",\"Category\":1,\"Theme\":\"睡眠\"}]}");
        MainActivity main = main(0);
        final android.view.ViewGroup tests = (android.view.ViewGroup) main.findViewById(R.id.ll_healthtest);
        Backend.waitFor(() -> tests.getChildCount() == 1);
        Backend.serve("api/Evaluating/Search", "{\"ResultCode\":0,\"Data\":[]}");
        // The request count taken before the pull lets the wait below tell that a new search was
        // sent.
        long asked = Backend.count("api/Evaluating/Search");
        android.support.v4.widget.SwipeRefreshLayout pull =
                (android.support.v4.widget.SwipeRefreshLayout) main.findViewById(R.id.swipeRefreshLayout);
        // Drags straight down 580 px from (100, 20) on the refresh layout.
        Tap.drag(pull, 100, 20, 0, 580);
        Tap.frames(pull);
        // the end of the spinner's animation starts the refresh; Robolectric never reports that end to the view
        java.lang.reflect.Field end = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private in the support SwipeRefreshLayout, so reflection is needed to reach
        // the listener the page registered and call onRefresh directly.
        end.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) end.get(pull)).onRefresh();
        Backend.waitFor(() -> Backend.count("api/Evaluating/Search") > asked);
        // Waiting for the request shows only that it went out. settle also lets its empty answer
        // reach the page before the tap.
        Backend.settle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }

        // After the empty answer the cell still holds e1, and its URL still ends with e1 and the
        // token.
        Tap.tap(tests.getChildAt(0));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url").endsWith("e1?token=tk7"));
    }

    /** Each home shortcut opens the screen the code names, with its page number. */
    @Test
    public void homeShortcutsOpenTheirScreens() {
        // A static flag set to true. The registration shortcut in the table expects its screen to
        // open.
        com.alroto.bat.base.BaseApplication.CAN_REGISTER = true;
        // Stored flag set to false. The step-count shortcut in the table expects
        // HealthThreeSecondActivity.
        SPUtils.putBoolean("noEnterHealth3", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = main(0);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        String h = "com.alroto.bat.modules.";
        // Each row holds the view id to click, the expected activity class, the int extra to read
        // (or null for none) and that extra's expected value.
        Object[][] cases = {
                {R.id.et_search, h + "search.NewSearchActivity", null, 0},
                {R.id.ll_home_register, h + "registration.register.ActivityRegisterHospitalInCity", null, 0},
                {R.id.ll_home_guide, h + "home.HomeContainerActivity", "fragment", 6},
                {R.id.rl_home_consult, h + "home.NativeMedicineStepsActivity", "fragment", 2},
                {R.id.ll_healthTest_more, h + "home.HealthTestWebActivity", null, 0},
                {R.id.iv_home_message, h + "main.MessageCentreActivity", null, 0},
                {R.id.ll_doc_office, h + "home.HomeContainerActivity", "fragment", 17},
                {R.id.lay_foods, h + "diet.DietGuideActivity", null, 0},
                {R.id.ll_fd_fdoc, h + "study.GroupContainerActivity", "ptk", 16},
                {R.id.train_studio, h + "home.HomeContainerActivity", "fragment", 11},
                {R.id.linearlayout_stepcount, h + "health3s.HealthThreeSecondActivity", null, 0},
                {R.id.lay_discover, h + "socializing.SocialContainerActivity", null, 0},
                {R.id.lay_likeMe, h + "socializing.SocialContainerActivity", "fragment", 6},
                {R.id.rl_home_jkcs, h + "home.HomeMallWebActivity", null, 0},
        };
        for (Object[] c : cases) {
            LoginTest.click(main, (Integer) c[0]);
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The class name doubles as the failure message, so a failing row names itself. A
            // click that started nothing compares as null.
            assertEquals(c[1].toString(), c[1], i == null ? null : i.getComponent().getClassName());
            // The default of -1 makes a missing extra fail, because every expected value in the
            // table is 0 or more.
            if (c[2] != null) assertEquals(c[1].toString(), c[3], i.getIntExtra((String) c[2], -1));
        }
        // No shortcut started a second, unexpected activity.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
        // This entry starts no activity. It moves the view pager to index 3, the tab the consult
        // tests open with main(3).
        LoginTest.click(main, R.id.ll_home_look_doctor);
        assertEquals(3, main.viewPager.getCurrentItem());
    }

    /** The concerns page lists the selected courses, a tap opens one, and, logged in, the user's own schemes. */
    @Test
    public void concernsListSelectedCoursesAndMySchemes() throws Exception {
        // Course ID 3 with ThemplateID "4". The tapped course opens with courseid 3 and albumid
        // "4".
        Backend.serve("api/trainingteacher/GetSelectProductWithAlbum", "{\"ResultCode\":0,\"RecordsCount\":1,"
                + "\"Data\":[{\"ID\":3,\"ThemplateID\":\"4\",\"Category\":1,\"Topic\":\"早餐吃什么\"}]}");
        Backend.serve("api/trainingteacher/GetMyProgrammes", "{\"ResultCode\":0,\"RecordsCount\":1,"
                + "\"Data\":[{\"ID\":8,\"TemplateID\":5,\"Remark\":\"晨练\",\"CreatedTime\":\"2026-01-01T00:00:00\"}]}");
        // The controller is kept so the lifecycle can be driven again later in the test.
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("showitem", 1)).setup();
        MainActivity main = c.get();
        Backend.waitFor(() -> Backend.lastRequest("api/trainingteacher/GetMyProgrammes") != null
                && Backend.lastRequest("api/trainingteacher/GetSelectProductWithAlbum") != null);
        // The course list asks for page index 0 first, while the doctor strip below asks for
        // pageIndex=1.
        assertTrue(Backend.lastRequest("api/trainingteacher/GetSelectProductWithAlbum").query.contains("pageIndex=0"));
        final ListView courses = (ListView) main.findViewById(R.id.listView);
        Backend.waitFor(() -> rows(courses) == 1);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        Tap.tapItem(courses, 1); // below the category header
        Intent course = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.alroto.bat.modules.study.page.VideoPostDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(3, course.getIntExtra("courseid", 0));
        assertEquals("4", course.getStringExtra("albumid"));
        final ListView schemes = (ListView) main.findViewById(R.id.lv_myscheme);
        Backend.waitFor(() -> schemes.getAdapter() != null && schemes.getAdapter().getCount() >= 1);

        // Coming back to the page does not add the same courses again.
        c.pause().stop().restart().resume();
        // A half-second real wait gives background work time to post its results. Idling the main
        // looper then runs the posted callbacks.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // Counts every recorded request to the courses path, not just the last one. A count of one
        // means the restart and resume did not fetch the courses again.
        int loads = 0;
        for (Backend.Request r : Backend.requests()) {
            loads += r.path.equals("api/trainingteacher/GetSelectProductWithAlbum") ? 1 : 0;
        }
        assertEquals(1, loads);
        // Still one course row, so nothing was appended twice.
        assertEquals(1, rows(courses));
    }

    /** My plans: a row opens its clock-in page, a long press deletes it, the footer adds one. */
    @Test
    public void myPlansOpenDeleteAndAdd() throws Exception {
        // One plan whose ID is 8 and whose TemplateID is 5. The open and delete checks below
        // expect the 5.
        Backend.serve("api/trainingteacher/GetMyProgrammes", "{\"ResultCode\":0,\"RecordsCount\":1,"
                + "\"Data\":[{\"ID\":8,\"TemplateID\":5,\"Remark\":\"晨练\",\"CreatedTime\":\"2026-01-01T00:00:00\"}]}");
        Backend.serve("api/trainingteacher/DelProgramme", "{\"ResultCode\":0}");
        MainActivity main = main(1);
        // Switches to the second bottom tab. The frames call then runs the pager's page change.
        LoginTest.click(main, R.id.ll_tab2);
        com.alroto.bat.testing.Tap.frames(main.viewPager);
        final ListView plans = (ListView) main.findViewById(R.id.lv_myscheme);
        Backend.waitFor(() -> rows(plans) == 1);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        // This list has no header, so position 0 is the plan itself.
        Tap.tapItem(plans, 0);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(27, open.getIntExtra("ptk", 0));
        assertEquals(5, open.getIntExtra("templateID", 0));
        // The last adapter position is the footer that adds a plan. It opens with ptk 26, where an
        // existing plan opens with 27.
        Tap.tap(Tap.item(plans, plans.getAdapter().getCount() - 1));
        assertEquals(26, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("ptk", 0));

        Tap.longTap(Tap.item(plans, 0));
        // Served before the confirm, so the reload that follows the delete gets an empty list.
        Backend.serve("api/trainingteacher/GetMyProgrammes", "{\"ResultCode\":0,\"RecordsCount\":0,\"Data\":[]}");
        Tap.tap(((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Backend.waitFor(() -> Backend.lastRequest("api/trainingteacher/DelProgramme") != null);
        // The delete request sends the plan's template id, 5, not its ID of 8.
        assertEquals("templateID=5", Backend.lastRequest("api/trainingteacher/DelProgramme").query);
        // With no plans left, the page shows its empty-scheme view.
        Backend.waitFor(() -> main.findViewById(R.id.ll_empty_scheme).getVisibility() == View.VISIBLE);
    }

    /**
     * Counts data rows only: the adapter count minus headers and footers, or 0 when no adapter is
     * set yet. For example, the home news list with one header, one article and one footer gives 3
     * − 1 − 1 = 1.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The consult page shows today's free-clinic doctors to a signed-in user. */
    @Test
    public void consultShowsFreeClinicDoctors() throws Exception {
        // Static flag set to true so that the consult page shows its content.
        com.alroto.bat.base.BaseApplication.CAN_CONSULT = true;
        Backend.serve("api/NetworkMedical/GetFreeClinicDoctors", "{\"ResultCode\":0,\"Data\":[{\"DoctorID\":\"d1\","
                + "\"DoctorName\":\"王医生\",\"DepartmentName\":\"内科\"}]}");
        MainActivity main = main(3);
        final android.widget.GridView strip = (android.widget.GridView) main.findViewById(R.id.yizhen_gridview);
        // One doctor was served, so the strip's adapter has one item.
        Backend.waitFor(() -> strip.getAdapter().getCount() == 1);
        String q = Backend.lastRequest("api/NetworkMedical/GetFreeClinicDoctors").query;
        // The doctor list starts at page index 1 with ten per page.
        assertTrue(q, q.contains("pageIndex=1") && q.contains("pageSize=10"));
        assertEquals("王医生", ((TextView) Tap.item(strip, 0).findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.vp_consult).getVisibility());
    }

    /** Department cells, search, orders and the record form open the pages the code names. */
    @Test
    public void consultEntriesOpenTheirPages() {
        com.alroto.bat.base.BaseApplication.CAN_CONSULT = true;
        MainActivity main = main(3);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        android.widget.GridView cells = (android.widget.GridView) main.findViewById(R.id.keshi_gridview);
        // The first department cell opens the "医生列表" fragment. The department name it passes is
        // the cell's own label.
        Tap.tapItem(cells, 0);
        Intent dept = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("医生列表", dept.getStringExtra("DATA_FRAGMENT"));
        assertEquals(((TextView) Tap.item(cells, 0).findViewById(R.id.text)).getText().toString(),
                dept.getStringExtra(com.alroto.bat.modules.consult.fragment.DocListFragment.DATA_DEPTNAME));
        // The last cell opens the "科室列表" fragment instead of a doctor list.
        Tap.tapItem(cells, cells.getAdapter().getCount() - 1);
        assertEquals("科室列表", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("DATA_FRAGMENT"));
        Tap.tap(main.findViewById(R.id.search));
        assertEquals("找医生", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("DATA_FRAGMENT"));
        LoginTest.click(main, R.id.iv_jumpto_consult);
        Intent orders = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.alroto.bat.modules.center.PersonCenterActivity", orders.getComponent().getClassName());
        // The orders entry opens PersonCenterActivity with fragment 20, the same page a consult
        // message opens in the message centre.
        assertEquals(20, orders.getIntExtra("fragment", 0));
        LoginTest.click(main, R.id.rl_write_record);
        Intent record = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("填写病情单", record.getStringExtra("DATA_FRAGMENT"));
        assertEquals(main.getString(R.string.wenzhen_information), record.getStringExtra("title"));
    }

    /** The Mine tab follows the user: a refreshed profile shows the name, logging out clears it; it opens the drug orders. */
    @Test
    public void mineTabFollowsUserInfo() {
        // No user info before launch, so the name starts as the signed-out text "未登录".
        BATApplication.getInstance().setUserInfo(null);
        MainActivity main = main(4);
        TextView name = (TextView) main.findViewById(R.id.tv_center_name);
        assertEquals("未登录", name.getText().toString());
        BATApplication.getInstance().setUserInfo(new Gson().fromJson("{\"UserName\":\"张三\"}", UserInfo.class));
        // The name is checked right after post with no looper idle, so the tab's subscriber has to
        // update the text during the post call.
        EventBus.getDefault().post(new RefreshInfoEvent());
        assertEquals("张三", name.getText().toString());
        BATApplication.getInstance().setUserInfo(null);
        EventBus.getDefault().post(new ClearUserInfoEvent());
        assertEquals("未登录", name.getText().toString());

        // The Mine tab's drug-order entry opens the prescription orders list.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        Tap.tap(main.findViewById(R.id.tv_center_prescription_order));
        assertEquals(com.alroto.bat.modules.center.MyPrescriptionOrderActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
