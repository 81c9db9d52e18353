// Stand-in for the AnyChat video-call SDK (renamed package com.soltetra; a call server that cannot be had here): the demo's call session keeper.
package com.soltetra.bussinesscenter;

import android.content.Context;

public class BussinessCenter {
    private static BussinessCenter instance;
    public static Context mContext;
    public static SessionItem sessionItem;
    public static int selfUserId;
    public static String selfUserName;

    public static synchronized BussinessCenter getBussinessCenter() {
        if (instance == null) {
            instance = new BussinessCenter();
        }
        return instance;
    }

    public void onVideoCallRequest(int dwUserId, int dwFlags, int dwParam, String userStr) {
        sessionItem = new SessionItem(dwUserId, selfUserId);
    }

    public void onVideoCallReply(int dwUserId, int dwErrorCode, int dwFlags, int dwParam, String userStr) {
        sessionItem = dwErrorCode == 0 ? new SessionItem(selfUserId, dwUserId) : null;
    }

    public void onVideoCallStart(int dwUserId, int dwFlags, int dwParam, int callType) {
        if (sessionItem == null) {
            sessionItem = new SessionItem(selfUserId, dwUserId);
        }
    }

    public void onVideoCallEnd(int dwUserId, int dwFlags, int dwParam, String userStr) {
        sessionItem = null;
    }

    public void realseData() {
        sessionItem = null;
        mContext = null;
    }

    public static class SessionItem {
        private final int sourceUserId;
        private final int targetUserId;

        SessionItem(int sourceUserId, int targetUserId) {
            this.sourceUserId = sourceUserId;
            this.targetUserId = targetUserId;
        }

        public int getPeerUserItem(int selfUserId) {
            return selfUserId == sourceUserId ? targetUserId : sourceUserId;
        }
    }
}
