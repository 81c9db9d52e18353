package com.alroto.bat.base.net;

public interface HttpListener<T> {

    void onSuccess(T data);
    void onError(int code, String msg);
}
