// Stand-in for the Agora signalling SDK (a calling service that cannot be had here): one client per app id.
// There is no signalling server: login2 only remembers the account, no invite ever arrives, logout reports onLogout(0).
package io.agora;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AgoraAPIOnlySignal {
    private static final Map<String, AgoraAPIOnlySignal> INSTANCES = new HashMap<>();

    private NativeAgoraAPI.CallBack callBack;
    private String account;

    public static synchronized AgoraAPIOnlySignal getInstance(Context context, String appId) {
        AgoraAPIOnlySignal api = INSTANCES.get(appId);
        if (api == null) {
            api = new AgoraAPIOnlySignal();
            INSTANCES.put(appId, api);
        }
        return api;
    }

    public void login2(String appId, String account, String token, int uid, String deviceID, int retryTimeInS, int retryCount) {
        this.account = account;
    }

    public void logout() {
        boolean wasLoggedIn = account != null;
        account = null;
        if (wasLoggedIn && callBack != null) {
            callBack.onLogout(0);
        }
    }

    public void callbackSet(NativeAgoraAPI.CallBack callBack) {
        this.callBack = callBack;
    }
}
