/*
 * Connects to RongCloud IM with a token and, once connected, writes the logged-in user's name and
 * avatar into the IM user-info cache. Connection failures are only logged; nothing here retries or
 * fetches a new token.
 */
package com.alroto.bat.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.alroto.bat.BATApplication;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.modules.study.bean.UserInfo;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * 融云 IM 登录与当前用户信息刷新
 */
public class RongImUtils {

    private static final String TAG = "RongImUtils";

    public static void LoginRongIM(String token) {
        // A null or empty token skips the connect entirely and logs nothing.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                LogUtil.e(TAG, "token incorrect");
            }

            @Override
            public void onSuccess(String userId) {
                LogUtil.i(TAG, "connected " + userId);
                // Runs after each successful connect, so the IM cache is refreshed every time a
                // connection succeeds.
                refreshCurrentUserInfo();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtil.e(TAG, "connect error " + errorCode);
            }
        });
    }

    /**
     * 用当前登录用户的昵称与头像刷新融云用户信息缓存
     */
    public static void refreshCurrentUserInfo() {
        UserInfo userInfo = BATApplication.getInstance().getUserInfo();
        // Without a logged-in user, nothing is written to the cache.
        if (userInfo == null) {
            return;
        }
        String photo = userInfo.getPhotoPath();
        // The IM id comes from the application instance, not from userInfo. An empty photo path
        // becomes a null portrait URI rather than an empty one.
        RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(
                BATApplication.getInstance().getRongImId(), userInfo.getUserName(),
                TextUtils.isEmpty(photo) ? null : Uri.parse(photo)));
    }
}
