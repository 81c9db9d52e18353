/*
 * Reply wrapper that holds one CommentBean under Data, next to ResultCode and ResultMessage. As in
 * BaseResponseBean, resultCode defaults to 1.
 */
package com.alroto.bat.modules.study.bean;

import com.google.gson.annotations.SerializedName;

public class CommentEntity {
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

    @SerializedName("Data")
    public CommentBean data;
}
