/*
 * Wraps a feed response around a list of MomentBean; resultCode starts at 1, so it reads 1 when
 * ResultCode is absent, and data stays null when Data is absent.
 */
package com.alroto.bat.modules.study.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 接收index返回的实体类
 */
public class MomentListBean {
    @SerializedName("ResultCode")
    int resultCode = 1;
    @SerializedName("ResultMessage")
    String resultMessage;
    @SerializedName("Data")
    public List<MomentBean> data;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
