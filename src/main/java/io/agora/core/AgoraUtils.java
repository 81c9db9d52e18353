/*
 * Wraps the Agora signaling singleton for one appID. logout and loginSignaling both fetch that
 * instance through getInstance, and loginSignaling also registers a callback on it. The callback
 * turns an incoming invite into a ConsultBean handed to RoomActivity2.call, and turns the peer's
 * replies into CallEvent posts on the default EventBus. getChannelKey stands apart and sends the
 * chat room id to the server's GetChannelKey endpoint through the given HttpUtil.
 */
package io.agora.core;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.util.LogUtil;

import io.agora.AgoraAPIOnlySignal;
import io.agora.NativeAgoraAPI;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class AgoraUtils {

    private static final String TAG = "agora";

    /**
     * Each method reads this at call time, both as the key for getInstance and as the first
     * argument of login2, so a new value only affects later calls.
     */
    public static String appID = "YOUR_AGORA_APP_ID";

    public static void logout(Context context) {
        AgoraAPIOnlySignal m_agoraAPI = AgoraAPIOnlySignal.getInstance(context, appID);
        m_agoraAPI.logout();
    }

    /**
     * 登录信令
     */
    public static void loginSignaling(final Context context, String signalTOken, int accountID) {
        AgoraAPIOnlySignal m_agoraAPI = AgoraAPIOnlySignal.getInstance(context, appID);
        // The numeric account id becomes its decimal string by concatenation, so 42 is sent as
        // "42".
        m_agoraAPI.login2(appID, accountID + "", signalTOken, 0, "", 60, 5);
        // The callback goes on the same instance that login2 was just called on, and it reports
        // login results and call invitations.
        m_agoraAPI.callbackSet(new NativeAgoraAPI.CallBack() {

            /**
             * 登陆成功回调
             */
            @Override
            public void onLoginSuccess(int uid, int i) {
                LogUtil.i(TAG, "登录信令成功");

            }

            /**
             * 登陆失败回调
             */
            @Override
            public void onLoginFailed(int ecode) {
                Log.i(TAG, "登录信令失败" + ecode);
            }

            @Override
            public void onLogout(int ecode) {
                super.onLogout(ecode);
            }

            //接收到呼叫
            @Override
            public void onInviteReceived(String channleID, String account, int uid, String extra) {
                LogUtil.i(TAG, "接收到呼叫");

                // extra carries the caller's JSON, whose name, photo path and order number fill
                // the bean, while the channel id becomes the room and the caller's account becomes
                // the user id.
                Gson gson = new Gson();
                CallMessage callMessage = gson.fromJson(extra, CallMessage.class);

                ConsultBean consultBean = new ConsultBean();
                consultBean.mRoomID = channleID;
                consultBean.mUserName = callMessage.getName();
                consultBean.mCallType = 257;
                consultBean.mType = 260;
                consultBean.mUserFace = callMessage.getPhotoPath();
                consultBean.mRegisterID = callMessage.getOrderNo();
                consultBean.mUserID = account;

                // The context passed to loginSignaling is kept by this callback and used here,
                // long after loginSignaling has returned.
                RoomActivity2.call(context, consultBean);
            }

            @Override
            public void onInviteRefusedByPeer(String channelID,String account, int uid, String extra) {
                super.onInviteRefusedByPeer(channelID, account, uid, extra);

                LogUtil.i(TAG, "对方拒绝呼叫");

                // Refusal, end, acceptance and failure each post a CallEvent with a matching
                // action, while an invite ended by this side posts nothing.
                EventBus.getDefault().post(new CallEvent(CallEvent.ACTION.REFUSE));
            }

            @Override
            public void onInviteEndByMyself(String channelID,String account, int uid) {

            }

            @Override
            public void onInviteEndByPeer(String channelID,String account, int uid, String extra) {
                EventBus.getDefault().post(new CallEvent(CallEvent.ACTION.END));
            }

            @Override
            public void onInviteAcceptedByPeer(String channleID,String account, int uid, String extra) {
                LogUtil.i(TAG, "对方接受呼叫");

                EventBus.getDefault().post(new CallEvent(CallEvent.ACTION.ACCEPT));
            }

            @Override
            public void onInviteFailed(String channelID, String account,int uid, int ecode, String extra) {
                LogUtil.i(TAG, "呼叫失败");
                EventBus.getDefault().post(new CallEvent(CallEvent.ACTION.FAILED));
            }
        });
    }


    /**
     * 获取Agora的ChannelKey
     */
    public static void getChannelKey(HttpUtil httpUtil, String chatRoomId) {
        // The path already starts with a slash, so BaseConstants.SERVER_URL should not end with
        // one.
        RequestParams requestParams = new RequestParams(BaseConstants.SERVER_URL +
                "/api/Doctor/GetChannelKey");
        requestParams.addBodyParameter("chatRoomId", chatRoomId);

        // Any exception is printed and swallowed, so the caller gets no result or error back, and
        // the response is left to httpUtil.
        try {
            httpUtil.get(requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
