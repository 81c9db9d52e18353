// Stand-in for the Easemob IM SDK 2.x and EaseUI (a chat service that cannot be had here): chat options.
package com.easemob.chat;

public class EMChatOptions {
    private boolean useRoster;

    public void setUseRoster(boolean useRoster) {
        this.useRoster = useRoster;
    }
}
