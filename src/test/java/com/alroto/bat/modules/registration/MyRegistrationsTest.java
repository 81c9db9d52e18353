/*
 * Drives the patient's registration list, opened through PersonCenterActivity, under Robolectric.
 * Server replies are set per API path before each step, and recorded requests are read back to
 * check queries and bodies. The first test checks the first page request and the row shown for a
 * cancelled booking. It then checks that confirming a cancel posts the booking and account ids,
 * shows the server's message and reloads the list. The second test has a pull-up refused and
 * checks that the next pull-up asks for the same page index.
 */
package com.alroto.bat.modules.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshListView;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * My registrations, opened as the app does (PersonCenterActivity, fragment 5).
 */
@RunWith(RobolectricTestRunner.class)
public class MyRegistrationsTest {

    /**
     * Wraps a Data payload in the success envelope with ResultCode 0; ok("[]") gives
     * {"ResultCode":0,"Data":[]}.
     */
    private static String ok(String data) {
        return "{\"ResultCode\":0,\"Data\":" + data + "}";
    }

    /** My registrations; a booked one can be cancelled, which posts the cancel and marks the row. */
    @Test
    public void myRegistrationsAndCancel() {
        // Clears replies and recorded requests, so lastRequest and count see only this test's
        // traffic.
        Backend.reset();
        // Account 7 is the id the cancel body must carry as upd_user.
        BATApplication.getInstance().setAccountId(7);
        // Two rows: booking 41 is in state 1 with full details, and booking 42 is in state -1 with
        // only a name, so a sparse row has to render as well.
        Backend.serve("api/AppointmentDoctor/GetAllOrderList", ok("[{\"YUYUE_ID\":41,\"YUYUE_STATE\":1,"
                + "\"TRUENAME\":\"张三\",\"UNIT_NAME\":\"一院\",\"DOCTOR_NAME\":\"王医生\",\"GUAHAO_AMT\":8},"
                + "{\"YUYUE_ID\":42,\"YUYUE_STATE\":-1,\"TRUENAME\":\"李四\"}]"));
        // The cancel reply nests its own ResultCode and ResultMessage inside Data, and that
        // message is what the later dialog must show.
        Backend.serve("api/AppointmentDoctor/CancelRegister", "{\"ResultCode\":0,\"Data\":{\"ResultCode\":1,"
                + "\"ResultMessage\":\"取消成功\"}}");
        Intent intent = new Intent(BATApplication.getInstance(), PersonCenterActivity.class).putExtra("fragment", 5);
        Activity activity = Robolectric.buildActivity(PersonCenterActivity.class, intent).setup().get();
        // The pull-to-refresh wrapper holds the inner ListView whose adapter the assertions read.
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_item)).getRefreshableView();
        // The list fills only after the request completes, so the test polls for both rows instead
        // of asserting at once.
        Backend.waitFor(() -> list.getAdapter().getCount() == 2);
        // The first load asks for page 0 with a page size of 10.
        assertEquals("page=0&page_size=10", Backend.lastRequest("api/AppointmentDoctor/GetAllOrderList").query);
        // Row 1 is booking 42 in state -1, whose cancel label reads 已取消.
        assertEquals("已取消", ((android.widget.TextView) Tap.item(list, 1)
                .findViewById(R.id.textview_cancel)).getText().toString());

        // the list is asked again after the cancel: this answer shows it landed
        Backend.serve("api/AppointmentDoctor/GetAllOrderList", ok("[{\"YUYUE_ID\":41,\"YUYUE_STATE\":-1}]"));
        // Row 0 is booking 41 in state 1, the row that offers a cancel button.
        Button cancel = (Button) Tap.item(list, 0).findViewById(R.id.but_cancel);
        Tap.tap(cancel);
        // A cancel asks for confirmation first, and only the positive button sends the request.
        Tap.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Backend.waitFor(() -> Backend.lastRequest("api/AppointmentDoctor/CancelRegister") != null);
        String body = Backend.lastRequest("api/AppointmentDoctor/CancelRegister").body;
        // Both ids go out as JSON strings, 41 as "yuyueid":"41" and account 7 as "upd_user":"7";
        // the body itself is the failure message.
        assertTrue(body, body.contains("\"yuyueid\":\"41\"") && body.contains("\"upd_user\":\"7\""));
        // The success dialog must show the ResultMessage nested inside Data.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && "取消成功".equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the reload is posted 100 ms later
        // The reloaded list holds only booking 41, so one row proves the list was fetched again
        // and replaced rather than appended to.
        Backend.waitFor(() -> list.getAdapter().getCount() == 1);
    }

    /** A pull-up the server refuses is asked for again by the next pull-up, so no page of registrations is skipped. */
    @Test
    public void failedPullUpAsksSamePageAgain() {
        Backend.reset();
        BATApplication.getInstance().setAccountId(7);
        Backend.serve("api/AppointmentDoctor/GetAllOrderList", ok("[{\"YUYUE_ID\":41,\"YUYUE_STATE\":5},"
                + "{\"YUYUE_ID\":42,\"YUYUE_STATE\":5}]"));
        Intent intent = new Intent(BATApplication.getInstance(), PersonCenterActivity.class).putExtra("fragment", 5);
        Activity activity = Robolectric.buildActivity(PersonCenterActivity.class, intent).setup().get();
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_item)).getRefreshableView();
        Backend.waitFor(() -> list.getAdapter().getCount() == 2);

        // A ResultCode of 1 with no Data is the refusal that the next pull-up meets.
        Backend.serve("api/AppointmentDoctor/GetAllOrderList", "{\"ResultCode\":1,\"ResultMessage\":\"忙\"}");
        pullUp(list);
        // Two requests so far: the first load and the refused pull-up.
        Backend.waitFor(() -> Backend.count("api/AppointmentDoctor/GetAllOrderList") == 2);
        // Lets the refusal be handled completely before the next reply is served, so the failed
        // attempt cannot pick up the good page.
        Backend.settle();
        Backend.serve("api/AppointmentDoctor/GetAllOrderList", ok("[{\"YUYUE_ID\":43,\"YUYUE_STATE\":5}]"));
        pullUp(list);
        // Three rows means the new page was appended to the two rows already shown.
        Backend.waitFor(() -> list.getAdapter().getCount() == 3);
        // Page 1 again after the refusal; had the failure advanced the page counter, this would
        // read page=2.
        assertEquals("page=1&page_size=10", Backend.lastRequest("api/AppointmentDoctor/GetAllOrderList").query);
    }

    /** Drags the list up from its last row and lets it settle, so that it loads its next page. */
    private static void pullUp(ListView list) {
        // The drag starts at the vertical centre of the last row, so the gesture begins at the
        // list's end.
        View last = Tap.item(list, list.getCount() - 1);
        // Moves the finger 300 pixels upward from the list's horizontal centre.
        Tap.drag(list, list.getWidth() / 2f, (last.getTop() + last.getBottom()) / 2f, 0, -300);
        // Runs the pending frames so the gesture settles and the list starts loading.
        Tap.frames(list);
    }
}
