// Stand-in for the Easemob IM SDK 2.x and EaseUI (a chat service that cannot be had here): contacts; without a server every call fails with EaseMobException.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.List;

public class EMContactManager {
    private static final EMContactManager INSTANCE = new EMContactManager();

    public static EMContactManager getInstance() {
        return INSTANCE;
    }

    public List<String> getContactUserNames() throws EaseMobException {
        throw new EaseMobException("chat server not reachable");
    }

    public void addContact(String userName, String reason) throws EaseMobException {
        throw new EaseMobException("chat server not reachable");
    }
}
