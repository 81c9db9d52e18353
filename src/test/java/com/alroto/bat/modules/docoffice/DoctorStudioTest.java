/*
 * Drives the doctor's studio screens under Robolectric against canned backend answers. It covers
 * the role choice, certification, the studio home with its schedule, service, patient, room,
 * profile and order pages, and the message-to-contract flow. Each test logs in and serves the
 * endpoints it needs. It then opens a screen through HomeContainerActivity or a direct activity,
 * taps views and waits on Backend until the answer has landed. Last, it checks both what the
 * screen shows and the query or body of the request sent. studio() and backHome() bracket a visit:
 * the first waits for the initial doctor name, the second for a re-served different name, so each
 * wait proves a fresh detail answer arrived.
 */
package com.alroto.bat.modules.docoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.alroto.bat.R;
import com.alroto.bat.modules.docoffice.patientpage.PatOrDocFragment;
import com.alroto.bat.modules.home.HomeContainerActivity;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DoctorStudioTest extends OfficeTestBase {

    /**
     * Sets one schedule cell through its popup. Tapping the cell's action layout opens a
     * PopupWindow whose content has a confirm view at child 0 and a NumberPicker at child 1. The
     * picker is set to value, then child 0 is tapped to apply it. The latest popup is read
     * straight after the tap, so no other popup may open in between.
     */
    private static void pick(GridView grid, int cell, int value) {
        Tap.tap(Tap.item(grid, cell).findViewById(R.id.action_layout));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup content = (ViewGroup) pop.getContentView();
        ((NumberPicker) Tap.shown(content.getChildAt(1))).setValue(value);
        Tap.tap(content.getChildAt(0));
    }

    /** The studio home (9) as the role choice opens it, once its doctor detail has landed. */
    static HomeContainerActivity studio() {
        // Fragment 9 with DoctorID doc1 is the same pair of extras the role choice sends, as
        // roleChoiceOpensStudioByState checks.
        HomeContainerActivity activity = start(HomeContainerActivity.class, "fragment", 9, "DoctorID", "doc1");
        final View home = top(activity).getView();
        // The name check proves GetDoctorDetail was answered, so callers must serve a detail named
        // 王医生 before calling.
        Backend.waitFor(() -> text(home, R.id.tv_doc_name).equals("王医生"));
        return activity;
    }

    /** Back on the studio home, which asks the doctor detail again on each return: waits for that answer. */
    static void backHome(HomeContainerActivity activity) {
        // Both conditions are needed: the top fragment must be the studio home again, and its name
        // must be the re-served 李医生, which only the detail asked on return can supply, not the
        // first visit's 王医生.
        Backend.waitFor(() -> top(activity) instanceof OfficeMainFragment
                && text(top(activity).getView(), R.id.tv_doc_name).equals("李医生"));
    }

    /** Picked counts show in their cells, stay editable, and only the latest count per schedule id is saved. */
    @Test
    public void scheduleSavesLatestCountPerCell() {
        login();
        Backend.serve("api/Doctor/GetDoctorDetail", "{\"ResultCode\":0,\"Data\":{\"DoctorName\":\"王医生\"}}");
        // One day with one morning slot holding two schedules: ScheduleID 2 allowing 0 bookings
        // and ScheduleID 12 allowing 4; Data carries this week twice.
        String week = "{\"DataWeekList\":[{\"DateStr\":\"2026-12-18\",\"WeekStr\":\"周五\"}],\"ScheduleTimeList\":[{\"StartTime\":\"08:00\","
                + "\"EndTime\":\"12:00\",\"ScheduleList\":[{\"ScheduleID\":\"2\",\"YueYueMax\":0,\"CanEdit\":true},"
                + "{\"ScheduleID\":\"12\",\"YueYueMax\":4,\"CanEdit\":true}]}]}";
        Backend.serve("api/Doctor/GetSchedule", "{\"ResultCode\":0,\"Data\":[" + week + "," + week + "]}");
        Backend.serve("api/Doctor/SetSchedule", "{\"ResultCode\":0}");
        HomeContainerActivity activity = studio();
        click(top(activity).getView(), R.id.rl_docoffice_yygl);
        final View root = top(activity).getView();
        final GridView grid = (GridView) root.findViewById(R.id.grid_day);
        // The grid is read only once it has five cells; as the save body below shows, cell 3
        // belongs to ScheduleID 2 and cell 4 to ScheduleID 12, whose YueYueMax 4 is displayed.
        Backend.waitFor(() -> grid.getAdapter().getCount() == 5);
        assertTrue(query("api/Doctor/GetSchedule").contains("doctorId=doc1"));
        assertEquals("4", text(Tap.item(grid, 4), R.id.content));

        // Cell 4 is set twice, 5 then 7, around a 3 for cell 3, so the save must keep one entry
        // per ScheduleID holding its latest value.
        pick(grid, 4, 5);
        pick(grid, 3, 3);
        pick(grid, 4, 7);
        View cell = Tap.item(grid, 4);
        assertEquals("7", text(cell, R.id.content));
        // The action layout stays visible after an edit, so a cell can be changed again.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.action_layout).getVisibility());
        // Re-served before saving so backHome can tell the detail asked on return from the first
        // one.
        Backend.serve("api/Doctor/GetDoctorDetail", "{\"ResultCode\":0,\"Data\":{\"DoctorName\":\"李医生\"}}");
        click(root, R.id.tv_titleBar_right);
        backHome(activity);
        // Entries follow cell order and carry counts as strings; cell 4's earlier 5 is gone in
        // favour of 7.
        assertEquals("[{\"YueYueMax\":\"3\",\"ScheduleID\":\"2\"},{\"YueYueMax\":\"7\",\"ScheduleID\":\"12\"}]",
                Backend.lastRequest("api/Doctor/SetSchedule").body);
    }

    /**
     * Opens the department dialog from et_docdepart, taps the list item at position item and
     * closes the dialog with the given DialogInterface button.
     */
    private static void chooseDepartment(View root, int item, int button) {
        click(root, R.id.et_docdepart);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Tap.tapItem(dialog.getListView(), item);
        Tap.tap(dialog.getButton(button));
    }

    /** The certification form checks its fields in order, uploads the licence photo, commits and opens the result page. */
    @Test
    public void certificationChecksUploadsAndCommits() throws Exception {
        login();
        final HomeContainerActivity activity = start(HomeContainerActivity.class, "fragment", 8);
        click(top(activity).getView(), R.id.btn_open_office);
        View root = top(activity).getView();
        // Submitting empty meets the first rule; each later submit fixes one field and meets the
        // next check, in the order name, ID number, hospital.
        click(root, R.id.btn_doc_sub);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_docname, "王医生");
        // A six-digit number fails the ID check; the 18-character number below passes it.
        type(root, R.id.et_doccad, "123456");
        click(root, R.id.btn_doc_sub);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_doccad, "11010519491231002X");
        click(root, R.id.btn_doc_sub);
        assertEquals("请输入医院", ShadowToast.getTextOfLatestToast());
        // While checks fail, nothing reaches the backend.
        assertTrue(Backend.requests().isEmpty());

        type(root, R.id.et_dochospital, "一院");
        type(root, R.id.et_doccity, "北京");
        chooseDepartment(root, 5, android.content.DialogInterface.BUTTON_POSITIVE);  // 内科
        // Item 0 closed with the negative button is cancelled, so the department keeps 内科 from the
        // first choice.
        chooseDepartment(root, 0, android.content.DialogInterface.BUTTON_NEGATIVE);  // 骨科, cancelled
        assertEquals("内科", text(root, R.id.et_docdepart));
        // The title picker uses the same popup layout as the schedule cells; value 2 later appears
        // as TitleType=2 in the commit body.
        click(root, R.id.ll_doc_title);
        ViewGroup pop = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((NumberPicker) Tap.shown(pop.getChildAt(1))).setValue(2);
        Tap.tap(pop.getChildAt(0));
        click(root, R.id.btn_doc_sub);
        assertEquals("请选择执业医师证", ShadowToast.getTextOfLatestToast());

        click(root, R.id.iv_add_icon);
        // The photo picker is asked for at most one image.
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("pic_max", 0));
        ((DocCertificationFragment) top(activity)).onEvent(picked());  // the picker's event, straight to this screen
        Backend.serve("api/Upload/UploadImage", "[{\"url\":\"cert.jpg\"}]");
        Backend.serve("api/Doctor/CommitAuditing", "{\"ResultCode\":0}");
        // With the photo set, submit uploads it to UploadImage and then commits, using the
        // returned url as QualificationCertificateImage.
        click(root, R.id.btn_doc_sub);
        Backend.waitFor(() -> activity.isFinishing());
        String body = Backend.lastRequest("api/Doctor/CommitAuditing").body;
        // The body is form-encoded: the department name appears URL-encoded next to the department
        // id and title type.
        assertTrue(body, body.contains("DepartmentName=%E5%86%85%E7%A7%91&DepartId=22b0e8dabcb34f5e834372ef4117a82b&TitleType=2")
                && body.contains("QualificationCertificateImage=cert.jpg"));
        // After a successful commit, the form's activity finishes and the result page (fragment
        // 10) is started.
        assertEquals(10, shadowOf(activity).getNextStartedActivity().getIntExtra("fragment", 0));
    }

    /**
     * Builds a GetContractByConfirm answer whose CreatedTime is now minus ageMillis, formatted as
     * yyyy-MM-dd HH:mm:ss; State 0 marks it pending. contract(3600000L) is one hour old and
     * contract(25 * 3600000L) twenty-five hours old, one on each side of the 24-hour limit the
     * confirm screen applies.
     */
    static String contract(long ageMillis) {
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() - ageMillis));
        return "{\"ResultCode\":0,\"Data\":{\"CreatedTime\":\"" + created + "\",\"CompactContent\":\"签约三个月\",\"State\":0}}";
    }

    /** A finger held still on a list row for a second, then lifted. */
    private static void longPress(ListView list, View row) {
        long t = android.os.SystemClock.uptimeMillis();
        // Centre of the row in the list's coordinates: half its width across, and its top plus
        // half its height down.
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The paused main looper is advanced one second between down and up so the list's
        // long-press timeout fires while the finger is down; the up event's time t + 1000 matches
        // that wait.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A tap on a message marks it read and opens its contract, a long press offers 标为已读; a fresh contract is confirmed by the doctor. */
    @Test
    public void messageOpensContractThatDoctorConfirms() throws Exception {
        login();
        // One unread message, m1; RecordsCount 1 matches the single row.
        Backend.serve("api/Doctor/GetMessageLst", "{\"ResultCode\":0,\"RecordsCount\":1,\"Data\":[{\"ID\":\"m1\",\"IsRead\":false,"
                + "\"MessageTitle\":\"签约请求\",\"MessageContent\":\"张三请求签约\",\"CreatedTime\":\"2026-12-17\"}]}");
        Backend.serve("api/Doctor/SetIsRead", "{\"ResultCode\":0}");
        Backend.serve("api/Doctor/GetDoctorDetail", DOCTOR);
        HomeContainerActivity studio = studio();
        click(top(studio).getView(), R.id.iv_titleBar_right);  // the studio home's message icon
        final OfficeMsgActivity messages = open(OfficeMsgActivity.class, shadowOf(studio).getNextStartedActivity());
        final ListView list = (ListView) messages.findViewById(R.id.swipelistview);
        Backend.settle();  // the list is asked on create and again on resume: both answers land first
        assertEquals(1, rows(list));
        // A tap both sends SetIsRead for m1 and starts the contract screen with messageID m1; that
        // intent is kept and opened further down.
        Tap.tapItem(list, 0);
        Backend.waitFor(() -> Backend.lastRequest("api/Doctor/SetIsRead") != null);
        assertTrue(Backend.lastRequest("api/Doctor/SetIsRead").query.contains("messageId=m1"));
        Intent open = shadowOf(messages).getNextStartedActivity();
        assertEquals("m1", open.getStringExtra("messageID"));
        // The long press opens a dialog whose tv_message entry offers 标为已读; tapping it sends a
        // second SetIsRead.
        longPress(list, Tap.item(list, 0));
        View mark = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        assertEquals("标为已读", text(mark, R.id.tv_message));
        Tap.tap(mark);
        Backend.waitFor(() -> Backend.count("api/Doctor/SetIsRead") == 2);

        // A one-hour-old contract is still within a day, so the confirm buttons appear.
        Backend.serve("api/Doctor/GetContractByConfirm", contract(3600000L));
        Backend.serve("api/Doctor/ConfirmContract", "{\"ResultCode\":0,\"ResultMessage\":\"已确认\"}");
        final OfficeOrderConfirmActivity confirm = open(OfficeOrderConfirmActivity.class, open);
        Backend.waitFor(() -> confirm.findViewById(R.id.ll_confirm_button).getVisibility() == View.VISIBLE);
        // The content is shown indented by two full-width spaces.
        assertEquals("　　签约三个月", text(confirm.getWindow().getDecorView(), R.id.tv_contact_content));
        click(confirm.getWindow().getDecorView(), R.id.btn_order_confirm);
        // Confirming sends state=1, hides the buttons and toasts the server's ResultMessage.
        Backend.waitFor(() -> confirm.findViewById(R.id.ll_confirm_button).getVisibility() == View.GONE);
        assertTrue(Backend.lastRequest("api/Doctor/ConfirmContract").query.contains("state=1"));
        assertEquals("已确认", ShadowToast.getTextOfLatestToast());
    }

    /** A pending contract older than 24 hours is cancelled without buttons. */
    @Test
    public void contractOlderThanADayIsCancelled() throws Exception {
        login();
        // Twenty-five hours is past the 24-hour limit.
        Backend.serve("api/Doctor/GetContractByConfirm", contract(25 * 3600000L));
        Backend.serve("api/Doctor/ConfirmContract", "{\"ResultCode\":0}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfficeOrderConfirmActivity.class).putExtra("messageID", "m2");
        final OfficeOrderConfirmActivity confirm = open(OfficeOrderConfirmActivity.class, intent);
        Backend.settle();  // the contract, then the cancel it sends, answered
        // The screen cancels by itself with state=2 for the messageID taken from the intent and
        // leaves the buttons hidden.
        assertTrue(Backend.lastRequest("api/Doctor/ConfirmContract").query.contains("messageId=m2&state=2"));
        assertTrue(confirm.findViewById(R.id.ll_confirm_button).getVisibility() != View.VISIBLE);
    }

    /** An enabled service needs its price; then the settings are posted as JSON. */
    @Test
    public void serviceSettingsNeedPriceOfEnabledService() {
        login();
        Backend.serve("api/Doctor/GetDoctorDetail", DOCTOR);
        // Video is on with an empty price and voice is not served, so voice starts switched off
        // and its cost row hidden.
        Backend.serve("api/Doctor/GetServiceSetting", "{\"ResultCode\":0,\"Data\":{\"IsVideoConsult\":true,\"VideoConsultCost\":\"\"}}");
        Backend.serve("api/Doctor/ServiceSetting", "{\"ResultCode\":0}");
        HomeContainerActivity activity = studio();
        click(top(activity).getView(), R.id.rl_docoffice_fwsz);
        final View root = top(activity).getView();
        Backend.waitFor(() -> root.findViewById(R.id.ll_voice_cost).getVisibility() == View.GONE); // settings shown
        // Price checks apply only to switched-on services: first video, then voice once it is
        // switched on.
        click(root, R.id.btn_submit);
        assertEquals("请输入视频咨询价格", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_video, "50");
        click(root, R.id.iv_voice_off);  // voice switched on: it needs its price too
        click(root, R.id.btn_submit);
        assertEquals("请输入语音咨询价格", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_voice, "30");
        // Re-served so backHome can see the detail asked after the save returns home.
        Backend.serve("api/Doctor/GetDoctorDetail", DOCTOR.replace("王医生", "李医生"));
        click(root, R.id.btn_submit);
        backHome(activity);
        // The body is JSON with each switch as a boolean and each price as a string.
        String body = Backend.lastRequest("api/Doctor/ServiceSetting").body;
        assertTrue(body, body.contains("\"IsVideoConsult\":true") && body.contains("\"VideoConsultCost\":\"50\"")
                && body.contains("\"IsVoiceConsult\":true") && body.contains("\"VoiceConsultCost\":\"30\""));
    }

    /**
     * Detail used by most studio tests; TitleType 4 is what the profile form shows as 主任医师, and
     * tests make a second detail by replacing the name with 李医生.
     */
    static final String DOCTOR = "{\"ResultCode\":0,\"Data\":{\"DoctorName\":\"王医生\",\"PhoneNumber\":\"123\",\"IDNumber\":\"11010519491231002X\","
            + "\"TitleType\":4,\"HospitalName\":\"一院\",\"DepartmentName\":\"内科\",\"City\":\"北京\",\"GoodAt\":\"咳嗽\"}}";

    /** The doctor's role asks the studio state and opens the studio home (9), or the result page (10). */
    @Test
    public void roleChoiceOpensStudioByState() {
        login();
        Backend.serve("api/Doctor/GetDoctorStatusEntity", "{\"ResultCode\":0,\"Data\":{\"IsOpenRoom\":1,\"Auditing\":1,\"DoctorID\":\"doc1\"}}");
        Backend.serve("api/Doctor/GetDoctorDetail", DOCTOR);
        // The host starts with fragment -1, then PatOrDocFragment is added with commitNow so its
        // view exists before the clicks.
        final HomeContainerActivity host = start(HomeContainerActivity.class, "fragment", -1);
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, new PatOrDocFragment()).commitNow();
        View root = top(host).getView();
        // Pick the doctor role; next then asks GetDoctorStatusEntity.
        click(root, R.id.ll_doctor);
        click(root, R.id.btn_next_step);
        // IsOpenRoom 1 with Auditing 1 opens the studio home (9) carrying the returned DoctorID.
        Backend.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent studio = shadowOf(host).getNextStartedActivity();
        assertEquals(9, studio.getIntExtra("fragment", 0));
        assertEquals("doc1", studio.getStringExtra("DoctorID"));
        // The same open room with Auditing 0 leads to the result page (10) instead.
        Backend.serve("api/Doctor/GetDoctorStatusEntity", "{\"ResultCode\":0,\"Data\":{\"IsOpenRoom\":1,\"Auditing\":0}}");
        click(root, R.id.btn_next_step);
        Backend.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(10, shadowOf(host).getNextStartedActivity().getIntExtra("fragment", 0));

        // The studio intent from the first choice is opened to show it loads the doctor detail.
        HomeContainerActivity home = open(HomeContainerActivity.class, studio);
        final View office = top(home).getView();
        Backend.waitFor(() -> text(office, R.id.tv_doc_name).equals("王医生"));
    }

    /** Patients grouped with a detail page; the consultation room lists requests with their state. */
    @Test
    public void patientsWithDetailAndConsultationRoom() {
        login();
        Backend.serve("api/Doctor/GetDoctorDetail", DOCTOR);
        // One group holding one patient yields two rows, with the patient at position 1.
        Backend.serve("api/Doctor/GetPatients", "{\"ResultCode\":0,\"Data\":[{\"GroupName\":\"家庭医生\",\"PatientList\":"
                + "[{\"AccountID\":\"p7\",\"TrueName\":\"张三\",\"Gender\":1,\"Age\":30,\"IsExpire\":true}]}]}");
        Backend.serve("api/Doctor/GetPatientDetail", "{\"ResultCode\":0,\"Data\":{\"TrueName\":\"张三\",\"Age\":30,\"Sex\":1,"
                + "\"PhoneNumber\":\"13800138000\",\"Allergies\":\"青霉素\"}}");
        Backend.serve("api/Doctor/GetMyRoom", "{\"ResultCode\":0,\"Data\":[{\"PatientName\":\"李四\",\"Gender\":0,\"Age\":40,"
                + "\"ConsultStatus\":1,\"CreatedTime\":\"2026-12-17\"},{\"PatientName\":\"王五\",\"ConsultStatus\":2}]}");
        HomeContainerActivity activity = studio();
        click(top(activity).getView(), R.id.rl_docoffice_wdhz);
        final ListView patients = (ListView) top(activity).getView().findViewById(R.id.list_my_patient);
        Backend.waitFor(() -> rows(patients) == 2);
        assertTrue(query("api/Doctor/GetPatients").contains("doctorID=doc1&pageIndex=0"));
        View child = Tap.item(patients, 1);
        // Gender 1 reads 男 and Age 30 reads 30岁.
        assertEquals("张三 男 30岁", text(child, R.id.name) + " " + text(child, R.id.gender) + " " + text(child, R.id.age));
        Tap.tapItem(patients, 1);
        final View detail = top(activity).getView();
        Backend.waitFor(() -> text(detail, R.id.phone).equals("13800138000"));
        assertTrue(query("api/Doctor/GetPatientDetail").contains("patientID=p7"));
        assertEquals("青霉素", text(detail, R.id.et_allergies));

        Backend.serve("api/Doctor/GetDoctorDetail", DOCTOR.replace("王医生", "李医生"));
        // Two back taps leave the detail and then the list; the detail is re-served first so
        // backHome waits on the fresh answer.
        click(detail, R.id.ll_titleBar_left);
        click(top(activity).getView(), R.id.ll_titleBar_left);
        backHome(activity);
        click(top(activity).getView(), R.id.rl_docoffice_wdzs);
        final ListView room = (ListView) top(activity).getView().findViewById(R.id.listView);
        Backend.waitFor(() -> rows(room) == 2);
        assertTrue(query("api/Doctor/GetMyRoom").contains("doctorID=doc1"));
        View first = Tap.item(room, 0);
        // Gender 0 reads 女 and ConsultStatus 1 reads 咨询中; the second request's ConsultStatus 2
        // reads 已咨询.
        assertEquals("李四 女 40岁 咨询中", text(first, R.id.tv_name) + " " + text(first, R.id.tv_sex) + " "
                + text(first, R.id.tv_age) + " " + text(first, R.id.button));
        assertEquals("已咨询", text(Tap.item(room, 1), R.id.button));
    }

    /** The profile form is filled from the server, checked, and posted whole; then the doctor's orders. */
    @Test
    public void editProfileThenOrders() {
        login();
        Backend.serve("api/Doctor/GetDoctorDetail", DOCTOR);
        Backend.serve("api/Doctor/EditDoctorInfo", "{\"ResultCode\":0}");
        Backend.serve("api/Doctor/GetOrderLst", "{\"ResultCode\":0,\"Data\":[{\"TrueName\":\"张三\",\"OrderServerName\":\"家庭医生\","
                + "\"OrderServerTime\":3,\"CreatedTime\":\"2026-12-17\"}]}");
        final HomeContainerActivity activity = studio();
        // Opens personal info, then the doctor info form inside it.
        click(top(activity).getView(), R.id.rl_docoffice_grxx);
        click(top(activity).getView(), R.id.rl_office_doctor_info);
        final View form = top(activity).getView();
        Backend.waitFor(() -> text(form, R.id.et_doc_name).equals("王医生"));
        assertEquals("主任医师", text(form, R.id.tv_doc_info_title));
        click(form, R.id.btn_submit);
        // The served phone 123 fails the mobile-number check, so nothing is posted until it is
        // retyped.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_doc_phone, "13800138000");
        type(form, R.id.et_doc_googat, "哮喘");
        click(form, R.id.btn_submit);
        // A successful save returns to the personal info page.
        Backend.waitFor(() -> top(activity) instanceof OfficePersonInfoFragment);
        String body = Backend.lastRequest("api/Doctor/EditDoctorInfo").body;
        // The body holds the edited fields together with the untouched TitleType, so the whole
        // form is posted.
        assertTrue(body, body.contains("\"PhoneNumber\":\"13800138000\"") && body.contains("\"GoodAt\":\"哮喘\"")
                && body.contains("\"TitleType\":4"));

        click(top(activity).getView(), R.id.rl_office_order_manager);
        final ListView orders = (ListView) top(activity).getView().findViewById(R.id.listView);
        Backend.waitFor(() -> rows(orders) == 1);
        assertTrue(query("api/Doctor/GetOrderLst").contains("doctorID=doc1"));
        View row = Tap.item(orders, 0);
        // The service cell joins OrderServerName with OrderServerTime 3 shown as months.
        assertEquals("张三 家庭医生  3个月", text(row, R.id.tv_order_name) + " " + text(row, R.id.tv_order_service));
    }
}
