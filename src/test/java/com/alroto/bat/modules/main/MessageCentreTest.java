/*
 * Robolectric tests of MessageCentreActivity against canned Backend answers. They cover listing
 * two message groups, tapping one to mark its type read and open its page, a swipe delete, and the
 * title-bar menu's read-all and clear-all. Each test resets Backend itself, and tearDown settles
 * so that late answers land before the next test. touchTap and swipeLeft send raw MotionEvents
 * through the ListView, so the list and its swipe rows handle them as touches.
 */
package com.alroto.bat.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.testing.Backend;
import com.alroto.bat.testing.Tap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The message centre lists, marks read, opens by type, deletes a row, reads all, clears all. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    @After
    public void tearDown() {
        Backend.settle();
    }

    @Test
    public void listsMessagesAndOpensTappedOne() throws Exception {
        Backend.reset();
        // Static flag set to true so that the consult-type message opens the orders page,
        // PersonCenterActivity with fragment 20.
        BaseApplication.CAN_CONSULT = true;
        // Type 3 carries ObjAccountID 55 and count 2, and type 5 has count 1. The read mark sends
        // the tapped row's type and account id.
        Backend.serve("api/MessagePush/GetAllMessageLst", "{\"ResultCode\":0,\"Data\":["
                + "{\"ID\":1,\"MsgType\":3,\"MsgTypeName\":\"咨询消息\",\"MsgCount\":2,\"ObjAccountID\":\"55\",\"Title\":\"医生回复了你\"},"
                + "{\"ID\":2,\"MsgType\":5,\"MsgTypeName\":\"家庭医生\",\"MsgCount\":1,\"Title\":\"订单已接受\"}]}");
        Backend.serve("api/MessagePush/SetIsReadByMsgType", "{\"ResultCode\":0}");
        ActivityController<MessageCentreActivity> c = Robolectric.buildActivity(MessageCentreActivity.class).setup();
        final ListView list = (ListView) c.get().findViewById(R.id.swipelistview);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The list asks for ten messages per page.
        assertTrue(Backend.lastRequest("api/MessagePush/GetAllMessageLst").query.contains("pageSize=10"));

        // Idling lets layout finish, so the row positions used for the touch are real.
        shadowOf(Looper.getMainLooper()).idle();
        touchTap(list, Tap.item(list, 0));
        // The read mark's answer hides the row's count.
        Backend.waitFor(() -> list.getChildAt(0).findViewById(R.id.tv_message_item_head_num).getVisibility() == android.view.View.INVISIBLE);
        String q = Backend.lastRequest("api/MessagePush/SetIsReadByMsgType").query;
        assertTrue(q, q.contains("msgType=3") && q.contains("objAccountId=55"));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonCenterActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(20, page.getIntExtra("fragment", 0));

        // Leaving the page recounts the unread messages over the first page: 2 + 1.
        c.pause();
        Backend.waitFor(() -> BATApplication.getInstance().getUnReadedMsg() == 3);
    }

    /**
     * Starts 10 px inside the row's right edge at its vertical middle and drags left by two thirds
     * of the width. For example, a 300 px row starts at x = 290 and moves −200.
     */
    private static void swipeLeft(ListView list, android.view.View row) {
        Tap.drag(list, row.getRight() - 10, row.getTop() + row.getHeight() / 2f, -row.getWidth() * 2 / 3f, 0);
    }

    /**
     * A DOWN and an UP at the same point, 50 ms apart, at the centre of the row. Idling afterwards
     * runs the click the list posts.
     */
    private static void touchTap(ListView list, android.view.View row) {
        long t = android.os.SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f, x = row.getWidth() / 2f;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A row's delete action asks first, then deletes by id (type 5); the menu, the screen turned, reads all, then clears all. */
    @Test
    public void swipeDeleteReadAllAndClearAll() throws Exception {
        Backend.reset();
        Backend.serve("api/MessagePush/GetAllMessageLst", "{\"ResultCode\":0,\"Data\":["
                + "{\"ID\":1,\"MsgType\":3,\"MsgTypeName\":\"咨询消息\",\"MsgCount\":2,\"ObjAccountID\":\"55\"},"
                + "{\"ID\":2,\"MsgType\":5,\"MsgTypeName\":\"家庭医生\",\"MsgCount\":1}]}");
        Backend.serve("api/MessagePush/ClearAllMsg", "{\"ResultCode\":0}");
        Backend.serve("api/MessagePush/SetIsRead", "{\"ResultCode\":0}");
        ActivityController<MessageCentreActivity> c = Robolectric.buildActivity(MessageCentreActivity.class).setup();
        MessageCentreActivity a = c.get();
        ListView list = (ListView) a.findViewById(R.id.swipelistview);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();

        // Position 1 is the type 5 message with ID 2.
        com.alroto.bat.views.SwipeMenuLayout row = (com.alroto.bat.views.SwipeMenuLayout) Tap.item(list, 1);
        swipeLeft(list, row); // the user swipes the row open
        // Advances the main looper by one simulated second, so delayed work from the swipe runs
        // before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Child 1 of the swipe layout is the row's delete action, which asks for confirmation
        // first.
        Tap.tap(row.getChildAt(1));
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Tap.tap(ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Backend.waitFor(() -> list.getAdapter().getCount() == 1);
        // A single delete goes to ClearAllMsg with msgId=2. Clear all, at the end, sends the same
        // path with no query.
        assertEquals("msgId=2", Backend.lastRequest("api/MessagePush/ClearAllMsg").query);

        // The served list still holds two messages, so the recreated page loads both again.
        a = c.recreate().get(); // turned: the menu acts on the page shown again
        final ListView shown = (ListView) a.findViewById(R.id.swipelistview);
        Backend.waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getCount() == 2);
        Tap.tap(a.findViewById(R.id.ll_titleBar_right));
        // The popup's content view is kept here and reused for the second menu tap below.
        android.view.View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Tap.tap(menu.findViewById(R.id.tv_sign_all));
        Backend.waitFor(() -> Backend.lastRequest("api/MessagePush/SetIsRead") != null && shown.getAdapter().getCount() == 2);
        Backend.settle(); // the page fetched again after "read all" is in before "clear all"
        Tap.tap(a.findViewById(R.id.ll_titleBar_right));
        Tap.tap(menu.findViewById(R.id.tv_swipe_all));
        Backend.waitFor(() -> shown.getAdapter().getCount() == 0);
        // No query marks clear all, while the single delete above sent msgId=2.
        org.junit.Assert.assertNull(Backend.lastRequest("api/MessagePush/ClearAllMsg").query);
    }
}
