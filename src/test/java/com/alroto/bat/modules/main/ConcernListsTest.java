/*
 * Robolectric tests open GroupContainerActivity with a "ptk" extra that picks its page, feed it
 * JSON replies through Backend, and check both the queries the page sends and what its lists,
 * titles and tabs show. The course test reaches its page the way a user does: it taps a header on
 * MainActivity's concerns tab and reuses the Intent that tap starts. Paging is driven by stopping
 * a scroll at the list's end, and a reply shorter than the page size of 10 is expected to end it.
 * Backend is reset before each test, so lastRequest and requests see only that test's traffic.
 */
package com.alroto.bat.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.modules.study.GroupContainerActivity;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A category's course list, the scheme catalogue whose short page ends paging; the discover page. */
@RunWith(RobolectricTestRunner.class)
public class ConcernListsTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    private Activity open(Intent intent) {
        // setup() takes the activity through create, start and resume with the given Intent, so
        // tests only wait for its requests afterwards.
        return Robolectric.buildActivity(GroupContainerActivity.class, intent).setup().get();
    }

    private static Intent ptk(int ptk) {
        // The "ptk" int picks the page. 24 is the one the concerns header starts, 26 the scheme
        // catalogue and 0 the discover page, as the tests below use it.
        return new Intent(RuntimeEnvironment.getApplication(), GroupContainerActivity.class).putExtra("ptk", ptk);
    }

    /** A category header on the concerns tab opens that category's courses, which page on until RecordsCount. */
    @Test
    public void categoryCoursesAreRequestedAndListed() throws Exception {
        // With homeCover false MainActivity does not start the cover guide, which MainShellTest
        // shows opening when it is true.
        com.alroto.bat.base.util.SPUtils.putBoolean("homeCover", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("showitem", 1)).setup().get();
        Backend.settle();
        // Drains every Intent MainActivity started on launch, so the next one read is the one the
        // header tap starts.
        while (org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        Tap.tap(main.findViewById(R.id.ll_yangsheng));
        Intent category = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The header leads to ptk 24, and the test opens that same Intent below, extras and all.
        assertEquals(24, category.getIntExtra("ptk", 0));
        // RecordsCount 25 with pages of 10 needs pageIndex 0, 1 and 2 to cover it, so after this
        // ten-row reply the list must go on to ask for pages 1 and 2; the same reply answers each
        // of them.
        StringBuilder page = new StringBuilder("{\"ResultCode\":0,\"RecordsCount\":25,\"Data\":[");
        for (int i = 1; i <= 10; i++) page.append(i > 1 ? "," : "").append("{\"ID\":").append(i).append(",\"Topic\":\"晨跑\"}");
        Backend.serve("api/TrainingTeacher/GetCourseListWithAlbum", page + "]}");
        Activity a = open(category);
        final ListView list = (ListView) a.findViewById(R.id.listView);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 10);
        String q = Backend.lastRequest("api/TrainingTeacher/GetCourseListWithAlbum").query;
        // The query carries category=2 for this header, and the first request starts at pageIndex
        // 0 with pageSize 10.
        assertTrue(q, q.contains("category=2") && q.contains("pageIndex=0") && q.contains("pageSize=10"));
        assertEquals("养生", ((TextView) a.findViewById(R.id.tv_titleBar_title)).getText().toString());
        // The selection near the end, the tap on the last row and the idle scroll state together
        // make the list see its end. Round 1 then waits for pageIndex=1, round 2 for pageIndex=2.
        for (int next = 1; next <= 2; next++) { // stopping at the end of the list asks for the next page
            list.setSelection(list.getAdapter().getCount() - 2);
            Tap.item(list, list.getAdapter().getCount() - 1);
            org.robolectric.Shadows.shadowOf(list).getOnScrollListener().onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            // Copied into a final local so the lambda below can read it.
            final String asked = "pageIndex=" + next;
            Backend.waitFor(() -> Backend.lastRequest("api/TrainingTeacher/GetCourseListWithAlbum").query.contains(asked));
            // Lets the page just asked for land, so the adapter holds the new rows before the next
            // round computes its last position.
            Backend.settle();
        }
    }

    /** Each catalogue tab asks for its category and marks itself; a page shorter than 10 ends paging. */
    @Test
    public void schemeCatalogueShortPageEndsPaging() throws Exception {
        // Three rows is fewer than a page of 10, so the list stops paging and shows its end
        // footer. Only the first row carries a JoinCount.
        Backend.serve("api/trainingteacher/GetMoreProgrammes", "{\"ResultCode\":0,\"RecordsCount\":3,\"Data\":["
                + "{\"ID\":1,\"Remark\":\"减脂\",\"JoinCount\":12},{\"ID\":2,\"Remark\":\"降压\"},{\"ID\":3,\"Remark\":\"助眠\"}]}");
        Activity a = open(ptk(26));
        Backend.waitFor(() -> Backend.lastRequest("api/trainingteacher/GetMoreProgrammes") != null);
        final ListView list = (ListView) a.findViewById(R.id.listView);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
        // Every recorded request is scanned, not just the last, because other tabs' lists may ask
        // for their own categories after the first tab did.
        boolean first = false;
        for (Backend.Request r : Backend.requests()) {
            first |= r.query != null && r.query.contains("categoryID=1") && r.query.contains("pageIndex=0");
        }
        assertTrue(Backend.requests().toString(), first);
        // The end footer is read from the list's bare TextView children; see footerText.
        assertTrue(footerText(list).contains("没有更多了"));
        // JoinCount 12 becomes "12人已参加" in the first row's join count view.
        assertEquals("12人已参加", ((TextView) Tap.item(list, 0)
                .findViewById(R.id.tv_join_count)).getText().toString());

        // The first tab is marked; a tap on the third marks it instead and shows its category's schemes.
        Tap.shown(a.findViewById(R.id.scheme_line1));
        // Only the marked tab's line is visible: scheme_line1 is shown while scheme_line3 stays
        // invisible.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.scheme_line3).getVisibility());
        Tap.tap(a.findViewById(R.id.rl_tab3));
        Tap.frames(a.findViewById(R.id.viewpager));
        Tap.shown(a.findViewById(R.id.scheme_line3));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.scheme_line1).getVisibility());
        // Tab 3 must send categoryID=3 starting at pageIndex 0. All requests are searched, since
        // others may come after it.
        Backend.waitFor(() -> {
            for (Backend.Request r : Backend.requests()) {
                if (r.query != null && r.query.contains("categoryID=3") && r.query.contains("pageIndex=0")) return true;
            }
            return false;
        });
        // Each tab's fragment has a list with the same id, so the list is taken from the
        // SchemeListFragment whose user-visible hint is set, which is the third tab's after the
        // tap.
        ListView third = null;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.alroto.bat.modules.main.scheme.SchemeListFragment && f.getUserVisibleHint()) {
                third = (ListView) f.getView().findViewById(R.id.listView);
            }
        }
        final ListView shownList = third;
        Backend.waitFor(() -> shownList.getAdapter() != null && shownList.getAdapter().getCount() >= 3);
        // The same three-row reply serves every category, so the third tab's first theme is also
        // 减脂.
        assertEquals("减脂", ((TextView) Tap.item(shownList, 0).findViewById(R.id.tv_theme)).getText().toString());
    }

    /**
     * The discover page: GroupContainerActivity's ptk 0 (its default; HealthConcernFragment's shortcut
     * sends it) holds GroupHomeFragment, whose two tabs load the recommendations and the moments feed.
     */
    @Test
    public void discoverPageLoadsRecommendationsAndMoments() throws Exception {
        // Sets account id 5 and a token before the page loads, so it opens as for a signed-in
        // user.
        com.alroto.bat.BATApplication.getInstance().setAccountId(5);
        com.alroto.bat.base.util.SPUtils.putString("Token", "tk");
        Backend.serve("api/Account/RecommendedUsers", "{\"ResultCode\":0,\"Data\":[]}");
        Backend.serve("api/DynamicLoop/DynamicLoopsOfMyFriendsAndMe", "{\"ResultCode\":0,\"Data\":[]}");
        Activity a = open(ptk(0).putExtra("moduleName", "学习-健康圈"));
        Backend.waitFor(() -> Backend.lastRequest("api/Account/RecommendedUsers") != null
                && Backend.lastRequest("api/DynamicLoop/DynamicLoopsOfMyFriendsAndMe") != null);
        assertEquals("发现", ((TextView) a.findViewById(R.id.tv_top_title)).getText().toString());
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) a.findViewById(R.id.viewPager);
        // The pager starts on the recommendations page. rb3 turns it to page 1 and rb1 back to
        // page 0.
        assertEquals(0, pager.getCurrentItem());
        Tap.tap(a.findViewById(R.id.rb3_group_home));
        assertEquals(1, pager.getCurrentItem());
        Tap.tap(a.findViewById(R.id.rb1_group_home));
        assertEquals(0, pager.getCurrentItem());
    }

    /**
     * Concatenates, in order, the text of the list's direct children that are TextViews. Rows are
     * layouts holding their own views, so what is collected is the footer text; with no such child
     * the result is an empty string.
     */
    private static String footerText(ViewGroup list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View c = list.getChildAt(i);
            if (c instanceof TextView) sb.append(((TextView) c).getText());
        }
        return sb.toString();
    }
}
