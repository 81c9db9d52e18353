package com.alroto.bat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.google.gson.Gson;
import com.alroto.bat.base.event.LoginEvent;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.modules.docoffice.OfficeMsgActivity;
import com.alroto.bat.modules.health3s.HealthThreeSecondActivity;
import com.alroto.bat.modules.main.MainActivity;
import com.alroto.bat.modules.main.MessageCentreActivity;
import com.alroto.bat.modules.main.WelcomeActivity;
import com.alroto.bat.modules.study.GroupContainerActivity;
import com.alroto.bat.modules.study.bean.ClockNotification;
import com.alroto.bat.modules.study.event.NewCourseComeEvent;
import com.zallaro.imchat.utils.Foreground;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
@NBSInstrumented
public class MyJPushReceiver extends BroadcastReceiver {
    /**
     * Log tag shared by every message from this receiver.
     */
    private static final String TAG = "JPush";
    /**
     * Matched against the "type" field of the notification extras, and also written into the local
     * reminders built below, so both sides must use the identical string.
     */
    public static final String HEALTH_THREE_SECOND_TYPE = "健康3秒钟";
    public static final String HEALTH_360 = "健康360";
    public static final String SCHEME_TYPE = "我的方案";
    /**
     * Intent extra key under which the raw extras JSON is passed to WelcomeActivity when the app
     * is not in memory.
     */
    public static final String JPUSH_EXTRAS = "jpush_extras";

    //健康3秒钟ID
    public static final int HEALTH_THREE_SECOND_ID = 65535;

    public static boolean isSkip360 = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        LogUtil.i(TAG, "[MyReceiver] onReceive |||||" + intent.getAction() + "||||| extras: " + printBundle(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogUtil.e(TAG, "***************************[MyReceiver] 接收Registration Id : " + regId + "*************************");

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtil.i(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            processCustomMessage(context, bundle);
            // Custom messages and notifications both raise the unread count by one and post
            // NewCourseComeEvent.
            BATApplication.getInstance().setUnReadedMsg(BATApplication.getInstance().getUnReadedMsg() + 1);
            EventBus.getDefault().post(new NewCourseComeEvent());
            LogUtil.i("MessageActivity", "Jpush获得的消息数目是:" + BATApplication.getInstance().getUnReadedMsg());

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtil.i(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            LogUtil.i(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            BATApplication.getInstance().setUnReadedMsg(BATApplication.getInstance().getUnReadedMsg() + 1);
            EventBus.getDefault().post(new NewCourseComeEvent());
            LogUtil.i("MessageActivity", "Jpush获得的消息数目是:" + BATApplication.getInstance().getUnReadedMsg());

            // Missing, empty or malformed extras leave type as "" and extrasJSON as null, so
            // neither branch below runs.
            String extrasType = bundle.getString(JPushInterface.EXTRA_EXTRA);
            String type = "";
            JSONObject extrasJSON = null;
            if (!TextUtils.isEmpty(extrasType)) {
                try {
                    extrasJSON = new JSONObject(extrasType);
                    type = extrasJSON.optString("type");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Each delivered health-3s reminder schedules the next one three days later at 21:00,
            // keeping the chain going; while in the foreground the shown one is cleared first.
            if (HEALTH_THREE_SECOND_TYPE.equals(type)) {//解析健康3秒钟
                if (Foreground.get().isForeground()) {
                    JPushInterface.clearNotificationById(context, HEALTH_THREE_SECOND_ID);
                }
                addHealthThreeSecondPush(context, true);
            }


            // Reschedules this plan reminder one day after its broadcastTime with the same
            // notification ID. A missing key throws JSONException and nothing is scheduled.
            if (SCHEME_TYPE.equals(type)) {
                try {
                    addProgrammeNotification(context, extrasJSON.getLong("broadcastTime"), extrasJSON.getInt("templateID"), extrasJSON.getString("templateImage"), extrasJSON.getString("totalContent"), extrasJSON.getString("remark"), notifactionId, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtil.i(TAG, "[MyReceiver] 用户点击打开了通知");
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);


            // A null title takes the extras-based route; only titles containing HEALTH_360 go to
            // skipTo360.
            if (title == null || !title.contains(HEALTH_360)) {

                String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
                String type = "";
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jb = new JSONObject(json);
                        if (jb != null && jb.length() > 0) {
                            type = jb.optString("type");
                        }
                    } catch (JSONException e) {
                    }
                }

                // Without a stored token only LoginEvent is posted and no page is opened by type.
                if (TextUtils.isEmpty(SPUtils.getString("Token", ""))) {
                    EventBus.getDefault().post(new LoginEvent());
                } else if (SCHEME_TYPE.equals(type) || HEALTH_THREE_SECOND_TYPE.equals(type)) {//健康3秒钟、我的方案
                    if (MainActivity.appIsRunning) {//appIsRunning：表示app是否在内存中
                        executeSkip(context, json);
                    } else {
                        //app未运行时从启动页打开
                        MainActivity.IsJushSkip = true;
                        Intent launchIntent = new Intent(context, WelcomeActivity.class);
                        // Required when starting an activity from a receiver's non-Activity
                        // context.
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        launchIntent.putExtra(JPUSH_EXTRAS, json);
                        context.startActivity(launchIntent);
                    }
                } else {
                    String item = bundle.getString(JPushInterface.EXTRA_EXTRA);

                    if (!TextUtils.isEmpty(item)) {
                        // Default "0" matches no case, so a missing field or bad JSON opens
                        // nothing further.
                        String JPushMsgType = "0";
                        try {
                            JSONObject extraJson = new JSONObject(item);
                            JPushMsgType = extraJson.getString("JPushMsgType");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        switch (JPushMsgType) {
                            case "1":
                                //推送类型为医生工作室的推送，打开“我的工作室”页面
                                LogUtil.e(TAG, "***********************收到类型为医生工作室消息的推送***********************");
                                Intent intentOfficeMsg = new Intent(context, OfficeMsgActivity.class);
                                intentOfficeMsg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intentOfficeMsg);
                                break;
                            case "2":
                                //推送类型为患者消息的推送，打开消息页面
                                LogUtil.e(TAG, "***********************收到类型为患者消息的推送***********************");
                                Intent intentMsg = new Intent(context, MessageCentreActivity.class);
                                intentMsg.putExtras(bundle);
                                intentMsg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(intentMsg);
                                break;
                        }
                    }
                }
            } else {
                skipTo360(context);
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            LogUtil.i(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            LogUtil.i(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            LogUtil.i(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    private void skipTo360(Context context) {
        // Only when the app is in memory but in the background is MainActivity brought up
        // directly; otherwise the app goes through WelcomeActivity.
        if (MainActivity.appIsRunning && !Foreground.get().isForeground()) {
            Intent intent;
            intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("showitem", 2);
            intent.putExtra("isBackup", true);
            context.startActivity(intent);
        } else {
            Intent launchIntent = new Intent(context, WelcomeActivity.class);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // Empty extras add nothing to the log text.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    LogUtil.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        // Each field of the extras JSON becomes its own log line.
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    LogUtil.i(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }


    public static void executeSkip(Context context, String json) {
        try {
            // Malformed JSON or an unknown type starts no activity.
            JSONObject temp = new JSONObject(json);
            String type = temp.optString("type");
            switch (type) {
                case HEALTH_THREE_SECOND_TYPE://健康3秒钟
                    Intent intentHealth = new Intent(context, HealthThreeSecondActivity.class);
                    intentHealth.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentHealth);
                    break;
                case SCHEME_TYPE://我的方案
                    Gson gson = new Gson();
                    // Reads back templateID, templateImage, remark and isJoined, the keys
                    // addProgrammeNotification writes into its extras.
                    ClockNotification cn = gson.fromJson(json, ClockNotification.class);
                    Intent clockIntnet = new Intent(context, GroupContainerActivity.class);
                    clockIntnet.putExtra("ptk", 27);
                    clockIntnet.putExtra("templateID", cn.getTemplateID());
                    clockIntnet.putExtra("templateImage", cn.getTemplateImage());
                    clockIntnet.putExtra("remark", cn.getRemark());
                    clockIntnet.putExtra("isJoined", cn.isJoined());
                    clockIntnet.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(clockIntnet);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //添加推送
    public static void addHealthThreeSecondPush(Context context, boolean isNext) {
        //构建本地推送
        JPushLocalNotification ln = new JPushLocalNotification();
        ln.setContent("@你：要坚持记录，为你的健康打卡");

        // isNext true: 21:00:00 three days ahead, e.g. called at 14:00 on the 10th gives 21:00 on
        // the 13th; false: 21:00 today, which may already have passed.
        Calendar c = Calendar.getInstance();
        //晚九点
        if (isNext) c.add(Calendar.DAY_OF_MONTH, 3);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 21, 0, 0);
        ln.setBroadcastTime(c.getTimeInMillis());
        // Fixed ID lets onReceive clear this reminder with clearNotificationById.
        ln.setNotificationId(HEALTH_THREE_SECOND_ID);
        //健康3秒钟
        Map<String, Object> map = new HashMap<>();
        // On delivery this type makes onReceive schedule the following reminder.
        map.put("type", HEALTH_THREE_SECOND_TYPE);
        JSONObject jsonObject = new JSONObject(map);
        ln.setExtras(jsonObject.toString());

        JPushInterface.addLocalNotification(context, ln);

    }


    /**
     * 添加提醒推送
     */
    public static void addProgrammeNotification(Context context, long time, int templateID, String templateImage, final String name, final String remark, final int id, boolean isAdd) {
        if (isAdd) {
            // Adds exactly one day, 24 * 3600 * 1000 = 86,400,000 ms, which fits in int before
            // widening to long.
            time += 24 * 3600 * 1000;
        }
        JPushLocalNotification ln = new JPushLocalNotification();
        ln.setBuilderId(0);
        ln.setContent(name);
        ln.setTitle(remark);
        // The caller passes the received notification's ID, so each rescheduled reminder keeps the
        // same ID.
        ln.setNotificationId(id);
        ln.setBroadcastTime(time);

        // These keys are exactly the ones onReceive reads back (broadcastTime, templateID,
        // templateImage, totalContent, remark), so each delivery moves the reminder another day
        // forward.
        Map<String, Object> map = new HashMap<>();
        map.put("templateID", templateID);
        map.put("templateImage", templateImage);
        map.put("remark", remark);
        map.put("isJoined", true);
        // Must equal SCHEME_TYPE for onReceive and executeSkip to recognise it.
        map.put("type", "我的方案");
        // Stores the already shifted time, so the next delivery adds a day to this value.
        map.put("broadcastTime", time);

        map.put("totalContent", name);

        JSONObject jsonObject = new JSONObject(map);
        ln.setExtras(jsonObject.toString());
        JPushInterface.addLocalNotification(context, ln);
    }
}
