/*
 * Handles RongCloud push notifications. Arrivals return false, which leaves them to the push
 * library's default handling. A click opens a private chat with the message's target id and name
 * when an account id and a stored token are present; otherwise a LoginEvent is posted.
 */
package com.alroto.bat.modules.docoffice;

import android.content.Context;
import android.text.TextUtils;

import com.alroto.bat.BATApplication;
import com.alroto.bat.base.event.LoginEvent;
import com.alroto.bat.base.util.SPUtils;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import org.greenrobot.eventbus.EventBus;

public class RongIMNotificationReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage promotionMessage) {
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage promotionMessage) {
        // Login here means an account id other than -1 and a non-empty saved "Token".
        if (BATApplication.getInstance().getAccountId() != -1 && !TextUtils.isEmpty(SPUtils.getString("Token",""))) {
            RongChatActivity.go2RongPrivateChat(context, promotionMessage.getTargetId(), promotionMessage.getTargetUserName());
        } else
            EventBus.getDefault().post(new LoginEvent());
        // Both branches report the click as handled.
        return true;
    }
}
