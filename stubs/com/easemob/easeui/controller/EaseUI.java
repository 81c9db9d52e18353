// Stand-in for the Easemob IM SDK 2.x and EaseUI (a chat service that cannot be had here): the UI kit entry; init does nothing.
package com.easemob.easeui.controller;

import android.content.Context;

public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public synchronized boolean init(Context context) {
        return true;
    }
}
