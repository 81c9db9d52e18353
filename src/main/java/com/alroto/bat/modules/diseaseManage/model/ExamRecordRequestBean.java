/*
 * Request body for saving one exam result, written by Gson with the keys ExamItemID, Result and
 * ExamTime.
 */
package com.alroto.bat.modules.diseaseManage.model;

import com.google.gson.annotations.SerializedName;

/**
 * 检验记录请求Bean
 */

public class ExamRecordRequestBean {

    @SerializedName("ExamItemID")
    private int examItemId;

    @SerializedName("Result")
    private String result;

    @SerializedName("ExamTime")
    private String time;

    /**
     * Result stays text, matching the string Result returned in record lists.
     */
    public ExamRecordRequestBean(int examItemId, String result, String time) {
        this.examItemId = examItemId;
        this.result = result;
        this.time = time;
    }
}
