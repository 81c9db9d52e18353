// Stand-in for the Easemob IM SDK 2.x and EaseUI (a chat service that cannot be had here): result callback.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
