// Stand-in for the Tencent IM SDK (a chat service that cannot be had here): result callback.
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
