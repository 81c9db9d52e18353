/*
 * Checked exception that keeps the server's non-zero result code next to the server message, which
 * becomes the exception message.
 */
package com.alroto.bat.base.net;

/**
 * 服务端返回非 0 的 ResultCode 时交给 callError 的异常，带服务端的结果码
 */
public class NetException extends Exception {

    private int errorStateCode;

    public NetException(int errorStateCode, String message) {
        super(message);
        this.errorStateCode = errorStateCode;
    }

    public int getErrorStateCode() {
        return errorStateCode;
    }
}
