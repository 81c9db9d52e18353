/*
 * Handles incoming chat messages. For private conversations it registers a user-info provider, and
 * it returns true only for the BATNotificationMessage object name. When such a notification has
 * action status "1", it calls the optional UpdateUI callback so a screen can refresh. The provider
 * returns a placeholder UserInfo at once and fills in name and portrait when the profile request
 * answers, then pushes the result into RongIM's cache. The context is static, so lookups from
 * every instance use the one passed to the most recent constructor.
 */
package com.alroto.bat.modules.docoffice;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.util.LogUtil;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import io.rong.imkit.BATNotificationMessage;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

    private UpdateUI update;

    /**
     * Static: each constructor call replaces it for all instances.
     */
    private static Context context;

    private static final String TAG = "MyReceiveMessageListener";

    public MyReceiveMessageListener(Context context, UpdateUI update) {
        MyReceiveMessageListener.context = context;
        this.update = update;
    }

    /**
     * Without an UpdateUI, notifications are still consumed but trigger no callback.
     */
    public MyReceiveMessageListener(Context context) {
        this(context, null);
    }

    @Override
    public boolean onReceived(Message message, int left) {
        LogUtil.e(TAG, "" + message.getContent().getClass());
        if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
            // Registered again on every private message; true asks RongIM to cache the returned
            // user info.
            RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                @Override
                public UserInfo getUserInfo(String s) {
                    UserInfo userInfo = findUserById(s);
                    return userInfo;
                }
            }, true);
        }

        boolean flag = false;
        // Only this object name sets flag to true; the content is then cast on the assumption that
        // it is a BATNotificationMessage.
        if (message.getObjectName().equals("BATNotificationMessage")) {
            flag = true;
            BATNotificationMessage tMessage = (BATNotificationMessage) message.getContent();
            if ("1".equals(tMessage.getActionStatus())) {
                if (update != null)
                    update.toUpdate();

            }
        }

        return flag;
    }

    private UserInfo findUserById(String id) {
        Log.e(TAG, "******** " + id);
        // Returned before the request completes, with an empty name and null portrait. The
        // callback later fills this same object and refreshes RongIM's cache. A response without a
        // "Data" object leaves the placeholder unchanged.
        final UserInfo userInfo = new UserInfo(id, "", null);
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {
                Log.e(TAG, "********callBack: " + data);
                try {
                    JSONObject json = NBSJSONObjectInstrumentation.init(data).optJSONObject("Data");
                    if (json == null) {
                        return;
                    }
                    String userName = json.optString("UserName");
                    String PhotoPath = json.optString("PhotoPath");
                    userInfo.setName(userName);
                    userInfo.setPortraitUri(Uri.parse(PhotoPath));
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callError(Throwable e, int tag) {
                Log.e(TAG, "********callError: " + e.getMessage());
            }
        });
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/patient/info/" + id);
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfo;
    }

    /**
     * Implemented by a screen that refreshes when a notification with action status "1" arrives.
     */
    public interface UpdateUI {
        void toUpdate();
    }

}
