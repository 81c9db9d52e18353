/*
 * Response for the exam record list; Gson maps each element of Data to a nested record with result
 * ID, item, time, value text and unit.
 */
package com.alroto.bat.modules.diseaseManage.model;

import com.google.gson.annotations.SerializedName;
import com.alroto.bat.modules.group.model.BaseResponseBean;

import java.util.List;

/**
 * 检验记录列表Bean
 */

public class ExamRecordListBean extends BaseResponseBean {

    @SerializedName("Data")
    public List<ExamRecordBean> examRecordBeanList;

    /**
     * "Data":[{"MyExamResultID":1,
     *              "ExamItemID":3,
     *              "ExamItemName":null,
     *              "ExamTime":"2017-06-30 15:32",
     *              "Result":"55"
     *              }],
     *              "State":0,"Tip":null
     */

    public static class ExamRecordBean {

        @SerializedName("MyExamResultID")
        public int myExamResultId;

        @SerializedName("ExamItemID")
        public int examItemId;

        @SerializedName("ExamItemName")
        public String examItemName;

        @SerializedName("ExamTime")
        public String examTime;

        @SerializedName("Result")
        public String result;

        /**
         * Starts empty, so it stays "" when the reply omits UnifiedUnit, as the sample record
         * does; an explicit JSON null would still overwrite it.
         */
        @SerializedName("UnifiedUnit")
        public String unifiedUnit = "";
    }
}
