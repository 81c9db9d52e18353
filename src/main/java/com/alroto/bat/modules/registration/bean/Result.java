/*
 * Gson model of a server reply: status fields plus a list of CategoryList rows, built from a JSON
 * string by parseResult and then read through the getters. Gson matches JSON keys to field names
 * exactly, so capitalized names such as ResultCode and Data must stay as they are.
 */
package com.alroto.bat.modules.registration.bean;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 执行结果
 */
@NBSInstrumented
public class Result {
    /**
     * ResultMessage : null
     * ResultCode : 0
     * PagesCount : 0
     * RecordsCount : 0
     * Data : [{"UNIT_NAME":"同济医院","UNIT_ID":"20002","UNIT_CODE":"ydyyzx","LEVEL_NAME":"三级甲等","URL":null}]
     */

    private Object ResultMessage;
    /**
     * Primitive ints default to 0 when the key is absent, so a missing ResultCode reads the same
     * as a 0 sent by the server.
     */
    private int ResultCode;
    private int PagesCount;
    private int RecordsCount;
    /**
     * UNIT_NAME : 同济医院
     * UNIT_ID : 20002
     * UNIT_CODE : ydyyzx
     * LEVEL_NAME : 三级甲等
     * URL : null
     */

    private List<CategoryList> Data;

    /**
     * Creates a new Gson on every call and parses through the instrumentation wrapper rather than
     * calling Gson directly; no exception is caught here.
     */
    public static Result parseResult(String result) {
        Gson gson = new Gson();
        return NBSGsonInstrumentation.fromJson(gson, result, Result.class);
    }

    public Object getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(Object ResultMessage) {
        this.ResultMessage = ResultMessage;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public int getPagesCount() {
        return PagesCount;
    }

    public void setPagesCount(int PagesCount) {
        this.PagesCount = PagesCount;
    }

    public int getRecordsCount() {
        return RecordsCount;
    }

    public void setRecordsCount(int RecordsCount) {
        this.RecordsCount = RecordsCount;
    }

    public List<CategoryList> getData() {
        return Data;
    }

    public void setData(List<CategoryList> Data) {
        this.Data = Data;
    }

    @Override
    public String toString() {
        return "Result{" +
                "ResultMessage=" + ResultMessage +
                ", ResultCode=" + ResultCode +
                ", PagesCount=" + PagesCount +
                ", RecordsCount=" + RecordsCount +
                ", Data=" + Data +
                '}';
    }
}
