/*
 * Static entry points for the IM chat that work locally: loginTimchat judges success only by
 * whether a user signature is stored, and enterTimchat shows a toast instead of opening a chat.
 * logout is the one call here that reaches the IM SDK's TIMManager.
 */
package com.zallaro.imchat;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.alroto.bat.base.BaseApplication;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

/**
 * 腾讯 IM 聊天的入口：登录 IM、进入问诊聊天群、退出。
 * IM 服务与其聊天界面不在本工程中（见 README）：登录只检查本地是否有 IM 的用户签名，进入聊天只提示不可用。
 */
public class TimApplication {
    /**
     * Created eagerly; getInstance always returns this same object.
     */
    private static final TimApplication instance = new TimApplication();

    public static TimApplication getInstance() {
        return instance;
    }

    /**
     * 用 BaseApplication 中的 IMConfig（identifier、userSig）登录 IM
     */
    public static void loginTimchat(TIMCallBack callBack) {
        // Fails with code -1 when the config is missing or its userSig is null or empty, and
        // otherwise reports success at once on the calling thread; callBack must not be null.
        if (BaseApplication.getInstance().getIMConfig() == null
                || BaseApplication.getInstance().getIMConfig().getUserSig() == null
                || BaseApplication.getInstance().getIMConfig().getUserSig().length() == 0) {
            callBack.onError(-1, "no userSig");
        } else {
            callBack.onSuccess();
        }
    }

    /**
     * 进入问诊聊天群 groupId；isChat 为 false 时只能查看记录
     */
    public static void enterTimchat(FragmentActivity activity, String groupId, String doctorName, boolean isChat,
                                    int doctorGender, String userPhoto) {
        Toast.makeText(activity, "聊天服务暂不可用", Toast.LENGTH_SHORT).show();
    }

    public void logout() {
        TIMManager.getInstance().logout();
    }
}
