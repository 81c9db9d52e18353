package com.alroto.bat.modules.center.bean;

/**
 * Common reply wrapper {ResultCode, ResultMessage, RecordsCount, Data} that DialogRequestCallback
 * parses each answer into.
 */
public class ResponseBean<T> {

    private int ResultCode;
    private String ResultMessage;
    private int RecordsCount;
    private T Data;

    public int getResultCode() {
        return ResultCode;
    }

    public String getResultMessage() {
        return ResultMessage;
    }

    public int getRecordsCount() {
        return RecordsCount;
    }

    public T getData() {
        return Data;
    }
}
