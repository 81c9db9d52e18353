/*
 * Response for a user list: result code, message and the UserBean entries under the Data key.
 */
package com.alroto.bat.modules.study.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserListBean {
    @SerializedName("ResultMessage")
    String resultMessage;
    @SerializedName("ResultCode")
    int resultCode = 1;
    @SerializedName("Data")
    public List<UserBean> data;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

}
