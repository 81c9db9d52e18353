/*
 * Holds the status fields shared by responses; they have no setters, and ResultMessage stays an
 * untyped Object.
 */
package com.alroto.bat.modules.registration.bean;

/**
 * 接口返回的公共部分：ResultCode 为 0 表示成功
 */
public class BaseResult {
    private Object ResultMessage;
    private int ResultCode;

    public Object getResultMessage() {
        return ResultMessage;
    }

    public int getResultCode() {
        return ResultCode;
    }
}
