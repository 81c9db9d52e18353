/*
 * Opens each consult fragment through ContainerActivity the way the app does, by its DATA_FRAGMENT
 * tag plus extras, and checks it against answers served by Backend. The fragments covered are
 * doctor finding and paging, department and consulted-doctor lists, doctor detail and service
 * choice, schedule slots, appointment booking, the disease form with symptom chips and picture
 * uploads, the course list and the pay result. Shared static helpers open a tag, reach the hosted
 * fragment's view, read shown text, click with the main looper drained, count list rows and press
 * keyboard actions; ConsultDoctorsTest reuses text and click. Events counts the EventBus posts a
 * test waits on.
 */
package com.alroto.bat.modules.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.consult.events.PaySuccessEvent;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;
import com.alroto.bat.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowToast;

/**
 * The consult jobs, each started the way the app starts it: ContainerActivity with its DATA_FRAGMENT tag.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultJobsTest {

    /**
     * One doctor with RecordsCount 1; tests derive variants by string replacement, for example
     * RecordsCount 2 so that a second page is needed.
     */
    static final String DOCTORS = "{\"ResultCode\":0,\"RecordsCount\":1,\"Data\":[{\"DoctorID\":\"d7\",\"DoctorName\":\"王医生\","
            + "\"Title\":\"主任医师\",\"DepartmentName\":\"内科\",\"Specialty\":\"高血压\",\"User\":{\"PhotoUrl\":\"\"}}]}";
    /**
     * A single member marked default and complete, which booking and form pages are expected to
     * show as the patient.
     */
    static final String MEMBERS = "{\"ResultCode\":0,\"Data\":[{\"MemberID\":\"m1\",\"MemberName\":\"李四\",\"IsDefault\":true,"
            + "\"IsPerfect\":true}]}";

    /**
     * Runs before each test: Backend is reset, and the user signs in as account and user 7; the
     * consult buttons check the account before starting anything.
     */
    @Before
    public void login() {
        Backend.reset();
        SPUtils.putString("Token", "t0k");
        BATApplication.getInstance().setAccountId(7);
        BATApplication.getInstance().setUserId(7);
    }

    /**
     * Extras go in first and the tag last, so a DATA_FRAGMENT key inside the extras cannot replace
     * the tag asked for; setup takes the activity through create, start and resume.
     */
    static ContainerActivity open(String tag, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(ContainerActivity.DATA_FRAGMENT, tag);
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    /**
     * Returns the view of whichever fragment the activity placed in R.id.container.
     */
    static View root(ContainerActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        return fragment.getView();
    }

    /** The text of a view that a user reads: it fails unless the view is shown. */
    static String text(View root, int id) {
        return ((TextView) Tap.shown(root.findViewById(id))).getText().toString();
    }

    /** Taps after running what is queued: ButterKnife ignores a click until its previous one's post has run. */
    static void click(View view) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Tap.tap(view);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Rows of a list, without the load-more footer that the pull-to-refresh layout adds. */
    static int rows(ListView list) {
        // A null adapter counts as 0 rows. Example: one doctor plus the load-more footer gives an
        // adapter count of 2, and 2 - 0 headers - 1 footer = 1 row.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Pops the next activity start the application recorded, or null when none is queued; each
     * call consumes one.
     */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The doctor list loads page 1, a keyword search sends keyWord, a row opens the doctor's detail; an empty search keeps the keyword. */
    @Test
    public void findDoctorByKeyword() throws Exception {
        Backend.serve("api/NetworkMedical/GetDoctors", DOCTORS);
        ContainerActivity activity = open(ContainerActivity.FIND_DOCTOR, null);
        final ListView list = (ListView) root(activity).findViewById(R.id.lv_doclist);
        Backend.waitFor(() -> rows(list) == 1);
        // The first load asks for page 1 with page size 10.
        assertTrue(Backend.lastRequest("api/NetworkMedical/GetDoctors").query.startsWith("PageIndex=1&PageSize=10"));
        View row = Tap.item(list, 0);
        assertEquals("王医生", text(row, R.id.tv_name));
        assertEquals("[主任医师]", text(row, R.id.tv_zhicheng));

        TextView search = (TextView) Tap.shown(root(activity).findViewById(R.id.et_consult_search));
        // The field is still empty, so the search is refused with a toast.
        pressKeyboardAction(search);
        assertEquals("关键词不能为空", ShadowToast.getTextOfLatestToast());
        // A different doctor for the search answer, so the wait below can tell the new page from
        // the old one.
        Backend.serve("api/NetworkMedical/GetDoctors", DOCTORS.replace("d7", "d8").replace("王医生", "王二"));
        search.setText("王");
        pressKeyboardAction(search);
        Backend.waitFor(() -> "王二".equals(text(Tap.item(list, 0), R.id.tv_name)));
        // keyWord carries the percent-encoded UTF-8 bytes of the searched character.
        assertTrue(Backend.lastRequest("api/NetworkMedical/GetDoctors").query.contains("keyWord=%E7%8E%8B"));

        Tap.tapItem(list, 0);
        Intent detail = started();
        assertEquals("医生详情", detail.getStringExtra(ContainerActivity.DATA_FRAGMENT));
        // The detail opens for the tapped row's doctor, d8 from the search answer.
        assertEquals("d8", detail.getStringExtra("id"));

        search.setText("");
        pressKeyboardAction(search); // refused: the search for 王 stays
        // The next page must keep the earlier keyword, since the refused empty search changed
        // nothing.
        scrollToEnd(list);
        Backend.waitFor(() -> Backend.lastRequest("api/NetworkMedical/GetDoctors").query.startsWith("PageIndex=2"));
        assertTrue(Backend.lastRequest("api/NetworkMedical/GetDoctors").query.contains("keyWord=%E7%8E%8B"));
    }

    /** Presses the keyboard's action key of a shown field, as its input connection hands it on (a multi-line field only gets a new line). */
    static void pressKeyboardAction(TextView field) {
        // onCreateInputConnection fills keyboard with the field's IME options, as a real keyboard
        // would receive them.
        Tap.shown(field);
        EditorInfo keyboard = new EditorInfo();
        android.view.inputmethod.InputConnection connection = field.onCreateInputConnection(keyboard);
        // With IME_FLAG_NO_ENTER_ACTION set the enter key would not trigger the action, so the
        // field must not carry that flag.
        assertEquals("the keyboard's action key starts a new line", 0, keyboard.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        // IME_MASK_ACTION keeps only the action id, such as IME_ACTION_SEARCH, which is passed on
        // as the key would pass it.
        connection.performEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
    }

    /** The load-more footer, shown after scrolling the list's last row to its top (the footer itself takes no selection). */
    static View footer(ListView list) {
        // Selecting position count-2, the last data row, brings it to the top so the footer after
        // it is laid out. With 2 rows and a footer, count is 3, row 1 is selected and position 2
        // is the footer.
        list.setSelection(list.getAdapter().getCount() - 2);
        return Tap.item(list, list.getAdapter().getCount() - 1);
    }

    /** Scrolls a list to its end and lets it stop there, which asks its pull-to-refresh layout for the next page. */
    static void scrollToEnd(ListView list) {
        footer(list);
        // The list's own scroll listener gets the idle state, as it would when a scroll ends at
        // the bottom.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Paging: scrolling to the end asks for the next page and appends it, until RecordsCount doctors are listed. */
    @Test
    public void doctorListsPageUntilRecordsCount() throws Exception {
        // RecordsCount 2 but one doctor per answer: page 1 gives 1 row, page 2 appends the same
        // doctor for 2, and then the footer must report there are no more.
        String twoRecords = DOCTORS.replace("\"RecordsCount\":1", "\"RecordsCount\":2");
        Backend.serve("api/NetworkMedical/GetDoctorsByDepartment", twoRecords);
        Bundle extras = new Bundle();
        extras.putString("DATA_DEPTNAME", "儿科");
        // The department name extra makes the doctors list ask for that department's doctors.
        final ListView deptDoctors = (ListView) root(open(ContainerActivity.DOCLIST, extras)).findViewById(R.id.lv_consult_doclist);
        Backend.waitFor(() -> rows(deptDoctors) == 1);
        scrollToEnd(deptDoctors);
        Backend.waitFor(() -> rows(deptDoctors) == 2);
        // This list sends lower-case pageIndex and pageSize, unlike GetDoctors below.
        assertTrue(Backend.lastRequest("GetDoctorsByDepartment").query.contains("pageIndex=2&pageSize=10"));

        Backend.serve("api/NetworkMedical/GetDoctors", twoRecords);
        final ListView found = (ListView) root(open(ContainerActivity.FIND_DOCTOR, null)).findViewById(R.id.lv_doclist);
        Backend.waitFor(() -> rows(found) == 1);
        scrollToEnd(found);
        Backend.waitFor(() -> rows(found) == 2);
        assertTrue(Backend.lastRequest("api/NetworkMedical/GetDoctors").query.startsWith("PageIndex=2&PageSize=10"));
        // Both lists must end with the no-more footer once RecordsCount rows are shown.
        for (ListView list : new ListView[]{deptDoctors, found}) {
            assertEquals("没有更多了", ((TextView) footer(list)).getText().toString());
        }
    }

    /** The doctors list opened as 已咨询的医生 (as the consult page's more link opens it) lists them with their consult buttons. */
    @Test
    public void consultedDoctorsAreListed() throws Exception {
        // Doctors come grouped by department; each row shows UserName and uses jobTileName as the
        // title.
        Backend.serve("api/NetworkMedical/GetMyVisitDoctors", "{\"ResultCode\":0,\"Data\":[{\"DeptName\":\"内科\","
                + "\"Doctors\":[{\"ID\":5,\"UserName\":\"李医生\",\"jobTileName\":\"主任医师\"}]}]}");
        Bundle extras = new Bundle();
        // This name given as DATA_DEPTNAME makes the doctors list ask for the consulted doctors
        // instead of a department.
        extras.putString("DATA_DEPTNAME", "已咨询的医生");
        ContainerActivity consulted = open(ContainerActivity.DOCLIST, extras);
        final ListView list = (ListView) root(consulted).findViewById(R.id.lv_consult_doclist);
        Backend.waitFor(() -> rows(list) == 1);
        // The empty view must be gone once a row exists.
        assertEquals(View.GONE, root(consulted).findViewById(R.id.hh_empty_view).getVisibility());
        View row = Tap.item(list, 0);
        assertEquals("李医生", text(row, R.id.tv_name));
        assertEquals("[主任医师]", text(row, R.id.tv_zhicheng));
        click(row.findViewById(R.id.btn_msg));
        assertEquals("填写病情单", started().getStringExtra(ContainerActivity.DATA_FRAGMENT));
    }

    /** Departments list, a department opens its doctors; consult buttons need a login and carry the doctor. */
    @Test
    public void departmentDoctorsAndConsultButtons() throws Exception {
        Backend.serve("api/NetworkMedical/GetPubDepartmentList", "{\"ResultCode\":0,\"Data\":[{\"CATNAME\":\"儿科\"}]}");
        ContainerActivity depts = open(ContainerActivity.DEPLIST, null);
        final ListView deptList = (ListView) root(depts).findViewById(R.id.lv_list);
        // Checks the adapter for null too, since it may not be set before the answer lands.
        Backend.waitFor(() -> deptList.getAdapter() != null && deptList.getAdapter().getCount() == 1);
        assertEquals("儿科", text(Tap.item(deptList, 0), R.id.tv));
        Tap.tapItem(deptList, 0);
        Intent toDoctors = started();
        assertEquals("医生列表", toDoctors.getStringExtra(ContainerActivity.DATA_FRAGMENT));
        assertEquals("儿科", toDoctors.getStringExtra("DATA_DEPTNAME"));

        Backend.serve("api/NetworkMedical/GetDoctorsByDepartment", DOCTORS);
        // Opened with the extras the department tap put in its intent, as the app passes them.
        ContainerActivity doctors = open(ContainerActivity.DOCLIST, toDoctors.getExtras());
        final ListView list = (ListView) root(doctors).findViewById(R.id.lv_consult_doclist);
        Backend.waitFor(() -> rows(list) == 1);
        // The list must be shown and taller than half the page.
        assertTrue("the doctors' list takes the page's room", Tap.shown(list).getHeight() > root(doctors).getHeight() / 2);
        assertTrue(Backend.lastRequest("GetDoctorsByDepartment").query.contains("pageIndex=1&pageSize=10"));
        View row = Tap.item(list, 0);
        assertEquals("王医生", text(row, R.id.tv_name));

        click(row.findViewById(R.id.btn_msg));
        Intent write = started();
        assertEquals("填写病情单", write.getStringExtra(ContainerActivity.DATA_FRAGMENT));
        // The form intent carries the doctor as a serialized extra.
        assertNotNull(write.getSerializableExtra("data_buy_yuyin"));

        // Registered before the account is cleared so that the relogin post is counted.
        Events events = new Events();
        // Account id -1 is the signed-out case: the call button starts nothing and posts exactly
        // one ReLoginEvent.
        BATApplication.getInstance().setAccountId(-1);
        click(row.findViewById(R.id.btn_call));
        assertNull(started());
        assertEquals(1, events.relogins);
    }

    /**
     * Counts EventBus posts; it registers itself in its constructor, so only posts made after
     * construction are counted, and a test that wants it gone unregisters it itself.
     */
    public static class Events {
        /**
         * Numbers of ReLoginEvent and PaySuccessEvent posts received so far.
         */
        int relogins, paid;

        Events() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void on(com.alroto.bat.base.event.ReLoginEvent e) {
            relogins++;
        }

        @Subscribe
        public void on(PaySuccessEvent e) {
            paid++;
        }
    }

    /**
     * Format template: the three %d fill ServiceSwitch for ServiceType 1, 2 and 3 in that order,
     * priced 30, 50 and 80, where 1 means open. For example, (0, 1, 1) leaves text closed and
     * makes voice the first open service.
     */
    static final String DETAIL = "{\"ResultCode\":0,\"Data\":{\"DoctorID\":\"d7\",\"DoctorName\":\"王医生\",\"Title\":\"主任医师\","
            + "\"DepartmentName\":\"内科\",\"HospitalName\":\"一院\",\"User\":{\"PhotoUrl\":\"\"},\"DoctorServices\":["
            + "{\"ServiceType\":1,\"ServiceSwitch\":%d,\"ServicePrice\":30.0},"
            + "{\"ServiceType\":2,\"ServiceSwitch\":%d,\"ServicePrice\":50.0},"
            + "{\"ServiceType\":3,\"ServiceSwitch\":%d,\"ServicePrice\":80.0}]}}";

    /** The first open service is preselected; text opens the form, voice and video the schedule; closed ones open nothing. */
    @Test
    public void doctorDetailChoosesOpenService() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "d7");
        Backend.serve("api/NetworkMedical/GetDoctorDetail", String.format(DETAIL, 0, 1, 1));
        final ContainerActivity activity = open(ContainerActivity.DOCDETAIL, extras);
        // Waits for the price line to show voice, the first open service for switches (0, 1, 1).
        Backend.waitFor(() -> text(root(activity), R.id.tv_office_docprice).startsWith("语音"));
        assertEquals("doctorId=d7", Backend.lastRequest("GetDoctorDetail").query);
        assertEquals("一院", text(root(activity), R.id.tv_office_hospital));
        assertEquals("语音咨询(50.0元/次)", text(root(activity), R.id.tv_office_docprice));
        // Text is closed, so its tap only toasts and leaves the voice selection and its price line
        // unchanged.
        click(root(activity).findViewById(R.id.ll_tuwen_layout));
        assertEquals("暂未开通服务", ShadowToast.getTextOfLatestToast());
        assertEquals("语音咨询(50.0元/次)", text(root(activity), R.id.tv_office_docprice));
        // Tapping the price line acts on the selected service: voice goes to the schedule with
        // price 50 and type 1.
        click(root(activity).findViewById(R.id.tv_office_docprice));
        Intent schedule = started();
        assertEquals("医生排班", schedule.getStringExtra(ContainerActivity.DATA_FRAGMENT));
        assertEquals(50.0, schedule.getDoubleExtra("price", 0), 0);
        assertEquals(1, schedule.getIntExtra("type", 0));
        click(root(activity).findViewById(R.id.ll_video_layout));
        assertEquals("视频咨询(80.0元/次)", text(root(activity), R.id.tv_office_docprice));
        click(root(activity).findViewById(R.id.tv_office_docprice));
        Intent video = started();
        // Video passes type 2 and price 80; for these two, the intent's type is ServiceType minus
        // one.
        assertEquals("d7|2|80.0", video.getStringExtra("docId") + "|" + video.getIntExtra("type", 0) + "|" + video.getDoubleExtra("price", 0));

        // Reset so the detail answers below are the only ones served.
        Backend.reset();
        Backend.serve("api/NetworkMedical/GetDoctorDetail", String.format(DETAIL, 0, 0, 0));
        final ContainerActivity closed = open(ContainerActivity.DOCDETAIL, extras);
        Backend.waitFor(() -> text(root(closed), R.id.tv_office_docname).startsWith("王医生"));
        // With all switches 0, the price line says no service is open, and tapping it only toasts.
        assertEquals("医生还未开通服务", text(root(closed), R.id.tv_office_docprice));
        click(root(closed).findViewById(R.id.tv_office_docprice));
        assertEquals("医生还未开通服务", ShadowToast.getTextOfLatestToast());
        assertNull(started());

        // Switches (1, 1, 0): text is the first open service and goes straight to the form with
        // doctor d7, price 30 and the isTuWen flag.
        Backend.serve("api/NetworkMedical/GetDoctorDetail", String.format(DETAIL, 1, 1, 0));
        final ContainerActivity text = open(ContainerActivity.DOCDETAIL, extras);
        Backend.waitFor(() -> text(root(text), R.id.tv_office_docprice).startsWith("图文"));
        click(root(text).findViewById(R.id.tv_office_docprice));
        Intent form = started();
        assertEquals("填写病情单", form.getStringExtra(ContainerActivity.DATA_FRAGMENT));
        assertTrue(form.getBooleanExtra("isTuWen", false) && "d7".equals(form.getStringExtra("docId")));
        assertEquals(30.0, form.getDoubleExtra("price", 0), 0);

    }

    /** Two week tabs; only a slot with a real id and free places can be picked; confirming hands it on to the order. */
    @Test
    public void scheduleSlotPicking() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("docId", "d7");
        extras.putDouble("price", 50.0);
        extras.putInt("type", 1);
        StringBuilder dates = new StringBuilder(), slots = new StringBuilder();
        for (int day = 1; day <= 8; day++) { // eight days: seven on the first tab, the eighth on the second
            // Date strings are a fixed prefix plus the day number, so day 8 gives the date the
            // order is expected to receive.
            dates.append(day > 1 ? "," : "").append("{\"DateStr\":\"2026-12-1").append(day).append("\",\"WeekStr\":\"周\"}");
            // Day 1's slot has RegNum equal to RegSum, 5 of 5, so it is full; every later slot has
            // 1 of 5 taken. Slot ids are s plus the day, so day 8 gives s8.
            slots.append(day > 1 ? "," : "").append("{\"DoctorScheduleID\":\"s").append(day).append("\",\"RegSum\":5,\"RegNum\":")
                    .append(day == 1 ? 5 : 1).append("}");
        }
        // One time row from 09:00 to 10:00, whose RegNumList holds one slot per date in order.
        Backend.serve("api/NetworkMedical/GetSchedule", "{\"ResultCode\":0,\"Data\":{\"DateWeekList\":[" + dates
                + "],\"ScheduleList\":[{\"StartTime\":\"09:00\",\"EndTime\":\"10:00\",\"RegNumList\":[" + slots + "]}]}}");
        final ContainerActivity activity = open(ContainerActivity.DOC_SCHEDULE, extras);
        final android.widget.GridView grid = (android.widget.GridView) root(activity).findViewById(R.id.grid_day);
        // 16 cells on the first tab and 4 on the second, which has one date, fit a grid of two
        // rows: a header row and the time row, each with a leading cell and then one cell per
        // date. So cell 9 is day 1's full slot and cell 10 is day 2's open one.
        Backend.waitFor(() -> grid.getAdapter().getCount() == 16);
        assertEquals("doctorId=d7", Backend.lastRequest("GetSchedule").query);
        // Keeps the adapter, which must report the second tab's 4 cells after the tab switch.
        ListAdapter cells = grid.getAdapter();
        assertEquals(View.GONE, Tap.item(grid, 9).findViewById(R.id.action_layout).getVisibility());
        assertEquals(View.VISIBLE, Tap.item(grid, 10).findViewById(R.id.action_layout).getVisibility());

        // Confirming with no slot picked only toasts.
        click(root(activity).findViewById(R.id.confirm));
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        click(root(activity).findViewById(R.id.rl_tab2));
        assertEquals(4, cells.getCount());
        // Cell 3 on the second tab is day 8's slot.
        click(Tap.item(grid, 3).findViewById(R.id.action_layout));
        click(root(activity).findViewById(R.id.confirm));
        Intent order = started();
        assertEquals("提交预约订单", order.getStringExtra(ContainerActivity.DATA_FRAGMENT));
        assertEquals("s8", order.getStringExtra("ScheduleID"));
        assertEquals("2026-12-18", order.getStringExtra("time"));
        // The order receives the slot id, its date and the time row's start.
        assertEquals("09:00", order.getStringExtra("startTime"));
    }

    /**
     * Booking extras for slot s2 at a given price; type 1 is voice, and a test changes it to 2 for
     * video.
     */
    static Bundle appointment(double price) {
        Bundle extras = new Bundle();
        extras.putString("ScheduleID", "s2");
        extras.putString("docName", "王医生");
        extras.putDouble("price", price);
        extras.putInt("type", 1);
        return extras;
    }

    /** The default member books the slot (voice, video); an unpaid order goes to payment, a repeat is refused, a free one ends at the orders. */
    @Test
    public void appointmentBooksAndPays() throws Exception {
        Backend.serve("api/NetworkMedical/GetUserMembers", MEMBERS);
        Backend.serve("api/NetworkMedical/InsertUserOPDRegister", "{\"ResultCode\":0,\"Data\":{\"OrderNO\":\"o9\","
                + "\"OrderState\":0,\"ErrorInfo\":\"\",\"ActionStatus\":\"Success\"}}");
        // Price 50 with OrderState 0 leads to payment once confirmed.
        final ContainerActivity activity = open(ContainerActivity.ADD_SCHEDULE, appointment(50.0));
        Backend.waitFor(() -> "李四".equals(text(root(activity), R.id.patient_name)));
        click(root(activity).findViewById(R.id.confirm));
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        String booked = Backend.lastRequest("InsertUserOPDRegister").body;
        // Type 1 is sent as OPDType 2; the video booking below, with type 2, sends OPDType 3.
        assertTrue(booked, booked.contains("\"ScheduleID\":\"s2\"") && booked.contains("\"OPDType\":\"2\""));
        Intent pay = started();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the order number and the label of the consult type.
        assertEquals("o9", pay.getStringExtra("mConsultID"));
        assertEquals("语音咨询", pay.getStringExtra("mConsultType"));

        // ActionStatus Repeat with an empty order number makes the booking toast a refusal and
        // start nothing.
        Backend.serve("api/NetworkMedical/InsertUserOPDRegister", "{\"ResultCode\":0,\"Data\":{\"OrderNO\":\"\","
                + "\"OrderState\":0,\"ErrorInfo\":\"\",\"ActionStatus\":\"Repeat\"}}");
        final ContainerActivity again = open(ContainerActivity.ADD_SCHEDULE, appointment(50.0));
        Backend.waitFor(() -> "李四".equals(text(root(again), R.id.patient_name)));
        click(root(again).findViewById(R.id.confirm));
        Backend.waitFor(() -> "不能重复预约，或请重新选择就诊人！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started());

        Backend.serve("api/NetworkMedical/InsertUserOPDRegister", "{\"ResultCode\":0,\"Data\":{\"OrderNO\":\"o8\","
                + "\"OrderState\":0,\"ErrorInfo\":\"\",\"ActionStatus\":\"Success\"}}");
        // Price 0 and type 2: the booking toasts success, opens the person center's orders with
        // type 1 and finishes the form.
        Bundle video = appointment(0);
        video.putInt("type", 2);
        final ContainerActivity free = open(ContainerActivity.ADD_SCHEDULE, video);
        Backend.waitFor(() -> "李四".equals(text(root(free), R.id.patient_name)));
        click(root(free).findViewById(R.id.confirm));
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.lastRequest("InsertUserOPDRegister").body.contains("\"OPDType\":\"3\""));
        Intent orders = started();
        assertEquals(PersonCenterActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("type", -1));
        assertTrue(free.isFinishing());
    }

    /** A text consult needs 20 characters; it is sent for the doctor picked in the list, and a free one goes to the orders. */
    @Test
    public void writeRecordSubmitsConsult() throws Exception {
        // The consult answer has OrderState 1, against 0 in the paid test below, which opens
        // payment instead of the orders.
        Backend.serve("api/NetworkMedical/GetDefaultUserMembers", MEMBERS);
        Backend.serve("api/NetworkMedical/InsertUserConsults", "{\"ResultCode\":0,\"Data\":{\"OrderNO\":\"c1\","
                + "\"OrderState\":1,\"ErrorInfo\":\"\",\"ActionStatus\":\"Success\"}}");
        Bundle extras = new Bundle();
        // The doctor arrives as a serialized free-doctor entity with only DoctorID set, like the
        // extra a list's consult button passes.
        extras.putSerializable("data_buy_yuyin", new com.google.gson.Gson().fromJson(
                "{\"DoctorID\":\"d7\"}", com.alroto.bat.modules.consult.events.Http_GetFreeDocList_Event.DataEntity.class));
        extras.putBoolean("isTuWen", true);
        final ContainerActivity activity = open(ContainerActivity.WRITE_RECORD, extras);
        Backend.waitFor(() -> "李四".equals(text(root(activity), R.id.patient_name)));
        // Registered after the page has loaded, so the paid count only sees what the submit posts.
        Events events = new Events();

        TextView detail = (TextView) Tap.shown(root(activity).findViewById(R.id.et_symptoms_detail));
        detail.setText("头疼");
        // Two characters are under the 20-character minimum, so no consult request is sent.
        click(root(activity).findViewById(R.id.btn_buy_tuwen));
        assertEquals("请输入最少20个字描述病症", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.lastRequest("InsertUserConsults"));

        // symptom chips: one at a time, each fills a template sentence; tapping the chosen one again clears it
        android.view.ViewGroup chips = (android.view.ViewGroup) root(activity).findViewById(R.id.hotDiscoverLayout);
        // Eight chips are laid out; child 0 and child 1 are the two used below.
        assertEquals(8, chips.getChildCount());
        LinearGradientTextView eczema = (LinearGradientTextView) chips.getChildAt(0).findViewById(R.id.text);
        LinearGradientTextView rhinitis = (LinearGradientTextView) chips.getChildAt(1).findViewById(R.id.text);
        // Picking eczema after rhinitis unchecks rhinitis, and the chip's sentence replaces the
        // text typed before.
        click(rhinitis);
        click(eczema);
        assertTrue(eczema.isChecked() && !rhinitis.isChecked());
        assertEquals("医生您好，我想咨询下关于湿疹方面的一些问题", detail.getText().toString());
        // A second tap on the checked chip unchecks it and empties the text; a third tap checks it
        // again before submitting.
        click(eczema);
        assertEquals("", detail.getText().toString());
        click(eczema);
        click(root(activity).findViewById(R.id.btn_buy_tuwen));
        // PaySuccessEvent is posted once for the order with OrderState 1.
        Backend.waitFor(() -> events.paid == 1);
        String body = Backend.lastRequest("InsertUserConsults").body;
        assertTrue(body, body.contains("医生您好，我想咨询下关于湿疹方面的一些问题"));
        assertTrue(body, body.contains("\"MemberID\":\"m1\"") && body.contains("\"DoctorID\":\"d7\""));
        assertTrue(body, body.contains("\"Privilege\":\"0\""));
        Intent orders = started();
        assertEquals(PersonCenterActivity.class.getName(), orders.getComponent().getClassName());
        // The orders screen opens with type 0 here, while a finished appointment opens it with
        // type 1.
        assertEquals(0, orders.getIntExtra("type", -1));
        EventBus.getDefault().unregister(events);
    }

    /** A picture picked in the album, as the picker hands it on. */
    static void pick(String path) {
        // The form receives this on the EventBus just as it would receive a real pick.
        EventBus.getDefault().post(new com.alroto.bat.modules.study.event.PicPathEvent(
                new java.util.ArrayList<>(java.util.Collections.singletonList(path))));
    }

    /**
     * A paid text consult: each picked picture is uploaded with fresh credentials and listed in Fileslst (nine at most; a deleted one
     * leaves the list and the next pick is uploaded); an unpaid order opens payment.
     */
    @Test
    public void writeRecordUploadsPicturesThenPays() throws Exception {
        Backend.serve("api/NetworkMedical/GetDefaultUserMembers", MEMBERS);
        // imgupload points the upload at the served NetHos path under the server URL; the config's
        // apptoken must be a header of each upload.
        Backend.serve("api/NetworkMedical/GetKmApiconfig", "{\"ResultCode\":0,\"Data\":{\"apptoken\":\"tk\",\"noncestr\":\"n\","
                + "\"userid\":\"u\",\"sign\":\"sg\",\"imgupload\":\"" + com.alroto.bat.base.constant.BaseConstants.SERVER_URL + "api/Upload/NetHos\"}}");
        Backend.serve("api/Upload/NetHos", "{\"ResultCode\":0,\"Data\":{\"FileName\":\"f1.jpg\"}}");
        Backend.serve("api/NetworkMedical/InsertUserConsults", "{\"ResultCode\":0,\"Data\":{\"OrderNO\":\"c2\","
                + "\"OrderState\":0,\"ErrorInfo\":\"\",\"ActionStatus\":\"Success\"}}");
        Bundle extras = new Bundle();
        extras.putString("docId", "d7");
        extras.putDouble("price", 30.0);
        // docId and price 30 make a paid text consult without the doctor entity.
        final ContainerActivity activity = open(ContainerActivity.WRITE_RECORD, extras);
        Backend.waitFor(() -> "李四".equals(text(root(activity), R.id.patient_name)));

        android.support.v7.widget.RecyclerView pics = (android.support.v7.widget.RecyclerView) root(activity).findViewById(R.id.recyclerView);
        assertTrue(!((android.view.ViewGroup) pics.getChildAt(0)).getChildAt(1).isShown()); // the add cell has no delete mark
        click(((android.view.ViewGroup) pics.getChildAt(0)).getChildAt(0)); // the add cell
        // With no picture picked yet, the picker is asked for up to 9.
        assertEquals(9, started().getIntExtra("pic_max", 0));
        // A real 8x8 JPEG on disk, so the form has a file to upload.
        java.io.File picture = java.io.File.createTempFile("pic", ".jpg");
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, new java.io.FileOutputStream(picture));
        pick(picture.getPath());
        // imageFiles is private; its size is the number of uploaded file names the form will send.
        java.lang.reflect.Field uploaded = com.alroto.bat.modules.consult.fragment.WriteRecordFragment.class.getDeclaredField("imageFiles");
        uploaded.setAccessible(true);
        Fragment form = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Backend.waitFor(() -> ((java.util.List<?>) uploaded.get(form)).size() == 1); // the upload's answer has landed
        assertEquals("tk", Backend.lastRequest("api/Upload/NetHos").header("apptoken"));
        // After one pick the add cell moves to position 1, and the picker is asked for 9 minus 1 =
        // 8.
        click(((android.view.ViewGroup) pics.getChildAt(1)).getChildAt(0));
        assertEquals(8, started().getIntExtra("pic_max", 0));

        click(((android.view.ViewGroup) pics.getChildAt(0)).getChildAt(1)); // the picture's delete mark
        // Deleting the picture drops its uploaded name as well, so f1 will not be sent.
        assertEquals(0, ((java.util.List<?>) uploaded.get(form)).size());
        // A different file name for the next upload, so the body shows which upload was kept.
        Backend.serve("api/Upload/NetHos", "{\"ResultCode\":0,\"Data\":{\"FileName\":\"f2.jpg\"}}");
        pick(picture.getPath());
        Backend.waitFor(() -> ((java.util.List<?>) uploaded.get(form)).size() == 1);

        ((TextView) Tap.shown(root(activity).findViewById(R.id.et_symptoms_detail))).setText("医生您好，我最近三天一直头疼，晚上睡不好，白天没有精神");
        // Runs queued work so the new text is in place before the submit.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(root(activity).findViewById(R.id.btn_buy_tuwen));
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        String body = Backend.lastRequest("InsertUserConsults").body;
        // Only the upload made after the delete is listed.
        assertTrue(body, body.contains("f2.jpg") && !body.contains("f1.jpg"));
        Intent pay = started();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("c2", pay.getStringExtra("mConsultID"));
        // OrderState 0 sends the paid consult to payment with its order number and price 30.
        assertEquals(30.0, pay.getDoubleExtra("price", 0), 0);
    }

    /** A picture whose upload failed is deleted; the file of the picture uploaded after it stays listed. */
    @Test
    public void writeRecordKeepsUploadOfPictureAfterFailedOne() throws Exception {
        Backend.serve("api/NetworkMedical/GetDefaultUserMembers", MEMBERS);
        Backend.serve("api/NetworkMedical/GetKmApiconfig", "{\"ResultCode\":0,\"Data\":{\"apptoken\":\"tk\",\"noncestr\":\"n\","
                + "\"userid\":\"u\",\"sign\":\"sg\",\"imgupload\":\"" + com.alroto.bat.base.constant.BaseConstants.SERVER_URL + "api/Upload/NetHos\"}}");
        Bundle extras = new Bundle();
        extras.putString("docId", "d7");
        extras.putDouble("price", 30.0);
        final ContainerActivity activity = open(ContainerActivity.WRITE_RECORD, extras);
        Backend.waitFor(() -> "李四".equals(text(root(activity), R.id.patient_name)));
        java.io.File picture = java.io.File.createTempFile("pic", ".jpg");
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, new java.io.FileOutputStream(picture));
        pick(picture.getPath()); // its upload fails: nothing answers NetHos yet
        // The first upload request has been made; settling lets its failure be handled before
        // NetHos is served.
        Backend.waitFor(() -> Backend.count("api/Upload/NetHos") == 1);
        Backend.settle();
        Backend.serve("api/Upload/NetHos", "{\"ResultCode\":0,\"Data\":{\"FileName\":\"f2.jpg\"}}");
        java.io.File second = java.io.File.createTempFile("pic", ".jpg");
        // A copy under a new name, so the second pick is a different path.
        java.nio.file.Files.copy(picture.toPath(), second.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        pick(second.getPath());
        java.lang.reflect.Field uploaded = com.alroto.bat.modules.consult.fragment.WriteRecordFragment.class.getDeclaredField("imageFiles");
        uploaded.setAccessible(true);
        Fragment form = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Only the second picture's upload is recorded.
        Backend.waitFor(() -> ((java.util.List<?>) uploaded.get(form)).size() == 1);

        android.support.v7.widget.RecyclerView pics = (android.support.v7.widget.RecyclerView) root(activity).findViewById(R.id.recyclerView);
        click(((android.view.ViewGroup) pics.getChildAt(0)).getChildAt(1)); // the failed picture's delete mark
        // The list still holds one name, the second picture's upload.
        assertEquals(1, ((java.util.List<?>) uploaded.get(form)).size());
    }

    /** The course-list tag hosts the teacher's course list, asked for the teacher given in the caller's extras. */
    @Test
    public void courseListIsHosted() {
        Backend.serve("api/TrainingTeacher/GetCourseList", "{\"ResultCode\":0,\"RecordsCount\":1,\"Data\":[{\"ID\":1,"
                + "\"TeacherName\":\"周\",\"CourseType\":2}]}");
        Bundle extras = new Bundle();
        extras.putString("teacherID", "t1");
        // teacherID t1 is expected at the end of the query as AccountID.
        ContainerActivity activity = open(ContainerActivity.COURSE_LIST, extras);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof com.alroto.bat.modules.home.Fragment.CourseListFragment);
        final ListView courses = (ListView) root(activity).findViewById(R.id.lv_courselist);
        Backend.waitFor(() -> rows(courses) == 1);
        assertTrue(Backend.lastRequest("GetCourseList").query.endsWith("AccountID=t1"));
        // The title is the first course's TeacherName with 老师 appended.
        assertEquals("周老师", text(root(activity), R.id.tv_titleBar_title));
    }

    /** The result shows how and what was paid; a voice consult's button opens the appointment orders, a paid text consult its chat room. */
    @Test
    public void payResultShowsPayment() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("mConsultType", "语音咨询");
        extras.putString("mConsultID", "o9");
        // mPayment 2 must be shown as the pay-way label asserted below.
        extras.putInt("mPayment", 2);
        extras.putString("payMoney", "50.0");
        ContainerActivity activity = open(ContainerActivity.PAY_RESULT, extras);
        View root = root(activity);
        assertEquals("开码支付", text(root, R.id.tv_pay_way));
        assertEquals("o9", text(root, R.id.tv_pay_order));
        // payMoney is shown with a currency sign before it and the yuan unit after it.
        assertEquals("￥ 50.0元", text(root, R.id.tv_pay_price));
        click(root.findViewById(R.id.btn_consult_doctor));
        Intent orders = started();
        assertEquals(PersonCenterActivity.class.getName(), orders.getComponent().getClassName());
        // For a voice consult the button opens the person center with fragment 20 and type 1.
        assertEquals(20, orders.getIntExtra("fragment", 0));
        assertEquals(1, orders.getIntExtra("type", -1));

        Backend.serve("api/order/GetChatRoom", "{\"ResultCode\":0,\"Data\":{\"RoomID\":\"r5\",\"DoctorName\":\"王医生\"}}");
        // The same extras are reused, changed to a text consult with order type mygzs_order; the
        // button then asks GetChatRoom for order o9 and opens the chat with RoomID r5 as targetId.
        extras.putString("mConsultType", "图文咨询");
        extras.putString("orderType", "mygzs_order");
        View chat = root(open(ContainerActivity.PAY_RESULT, extras));
        assertEquals("咨询医生", text(chat, R.id.btn_consult_doctor));
        click(chat.findViewById(R.id.btn_consult_doctor));
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("orderNo=o9", Backend.lastRequest("api/order/GetChatRoom").query);
        Intent room = started();
        assertEquals(com.alroto.bat.modules.docoffice.RongChatActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("r5", room.getStringExtra("targetId"));
    }
}
