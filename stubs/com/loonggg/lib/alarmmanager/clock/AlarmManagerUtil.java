// Stand-in for the loonggg alarmmanager library: a small working replacement over android.app.AlarmManager (called members only).
package com.loonggg.lib.alarmmanager.clock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Sets and cancels clock alarms. An alarm fires a broadcast with action {@link #ALARM_ACTION}
 * (received by the app's alarm receiver) carrying the extras "msg", "id", "intervalMillis" and
 * "soundOrVibrator".
 */
public class AlarmManagerUtil {

    public static final String ALARM_ACTION = "com.modules.study.alarm";

    /**
     * @param flag 0 once, 1 every day, 2 every week (on day {@code week}, 1 = Sunday)
     */
    public static void setAlarm(Context context, int flag, int hour, int minute, int id, int week,
                                String tips, int soundOrVibrator) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long intervalMillis = 0;
        if (flag == 1) {
            intervalMillis = AlarmManager.INTERVAL_DAY;
        } else if (flag == 2) {
            intervalMillis = AlarmManager.INTERVAL_DAY * 7;
            if (week > 0) {
                calendar.set(Calendar.DAY_OF_WEEK, week);
            }
        }
        long step = flag == 2 ? AlarmManager.INTERVAL_DAY * 7 : AlarmManager.INTERVAL_DAY;
        while (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.setTimeInMillis(calendar.getTimeInMillis() + step);
        }
        Intent intent = new Intent(ALARM_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("msg", tips);
        intent.putExtra("id", id);
        intent.putExtra("intervalMillis", intervalMillis);
        intent.putExtra("soundOrVibrator", soundOrVibrator);
        setAlarmTime(context, calendar.getTimeInMillis(), intent);
    }

    /** Arms one broadcast of {@code intent} at {@code timeInMillis}; the id extra keeps alarms apart. */
    public static void setAlarmTime(Context context, long timeInMillis, Intent intent) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent sender = PendingIntent.getBroadcast(context, intent.getIntExtra("id", 0), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        am.set(AlarmManager.RTC_WAKEUP, timeInMillis, sender);
    }

    public static void cancelAlarm(Context context, String action, int id) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        PendingIntent pi = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
    }
}
