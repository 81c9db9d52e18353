/*
 * Response for the exam item list, whose Data array Gson turns into inner item records shaped like
 * the sample below. Keys in the reply without a matching field, such as OrderNumber, are ignored.
 */
package com.alroto.bat.modules.diseaseManage.model;

import com.google.gson.annotations.SerializedName;
import com.alroto.bat.modules.group.model.BaseResponseBean;

import java.util.List;

/**
 * 检验项列表数据Bean
 */

public class ExamItemListBean extends BaseResponseBean {

    /**
     * Stays null when the reply has no Data key, since the field has no initializer.
     */
    @SerializedName("Data")
    public List<ExamItemBean> examItemBeanList;

    /**
     * {"Data":
     *              [{"MyExamItemID":2,
     *              "ExamItemID":1,
     *              "ExamItemName":"身高",
     *              "OrderNumber":1,
     *              "LastExamTime":null,
     *              "LastResult":null,
     *              "UnifiedUnit":"cm"
     *              },
     *              {"MyExamItemID":3,
     *               "ExamItemID":2,
     *                "ExamItemName":"体重",
     *                "OrderNumber":2,
     *                "LastExamTime":null,
     *                "LastResult":null,
     *                "UnifiedUnit":"kg"
     * *            }],
     * "State":0,
     * "Tip":null}
     */

    public class ExamItemBean {

        /**
         * "MyExamItemID":2,
         "ExamItemID":1,
         "ExamItemName":"身高",
         "OrderNumber":1,
         "LastExamTime":null,
         "LastResult":null,
         "UnifiedUnit":"cm"
         */
        @SerializedName("MyExamItemID")
        public int myExamItemID;

        /**
         * Catalog ID of the item, separate from MyExamItemID; in the sample, item 1 belongs to
         * user entry 2, so the two IDs are not interchangeable.
         */
        @SerializedName("ExamItemID")
        public int examItemID;

        @SerializedName("ExamItemName")
        public String examItemName;

        @SerializedName("LastExamTime")
        public String lastExamTime;

        /**
         * Arrives as JSON null in the sample reply, so this field can be null.
         */
        @SerializedName("LastResult")
        public String lastResult;

        @SerializedName("UnifiedUnit")
        public String unifiedUnit;
    }
}
