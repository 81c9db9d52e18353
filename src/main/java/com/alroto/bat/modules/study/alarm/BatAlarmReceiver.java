/*
 * Handles an alarm broadcast: it re-arms the alarm when it repeats, then posts a local push
 * notification built from the JSON payload the intent carries. onReceive reads the "msg",
 * "intervalMillis" and "id" extras and hands the payload and id to shouJpushNotice.
 * shouJpushNotice parses the payload into a ClockNotification and copies its fields into the
 * notification's title, content and extras.
 */
package com.alroto.bat.modules.study.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.google.gson.Gson;
import com.alroto.bat.modules.study.bean.ClockNotification;
import com.loonggg.lib.alarmmanager.clock.AlarmManagerUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 时钟闹钟广播
 */
@NBSInstrumented
public class BatAlarmReceiver extends BroadcastReceiver {
    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;

    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getStringExtra("msg");
        long intervalMillis = intent.getLongExtra("intervalMillis", 0);
        // 重复闹钟：按间隔重新设置下一次提醒
        if (intervalMillis != 0) {
            // The next alarm is counted from this delivery, not from the old scheduled time. For
            // example, intervalMillis 86400000 fires again 24 hours after now; a missing extra
            // reads as 0, so the alarm fires once.
            AlarmManagerUtil.setAlarmTime(context, System.currentTimeMillis() + intervalMillis, intent);
        }

        // Defaults to 0 when absent, and becomes the notification id, so alarms sharing an id
        // share one notification slot.
        int id = intent.getIntExtra("id", 0);

        shouJpushNotice(context, data, id);
    }

    private void shouJpushNotice(Context context, String data, int id) {
        JPushLocalNotification ln = new JPushLocalNotification();
        Gson gson = new Gson();
        // data must be a JSON object whose keys match ClockNotification's field names; remark
        // becomes the title and notificationMsg the body.
        ClockNotification clockNotification = gson.fromJson(data, ClockNotification.class);
        ln.setBuilderId(0);
        ln.setContent(clockNotification.getNotificationMsg());
        ln.setTitle(clockNotification.getRemark());
        ln.setNotificationId(id);
        // One second ahead of now, so the local notification is delivered almost at once.
        ln.setBroadcastTime(System.currentTimeMillis() + 1000);

        Map<String, Object> map = new HashMap<>();
        map.put("templateID", clockNotification.getTemplateID());
        map.put("templateImage", clockNotification.getTemplateImage());
        map.put("remark", clockNotification.getRemark());
        // isJoined and type are fixed values, not read from the payload; the map is serialized to
        // a JSON string for the notification extras.
        map.put("isJoined", true);
        map.put("type", "我的方案");

        JSONObject object = new JSONObject(map);
        ln.setExtras(object.toString());

        JPushInterface.addLocalNotification(context, ln);
    }
}
