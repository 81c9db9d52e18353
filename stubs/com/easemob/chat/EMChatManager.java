// Stand-in for the Easemob IM SDK 2.x and EaseUI (a chat service that cannot be had here): the chat session.
// There is no chat server: login always reports onError, so no conversation is ever loaded.
package com.easemob.chat;

import com.easemob.EMCallBack;

public class EMChatManager {
    public static final int ERROR_SERVER_NOT_REACHABLE = -1001;
    private static final EMChatManager INSTANCE = new EMChatManager();
    private final EMChatOptions chatOptions = new EMChatOptions();

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public void login(String userName, String password, EMCallBack callback) {
        callback.onError(ERROR_SERVER_NOT_REACHABLE, "chat server not reachable");
    }

    public void loadAllConversations() {
    }

    public void logout() {
    }

    public EMChatOptions getChatOptions() {
        return chatOptions;
    }
}
