/*
 * Robolectric tests that feed hand-built JPush broadcasts to MyJPushReceiver and check three
 * effects: the app-wide unread count, the local notifications it books in JPushInterface.LOCAL,
 * and the activities it starts when a notification is opened. setUp clears LOCAL and the unread
 * count so each test starts from zero. receive() builds the intent, and started() drains the
 * shadow application's start queue into class names.
 */
package com.alroto.bat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.modules.docoffice.OfficeMsgActivity;
import com.alroto.bat.modules.health3s.HealthThreeSecondActivity;
import com.alroto.bat.modules.main.MainActivity;
import com.alroto.bat.modules.main.MessageCentreActivity;
import com.alroto.bat.modules.study.GroupContainerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

/** The push receiver's unread count, reminder chains and the pages an opened notification leads to. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // LOCAL is shared static state keyed by id, so without this the lookups below could find
        // entries left by earlier tests.
        JPushInterface.LOCAL.clear();
        BATApplication.getInstance().setUnReadedMsg(0);
    }

    private void receive(String action, String extras, String title) {
        Intent intent = new Intent(action).putExtra(JPushInterface.EXTRA_EXTRA, extras)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 42);
        // The title is optional; the 健康360 case passes it, and the other cases leave it unset.
        if (title != null) intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title);
        new MyJPushReceiver().onReceive(app, intent);
    }

    private java.util.List<String> started() {
        java.util.List<String> names = new java.util.ArrayList<>();
        Intent next;
        // Draining both lists the starts and empties the queue, so the next call sees only starts
        // made after it.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            names.add(next.getComponent().getClassName());
        }
        return names;
    }

    /** A delivered 健康3秒钟 reminder counts as unread and books the next one three days later at 21:00. */
    @Test
    public void healthReminderCountsAndSchedulesNextInThreeDays() {
        receive(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"健康3秒钟\"}", null);
        assertEquals(1, BATApplication.getInstance().getUnReadedMsg());
        // The health reminder is booked under the fixed HEALTH_THREE_SECOND_ID, not under the
        // incoming id 42.
        JPushLocalNotification next = JPushInterface.LOCAL.get((long) MyJPushReceiver.HEALTH_THREE_SECOND_ID);
        assertNotNull(next);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 3);
        // The expected time is the date three days from now at 21:00:00. Seconds are compared
        // (both sides divided by 1000) because this set() leaves the milliseconds field as it was.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 21, 0, 0);
        assertEquals(c.getTimeInMillis() / 1000, next.getBroadcastTime() / 1000);
    }

    /** A delivered 我的方案 reminder books itself again one day later, under the same id and data. */
    @Test
    public void schemeReminderRepeatsNextDay() {
        receive(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"我的方案\",\"broadcastTime\":1000,"
                + "\"templateID\":5,\"templateImage\":\"i.png\",\"totalContent\":\"跑步\",\"remark\":\"晨练\"}", null);
        JPushLocalNotification next = JPushInterface.LOCAL.get(42L);
        // The next time is the incoming broadcastTime plus one day in milliseconds: 1000 +
        // 86,400,000 = 86,401,000.
        assertEquals(1000 + 24 * 3600 * 1000L, next.getBroadcastTime());
        assertEquals("跑步", next.getContent());
        // The message argument prints the extras when the template id is missing from them.
        assertTrue(next.getExtras(), next.getExtras().contains("\"templateID\":5"));
    }

    /** Opened with a token: a patient-message push opens the message centre, a studio push the office messages. */
    @Test
    public void openedPushRoutesByMessageType() {
        // A token is stored first, because this routing is checked for an opened push with a
        // stored token.
        SPUtils.putString("Token", "tk");
        receive(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"JPushMsgType\":\"2\"}", "消息");
        java.util.List<String> opened = started();
        // Checks both that the type "2" push reaches MessageCentreActivity and that it does not
        // open the health reminder page.
        assertTrue(opened.toString(), !opened.contains(HealthThreeSecondActivity.class.getName())
                && opened.contains(MessageCentreActivity.class.getName()));
        receive(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"JPushMsgType\":\"1\"}", "消息");
        assertTrue(started().contains(OfficeMsgActivity.class.getName()));
    }

    /** A 健康3秒钟 reminder opened while the app runs opens its page; a 健康360 one, app in the background, the main shell's tab 2. */
    @Test
    public void openedWhileRunningOpensTheirPages() {
        SPUtils.putString("Token", "tk");
        // appIsRunning is static, so it is reset in finally for later tests even when an assertion
        // fails.
        MainActivity.appIsRunning = true;
        while (com.zallaro.imchat.utils.Foreground.get().isForeground()) { // earlier tests' activities stop: in the background
            com.zallaro.imchat.utils.Foreground.get().onActivityStopped(null);
        }
        try {
            receive(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"健康3秒钟\"}", null);
            assertEquals(java.util.Arrays.asList(HealthThreeSecondActivity.class.getName()), started());
            receive(JPushInterface.ACTION_NOTIFICATION_OPENED, "{}", MyJPushReceiver.HEALTH_360);
            Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Skips any other starts queued ahead of MainActivity; if none comes, main ends up
            // null and the next line fails.
            while (main != null && !MainActivity.class.getName().equals(main.getComponent().getClassName())) {
                main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            assertEquals(2, main.getIntExtra("showitem", 0));
        } finally {
            MainActivity.appIsRunning = false;
        }
    }

    /** A scheme reminder opened while the app runs goes to the scheme's clock-in page. */
    @Test
    public void schemeReminderOpensSchemePage() {
        // executeSkip is called directly, without a broadcast; the page expects ptk 27 and the
        // template id taken from the data.
        MyJPushReceiver.executeSkip(app, "{\"type\":\"我的方案\",\"templateID\":5,\"remark\":\"晨练\",\"isJoined\":true}");
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GroupContainerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(27, page.getIntExtra("ptk", 0));
        assertEquals(5, page.getIntExtra("templateID", 0));
    }
}
