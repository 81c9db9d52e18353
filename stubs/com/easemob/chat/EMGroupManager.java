// Stand-in for the Easemob IM SDK 2.x and EaseUI (a chat service that cannot be had here): groups; there are none without a server.
package com.easemob.chat;

public class EMGroupManager {
    private static final EMGroupManager INSTANCE = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    public void loadAllGroups() {
    }
}
