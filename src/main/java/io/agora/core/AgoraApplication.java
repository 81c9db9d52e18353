/*
 * Opens the call screen for a consultation by handing the bean to RoomActivity2.call.
 */
package io.agora.core;

import android.content.Context;

/**
 * 进入音视频诊室
 */
public class AgoraApplication {

    public static void loginAgora(Context context, ConsultBean bean) {
        RoomActivity2.call(context, bean);
    }
}
