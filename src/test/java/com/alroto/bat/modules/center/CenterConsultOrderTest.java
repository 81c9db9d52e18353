/*
 * Robolectric tests for the consult-order screen, whose two tabs list text consults
 * (TuWenFragment) and video bookings (YuYueFragment). openOrders serves both lists, opens the
 * screen and waits until both tabs show rows, and list finds a tab's ListView through the shown
 * fragment's child fragments. video() wraps order JSON in a booking with a fixed 18:00–20:00 slot.
 * The tests check row labels, the extras of the payment intent, the server-clock window for
 * entering the video room, and the cancel and refund requests followed by a reload.
 */
package com.alroto.bat.modules.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.alroto.bat.R;
import com.alroto.bat.modules.center.fragment.TuWenFragment;
import com.alroto.bat.modules.center.fragment.YuYueFragment;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;
import com.alroto.bat.base.util.SPUtils;

/**
 * Uses CenterTestBase for login, open, shown, rows, text, tab, swipe and confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class CenterConsultOrderTest extends CenterTestBase {

    /**
     * Two text-consult orders. T1 is type 1, state 0, unpaid with a fee of 30. T2 is type 3 in
     * state 3, which the test expects to be labelled as cancelled.
     */
    private static final String CONSULTS = "{\"ResultCode\":0,\"RecordsCount\":2,\"Data\":["
            + "{\"Order\":{\"OrderType\":1,\"OrderState\":0,\"OrderNo\":\"T1\",\"OrderTime\":\"2026-12-01\",\"TotalFee\":30.0},"
            + "\"UserMember\":{\"MemberName\":\"李四\"},\"Doctor\":{\"Gender\":0,\"DoctorName\":\"王医生\"},\"Room\":{\"ChannelID\":\"9\"}},"
            + "{\"Order\":{\"OrderType\":3,\"OrderState\":3,\"OrderNo\":\"T2\",\"OrderTime\":\"2026-12-02\",\"TotalFee\":50.0},"
            + "\"UserMember\":{\"MemberName\":\"李四\"},\"Doctor\":{\"Gender\":1,\"DoctorName\":\"钱医生\"},\"Room\":{\"ChannelID\":\"8\"}}]}";

    /**
     * A single paid booking (state 1, no fee), which is the paid list that reloads return to.
     */
    private static final String VIDEO = video("{\"OrderState\":1,\"OrderNo\":\"V1\",\"TotalFee\":0}");

    /**
     * Each argument is the JSON of one Order object, placed into an otherwise fixed booking.
     * RecordsCount equals the number of arguments. A comma is added unless the builder's last
     * character is the opening bracket, which is true only before the first entry.
     */
    private static String video(String... orders) {
        StringBuilder b = new StringBuilder("{\"ResultCode\":0,\"RecordsCount\":" + orders.length + ",\"Data\":[");
        for (String order : orders) {
            b.append(b.charAt(b.length() - 1) == '[' ? "" : ",").append("{\"OPDType\":2,\"OPDDate\":\"2026-12-17 00:00:00\",\"Order\":")
                    .append(order).append(",\"Room\":{\"ChannelID\":\"77\"},\"Schedule\":{\"StartTime\":\"18:00\",\"EndTime\":\"20:00\"},"
                    + "\"Doctor\":{\"DoctorID\":\"d1\",\"DoctorName\":\"孙医生\",\"User\":{\"PhotoUrl\":\"\"}}}");
        }
        return b.append("]}").toString();
    }

    /**
     * Both replies must be served before the screen opens, because each tab loads its list when
     * built. The wait ensures that both answers have landed before any test looks at either tab.
     */
    private PersonCenterActivity openOrders(String consults, String video) {
        login();
        Backend.serve("api/NetworkMedical/GetUserConsults", consults);
        Backend.serve("api/NetworkMedical/GetUserOPDRegister", video);
        PersonCenterActivity activity = open(PersonCenterActivity.FRAGMENT_CONSULT_ORDER, new Bundle());
        final ListView text = list(activity, TuWenFragment.class, R.id.lv_tuwen);
        final ListView booked = list(activity, YuYueFragment.class, R.id.lv_yuyue);
        Backend.waitFor(() -> rows(text) > 0 && rows(booked) > 0);  // both tabs' answers landed
        return activity;
    }

    /**
     * Searches the shown fragment's child fragments for an instance of the given page class and
     * returns its list view. Fails the test with an AssertionError when no such page is present.
     */
    private ListView list(PersonCenterActivity activity, Class<?> page, int id) {
        for (Fragment f : shown(activity).getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return (ListView) f.getView().findViewById(id);
            }
        }
        throw new AssertionError(page + " not shown");
    }

    /** Text consults: rows show type and state; an unpaid one opens payment with its number and fee; a refresh replaces the rows. */
    @Test
    public void textConsultOrdersListAndPay() throws Exception {
        final PersonCenterActivity activity = openOrders(CONSULTS, VIDEO);
        final ListView list = list(activity, TuWenFragment.class, R.id.lv_tuwen);
        Backend.waitFor(() -> rows(list) == 2);
        View paid = Tap.item(list, 0);
        assertEquals("图文咨询", text(paid, R.id.tv_type));
        assertEquals("立即支付", text(paid, R.id.btn_order_status));
        assertEquals("已取消", text(Tap.item(list, 1), R.id.btn_order_status));

        // The unpaid row's status button is expected to start the payment screen with the order
        // number as mConsultID and the fee as price.
        click(paid.findViewById(R.id.btn_order_status));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals("T1", pay.getStringExtra("mConsultID"));
        assertEquals(30.0, pay.getDoubleExtra("price", 0), 0);

        // a pull-down refresh replaces the rows shown
        Backend.serve("api/NetworkMedical/GetUserConsults", CONSULTS.substring(0, CONSULTS.indexOf(",{\"Order\":{\"OrderType\":3")) + "]}");
        // The pull gesture is applied to frame_tuwen, found through the list's parent, rather than
        // to the list itself.
        swipe(((View) list.getParent()).findViewById(R.id.frame_tuwen), 300);
        Backend.waitFor(() -> rows(list) == 1);
    }

    /** Video consults: the room opens only strictly inside the booked time, by the server's clock. */
    @Test
    public void videoRoomOpensOnlyInsideBookedTime() throws Exception {
        final PersonCenterActivity activity = openOrders(CONSULTS, VIDEO);
        final ListView list = list(activity, YuYueFragment.class, R.id.lv_yuyue);
        Backend.waitFor(() -> rows(list) == 1);
        // Switches to the video tab before its rows are read or clicked.
        tab(activity.findViewById(R.id.rb2_layout));
        View row = Tap.item(list, 0);
        // The booking's day is joined with the schedule's start and end times.
        assertEquals("2026-12-17 18:00 - 20:00", text(row, R.id.tv_time_consult));

        // A server time exactly at the slot's start is refused, because entry must fall strictly
        // inside the slot. The earlier recorded starts are cleared, so the null check sees only
        // what this click starts.
        Backend.serve("api/NetworkMedical/GetNowSysTime", "{\"ResultCode\":0,\"Data\":\"2026-12-17 18:00:00\"}");
        shadowOf(activity).clearNextStartedActivities();
        click(row.findViewById(R.id.btn_order_status_jinru));
        Backend.waitFor(() -> "请您在预约时间段内进入诊室！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Thirty minutes into the slot lies inside it, so entering the room is expected to start
        // an activity.
        Backend.serve("api/NetworkMedical/GetNowSysTime", "{\"ResultCode\":0,\"Data\":\"2026-12-17 18:30:00\"}");
        click(row.findViewById(R.id.btn_order_status_jinru));
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Video consults: an unpaid booking pays as a video consult; its cancel is confirmed, sent and the list reloaded. */
    @Test
    public void unpaidVideoOrderPaysAndCancels() throws Exception {
        // An unpaid booking (state 0) with a fee of 80 replaces the default paid one.
        final PersonCenterActivity activity = openOrders(CONSULTS, video("{\"OrderState\":0,\"OrderNo\":\"V0\",\"TotalFee\":80}"));
        final ListView list = list(activity, YuYueFragment.class, R.id.lv_yuyue);
        tab(activity.findViewById(R.id.rb2_layout));
        View row = Tap.item(list, 0);
        assertEquals("立即支付", text(row, R.id.btn_order_status_jinru));
        click(row.findViewById(R.id.btn_order_status_jinru));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        // A booking is expected to pay as a video consult, unlike the text consults above.
        assertEquals("视频咨询", pay.getStringExtra("mConsultType"));
        assertEquals("V0", pay.getStringExtra("mConsultID"));
        assertEquals(80.0, pay.getDoubleExtra("price", 0), 0);

        // Both replies are served before the click, so the cancel succeeds and the reload brings
        // back the paid booking V1, whose first button then reads as entering the room.
        Backend.serve("api/NetworkMedical/Cancel", "{\"ResultCode\":0,\"Data\":true}");
        Backend.serve("api/NetworkMedical/GetUserOPDRegister", VIDEO);
        assertEquals("取消订单", text(row, R.id.btn_order_status_tuikuan));
        click(row.findViewById(R.id.btn_order_status_tuikuan));
        confirm();
        Backend.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()) && rows(list) == 1  // reloaded: V1, paid
                && "进入诊室".equals(text(Tap.item(list, 0), R.id.btn_order_status_jinru)));
        // The cancel is sent as a query parameter holding the order number.
        assertEquals("OrderNo=V0", Backend.lastRequest("api/NetworkMedical/Cancel").query);
        Backend.settle();
    }

    /** A paid text consult enters its chat; refund shows only for a fee not yet shipped and is sent; a row opens its detail. */
    @Test
    public void chatRefundRulesAndOrderDetail() throws Exception {
        SPUtils.putString("userSig", "sig");
        // The replace turns only T1's state 0 into paid. T2 keeps state 3. V2 has logistic state 0
        // and V3 has 3, and only the unshipped V2 is expected to offer a refund.
        final PersonCenterActivity activity = openOrders(CONSULTS.replace("\"OrderState\":0", "\"OrderState\":1"),
                video("{\"OrderState\":1,\"OrderNo\":\"V2\",\"TotalFee\":50,\"LogisticState\":0}",
                        "{\"OrderState\":1,\"OrderNo\":\"V3\",\"TotalFee\":50,\"LogisticState\":3}"));
        final ListView text = list(activity, TuWenFragment.class, R.id.lv_tuwen);
        Backend.waitFor(() -> rows(text) == 2);
        click(Tap.item(text, 0).findViewById(R.id.btn_order_status));
        assertEquals("聊天服务暂不可用", ShadowToast.getTextOfLatestToast());

        final ListView list = list(activity, YuYueFragment.class, R.id.lv_yuyue);
        Backend.waitFor(() -> rows(list) == 2);
        tab(activity.findViewById(R.id.rb2_layout));
        // The refund area of the shipped booking is hidden with INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, Tap.item(list, 1).findViewById(R.id.tuikuan_layout).getVisibility());
        View row = Tap.item(list, 0);
        assertEquals("申请退款", text(row, R.id.btn_order_status_tuikuan));
        shadowOf(activity).clearNextStartedActivities();
        // Tapping the row itself, rather than a button, is expected to open the order's detail
        // page in a new PersonCenterActivity, built here from the recorded intent.
        Tap.tapItem(list, 0);
        PersonCenterActivity detail = Robolectric.buildActivity(PersonCenterActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        View v = shown(detail).getView();
        assertEquals("V2", text(v, R.id.tv_pay_order));
        assertEquals("已支付", text(v, R.id.tv_pay_state));
        // The price is shown with one decimal place between the currency sign and unit.
        assertEquals("￥50.0元", text(v, R.id.tv_pay_price));

        Backend.serve("api/NetworkMedical/Cancel", "{\"ResultCode\":0,\"Data\":true}");
        Backend.serve("api/NetworkMedical/GetUserOPDRegister", VIDEO);
        // The row view captured before the detail opened still belongs to the list. Its refund is
        // confirmed, sent with V2's number, and followed by a reload down to the single booking.
        click(row.findViewById(R.id.btn_order_status_tuikuan));
        confirm();
        Backend.waitFor(() -> "退款申请成功".equals(ShadowToast.getTextOfLatestToast()) && rows(list) == 1);  // and reloaded
        assertEquals("OrderNo=V2", Backend.lastRequest("api/NetworkMedical/Cancel").query);
    }
}
