// Stand-in for the Tencent IM SDK (a chat service that cannot be had here): the session manager.
// Logging out of a service that is not there always succeeds.
package com.tencent;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void logout() {
    }
}
