/*
 * Models the server's common reply envelope: a message, an integer result code, page and record
 * counts, and a list of CategoryList as data. parseResult is a one-line fastjson parse into this
 * class, and malformed JSON throws from fastjson. Fields absent from the JSON keep their defaults:
 * 0 for the ints and null for the others.
 */
package com.belnelia.registration.net;

import com.alibaba.fastjson.JSON;
import com.belnelia.registration.bean.CategoryList;

import java.util.List;

/**
 * HTTP请求返回对象
 */
public class Result {
    /**消息**/
    private Object ResultMessage;

    /**结果**/
    private int ResultCode;

    /**页码**/
    private int PagesCount;

    /**记录数**/
    private int RecordsCount;

    /**返回数据**/
    private List<CategoryList> Data;

    public static Result parseResult(String jsonStr) {
        Result result = JSON.parseObject(jsonStr, Result.class);
        return result;

    }

    public Object getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(Object resultMessage) {
        ResultMessage = resultMessage;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }

    public int getPagesCount() {
        return PagesCount;
    }

    public void setPagesCount(int pagesCount) {
        PagesCount = pagesCount;
    }

    public int getRecordsCount() {
        return RecordsCount;
    }

    public void setRecordsCount(int recordsCount) {
        RecordsCount = recordsCount;
    }

    public List<CategoryList> getData() {
        return Data;
    }

    public void setData(List<CategoryList> data) {
        Data = data;
    }
}
