/*
 * Checks the patient's order screens: the pay result leading to the chat room, the text and
 * video/voice order lists in the person center, the evaluation and complaint screen, and
 * push-notification clicks. Answers are served by path, and screens are opened through the base
 * class's start or open, so they are closed after each test. A started intent is followed by
 * opening its target activity with the captured intent. order builds one order row, list finds a
 * page's ListView among the order screen's child fragments, and asked scans the recorded
 * GetPatientOrder queries.
 */
package com.alroto.bat.modules.docoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.alroto.bat.R;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.study.GroupContainerActivity;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudioOrdersTest extends OfficeTestBase {

    /**
     * The chat room answer: room r9, an illness text, and two comma-separated images that the chat
     * header shows as two grid cells.
     */
    static final String ROOM = "{\"ResultCode\":0,\"Data\":{\"RoomID\":\"r9\",\"DoctorID\":\"d0\",\"DoctorName\":\"王医生\","
            + "\"IllnessDescription\":\"咳嗽三天\",\"Images\":\"a.jpg,b.jpg\"}}";

    /**
     * One order row in which only the order status, pay status and comment flag vary. Every other
     * field is fixed, and the tests below read SDate, StartTime and EndTime for the video time.
     */
    static String order(String no, int orderStatus, int payStatus, int comment) {
        return "{\"OrderNo\":\"" + no + "\",\"Name\":\"张三\",\"DoctorName\":\"王医生\",\"DoctorID\":\"d0\",\"OrderMoney\":\"15\","
                + "\"OrderExpireTime\":\"2026-12-20\",\"CreatedTime\":\"2026-12-17\",\"ConsultStatus\":1,\"OrderStatus\":" + orderStatus
                + ",\"OrderPayStatus\":" + payStatus + ",\"IsComment\":" + comment + ",\"OrderServerName\":\"视频咨询\",\"SDate\":\"2026-12-18\","
                + "\"StartTime\":\"09:00\",\"EndTime\":\"10:00\"}";
    }

    /**
     * Searches the children of every top-level fragment. If no page of the given class is found it
     * throws AssertionError, so a missing page fails the test by name.
     */
    static ListView list(PersonCenterActivity activity, Class<?> page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment p : f.getChildFragmentManager().getFragments()) {  // the pages are the order screen's children
                if (page.isInstance(p)) {
                    return (ListView) p.getView().findViewById(R.id.list);
                }
            }
        }
        throw new AssertionError(page + " not shown");
    }

    /**
     * Scans every recorded request, not just the latest, so a match still counts if later
     * GetPatientOrder requests follow it.
     */
    static boolean asked(String part) {
        for (Backend.Request r : Backend.requests()) {
            if (r.path.endsWith("api/Order/GetPatientOrder") && r.query.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** The 图文 pay result opens the chat room of the order; the chat shows the illness and its images. */
    @Test
    public void paySuccessOpensChatRoomWithIllnessHeader() {
        login();
        Backend.serve("api/order/GetChatRoom", ROOM);
        // The integer pay way 0 and the payment details go in as extras; the fragment reads them
        // to fill the result page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupContainerActivity.class)
                .putExtra("ptk", 23).putExtra("OrderNo", "ORD1").putExtra("mConsultType", "图文咨询")
                .putExtra("mPayWay", 0).putExtra("payID", "P1").putExtra("payMoney", "15.0").putExtra("payTime", "2026-12-17 10:00");
        final GroupContainerActivity activity = open(GroupContainerActivity.class, intent);
        View root = top(activity).getView();
        assertEquals("￥15.0 元", text(root, R.id.tv_pay_money));
        // The pay way 0 is shown as 微信支付.
        assertEquals("微信支付", text(root, R.id.tv_pay_way));  // the pay way comes as MyPayFragment's number
        // This click asks GetChatRoom for the order number and then starts the chat.
        click(root, R.id.click);
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(query("api/order/GetChatRoom").contains("orderNo=ORD1"));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        // The chat's targetId is the RoomID from ROOM.
        assertEquals("r9", chat.getStringExtra("targetId"));

        RongChatActivity room = open(RongChatActivity.class, chat);
        // Runs the pending fragment transactions so that the conversation view exists before its
        // header is read.
        room.getSupportFragmentManager().executePendingTransactions();
        View head = room.findViewById(R.id.conversation);
        assertEquals("咳嗽三天", text(head, R.id.tv_disease_des));
        // The two entries come from splitting "a.jpg,b.jpg".
        assertEquals(2, ((android.widget.GridView) head.findViewById(R.id.gridView_images)).getAdapter().getCount());
    }

    /** Text orders show their state and action; 评价 posts the chosen grade and reloads the list. */
    @Test
    public void textOrdersEvaluateAndReload() throws Exception {
        login();
        // Three orders in different states: A has status 3 and is paid, B has status 5 and is
        // unpaid, C has status 6 and is paid.
        Backend.serve("api/Order/GetPatientOrder", "{\"ResultCode\":0,\"RecordsCount\":3,\"Data\":[" + order("A", 3, 1, 0) + ","
                + order("B", 5, 0, 0) + "," + order("C", 6, 1, 0) + "]}");
        // No tabIndex extra is given, and the text-order page is the one searched below.
        final PersonCenterActivity activity = start(PersonCenterActivity.class, "fragment", 26);
        final ListView list = list(activity, GraphicConsultFragment.class);
        Backend.waitFor(() -> rows(list) == 3);
        // The text-order page asks with orderType=3.
        assertTrue(asked("orderType=3"));
        View rated = Tap.item(list, 0);
        // The operation label follows the status: 评价 for A, 支付 for B, 咨询 for C.
        assertEquals("评价", text(rated, R.id.operation));
        assertEquals("咨询中", text(rated, R.id.state));
        View unpaid = Tap.item(list, 1);
        assertEquals("支付", text(unpaid, R.id.operation));
        // Tap.shown requires the doctor name to be visible on the unpaid row too.
        assertEquals("王医生", text(Tap.shown(unpaid.findViewById(R.id.server_doc)), R.id.server_doc));  // shown for every status
        assertEquals("咨询", text(Tap.item(list, 2), R.id.operation));

        click(Tap.item(list, 0), R.id.operation);  // back to the first row, scrolled off by the third
        Intent evaluate = shadowOf(activity).getNextStartedActivity();
        // The evaluation screen is opened from the intent the row's operation started.
        ConsultResultActivity screen = open(ConsultResultActivity.class, evaluate);
        // The third grade button is sent as Evaluate "2", as the body check below shows.
        click(screen.getWindow().getDecorView(), R.id.rb3);
        type(screen.getWindow().getDecorView(), R.id.et_content, "很好");
        Backend.serve("api/OrderEvaluate/Evaluate", "{\"ResultCode\":0}");
        // Served before submitting, so the reload after evaluating gets a list of one order.
        Backend.serve("api/Order/GetPatientOrder", "{\"ResultCode\":0,\"RecordsCount\":1,\"Data\":[" + order("B", 5, 0, 0) + "]}");
        click(screen.getWindow().getDecorView(), R.id.btn_sumbit);
        // The screen finishes once the evaluation has succeeded.
        Backend.waitFor(() -> screen.isFinishing());
        String body = Backend.lastRequest("api/OrderEvaluate/Evaluate").body;
        // OrderMSTID carries order number A.
        assertTrue(body, body.contains("\"OrderMSTID\":\"A\"") && body.contains("\"Evaluate\":\"2\"") && body.contains("\"Comment\":\"很好\""));
        // the list reloads with the new answer
        Backend.waitFor(() -> rows(list) == 1);
    }

    /** An empty complaint is sent with the default text and grade 3. */
    @Test
    public void emptyComplaintGetsDefaultText() {
        login();
        Backend.serve("api/OrderEvaluate/Evaluate", "{\"ResultCode\":0}");
        // A bare host activity is enough to receive the intent that go2Evaluate starts.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // true opens the screen as a complaint for order A.
        ConsultResultActivity.go2Evaluate(host, true, "A");
        Intent intent = shadowOf(host).getNextStartedActivity();
        final ConsultResultActivity screen = open(ConsultResultActivity.class, intent);
        assertEquals("投诉", text(screen.getWindow().getDecorView(), R.id.btn_sumbit));
        // Submitting with no grade and no text still sends the request.
        click(screen.getWindow().getDecorView(), R.id.btn_sumbit);
        Backend.waitFor(() -> screen.isFinishing());
        String body = Backend.lastRequest("api/OrderEvaluate/Evaluate").body;
        // The default grade 3 and the default complaint text fill in for the empty input.
        assertTrue(body, body.contains("\"Evaluate\":\"3\"") && body.contains("此次服务不满意，望重视"));
    }

    /** Tab 1 lists video/voice orders; 进入诊室 asks CanEnterRoom and opens the room only when allowed. */
    @Test
    public void videoOrdersEnterRoomWhenAllowed() {
        login();
        // order's JSON is one flat object with a single closing brace, so the replace adds
        // HospitalName inside it.
        Backend.serve("api/Order/GetPatientOrder", "{\"ResultCode\":0,\"RecordsCount\":1,\"Data\":["
                + order("V", 6, 1, 0).replace("}", ",\"HospitalName\":\"一院\"}") + "]}");
        // start takes only one integer extra, so the intent carrying both fragment and tabIndex is
        // built here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonCenterActivity.class)
                .putExtra("fragment", 26).putExtra("tabIndex", 1);
        final PersonCenterActivity activity = open(PersonCenterActivity.class, intent);
        final ListView list = list(activity, VideoVoiceFragment.class);
        Backend.waitFor(() -> rows(list) == 1);
        // The video/voice page asks with orderType=2.
        assertTrue(asked("orderType=2"));
        View row = Tap.item(list, 0);
        // The time is SDate followed by StartTime-EndTime.
        assertEquals("2026-12-18 09:00-10:00", text(row, R.id.time));
        assertEquals("进入诊室", text(row, R.id.operation));

        // Data false refuses entry: a toast is shown and no activity starts.
        Backend.serve("api/order/CanEnterRoom", "{\"ResultCode\":0,\"Data\":false}");
        click(row, R.id.operation);
        Backend.waitFor(() -> "当前时间无法进入诊室".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shadowOf(activity).peekNextStartedActivity() != null);
        // With Data true the room activity starts, carrying a ConsultBean that holds the served
        // hospital name.
        Backend.serve("api/order/CanEnterRoom", "{\"ResultCode\":0,\"Data\":true}");
        click(row, R.id.operation);
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals("io.agora.core.RoomActivity2", room.getComponent().getClassName());
        assertEquals("一院", ((io.agora.core.ConsultBean) room.getSerializableExtra("consult")).hospitalName);
    }

    /** 咨询 opens the order's chat with input, the detail button without; a row tap shows the order detail. */
    @Test
    public void textOrderOpensChatAndDetail() {
        login();
        // A has status 3 and is already commented; C has status 6.
        Backend.serve("api/Order/GetPatientOrder", "{\"ResultCode\":0,\"RecordsCount\":2,\"Data\":[" + order("A", 3, 1, 1) + ","
                + order("C", 6, 1, 0) + "]}");
        Backend.serve("api/order/GetChatRoom", ROOM);
        final PersonCenterActivity activity = start(PersonCenterActivity.class, "fragment", 26);
        final ListView list = list(activity, GraphicConsultFragment.class);
        Backend.waitFor(() -> rows(list) == 2);
        // C's 咨询 asks GetChatRoom for C and starts the chat with isShowInput true.
        click(Tap.item(list, 1), R.id.operation);
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(query("api/order/GetChatRoom").contains("orderNo=C"));
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("isShowInput", false));
        // A's detail button starts a chat for order A.
        click(Tap.item(list, 0), R.id.consulta_detail);
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("A", chat.getStringExtra("orderNo"));
        RongChatActivity room = open(RongChatActivity.class, chat);
        room.getSupportFragmentManager().executePendingTransactions();
        // A chat opened from the detail button hides the input bar rc_extension.
        assertEquals(View.GONE, room.findViewById(R.id.rc_extension).getVisibility());

        // Tapping the row itself replaces the top fragment with the order detail.
        Tap.tapItem(list, 0);
        View detail = top(activity).getView();
        assertEquals("订单已完成 已付款 ￥15 元", text(detail, R.id.order_state) + " " + text(detail, R.id.pay_state) + " "
                + text(detail, R.id.pay_money));
    }

    /** From a push click: logged in, the private chat opens with the sender's name; logged out, nothing opens. */
    @Test
    public void pushClickOpensPrivateChat() {
        login();
        io.rong.push.notification.PushNotificationMessage message = new io.rong.push.notification.PushNotificationMessage();
        message.setTargetId("u5");
        message.setTargetUserName("李医生");
        android.app.Application app = RuntimeEnvironment.getApplication();
        // While logged in, clicking a push starts the chat with the message's target.
        new RongIMNotificationReceiver().onNotificationMessageClicked(app, message);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals("u5", chat.getStringExtra("targetId"));
        RongChatActivity room = open(RongChatActivity.class, chat);
        // The title bar shows the target user name from the message.
        assertEquals("李医生", text(room.getWindow().getDecorView(), R.id.tv_titleBar_title));

        // Account id -1 stands for a logged-out user in this check.
        com.alroto.bat.BATApplication.getInstance().setAccountId(-1);
        new RongIMNotificationReceiver().onNotificationMessageClicked(app, message);
        Intent next = shadowOf(app).getNextStartedActivity();
        // When logged out, either nothing starts or what starts is not the chat.
        assertFalse(next != null && next.getComponent().getClassName().equals(RongChatActivity.class.getName()));
    }
}
