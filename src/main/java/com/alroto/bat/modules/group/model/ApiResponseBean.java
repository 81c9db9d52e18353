/*
 * A generic Gson envelope that pairs a result code and message with a typed data payload.
 */
package com.alroto.bat.modules.group.model;

import com.google.gson.annotations.SerializedName;

public class ApiResponseBean<T> {

    @SerializedName("ResultCode")
    int resultCode = 1;
    @SerializedName("ResultMessage")
    String resultMessage;
    @SerializedName("Data")
    public T data;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
