/*
 * Robolectric tests drive the disease management screens: the list under MainActivity's third tab,
 * and the pages DiseaseManageContainerActivity shows for a given ptk extra, with other and other1
 * passed along. setUp resets Backend and stores logged-in account 7 with a token, and each test
 * serves JSON for the paths it needs. Backend.waitFor blocks until adapters or finishing state
 * catch up with the asynchronous calls. Assertions then read Backend's recorded requests by
 * method, query and body, alongside the views. The helpers hold the steps the tests share, and
 * tearDown idles the main looper after each test.
 */
package com.alroto.bat.modules.diseaseManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.modules.main.MainActivity;
import com.alroto.bat.modules.main.fragment.HealthManaFragment;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;

import lecho.lib.hellocharts.computator.ChartComputator;
import lecho.lib.hellocharts.view.BubbleChartView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Disease management: the overview under the 健康360 tab, and the pages it opens through
 * DiseaseManageContainerActivity's "ptk" extra, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DiseaseManageTest {

    @Before
    public void setUp() {
        Backend.reset();
        // homeCover is stored as false before any activity is built.
        SPUtils.putBoolean("homeCover", false);
        // Account 7 with token tk7 is the logged-in state the pages post under.
        BATApplication.getInstance().setAccountId(7);
        SPUtils.putString("Token", "tk7");
    }

    @After
    public void tearDown() {
        // Idling runs work still queued by the test's last taps, so it cannot spill into the next
        // test after Backend is reset.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * other and other1 are added only when other is non-null. setup() takes the activity through
     * creation, so its first page and its first requests are already under way on return.
     */
    private static Activity open(int ptk, Integer other, String other1) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiseaseManageContainerActivity.class).putExtra("ptk", ptk);
        if (other != null) intent.putExtra("other", other).putExtra("other1", other1);
        return Robolectric.buildActivity(DiseaseManageContainerActivity.class, intent).setup().get();
    }

    /**
     * Counts every recorded request on exactly this path, whatever the method; a GET, a POST and a
     * second GET to MyCondition give 3.
     */
    private static int count(String path) {
        int n = 0;
        for (Backend.Request r : Backend.requests()) n += r.path.equals(path) ? 1 : 0;
        return n;
    }

    /**
     * Callers first wait until findViewHolderForAdapterPosition gives a holder, since it is null
     * for rows not yet bound.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Long-presses a row and taps a button of the option dialog that opens; true when the long press was consumed. */
    private static boolean option(View row, int button) {
        // Idling between the long press and the dialog lookup lets the dialog show, so
        // getLatestDialog returns the one this press opened.
        boolean consumed = Tap.longTap(row);
        shadowOf(Looper.getMainLooper()).idle();
        Tap.tap(ShadowDialog.getLatestDialog().findViewById(button));
        return consumed;
    }

    /** Types into a search box, asks, and taps the first answer. */
    private static void searchAndPick(Activity activity, String word) {
        ((EditText) Tap.shown(activity.findViewById(R.id.et_search))).setText(word);
        // The wait needs exactly one answer and a bound first row before that row's name is
        // tapped.
        Tap.tap(activity.findViewById(R.id.ll_search_submit));
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        Tap.tap(row(list, 0).findViewById(R.id.tv_name));
    }

    /** The 健康360 tab lists my conditions and exam items; long-press (no click on release) sets a primary condition or deletes an exam; taps open the container. */
    @Test
    public void overviewUnderHealthTab() {
        // Two conditions, the first marked primary, and one exam item are served.
        Backend.serve("app/Patient/MyCondition", "{\"ResultCode\":0,\"Data\":[{\"ConditionID\":5,\"MyConditionID\":11,"
                + "\"ConditionName\":\"高血压\",\"IsPrimary\":true},{\"ConditionID\":6,\"MyConditionID\":12,\"ConditionName\":\"糖尿病\"}]}");
        Backend.serve("api/Patient/MyExamItem", "{\"ResultCode\":0,\"Data\":[{\"ExamItemID\":3,\"MyExamItemID\":21,"
                + "\"ExamItemName\":\"血糖\",\"UnifiedUnit\":\"mmol/L\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 2 is the tab that holds HealthManaFragment.
        Tap.tap(main.mTabHost.getTabWidget().getChildTabViewAt(2));
        Tap.frames(main.mTabHost);
        final RecyclerView[] list = new RecyclerView[1];
        // The list lives in the first child fragment of HealthManaFragment, which appears only
        // after the tab switch, so it is looked up again on each try of the wait.
        Backend.waitFor(() -> {
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                if (page instanceof HealthManaFragment && !page.getChildFragmentManager().getFragments().isEmpty()) {
                    list[0] = (RecyclerView) page.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
                }
            }
            // Five rows: the conditions title, the two conditions, the exam items title and the
            // one exam item; the check on position 4 makes sure the last row is bound.
            return list[0] != null && list[0].getAdapter().getItemCount() == 5 && list[0].findViewHolderForAdapterPosition(4) != null;
        });
        // Row 1 is the first condition; the asterisk after its name marks it primary.
        assertEquals("高血压*", ((TextView) ((android.view.ViewGroup) row(list[0], 1)).getChildAt(0)).getText().toString());

        // the second condition becomes the primary one, and the list is asked again
        Backend.serve("app/Patient/MyCondition", "{\"ResultCode\":0,\"Data\":[]}");
        // Row 2 is the second condition, ConditionID 6 with MyConditionID 12; the empty list
        // served just before means the reload shows no conditions.
        assertTrue(Tap.longTap(row(list[0], 2)));
        shadowOf(Looper.getMainLooper()).idle();
        TextView set = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.set);
        assertEquals("设为主要病症", set.getText().toString());
        Tap.tap(set);
        // Three MyCondition requests: the first load, the POST that sets the primary condition and
        // the reload after it.
        Backend.waitFor(() -> count("app/Patient/MyCondition") == 3);
        String body = "";
        // Keeps the body of the last POST to a path ending in MyCondition.
        for (Backend.Request r : Backend.requests()) body = r.method.equals("POST") && r.path.endsWith("MyCondition") ? r.body : body;
        assertTrue(body, body.contains("\"MyConditionID\":12") && body.contains("\"ConditionID\":6") && body.contains("\"IsPrimary\":true"));
        // With no conditions left, three rows remain: the two titles and the exam item at position
        // 2.
        Backend.waitFor(() -> list[0].getAdapter().getItemCount() == 3 && list[0].findViewHolderForAdapterPosition(2) != null);

        // exam item: a tap opens its history (ptk 17), a long press deletes it
        shadowOf(Looper.getMainLooper()).idle();
        // Row 2 is now the exam item with ExamItemID 3, which the history intent carries as other,
        // with its unit as other1.
        Tap.tap(row(list[0], 2));
        // Started intents are skipped until one targets DiseaseManageContainerActivity.
        Intent history = shadowOf(main).getNextStartedActivity();
        while (!DiseaseManageContainerActivity.class.getName().equals(history.getComponent().getClassName())) {
            history = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(17, history.getIntExtra("ptk", 0));
        assertEquals(3, history.getIntExtra("other", 0));
        assertEquals("mmol/L", history.getStringExtra("other1"));
        // Deleting targets the path that holds MyExamItemID 21, not ExamItemID 3.
        Backend.serve("api/Patient/MyExamItem/21", "{\"ResultCode\":0}");
        assertTrue(option(row(list[0], 2), R.id.delete));
        // Only the two section titles remain after the delete.
        Backend.waitFor(() -> list[0].getAdapter().getItemCount() == 2);
        assertEquals("DELETE", Backend.lastRequest("api/Patient/MyExamItem/21").method);

        // the section titles add a condition (ptk 18) or an exam item (ptk 16)
        Tap.tap(row(list[0], 0));
        // With both lists empty, row 0 is the conditions title and row 1 the exam items title.
        assertEquals(18, shadowOf(main).getNextStartedActivity().getIntExtra("ptk", 0));
        Tap.tap(row(list[0], 1));
        assertEquals(16, shadowOf(main).getNextStartedActivity().getIntExtra("ptk", 0));
    }

    /** A searched condition is added as not primary and the page closes. */
    @Test
    public void addCondition() {
        // The autocomplete answers with a bare id and text array, while MyCondition answers with a
        // plain success.
        Backend.serve("api/Autocomplete/Conditions", "[{\"id\":5,\"text\":\"高血压\"}]");
        Backend.serve("app/Patient/MyCondition", "{\"ResultCode\":0}");
        Activity activity = open(18, null, null);
        searchAndPick(activity, "高");
        Backend.waitFor(activity::isFinishing);
        // The typed word is sent percent-encoded as UTF-8 in the keyword query.
        assertEquals("keyword=%E9%AB%98", Backend.lastRequest("api/Autocomplete/Conditions").query);
        String body = Backend.lastRequest("app/Patient/MyCondition").body;
        // MyConditionID 0 and IsPrimary false mark a new, non-primary entry for ConditionID 5,
        // which was picked from the search.
        assertTrue(body, body.contains("\"MyConditionID\":0") && body.contains("\"ConditionID\":5") && body.contains("\"IsPrimary\":false"));
    }

    /** A searched exam item is added, then its first value with the day picked on the date page. */
    @Test
    public void addExamItemAndValue() {
        Backend.serve("api/Autocomplete/Examitems", "[{\"id\":3,\"text\":\"血糖\"}]");
        Backend.serve("api/Patient/MyExamItem", "{\"ResultCode\":0}");
        Backend.serve("app/Patient/MyExamResult", "{\"ResultCode\":0}");
        Activity activity = open(16, null, null);
        searchAndPick(activity, "血");
        // After the pick the value page follows; idling lets it show before its date row is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        Tap.tap(activity.findViewById(R.id.rl_time));
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.DatePicker) Tap.shown(activity.findViewById(R.id.datePicker))).updateDate(2026, 10, 5);
        // The right title button confirms the picked date and returns to the value page.
        Tap.tap(activity.findViewById(R.id.iv_titleBar_right));
        shadowOf(Looper.getMainLooper()).idle();
        // DatePicker months count from zero, so month 10 shows as 11, and the day is not
        // zero-padded.
        assertEquals("2026-11-5", ((TextView) activity.findViewById(R.id.tv_begin_time)).getText().toString());
        ((EditText) Tap.shown(activity.findViewById(R.id.et_input))).setText("5.6");
        Tap.tap(activity.findViewById(R.id.iv_titleBar_right));
        Backend.waitFor(activity::isFinishing);
        // The exam item is added with a key=value body before the value is posted as JSON.
        assertEquals("ExamItemID=3", Backend.lastRequest("api/Patient/MyExamItem").body);
        String body = Backend.lastRequest("app/Patient/MyExamResult").body;
        // The value post carries the item, the typed result and the picked day in the same form as
        // the field.
        assertTrue(body, body.contains("\"ExamItemID\":3") && body.contains("\"Result\":\"5.6\"") && body.contains("2026-11-5"));
    }

    /** An exam item's history; a long press deletes a value; "+" adds one. */
    @Test
    public void examHistory() {
        // Two results for exam item 3 are served, and only the first carries a unit.
        Backend.serve("api/Patient/MyExamResult/3", "{\"ResultCode\":0,\"Data\":[{\"MyExamResultID\":41,\"ExamTime\":\"2026-12-01 08:00\","
                + "\"Result\":\"5.6\",\"UnifiedUnit\":\"mmol/L\"},{\"MyExamResultID\":42,\"ExamTime\":\"2026-12-02 08:00\",\"Result\":\"6.1\"}]}");
        Backend.serve("api/Patient/MyExamResult/41", "{\"ResultCode\":0}");
        Backend.serve("app/Patient/MyExamResult", "{\"ResultCode\":0}");
        // ptk 17 with other 3 and other1 as the unit opens the history of exam item 3.
        Activity activity = open(17, 3, "mmol/L");
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        // The first row joins result and unit with no space between them.
        assertEquals("5.6mmol/L", ((TextView) row(list, 0).findViewById(R.id.tv_exam_dosage)).getText().toString());

        // The long press goes to the row's ll_delete view, and the returned flag is not checked
        // here.
        option(row(list, 0).findViewById(R.id.ll_delete), R.id.delete);
        // The list shrinks from 2 to 1 once result 41 is deleted.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("DELETE", Backend.lastRequest("api/Patient/MyExamResult/41").method);

        shadowOf(Looper.getMainLooper()).idle();
        // The right title button opens the entry page; idling lets it show before the value is
        // typed.
        Tap.tap(activity.findViewById(R.id.iv_titleBar_right));
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) Tap.shown(activity.findViewById(R.id.et_input))).setText("6.3");
        Tap.tap(activity.findViewById(R.id.iv_titleBar_right));
        Backend.waitFor(activity::isFinishing);
        String body = Backend.lastRequest("app/Patient/MyExamResult").body;
        // The new value is posted for item 3, the id that came in through the other extra.
        assertTrue(body, body.contains("\"ExamItemID\":3") && body.contains("\"Result\":\"6.3\""));
    }

    /** The common symptoms are listed, a search replaces them, a tap adds the symptom. */
    @Test
    public void addSymptom() {
        Backend.serve("api/Condition/Symptoms", "{\"ResultCode\":0,\"Data\":[{\"SymptomID\":1,\"SymptomName\":\"乏力\"},"
                + "{\"SymptomID\":2,\"SymptomName\":\"口渴\"}]}");
        // The search answer is a single symptom with id 9, which replaces the common list.
        Backend.serve("api/Symptom", "{\"ResultCode\":0,\"Data\":[{\"SymptomID\":9,\"SymptomName\":\"头痛\"}]}");
        Backend.serve("api/Patient/MySymptom", "{\"ResultCode\":0}");
        // ptk 4 opens the symptom page, which loads the common symptoms first.
        Activity activity = open(4, null, null);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        ((EditText) Tap.shown(activity.findViewById(R.id.et_symptom))).setText("头");
        Tap.tap(activity.findViewById(R.id.ll_search_submit));
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        // The typed word reaches the query percent-encoded, as in the condition search.
        assertEquals("keyword=%E5%A4%B4", Backend.lastRequest("api/Symptom").query);
        Tap.tap(row(list, 0).findViewById(R.id.tv_name));
        Backend.waitFor(activity::isFinishing);
        // The symptom is posted by id as a key=value body.
        assertEquals("SymptomID=9", Backend.lastRequest("api/Patient/MySymptom").body);
    }

    /** A search word typed and then cleared shows the common symptoms again, and one can be picked. */
    @Test
    public void clearedSearchShowsCommonSymptoms() {
        Backend.serve("api/Condition/Symptoms", "{\"ResultCode\":0,\"Data\":[{\"SymptomID\":1,\"SymptomName\":\"乏力\"},"
                + "{\"SymptomID\":2,\"SymptomName\":\"口渴\"}]}");
        Backend.serve("api/Patient/MySymptom", "{\"ResultCode\":0}");
        Activity activity = open(4, null, null);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        EditText search = (EditText) Tap.shown(activity.findViewById(R.id.et_symptom));
        // The text is set and then cleared with no submit, and the common list must come back, so
        // row 1 is the second common symptom.
        search.setText("头");
        search.setText("");
        Tap.tap(row(list, 1).findViewById(R.id.tv_name));
        Backend.waitFor(activity::isFinishing);
        // Id 2 shows that the tapped row came from the common list and not from a search answer.
        assertEquals("SymptomID=2", Backend.lastRequest("api/Patient/MySymptom").body);
    }

    /** After a rotation, the recreated container holds the restored page only, not a second one on top. */
    @Test
    public void recreatedContainerKeepsOnePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiseaseManageContainerActivity.class).putExtra("ptk", 16);
        org.robolectric.android.controller.ActivityController<DiseaseManageContainerActivity> page =
                Robolectric.buildActivity(DiseaseManageContainerActivity.class, intent).setup();
        // recreate() rebuilds the activity from its saved state, as a rotation does.
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int pages = 0;
        // Only fragments tagged fragment are counted; a count of exactly 1 means creating the new
        // activity did not add the page a second time.
        for (Fragment f : page.get().getSupportFragmentManager().getFragments()) pages += "fragment".equals(f.getTag()) ? 1 : 0;
        assertEquals(1, pages);
    }

    /** The chart asks for the stored range; the settings page stores a new range and hides the explanation. */
    @Test
    public void symptomChartAndSettings() {
        // The oc preferences hold mctc 1 before the page opens, and the first title matches that
        // stored range.
        RuntimeEnvironment.getApplication().getSharedPreferences("oc", Context.MODE_PRIVATE).edit().putInt("mctc", 1).commit();
        Backend.serve("api/Patient/MySymptom/Log", "{\"ResultCode\":0,\"Data\":[{\"SelectedServerityID\":4,\"LogTime\":\"2026-12-01T08:00:00\"}]}");
        // ptk 6 opens the chart for SymptomID 9, passed as other, with the name passed as other1
        // and used in the title.
        Activity activity = open(6, 9, "头痛");
        // Both the chart's visibility and the log request follow the asynchronous load, so the
        // wait needs both.
        Backend.waitFor(() -> activity.findViewById(R.id.chart).getVisibility() == View.VISIBLE
                && Backend.lastRequest("api/Patient/MySymptom/Log") != null);
        assertEquals("最近一个月的头痛", ((TextView) activity.findViewById(R.id.tv_titleBar_title)).getText().toString());
        assertTrue(Backend.lastRequest("api/Patient/MySymptom/Log").query.contains("SymptomID=9"));

        // The right title button opens the settings page.
        Tap.tap(activity.findViewById(R.id.iv_titleBar_right));
        shadowOf(Looper.getMainLooper()).idle();
        // The six-month row is picked, and tapping sb_md is what the later check on fl_explain
        // ties to hiding the explanation.
        Tap.tap(activity.findViewById(R.id.rl_sixMonth));
        Tap.tap(activity.findViewById(R.id.sb_md));
        shadowOf(Looper.getMainLooper()).idle();
        Tap.tap(activity.findViewById(R.id.iv_titleBar_right));
        // Saving must lead to a second log request and to no fragment being found under the
        // SymptomChartFragment tag.
        Backend.waitFor(() -> count("api/Patient/MySymptom/Log") == 2 && ((android.support.v4.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag("SymptomChartFragment") == null);
        shadowOf(Looper.getMainLooper()).idle();
        // mctc moves from 1 to 6, and the title follows the new range.
        assertEquals(6, activity.getSharedPreferences("oc", 0).getInt("mctc", 0));
        assertEquals(View.GONE, activity.findViewById(R.id.fl_explain).getVisibility());
        assertEquals("最近六个月的头痛", ((TextView) activity.findViewById(R.id.tv_titleBar_title)).getText().toString());
    }

    /** A touch on a day's bubble shows the day; one on the chart's empty left column (no day there) shows nothing. */
    @Test
    public void symptomChartTouch() {
        // One log entry, with severity id 4, is served for a single day.
        Backend.serve("api/Patient/MySymptom/Log", "{\"ResultCode\":0,\"Data\":[{\"SelectedServerityID\":4,\"LogTime\":\"2026-12-01T08:00:00\"}]}");
        final BubbleChartView chart = (BubbleChartView) open(6, 9, "头痛").findViewById(R.id.chart);
        Backend.waitFor(() -> chart.getVisibility() == View.VISIBLE);
        Tap.shown(chart);
        // The computator turns chart values into pixels, so the touches below hit chart positions
        // whatever size the view has.
        ChartComputator at = chart.getChartComputator();
        // Chart x -1 is the empty left column with no day, so no toast appears.
        Tap.drag(chart, at.computeRawX(-1), at.computeRawY(100), 0, 0);
        assertNull(ShadowToast.getLatestToast());
        // Chart x 0 is the column of the served day, and the toast shows that day as year, month
        // and day.
        Tap.drag(chart, at.computeRawX(0), at.computeRawY(200), 0, 0);
        assertEquals("2026-12-01", ShadowToast.getTextOfLatestToast());
    }
}
