package com.alroto.bat.modules.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.modules.study.alarm.BatAlarmReceiver;
import com.alroto.bat.modules.study.bean.ClockDay;
import com.alroto.bat.modules.study.page.ImagePagerActivity;
import com.alroto.bat.modules.study.page.VideoPostDetailActivity;
import com.alroto.bat.modules.trainoffice.VideoCourseDetailActivity;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;

/**
 * The study jobs, each opened the way the app opens it: GroupContainerActivity with "ptk", against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyJobsTest {
    private static final String T = "api/trainingteacher/";
    private static final String LISTS = "\"ClockInTimeList\":[],\"ClockInList\":[],\"PlanLst\":[],"
            + "\"RelevantSolutionList\":[],\"ProductList\":[]";
    private static final String STEP = "{\"ID\":%d,\"JobTime\":\"7:30\",\"Title\":\"步骤%d\",\"ResultDesc\":\"说明\"}";

    @Before
    public void setUp() {
        Backend.reset();
        JPushInterface.LOCAL.clear();
        BATApplication.getInstance().setAccountId(5);
        SPUtils.putString("Token", "tk");
        clicksOn();
    }

    /** Re-arms ButterKnife's click debounce, whose re-enable task a finished test's looper drops. */
    public static void clicksOn() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static Activity open(int ptk, Object... extras) {
        Intent intent = new Intent(BATApplication.getInstance(), GroupContainerActivity.class);
        intent.putExtra(GroupContainerActivity.FRAGMENT_TYPE_KEY, ptk);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof String) intent.putExtra((String) extras[i], (String) extras[i + 1]);
            else intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
        }
        Activity activity = Robolectric.buildActivity(GroupContainerActivity.class, intent).setup().get();
        // Lists start their first refresh 150 ms after the page is built.
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        return activity;
    }

    public static int rows(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String steps(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(i == 0 ? "" : ",").append(String.format(STEP, i + 1, i + 1));
        return "[" + sb + "]";
    }

    /** The read count, the comment pages, a new comment, collect and cancel, share. */
    @Test
    public void courseDetailCountsReadAndShowsComments() {
        String comment = "{\"AccountName\":\"甲\",\"Body\":\"好课\",\"CreatedTime\":\"2017-01-01 10:00:00\"}";
        Backend.serve(T + "course/replylist", "{\"RecordsCount\":12,\"Data\":[" + String.join(",", java.util.Collections.nCopies(10, comment)) + "]}");
        Backend.serve(T + "course/reply", "{\"ResultCode\":0}");
        Activity activity = open(GroupContainerActivity.FRAGMENT_COURSE_DETAIL, "courseId", "12", "url",
                "http://127.0.0.1:18765/page", "name", "在线学习");
        assertEquals("GET", Backend.waitRequest(T + "course/updatereadingnum/12").method);
        final ListView list = (ListView) activity.findViewById(R.id.lv_healthinfo_moment);
        WebView page = (WebView) list.getAdapter().getView(0, null, list);
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://127.0.0.1:18765/page");
        assertTrue(Backend.waitRequest(T + "course/replylist").query.contains("courseID=12"));
        Backend.waitFor(() -> rows(list) == 10);
        // Dragging the comments to their end asks for the next page; a short page ends the paging.
        Backend.serve(T + "course/replylist", "{\"RecordsCount\":12,\"Data\":[" + comment + "," + comment + "]}");
        swipeToEnd(list);
        Backend.waitFor(() -> rows(list) == 12);
        assertTrue(Backend.lastRequest(T + "course/replylist").query.contains("pageIndex=1"));
        swipeToEnd(list);
        TextView footer = (TextView) Tap.item(list, list.getAdapter().getCount() - 1);
        assertEquals("没有更多了", footer.getText().toString());
        // A new comment is posted and the comments are asked for again from page 0.
        click(activity, R.id.tv_information_comment);
        send("讲得清楚");
        assertTrue(Backend.waitRequest(T + "course/reply").body.contains("\"Body\":\"讲得清楚\""));
        Backend.waitFor(() -> Backend.requests().stream().filter(r -> r.path.endsWith("course/replylist")).count() == 3);
        assertTrue(Backend.lastRequest(T + "course/replylist").query.contains("pageIndex=0"));
        // Collect, then cancel, the course (type 6).
        Backend.serve("api/CollectLink/AddCollectLink", "{\"ResultCode\":0}");
        Backend.serve("api/CollectLink/CanelCollectLink", "{\"ResultCode\":0}");
        click(activity, R.id.iv_information_collection);
        assertTrue(Backend.waitRequest("api/CollectLink/AddCollectLink").body.contains("\"OBJ_TYPE\":\"6\""));
        Backend.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        click(activity, R.id.iv_information_collection);
        assertTrue(Backend.waitRequest("api/CollectLink/CanelCollectLink").body.contains("\"OBJ_ID\":\"12\""));
        Backend.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // Sharing fetches the course's topic first, then opens the share panel.
        Backend.serve(T + "course/12", "{\"Data\":{\"Topic\":\"降压\",\"Description\":\"讲解\"}}");
        click(activity, R.id.iv_information_share);
        Backend.waitRequest(T + "course/12");
        Backend.waitFor(() -> "分享不可用".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types {@code text} into the shown comment dialog and sends it. */
    static void send(String text) {
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ViewGroup input = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        type((EditText) input.getChildAt(0), text);
        Tap.tap(input.getChildAt(1));
    }

    /** Types {@code text} into {@code field}, which must be shown (scrolled to) as a user sees it. */
    public static void type(TextView field, String text) {
        Tap.shown(field);
        field.setText(text);
    }

    /** Drags {@code list} up, as a finger does, until its last row is shown. */
    static void swipeToEnd(ListView list) {
        swipeToEnd(list, 20);
    }

    /** Drags {@code list} up, as a finger does, until its last row is shown: {@code drags} drags at most. */
    public static void swipeToEnd(ListView list, int drags) {
        for (int i = 0; i < drags && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            swipeUp(list);
        }
    }

    /** Waits until {@code frame}'s refresh ends, which it does once its shortest showing time has passed. */
    public static void refreshEnded(final com.chanven.lib.cptr.PtrFrameLayout frame) {
        Backend.waitFor(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            return !frame.isRefreshing();
        });
    }

    /** Drags {@code list} slowly up by its height, as a finger does, and lets go where it stops (no fling). */
    public static void swipeUp(View list) {
        Tap.shown(list);
        Tap.drag(list, list.getWidth() / 2f, list.getHeight() - 2, 0, 4 - list.getHeight());
    }

    /** Taps a view past the one-second double-tap guard. */
    static void click(Activity activity, int id) {
        try {
            Thread.sleep(1001);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Tap.tap(activity.findViewById(id));
        Backend.waitFor(() -> true);
    }

    /** Hot words, a keyword search, a second page after a full one, and the tapped course opens its video page. */
    @Test
    public void searchCourseFindsAndOpensCourse() throws Exception {
        Backend.serve("api/Search/GetHotKeywords", "{\"Data\":[{\"Keyword\":\"血压\"},{\"Keyword\":\"降压\"}]}");
        String course = "{\"ID\":31,\"Topic\":\"降压课\",\"ReadingNum\":4}";
        Backend.serve("api/TrainingTeacher/GetCourseList", "{\"RecordsCount\":11,\"Data\":["
                + String.join(",", java.util.Collections.nCopies(10, course)) + "]}");
        Activity activity = open(GroupContainerActivity.FRAGMENT_SEARCH_COURSE);
        assertTrue(Backend.waitRequest("api/Search/GetHotKeywords").query.contains("Category=1"));
        // A tapped hot word is searched for.
        ViewGroup hot = (ViewGroup) activity.findViewById(R.id.hotSearchLayout);
        Backend.waitFor(() -> hot.getChildCount() == 2);
        Tap.tap(hot.getChildAt(1));
        assertTrue(Backend.waitRequest("api/TrainingTeacher/GetCourseList").query.contains("keyword=%E9%99%8D%E5%8E%8B"));
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        Backend.waitFor(() -> rows(list) == 10);
        Backend.serve("api/TrainingTeacher/GetCourseList", "{\"RecordsCount\":11,\"Data\":[" + course + "]}");
        refreshEnded((com.chanven.lib.cptr.PtrFrameLayout) activity.findViewById(R.id.listView_frame));
        // Dragging the list up to its end asks for the next page.
        swipeToEnd(list);
        Backend.waitFor(() -> rows(list) == 11);
        assertTrue(Backend.lastRequest("api/TrainingTeacher/GetCourseList").query.contains("pageIndex=1"));
        Tap.tapItem(list, list.getHeaderViewsCount());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPostDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(31, next.getIntExtra("courseid", 0));
    }

    /** The plan page; with reminders on, one notification per step (no expand row), id templateID*1000+i;
     * before the first step's time, clock-in only reminds. */
    @Test
    public void programmeDetailsSchedulesEveryStep() {
        Backend.serve(T + "GetProgrammeDeltails", "{\"Data\":{\"ID\":7,\"Remark\":\"减脂\",\"JoinCount\":3,\"IsFlag\":true,"
                + "\"IsSelected\":true,\"IsCanClockIn\":true,\"ProgrammeLst\":" + steps(4).replace("7:30", "23:59") + "," + LISTS + "}}");
        Activity activity = open(GroupContainerActivity.PROGRAMME_DELTAILS, "templateID", 7, "remark", "减脂", "isJoined", true);
        assertTrue(Backend.waitRequest(T + "GetProgrammeDeltails").query.contains("templateID=7"));
        final TextView people = (TextView) activity.findViewById(R.id.tv_people_num);
        Backend.waitFor(() -> "3人已参加".contentEquals(people.getText()));
        assertEquals(4, JPushInterface.LOCAL.size());
        assertTrue(JPushInterface.LOCAL.containsKey(7003L));
        assertTrue(SPUtils.getBoolean("7_push", false));
        Tap.tap(activity.findViewById(R.id.btn_bottom));
        assertEquals("记得在今天第一个闹钟后打卡哦！", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertNull(Backend.lastRequest(T + "InsertClockIn"));
        Backend.waitFor(() -> true);
        // Turning the switch off sends isFlag=false and, once the server agrees, removes them.
        Backend.serve(T + "IsAlarmClock", "{\"ResultCode\":0}");
        Tap.tap(activity.findViewById(R.id.switch_clock));
        assertTrue(Backend.waitRequest(T + "IsAlarmClock").query.contains("isFlag=false"));
        Backend.waitFor(() -> JPushInterface.LOCAL.isEmpty());
        assertFalse(SPUtils.getBoolean("7_push", true));
    }

    /** Join (then reminders on), clock-in after the first step's time (the last expected one ends the reminders),
     * the calendar marks, related plans, products. */
    @Test
    public void programmeDetailsJoinsClocksInAndLinks() {
        Backend.serve(T + "GetProgrammeDeltails", "{\"Data\":{\"ID\":7,\"Remark\":\"减脂\",\"JoinCount\":3,\"ClockInCount\":29,\"ExpectClockInCount\":30,"
                + "\"ProgrammeLst\":" + steps(2).replace("7:30", "0:00") + ",\"ClockInTimeList\":[],"
                + "\"ClockInList\":[],\"PlanLst\":[],\"RelevantSolutionList\":[{\"ID\":8,\"Theme\":\"控糖\"}],"
                + "\"ProductList\":[{\"Sku_ID\":\"55\",\"PRODUCT_NAME\":\"燕麦\",\"SKU_IMG_PATH\":\"a.jpg\"}]}}");
        Backend.serve(T + "InsertProgramme", "{\"ResultCode\":0}");
        Backend.serve(T + "IsAlarmClock", "{\"ResultCode\":0}");
        Backend.serve(T + "InsertClockIn", "{\"ResultCode\":0}");
        Activity activity = open(GroupContainerActivity.PROGRAMME_DELTAILS, "templateID", 7, "remark", "减脂", "isJoined", false);
        final TextView people = (TextView) activity.findViewById(R.id.tv_people_num);
        Backend.waitFor(() -> "3人已参加".contentEquals(people.getText()));
        assertEquals(0, clockedDays(activity));
        // Joining counts one more member, then offers the reminders; "是" turns them on.
        Tap.tap(activity.findViewById(R.id.btn_join));
        assertTrue(Backend.waitRequest(T + "InsertProgramme").query.contains("templateID=7"));
        closesAfterThreeSeconds("您已成功加入方案，任务闹钟已开启");
        Backend.waitFor(() -> "4人已参加".contentEquals(people.getText()));
        Tap.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(Backend.waitRequest(T + "IsAlarmClock").query.contains("isFlag=true"));
        Backend.waitFor(() -> JPushInterface.LOCAL.size() == 2);
        // Clock-in is sent once the first step's time has passed; today is marked, then the member list opens.
        Tap.tap(activity.findViewById(R.id.btn_bottom));
        assertTrue(Backend.waitRequest(T + "InsertClockIn").query.contains("templateID=7"));
        closesAfterThreeSeconds("恭喜你！你已完成今天的打卡任务");
        Backend.waitFor(() -> clockedDays(activity) == 1);
        assertTrue(JPushInterface.LOCAL.isEmpty());
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(GroupContainerActivity.CLOCKIN_LIST, shadowOf(activity).getNextStartedActivity().getIntExtra("ptk", 0));
        // A related plan opens this page for its template; a product opens its mall page.
        RecyclerView related = (RecyclerView) activity.findViewById(R.id.recyclerView_correlation_programme);
        Tap.tap(itemView(related, 0));
        Intent plan = shadowOf(activity).getNextStartedActivity();
        assertEquals(8, plan.getIntExtra("templateID", 0));
        assertFalse(plan.getBooleanExtra("isJoined", true));
        Tap.tap(itemView((RecyclerView) activity.findViewById(R.id.recommend_products), 0).findViewById(R.id.item_layout));
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("URL").endsWith("products/55.html?kmCloud"));
    }

    /** Waits for the notice with {@code message}, then lets its three seconds pass. */
    private static void closesAfterThreeSeconds(String message) {
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && message.contentEquals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
    }

    private static View itemView(RecyclerView list, int position) {
        Backend.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** How many days the calendar's shown month marks as clocked (white on the round mark). */
    private static long clockedDays(Activity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.calendar_viewpager);
        GridView grid = (GridView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView()
                .findViewById(R.id.calendar_gridview);
        Tap.shown(grid);
        int white = activity.getResources().getColor(R.color.white);
        long days = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView day = (TextView) grid.getChildAt(i).findViewById(R.id.tv_day);
            if (((ClockDay) grid.getItemAtPosition(grid.getFirstVisiblePosition() + i)).isClock && day.getCurrentTextColor() == white) {
                Tap.shown(day);
                days++;
            }
        }
        return days;
    }

    /** The clock-in members of a plan. */
    @Test
    public void clockInListShowsMembers() {
        Backend.serve(T + "GetClockInList", "{\"RecordsCount\":1,\"Data\":[{\"UserName\":\"丙\",\"ClockInTime\":\"2017-01-01 10:00:00\","
                + "\"ClockFrequency\":5,\"TemplateName\":\"减脂\"}]}");
        Activity activity = open(GroupContainerActivity.CLOCKIN_LIST, "templateID", 7, "title", "打卡");
        assertTrue(Backend.waitRequest(T + "GetClockInList").query.contains("Template=7"));
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        Backend.waitFor(() -> rows(list) == 1);
        View row = Tap.item(list, list.getHeaderViewsCount());
        assertEquals("5天", ((TextView) row.findViewById(R.id.tv_days)).getText().toString());
        assertEquals("「减脂」", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
    }

    /** My plan arms a device alarm per step; the alarm becomes a local notification. */
    @Test
    public void evaluateResultArmsAlarmsThatNotify() {
        Backend.serve(T + "GetProgrammeDeltails", "{\"Data\":{\"ID\":7,\"EvaluationID\":2,\"Remark\":\"减脂\",\"IsFlag\":true,"
                + "\"ProgrammeLst\":" + steps(2) + ",\"PlanLst\":[],\"ProductList\":[]}}");
        Context context = BATApplication.getInstance();
        Activity activity = open(GroupContainerActivity.EVALUATERESULT, "templateID", 7);
        Backend.waitRequest(T + "GetProgrammeDeltails");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        Backend.waitFor(() -> alarms.getScheduledAlarms().size() == 2);
        Intent fired = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        new BatAlarmReceiver().onReceive(context, fired);
        assertEquals(1, JPushInterface.LOCAL.size());
        assertEquals("减脂", JPushInterface.LOCAL.values().iterator().next().getTitle());
        // Showing the stored state sends nothing; a tap the server refuses goes back once and sends nothing more; a tap
        // sends the new state, and its answer greys the times and cancels the alarms.
        assertNull(Backend.lastRequest(T + "IsAlarmClock"));
        Backend.serve(T + "IsAlarmClock", "{\"ResultCode\":1,\"ResultMessage\":\"服务繁忙\"}");
        android.widget.CompoundButton clock = (android.widget.CompoundButton) activity.findViewById(R.id.switch_clock);
        Tap.tap(clock);
        Backend.waitFor(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        Backend.settle();
        assertEquals(1, Backend.count(T + "IsAlarmClock"));
        assertTrue(clock.isChecked());
        Backend.serve(T + "IsAlarmClock", "{\"ResultCode\":0}");
        Tap.tap(clock);
        Backend.waitFor(() -> Backend.count(T + "IsAlarmClock") == 2);
        assertTrue(Backend.lastRequest(T + "IsAlarmClock").query.contains("isFlag=false"));
        final ListView steps = (ListView) activity.findViewById(R.id.programmeLst);
        Backend.waitFor(() -> ((TextView) Tap.item(steps, 0).findViewById(R.id.time))
                .getCurrentTextColor() == android.graphics.Color.parseColor("#999999"));
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    /** My plan of four steps shows three and a show-more row; a tapped step opens its reminder for editing;
     * deleting it reloads my plan, drops its alarm and the show-more row; retest opens the evaluation. */
    @Test
    public void evaluateResultDeletesStepAndRetests() {
        Backend.serve(T + "GetProgrammeDeltails", "{\"Data\":{\"ID\":7,\"EvaluationID\":2,\"Remark\":\"减脂\",\"IsFlag\":true,"
                + "\"ProgrammeLst\":" + steps(4) + ",\"PlanLst\":[],\"ProductList\":[]}}");
        Backend.serve(T + "DelSonProgramme", "{\"ResultCode\":0}");
        Activity result = open(GroupContainerActivity.EVALUATERESULT, "templateID", 7, "courseID", 3);
        final ListView steps = (ListView) result.findViewById(R.id.programmeLst);
        Backend.waitFor(() -> rows(steps) == 3);
        assertEquals(1, steps.getFooterViewsCount());
        Tap.tapItem(steps, 1);
        Intent edit = shadowOf(result).getNextStartedActivity();
        assertEquals(2, edit.getIntExtra("type", 0));
        Activity editor = Robolectric.buildActivity(GroupContainerActivity.class, edit).setup().get();
        Backend.serve(T + "GetProgrammeDeltails", "{\"Data\":{\"ID\":7,\"EvaluationID\":2,\"Remark\":\"减脂\",\"IsFlag\":true,"
                + "\"ProgrammeLst\":" + steps(1) + ",\"PlanLst\":[],\"ProductList\":[]}}");
        Tap.tap(editor.findViewById(R.id.btn_delet));
        assertTrue(Backend.waitRequest(T + "DelSonProgramme").query.contains("ID=2"));
        Backend.waitFor(() -> editor.isFinishing() && rows(steps) == 1);
        assertEquals(0, steps.getFooterViewsCount());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) result.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        Tap.tap(result.findViewById(R.id.btn_again));
        Intent again = shadowOf(result).getNextStartedActivity();
        assertEquals(GroupContainerActivity.EVALUATING, again.getIntExtra("ptk", 0));
        Activity evaluating = Robolectric.buildActivity(GroupContainerActivity.class, again).setup().get();
        WebView page = (WebView) evaluating.findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("App/TemplateTest/3?token=tk"));
    }

    /** My plan's "+" opens a new reminder; name and time are required; a filled reminder is posted and closes
     * the page. */
    @Test
    public void editSonProgrammeRequiresNameAndTime() {
        Backend.serve(T + "GetProgrammeDeltails", "{\"Data\":{\"ID\":7,\"EvaluationID\":2,\"Remark\":\"减脂\",\"IsFlag\":false,"
                + "\"ProgrammeLst\":" + steps(1) + ",\"PlanLst\":[],\"ProductList\":[]}}");
        Backend.serve(T + "EditSonProgramme", "{\"ResultCode\":0}");
        Activity result = open(GroupContainerActivity.EVALUATERESULT, "templateID", 7);
        Backend.waitFor(() -> rows((ListView) result.findViewById(R.id.programmeLst)) == 1);
        Tap.tap(result.findViewById(R.id.iv_titleBar_right));
        Intent add = shadowOf(result).getNextStartedActivity();
        assertEquals(1, add.getIntExtra("type", 0));
        Activity activity = Robolectric.buildActivity(GroupContainerActivity.class, add).setup().get();
        View save = activity.findViewById(R.id.ll_titleBar_right);
        Tap.tap(save);
        assertEquals("信息没有填写完成", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.lastRequest(T + "EditSonProgramme"));
        Backend.waitFor(() -> true);
        type((TextView) activity.findViewById(R.id.name), "喝水");
        Tap.tap(activity.findViewById(R.id.rl_time));
        android.app.TimePickerDialog clock = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        clock.updateTime(8, 5);
        Tap.tap(clock.getButton(DialogInterface.BUTTON_POSITIVE));
        Tap.tap(save);
        Backend.Request sent = Backend.waitRequest(T + "EditSonProgramme");
        assertTrue(sent.body.contains("\"EvaluationID\":\"2\"") && sent.body.contains("8:05"));
        Backend.waitFor(activity::isFinishing);
    }

    /** Video page: the course from getcourse, its comments, and a new comment when logged in. */
    @Test
    public void videoPostDetailShowsCourseAndComments() throws Exception {
        Backend.serve(T + "getcourse", "{\"Data\":{\"Theme\":\"降压\",\"Description\":\"讲解\",\"AttachmentUrl\":\"http://127.0.0.1:18765/v.mp4\"}}");
        Backend.serve(T + "course/replylist", "{\"RecordsCount\":1,\"Data\":[{\"AccountName\":\"甲\",\"Body\":\"好\",\"CreatedTime\":\"2017-01-01 10:00:00\"}]}");
        Intent intent = new Intent(BATApplication.getInstance(), VideoPostDetailActivity.class).putExtra("courseid", 31);
        Activity activity = Robolectric.buildActivity(VideoPostDetailActivity.class, intent).setup().get();
        assertTrue(Backend.waitRequest(T + "getcourse").query.contains("ID=31"));
        final TextView title = (TextView) activity.findViewById(R.id.tv_titleBar_title);
        Backend.waitFor(() -> "降压".contentEquals(title.getText()));
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        Backend.waitFor(() -> rows(list) == 1);
        assertTrue(Backend.lastRequest(T + "course/replylist").query.contains("courseID=31"));
        Backend.serve(T + "course/reply", "{\"ResultCode\":0}");
        Backend.serve(T + "course/replylist", "{\"RecordsCount\":2,\"Data\":[{\"AccountName\":\"甲\",\"Body\":\"好\",\"CreatedTime\":\"2017-01-01 10:00:00\"},"
                + "{\"AccountName\":\"乙\",\"Body\":\"学到了\",\"CreatedTime\":\"2017-01-01 10:00:00\"}]}");
        click(activity, R.id.rl_add_commend);
        send("学到了");
        assertTrue(Backend.waitRequest(T + "course/reply").body.contains("\"CourseID\":\"31\""));
        Backend.waitFor(() -> rows(list) == 2);
    }

    /** Training video page: the YHS course by id, then its comments. */
    @Test
    public void videoCourseDetailShowsYhsCourse() {
        Backend.serve("api/Course/BatGetInfo", "{\"Data\":{\"CourseTitle\":\"营养课\",\"AttachmentUrl\":\"http://127.0.0.1:18765/v.mp4\"}}");
        Backend.serve(T + "course/replylist", "{\"RecordsCount\":1,\"Data\":[{\"AccountName\":\"甲\",\"Body\":\"好\",\"CreatedTime\":\"2017-01-01 10:00:00\"}]}");
        Intent intent = new Intent(BATApplication.getInstance(), VideoCourseDetailActivity.class).putExtra("id", "c1");
        Activity activity = Robolectric.buildActivity(VideoCourseDetailActivity.class, intent).setup().get();
        assertTrue(Backend.waitRequest("api/Course/BatGetInfo").query.contains("id=c1"));
        final TextView title = (TextView) activity.findViewById(R.id.tv_titleBar_title);
        Backend.waitFor(() -> "营养课".contentEquals(title.getText()));
        assertTrue(Backend.waitRequest(T + "course/replylist").query.contains("courseID=c1"));
        Backend.waitFor(() -> rows((ListView) activity.findViewById(R.id.listView)) == 1);
    }

    /** Picture pager: opens at the given picture and counts from 1. */
    @Test
    public void imagePagerShowsIndexOfTotal() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("a.jpg", "b.jpg", "c.jpg"));
        Intent intent = new Intent(BATApplication.getInstance(), ImagePagerActivity.class)
                .putExtra("image_urls", urls).putExtra("image_index", 1);
        Activity activity = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        assertEquals("2/3", ((TextView) activity.findViewById(R.id.indicator)).getText().toString());
    }

    /** Video page: a comment page that fails ends the footer's loading; the next drag asks for that page again. */
    @Test
    public void videoPostDetailAsksFailedCommentPageAgain() {
        String comment = "{\"AccountName\":\"甲\",\"Body\":\"好\",\"CreatedTime\":\"2017-01-01 10:00:00\"}";
        Backend.serve(T + "getcourse", "{\"Data\":{\"Theme\":\"降压\"}}");
        Backend.serve(T + "course/replylist", "{\"RecordsCount\":11,\"Data\":[" + String.join(",", java.util.Collections.nCopies(10, comment)) + "]}");
        Intent intent = new Intent(BATApplication.getInstance(), VideoPostDetailActivity.class).putExtra("courseid", 31);
        Activity activity = Robolectric.buildActivity(VideoPostDetailActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        Backend.waitFor(() -> rows(list) == 10);
        Backend.serve(T + "course/replylist", "{\"ResultCode\":1,\"ResultMessage\":\"服务繁忙\"}");
        swipeToEnd(list);
        Backend.waitFor(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        Backend.serve(T + "course/replylist", "{\"RecordsCount\":11,\"Data\":[" + comment + "]}");
        swipeUp(list);
        Backend.waitFor(() -> rows(list) == 11);
        assertTrue(Backend.lastRequest(T + "course/replylist").query.contains("pageIndex=1"));
    }

    /** A picture upload that fails closes the loading dialog and posts nothing. */
    @Test
    public void editMomentFailedUploadClosesLoading() {
        Activity activity = open(GroupContainerActivity.FRAGMENT_EDIT_MOMENT);
        type((EditText) activity.findViewById(R.id.et_body), "今天走了一万步");
        RecyclerView pictures = (RecyclerView) activity.findViewById(R.id.recyclerView);
        GroupJobsTest.pickPhoto(activity, itemView(pictures, 0).findViewById(R.id.iv_thumbnail));
        Backend.waitFor(() -> pictures.getAdapter().getItemCount() == 2);
        Tap.tap(activity.findViewById(R.id.tv_top_right));
        Backend.waitRequest("api/Upload/UploadImage");
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(Backend.lastRequest("api/DynamicLoop/Postdynamic"));
    }

    /** A page screen that is recreated (rotation, process restore) keeps the one page it restores. */
    @Test
    public void recreatedScreenKeepsOnePage() {
        Intent intent = new Intent(BATApplication.getInstance(), GroupContainerActivity.class)
                .putExtra(GroupContainerActivity.FRAGMENT_TYPE_KEY, GroupContainerActivity.EVALUATING).putExtra("courseID", 3);
        GroupContainerActivity activity = Robolectric.buildActivity(GroupContainerActivity.class, intent).setup().recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    /** A joined plan whose details did not come: its clock-in button does nothing. */
    @Test
    public void programmeDetailsClockInWaitsForDetails() {
        Activity activity = open(GroupContainerActivity.PROGRAMME_DELTAILS, "templateID", 7, "remark", "减脂", "isJoined", true);
        Backend.waitRequest(T + "GetProgrammeDeltails");
        Backend.settle();
        Tap.tap(activity.findViewById(R.id.btn_bottom));
        assertNull(Backend.lastRequest(T + "InsertClockIn"));
    }
}
