// Stand-in for the AnyChat video-call SDK (renamed package com.soltetra; a call server that cannot be had here): the core client.
// There is no call server: Connect reports a failed connection on the main thread, nothing else ever arrives.
// SDK options are kept in memory; cameras, speakers and video are not driven.
package com.soltetra.anychat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.util.HashMap;
import java.util.Map;

public class AnyChatCoreSDK {
    private static final Map<Integer, Integer> OPTIONS = new HashMap<>();
    public static CameraHelper mCameraHelper = new CameraHelper();
    public VideoHelper mVideoHelper = new VideoHelper();
    public SensorHelper mSensorHelper = new SensorHelper();
    private AnyChatBaseEvent baseEvent;

    public static void SetSDKOptionInt(int optname, int optval) {
        OPTIONS.put(optname, optval);
    }

    public static int GetSDKOptionInt(int optname) {
        Integer value = OPTIONS.get(optname);
        return value == null ? 0 : value;
    }

    public void InitSDK(int osver, int flags) {
    }

    public void SetBaseEvent(AnyChatBaseEvent e) {
        baseEvent = e;
    }

    /**
     * The listener is dropped here, while the SDK keeps it and calls it for each video call
     * request, reply, start and end.
     */
    public void SetVideoCallEvent(AnyChatVideoCallEvent e) {
    }

    public void SetUserInfoEvent(AnyChatUserInfoEvent e) {
    }

    public void SetStateChgEvent(AnyChatStateChgEvent e) {
    }

    public int Connect(String serverAddr, int port) {
        final AnyChatBaseEvent event = baseEvent;
        if (event != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    event.OnAnyChatConnectMessage(false);
                }
            });
        }
        return 0;
    }

    public int Login(String userName, String password) {
        return 0;
    }

    public int EnterRoom(int roomId, String password) {
        return 0;
    }

    public int LeaveRoom(int roomId) {
        return 0;
    }

    public int Logout() {
        return 0;
    }

    public int Release() {
        baseEvent = null;
        return 0;
    }

    public int UserCameraControl(int userId, int open) {
        return 0;
    }

    public int UserSpeakControl(int userId, int open) {
        return 0;
    }

    public int GetCameraState(int userId) {
        return 0;
    }

    public int QueryUserStateInt(int userId, int infoName) {
        return 0;
    }

    public String GetUserName(int userId) {
        return "";
    }

    /**
     * Always empty here, so no capture device can be listed or chosen; the SDK lists the device's
     * capture devices.
     */
    public String[] EnumVideoCapture() {
        return new String[0];
    }

    public void SelectVideoCapture(String deviceName) {
    }

    public static class VideoHelper {
        public int bindVideo(SurfaceHolder holder) {
            return 0;
        }

        public void SetVideoUser(int index, int userId) {
        }
    }

    public static class SensorHelper {
        public void InitSensor(Context context) {
        }
    }

    public static class CameraHelper implements SurfaceHolder.Callback {
        public final int CAMERA_FACING_FRONT = 1;

        public void SetContext(Context context) {
        }

        public int GetCameraNumber() {
            return 0;
        }

        public void SelectVideoCapture(int facing) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }
}
