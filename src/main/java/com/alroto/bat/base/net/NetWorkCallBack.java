package com.alroto.bat.base.net;

/**
 * HttpUtil 请求结果回调，tag 为创建 HttpUtil 时传入的请求标识
 */
public interface NetWorkCallBack {

    void callBack(String json, int tag);

    void callError(Throwable e, int tag);
}
