/*
 * Robolectric tests for the training-office screens, each opened as the app does, mostly through
 * HomeContainerActivity with a fragment code. Each test serves canned JSON for API paths through
 * the static Backend, builds the screen, then waits on recorded requests and on view state. It
 * asserts on query strings, request bodies, toasts and the next started activity. setUp resets
 * Backend and sets the account id and token before any screen is built, so served answers from one
 * test do not carry into the next. The private helpers open, pause and pick bundle the repeated
 * steps of opening a screen, typing past the typing pause and confirming a list dialog.
 */
package com.alroto.bat.modules.trainoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.modules.home.HomeContainerActivity;
import com.alroto.bat.modules.trainoffice.bean.TrainOfficeBean;
import com.google.gson.Gson;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;
import com.alroto.bat.modules.study.GroupJobsTest;
import com.alroto.bat.modules.study.StudyJobsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The training-studio jobs, opened through HomeContainerActivity's "fragment" extra as the app does.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainJobsTest {
    /**
     * Prefix for the course endpoints, so C + "BatGetAll" names the path "api/Course/BatGetAll".
     */
    private static final String C = "api/Course/";
    /**
     * The one course row reused by the list answers; its Id "c1" is what the opened detail screen
     * must receive, and the paging test repeats it fifty times.
     */
    private static final String COURSE = "{\"Id\":\"c1\",\"CourseTitle\":\"课一\",\"CourseType\":14,\"ReadingNum\":2}";

    @Before
    public void setUp() {
        // Served answers are set per test after this reset, so every test builds its own Backend
        // replies from a reset state.
        Backend.reset();
        BATApplication.getInstance().setAccountId(5);
        SPUtils.putString("Token", "tk");
        com.alroto.bat.modules.study.StudyJobsTest.clicksOn();
    }

    /**
     * The fragment code picks the screen; extras are key/value pairs in order, so open(18, "id",
     * "c2", "title", "图文") puts id=c2 and title=图文. An odd count of extras reads past the end of
     * the array.
     */
    private static Activity open(int fragment, String... extras) {
        Intent intent = new Intent(BATApplication.getInstance(), HomeContainerActivity.class);
        intent.putExtra(HomeContainerActivity.FRAGMENT_TYPE_KEY, fragment);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        // setup() takes the activity through create, start and resume, so the fragment's first
        // requests are already on their way when this returns.
        return Robolectric.buildActivity(HomeContainerActivity.class, intent).setup().get();
    }

    /** Types {@code text} and lets the 900 ms typing pause pass. */
    private static void pause(EditText edit, String text) {
        StudyJobsTest.type(edit, text);
        try {
            // Both the real clock (950 ms) and Robolectric's clock (1000 ms) are moved past the
            // 900 ms pause.
            Thread.sleep(950);
        } catch (InterruptedException e) {
            // An interrupted sleep becomes a test failure instead of a pause that may be too
            // short.
            throw new AssertionError(e);
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
    }

    /** Category tabs with a leading 全部 (code -1); the first page lists its courses; a video course opens. */
    @Test
    public void trainMainListsCoursesByCategory() {
        // One served category gives two tabs: the leading 全部 plus 营养.
        Backend.serve("api/Teacher/GetEnums", "{\"Data\":[{\"Code\":\"1\",\"Text\":\"营养\"}]}");
        Backend.serve(C + "BatGetAll", "{\"RecordsCount\":1,\"Data\":[" + COURSE + "]}");
        Activity activity = open(11);
        assertTrue(Backend.waitRequest("api/Teacher/GetEnums").query.contains("category=CourseCategory"));
        final TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        Backend.waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        // The 全部 page asks with category -1, page 1 and 50 rows per page.
        Backend.waitFor(() -> Backend.requests().stream().anyMatch(r -> r.path.endsWith(C + "BatGetAll")
                && r.query.contains("category=-1") && r.query.contains("pageIndex=1") && r.query.contains("pageSize=50")));
        // Both tabs' pages load; the first lists its course.
        final android.view.ViewGroup pager = (android.view.ViewGroup) activity.findViewById(R.id.view_pager);
        // Both pages share the same BatGetAll answer, so each list holds the one course.
        Backend.waitFor(() -> pager.getChildCount() == 2
                && com.alroto.bat.modules.study.StudyJobsTest.rows((ListView) pager.getChildAt(0).findViewById(R.id.list_view)) == 1
                && com.alroto.bat.modules.study.StudyJobsTest.rows((ListView) pager.getChildAt(1).findViewById(R.id.list_view)) == 1);
        // The category tab slides its page in; its course opens.
        Tap.tap(((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        Tap.frames(tabs);
        assertEquals(1, ((android.support.v4.view.ViewPager) pager).getCurrentItem());
        // The pager's child order need not follow item order, so the shown page is the child whose
        // left edge equals the pager's scroll offset.
        View page = pager.getChildAt(0).getLeft() == pager.getScrollX() ? pager.getChildAt(0) : pager.getChildAt(1);
        assertEquals(pager.getScrollX(), page.getLeft());
        Tap.tapItem((ListView) page.findViewById(R.id.list_view), 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoCourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c1", next.getStringExtra("id"));
    }

    /** Suggestions after typing stops; Enter searches, also after an earlier empty suggestion list. */
    @Test
    public void trainSearchSuggestsAndSearches() {
        // The first suggestion answer is empty; a one-item answer replaces it only after that
        // request has been seen.
        Backend.serve(C + "BatAutoComplete", "{\"Data\":[]}");
        Backend.serve(C + "BatSearch", "{\"RecordsCount\":1,\"Data\":[" + COURSE + "]}");
        Activity activity = open(11);
        // The categories' answer (none served) closes the loading dialog.
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The search button swaps in the search screen, so its field is waited for before use.
        Tap.tap(activity.findViewById(R.id.search));
        Backend.waitFor(() -> activity.findViewById(R.id.search_edit) != null);
        EditText edit = (EditText) activity.findViewById(R.id.search_edit);
        pause(edit, "营");
        // Waiting for the first request makes sure "营" got the empty answer before the next answer
        // is served.
        Backend.waitRequest(C + "BatAutoComplete");
        Backend.serve(C + "BatAutoComplete", "{\"Data\":[{\"Title\":\"营养课\"}]}");
        pause(edit, "营养");
        final ListView hints = (ListView) activity.findViewById(R.id.list_view);
        Backend.waitFor(() -> StudyJobsTest.rows(hints) == 1);
        // The suggestion is tapped before Enter, so the search must still work after the earlier
        // empty suggestion list.
        Tap.item(hints, 0);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The keyword is sent URL-encoded as UTF-8: 营养 becomes %E8%90%A5%E5%85%BB.
        assertTrue(Backend.waitRequest(C + "BatSearch").query.contains("keyword=%E8%90%A5%E5%85%BB"));
        // Results live in list_data, a different list from the suggestions' list_view.
        final ListView found = (ListView) activity.findViewById(R.id.list_data);
        Backend.waitFor(() -> StudyJobsTest.rows(found) == 1);
        Tap.item(found, 0);
    }

    /** The image-text course shows its main content. */
    @Test
    public void imageTextCourseLoadsContent() {
        Backend.serve(C + "BatGetInfo", "{\"Data\":{\"MainContent\":\"<p>正文</p>\"}}");
        // Code 18 is the image-text course screen, given the course id and title as extras.
        Activity activity = open(18, "id", "c2", "title", "图文");
        assertTrue(Backend.waitRequest(C + "BatGetInfo").query.contains("id=c2"));
        final android.webkit.WebView page = (android.webkit.WebView) activity.findViewById(R.id.webview);
        // The WebView gets MainContent through loadDataWithBaseURL; the wait covers the answer
        // arriving after the request.
        Backend.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                && "<p>正文</p>".equals(shadowOf(page).getLastLoadDataWithBaseURL().data));
    }

    /** The certification form checks its fields in order before anything is sent. */
    @Test
    public void trainEditChecksFields() {
        Activity activity = open(12);
        // With every field empty, the first check to fail is the head photo, and no certification
        // request is sent.
        Tap.tap(activity.findViewById(R.id.commit));
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.lastRequest("api/Doctor/TrainingCertification"));
    }

    /** A Latin name is refused; a cancelled department pick is not taken; valid fields upload the photo first, then certify with its url; success opens HCA 15. */
    @Test
    public void trainEditUploadsPhotoThenCertifies() throws Exception {
        // The upload answers a one-element array; its url must come back as DoctorPic in the
        // certification body.
        Backend.serve("api/Upload/UploadImage", "[{\"url\":\"h.jpg\"}]");
        Backend.serve("api/Doctor/TrainingCertification", "{\"ResultCode\":0,\"Data\":true}");
        Activity activity = open(12);
        assertTrue(GroupJobsTest.pickPhoto(activity, activity.findViewById(R.id.layout_select_head)).getBooleanExtra("isPersonalPhoto", false));
        StudyJobsTest.type((EditText) activity.findViewById(R.id.name), "Tom");
        Backend.waitFor(() -> true);
        Tap.tap(activity.findViewById(R.id.commit));
        // With a photo chosen, the next check is the name, which must be Chinese characters.
        assertEquals("姓名格式不正确，请输入汉字", ShadowToast.getTextOfLatestToast());
        StudyJobsTest.type((EditText) activity.findViewById(R.id.name), "张三");
        StudyJobsTest.type((EditText) activity.findViewById(R.id.hospital), "人民医院");
        // Department item 1 is 全科, as the assertion below shows.
        pick(activity, R.id.department, 1);
        // A department picked and then cancelled is not taken: the confirmed one stays.
        Tap.tap(activity.findViewById(R.id.department));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 2 is picked but the dialog is cancelled, so the department text must stay 全科.
        Tap.tapItem(dialog.getListView(), 2);
        Tap.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("全科", ((TextView) activity.findViewById(R.id.department)).getText().toString());
        // The title picker's first title, confirmed.
        Tap.tap(activity.findViewById(R.id.job));
        // The title popup's first entry; the body below expects TitleType "1" for it.
        Tap.tap(((android.view.ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0));
        StudyJobsTest.type((EditText) activity.findViewById(R.id.mobile), "13800138000");
        StudyJobsTest.type((EditText) activity.findViewById(R.id.idcard), "11010519491231002X");
        // Course item 2 is sent as GoodAtType "3" in the body.
        pick(activity, R.id.course, 2);
        Backend.waitFor(() -> true);
        Tap.tap(activity.findViewById(R.id.commit));
        // The photo goes out first as a multipart upload; its url is needed for the certification
        // body.
        assertTrue(Backend.waitRequest("api/Upload/UploadImage").header("Content-Type").startsWith("multipart/"));
        Backend.Request sent = Backend.waitRequest("api/Doctor/TrainingCertification");
        // The body is passed as the failure message so a mismatch shows what was sent.
        assertTrue(sent.body, sent.body.contains("\"DoctorPic\":\"h.jpg\"") && sent.body.contains("\"DepartmentName\":\"全科\"")
                && sent.body.contains("\"DepartId\":\"0d61948ccbf24e3b8ba593616191b01b\"")
                && sent.body.contains("\"GoodAtType\":\"3\"") && sent.body.contains("\"TitleType\":\"1\""));
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // A successful certification opens HomeContainerActivity with fragment code 15.
        assertEquals(15, shadowOf(activity).getNextStartedActivity().getIntExtra(HomeContainerActivity.FRAGMENT_TYPE_KEY, 0));
    }

    /** Taps a field whose list dialog opens, picks one item and confirms. */
    private static void pick(Activity activity, int field, int item) {
        Backend.waitFor(() -> true);
        Tap.tap(activity.findViewById(field));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Tap.tapItem(dialog.getListView(), item);
        // The positive button confirms the pick, unlike the negative button used in the cancel
        // case.
        Tap.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** A teacher's video courses by account, with their category; a tapped course opens its video page. */
    @Test
    public void teacherCourseListsAndOpens() {
        // One course with ID 4 and Topic 护理; the row's category text and the opened course id are
        // checked against it.
        Backend.serve("api/Doctor/GetDoctorVideoCourseByAccoutId", "{\"ResultCode\":0,\"RecordsCount\":1,\"Data\":[{\"ID\":4,\"Topic\":\"护理\",\"Category\":1}]}");
        // This fragment is hosted on its own in a plain FragmentActivity, not through
        // HomeContainerActivity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TeacherCourseFragment page = new TeacherCourseFragment();
        Bundle args = new Bundle();
        // The teacher comes in as a parcelable bean; AccountId 9 goes into the query and UserName
        // 王 into the title 王的课程.
        args.putParcelable("data", new Gson().fromJson("{\"AccountId\":9,\"UserName\":\"王\"}", TrainOfficeBean.DataBean.class));
        page.setArguments(args);
        // commitNow builds the fragment's views before the next line looks them up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        Backend.Request sent = Backend.waitRequest("api/Doctor/GetDoctorVideoCourseByAccoutId");
        // This list starts at pageIndex 0, unlike the training list's first page 1.
        assertTrue(sent.query.contains("accountId=9") && sent.query.contains("CourseType=1") && sent.query.contains("pageIndex=0"));
        assertEquals("王的课程", ((TextView) host.findViewById(R.id.tv_titleBar_title)).getText().toString());
        final ListView list = (ListView) host.findViewById(R.id.list);
        Backend.waitFor(() -> com.alroto.bat.modules.study.StudyJobsTest.rows(list) == 1);
        View row = Tap.item(list, 0);
        assertEquals("分类：护理学", ((TextView) row.findViewById(R.id.category)).getText().toString());
        Tap.tapItem(list, 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoCourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The numeric ID goes out as an int extra named courseId.
        assertEquals(4, next.getIntExtra("courseId", 0));
    }

    /** A course page that fails to load more is asked for again by the next drag, not skipped. */
    @Test
    public void trainMainAsksFailedPageAgain() {
        // No categories served, so the pager holds only the 全部 page.
        Backend.serve("api/Teacher/GetEnums", "{\"Data\":[]}");
        // Fifty rows out of 51 leave one course unloaded, so a drag to the end asks for page 2.
        Backend.serve(C + "BatGetAll", "{\"RecordsCount\":51,\"Data\":[" + String.join(",", java.util.Collections.nCopies(50, COURSE)) + "]}");
        Activity activity = open(11);
        final android.view.ViewGroup pager = (android.view.ViewGroup) activity.findViewById(R.id.view_pager);
        Backend.waitFor(() -> pager.getChildCount() == 1
                && StudyJobsTest.rows((ListView) pager.getChildAt(0).findViewById(R.id.list_view)) == 50);
        ListView list = (ListView) pager.getChildAt(0).findViewById(R.id.list_view);
        StudyJobsTest.refreshEnded((com.chanven.lib.cptr.PtrFrameLayout) pager.getChildAt(0).findViewById(R.id.ptr_classic_frame_layout));
        // The next page answer fails with ResultCode 1; its message is expected as a toast.
        Backend.serve(C + "BatGetAll", "{\"ResultCode\":1,\"ResultMessage\":\"服务繁忙\"}");
        // Fifty courses: dragged up, as a finger does, until the last is shown.
        StudyJobsTest.swipeToEnd(list, 60);
        Backend.waitFor(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // The failed request was for page 2.
        assertTrue(Backend.lastRequest(C + "BatGetAll").query.contains("pageIndex=2"));
        Backend.serve(C + "BatGetAll", "{\"RecordsCount\":51,\"Data\":[" + COURSE + "]}");
        // After the failure, the next drag must ask for page 2 again; the one served course brings
        // the list to 51.
        StudyJobsTest.swipeUp(list);
        Backend.waitFor(() -> StudyJobsTest.rows(list) == 51);
        assertTrue(Backend.lastRequest(C + "BatGetAll").query.contains("pageIndex=2"));
    }

    /** Recreated while the search is on top: back there, the category pages show again. */
    @Test
    public void trainMainRecreatedUnderSearch() {
        Backend.serve("api/Teacher/GetEnums", "{\"Data\":[{\"Code\":\"1\",\"Text\":\"营养\"}]}");
        Backend.serve(C + "BatGetAll", "{\"RecordsCount\":1,\"Data\":[" + COURSE + "]}");
        Intent intent = new Intent(BATApplication.getInstance(), HomeContainerActivity.class).putExtra(HomeContainerActivity.FRAGMENT_TYPE_KEY, 11);
        // The controller is kept so the activity can be recreated later.
        org.robolectric.android.controller.ActivityController<HomeContainerActivity> screen = Robolectric.buildActivity(HomeContainerActivity.class, intent).setup();
        Backend.waitFor(() -> ((TabLayout) screen.get().findViewById(R.id.tab_layout)).getTabCount() == 2);
        Tap.tap(screen.get().findViewById(R.id.search));
        Backend.waitFor(() -> screen.get().findViewById(R.id.search_edit) != null);
        // recreate rebuilds the activity from saved state while the search screen is on top.
        Activity activity = screen.recreate().get();
        Backend.settle();
        // Back leaves the search; the category pager must be rebuilt with both pages and their
        // rows.
        activity.onBackPressed();
        Backend.waitFor(() -> activity.findViewById(R.id.view_pager) != null);
        final android.view.ViewGroup pager = (android.view.ViewGroup) activity.findViewById(R.id.view_pager);
        Backend.waitFor(() -> pager.getChildCount() == 2
                && StudyJobsTest.rows((ListView) pager.getChildAt(0).findViewById(R.id.list_view)) == 1
                && StudyJobsTest.rows((ListView) pager.getChildAt(1).findViewById(R.id.list_view)) == 1);
    }
}
