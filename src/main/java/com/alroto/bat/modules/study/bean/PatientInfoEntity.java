/*
 * Wraps a single PatientInfoBean response; resultCode defaults to 1 when ResultCode is missing,
 * and although it extends BaseObservable it declares no Bindable properties of its own.
 */
package com.alroto.bat.modules.study.bean;

import android.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

/**
 * 接收查看个人信息的实体类
 */
public class PatientInfoEntity extends BaseObservable{
    @SerializedName("ResultCode")
    int resultCode = 1;
    @SerializedName("ResultMessage")
    String resultMessage;
    @SerializedName("Data")
    public PatientInfoBean data;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
