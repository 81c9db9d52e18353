package com.alroto.bat.modules.docoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.alroto.bat.R;
import com.alroto.bat.modules.home.HomeContainerActivity;
import com.alroto.bat.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DoctorStudioTest extends OfficeTestBase {

    private static void pick(GridView grid, int cell, int value) {
        View view = grid.getAdapter().getView(cell, null, grid);
        view.findViewById(R.id.action_layout).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup content = (ViewGroup) pop.getContentView();
        ((NumberPicker) content.getChildAt(1)).setValue(value);
        content.getChildAt(0).performClick();
    }

    /** Job 18: picked counts show in their cells, stay editable, and only the latest count per schedule id is saved. */
    @Test
    public void scheduleSavesLatestCountPerCell() {
        login();
        Backend.serve("api/Doctor/GetDoctorDetail", "{\"ResultCode\":0,\"Data\":{\"DoctorName\":\"王医生\"}}");
        String week = "{\"DataWeekList\":[{\"DateStr\":\"2026-12-18\",\"WeekStr\":\"周五\"}],\"ScheduleTimeList\":[{\"StartTime\":\"08:00\","
                + "\"EndTime\":\"12:00\",\"ScheduleList\":[{\"ScheduleID\":\"2\",\"YueYueMax\":0,\"CanEdit\":true},"
                + "{\"ScheduleID\":\"12\",\"YueYueMax\":4,\"CanEdit\":true}]}]}";
        Backend.serve("api/Doctor/GetSchedule", "{\"ResultCode\":0,\"Data\":[" + week + "," + week + "]}");
        Backend.serve("api/Doctor/SetSchedule", "{\"ResultCode\":0}");
        HomeContainerActivity activity = start(HomeContainerActivity.class, "fragment", 9, "DoctorID", "doc1");
        click(top(activity).getView(), R.id.rl_docoffice_yygl);
        final View root = top(activity).getView();
        final GridView grid = (GridView) root.findViewById(R.id.grid_day);
        Backend.waitFor(() -> grid.getAdapter().getCount() == 5);
        assertTrue(query("api/Doctor/GetSchedule").contains("doctorId=doc1"));
        assertEquals("4", text(grid.getAdapter().getView(4, null, grid), R.id.content));

        pick(grid, 4, 5);
        pick(grid, 3, 3);
        pick(grid, 4, 7);
        View cell = grid.getAdapter().getView(4, null, grid);
        assertEquals("7", text(cell, R.id.content));
        assertEquals(View.VISIBLE, cell.findViewById(R.id.action_layout).getVisibility());
        click(root, R.id.tv_titleBar_right);
        Backend.waitFor(() -> Backend.lastRequest("api/Doctor/SetSchedule") != null);
        assertEquals("[{\"YueYueMax\":\"3\",\"ScheduleID\":\"2\"},{\"YueYueMax\":\"7\",\"ScheduleID\":\"12\"}]",
                Backend.lastRequest("api/Doctor/SetSchedule").body);
    }

    /** Job 16: the certification form checks its fields in order before anything is sent. */
    @Test
    public void certificationChecksFieldsInOrder() {
        login();
        HomeContainerActivity activity = start(HomeContainerActivity.class, "fragment", 8);
        click(top(activity).getView(), R.id.btn_open_office);
        View root = top(activity).getView();
        click(root, R.id.btn_doc_sub);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) root.findViewById(R.id.et_docname)).setText("王医生");
        ((EditText) root.findViewById(R.id.et_doccad)).setText("123456");
        click(root, R.id.btn_doc_sub);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        ((EditText) root.findViewById(R.id.et_doccad)).setText("11010519491231002X");
        click(root, R.id.btn_doc_sub);
        assertEquals("请输入医院", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.requests().isEmpty());
    }

    static String contract(long ageMillis) {
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() - ageMillis));
        return "{\"ResultCode\":0,\"Data\":{\"CreatedTime\":\"" + created + "\",\"CompactContent\":\"签约三个月\",\"State\":0}}";
    }

    /** Jobs 24 and 25: a tap on a message marks it read and opens its contract; a fresh contract is confirmed by the doctor. */
    @Test
    public void messageOpensContractThatDoctorConfirms() {
        login();
        Backend.serve("api/Doctor/GetMessageLst", "{\"ResultCode\":0,\"RecordsCount\":1,\"Data\":[{\"ID\":\"m1\",\"IsRead\":false,"
                + "\"MessageTitle\":\"签约请求\",\"MessageContent\":\"张三请求签约\",\"CreatedTime\":\"2026-12-17\"}]}");
        Backend.serve("api/Doctor/SetIsRead", "{\"ResultCode\":0}");
        final OfficeMsgActivity messages = Robolectric.buildActivity(OfficeMsgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OfficeMsgActivity.class)).create().start().resume().get();
        final ListView list = (ListView) messages.findViewById(R.id.swipelistview);
        Backend.waitFor(() -> list.getAdapter() != null && rows(list) == 1);
        list.performItemClick(null, 0, 0);
        Backend.waitFor(() -> Backend.lastRequest("api/Doctor/SetIsRead") != null);
        assertTrue(Backend.lastRequest("api/Doctor/SetIsRead").query.contains("messageId=m1"));
        Intent open = shadowOf(messages).getNextStartedActivity();
        assertEquals("m1", open.getStringExtra("messageID"));

        Backend.serve("api/Doctor/GetContractByConfirm", contract(3600000L));
        Backend.serve("api/Doctor/ConfirmContract", "{\"ResultCode\":0,\"ResultMessage\":\"已确认\"}");
        final OfficeOrderConfirmActivity confirm = Robolectric.buildActivity(OfficeOrderConfirmActivity.class, open).setup().get();
        Backend.waitFor(() -> confirm.findViewById(R.id.ll_confirm_button).getVisibility() == View.VISIBLE);
        assertEquals("　　签约三个月", text(confirm.getWindow().getDecorView(), R.id.tv_contact_content));
        click(confirm.getWindow().getDecorView(), R.id.btn_order_confirm);
        Backend.waitFor(() -> confirm.findViewById(R.id.ll_confirm_button).getVisibility() == View.GONE);
        assertTrue(Backend.lastRequest("api/Doctor/ConfirmContract").query.contains("state=1"));
        assertEquals("已确认", ShadowToast.getTextOfLatestToast());
    }

    /** Job 25 rule: a pending contract older than 24 hours is cancelled without buttons. */
    @Test
    public void contractOlderThanADayIsCancelled() {
        login();
        Backend.serve("api/Doctor/GetContractByConfirm", contract(25 * 3600000L));
        Backend.serve("api/Doctor/ConfirmContract", "{\"ResultCode\":0}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfficeOrderConfirmActivity.class).putExtra("messageID", "m2");
        final OfficeOrderConfirmActivity confirm = Robolectric.buildActivity(OfficeOrderConfirmActivity.class, intent).setup().get();
        Backend.waitFor(() -> Backend.lastRequest("api/Doctor/ConfirmContract") != null);
        assertTrue(Backend.lastRequest("api/Doctor/ConfirmContract").query.contains("messageId=m2&state=2"));
        assertTrue(confirm.findViewById(R.id.ll_confirm_button).getVisibility() != View.VISIBLE);
    }

    /** Job 19: an enabled service needs its price; then the settings are posted as JSON. */
    @Test
    public void serviceSettingsNeedPriceOfEnabledService() {
        login();
        Backend.serve("api/Doctor/GetDoctorDetail", "{\"ResultCode\":0,\"Data\":{}}");
        Backend.serve("api/Doctor/GetServiceSetting", "{\"ResultCode\":0,\"Data\":{\"IsVideoConsult\":true,\"VideoConsultCost\":\"\"}}");
        Backend.serve("api/Doctor/ServiceSetting", "{\"ResultCode\":0}");
        HomeContainerActivity activity = start(HomeContainerActivity.class, "fragment", 9, "DoctorID", "doc1");
        click(top(activity).getView(), R.id.rl_docoffice_fwsz);
        final View root = top(activity).getView();
        Backend.waitFor(() -> root.findViewById(R.id.ll_voice_cost).getVisibility() == View.GONE); // settings shown
        click(root, R.id.btn_submit);
        assertEquals("请输入视频咨询价格", ShadowToast.getTextOfLatestToast());
        ((EditText) root.findViewById(R.id.et_video)).setText("50");
        click(root, R.id.btn_submit);
        Backend.waitFor(() -> Backend.lastRequest("api/Doctor/ServiceSetting") != null);
        String body = Backend.lastRequest("api/Doctor/ServiceSetting").body;
        assertTrue(body, body.contains("\"IsVideoConsult\":true") && body.contains("\"VideoConsultCost\":\"50\""));
    }
}
