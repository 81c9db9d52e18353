/*
 * Request body that Gson writes with the JSON keys MyConditionID, ConditionID and IsPrimary; the
 * fields are private and are set only through the constructor.
 */
package com.alroto.bat.modules.diseaseManage.model;

import com.google.gson.annotations.SerializedName;

/**
 * 我的疾病相关操作请求参数Bean
 */

public class AddDiseaseRequestBean {

    @SerializedName("MyConditionID")
    private int myDiseaseId;

    @SerializedName("ConditionID")
    private int diseaseId;

    @SerializedName("IsPrimary")
    private boolean isMainDisease;

    public AddDiseaseRequestBean(int myDiseaseId, int diseaseId, boolean isMainDisease) {
        this.myDiseaseId = myDiseaseId;
        this.diseaseId = diseaseId;
        this.isMainDisease = isMainDisease;
    }
}
