/*
 * A Gson envelope holding only a result code and message, with subclasses adding their own Data
 * field.
 */
package com.alroto.bat.modules.group.model;

import com.google.gson.annotations.SerializedName;

public class BaseResponseBean {

    @SerializedName("ResultCode")
    int resultCode = 1;
    @SerializedName("ResultMessage")
    String resultMessage;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
