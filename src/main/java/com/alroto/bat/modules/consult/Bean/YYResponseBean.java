/*
 * Generic envelope: T is the payload type chosen by the caller, and Total stays 0 when absent.
 */
package com.alroto.bat.modules.consult.Bean;

/**
 * 药房(YY)接口的返回：{Data, Total}，Total 为分页查询的总条数
 */
public class YYResponseBean<T> {
    private T Data;
    private int Total;

    public T getData() {
        return Data;
    }

    public int getTotal() {
        return Total;
    }
}
