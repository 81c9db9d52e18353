/*
 * Exam item entry with its latest result, time and unit, read by Gson and handled as a
 * disease-management item through the shared parent type.
 */
package com.alroto.bat.modules.diseaseManage.model;

import com.google.gson.annotations.SerializedName;

/**
 * 个人首页疾病管理项血液子项实体
 */

public class DiseaseManageExam extends DiseaseManageBody {


    @SerializedName("LastExamTime")
    public String lastExamTime;

    @SerializedName("ExamItemName")
    public String name;

    @SerializedName("LastResult")
    public String lastResult;

    @SerializedName("ExamItemID")
    public int examItemID;

    @SerializedName("MyExamItemID")
    public int myExamItemID;

    @SerializedName("UnifiedUnit")
    public String unifiedUnit;

}
