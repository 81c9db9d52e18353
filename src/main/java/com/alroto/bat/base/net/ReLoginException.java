package com.alroto.bat.base.net;

/**
 * 服务端返回 ResultCode == -2（未登录或 Token 失效）时交给 callError 的异常
 */
public class ReLoginException extends Exception {

    public ReLoginException(String message) {
        super(message);
    }
}
