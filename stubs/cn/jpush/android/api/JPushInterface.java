// Stand-in for the JPush SDK: no push service here. Local notifications are kept in a table and
// delivered at their broadcast time through AlarmManager as ACTION_NOTIFICATION_RECEIVED to this
// app's receivers, the way the SDK hands them on.
package cn.jpush.android.api;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.data.JPushLocalNotification;

import java.util.LinkedHashMap;
import java.util.Map;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    /** Pending local notifications by id. */
    public static final Map<Long, JPushLocalNotification> LOCAL = new LinkedHashMap<>();

    public static void addLocalNotification(Context context, JPushLocalNotification ln) {
        LOCAL.put(ln.getNotificationId(), ln);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) am.set(AlarmManager.RTC_WAKEUP, ln.getBroadcastTime(), pending(context, ln));
    }

    public static void removeLocalNotification(Context context, long notificationId) {
        JPushLocalNotification ln = LOCAL.remove(notificationId);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (ln != null && am != null) am.cancel(pending(context, ln));
    }

    public static void clearNotificationById(Context context, int notificationId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancel(notificationId);
    }

    private static PendingIntent pending(Context context, JPushLocalNotification ln) {
        // At the broadcast time this stub only sends this intent to the app's own receivers,
        // whereas the JPush SDK also shows the local notification itself, so nothing reaches the
        // notification tray here.
        Intent intent = new Intent(ACTION_NOTIFICATION_RECEIVED).setPackage(context.getPackageName());
        intent.putExtra(EXTRA_NOTIFICATION_ID, (int) ln.getNotificationId());
        intent.putExtra(EXTRA_NOTIFICATION_TITLE, ln.getTitle());
        intent.putExtra(EXTRA_ALERT, ln.getContent());
        intent.putExtra(EXTRA_EXTRA, ln.getExtras());
        return PendingIntent.getBroadcast(context, (int) ln.getNotificationId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
