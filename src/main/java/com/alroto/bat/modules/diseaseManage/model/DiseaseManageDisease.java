/*
 * One entry of the user's condition list, filled by Gson from keys such as ConditionName and
 * IsPrimary, and handled as a disease-management item through the shared parent type.
 */
package com.alroto.bat.modules.diseaseManage.model;

import com.google.gson.annotations.SerializedName;

/**
 * 我的疾病
 */

public class DiseaseManageDisease extends DiseaseManageBody {

    @SerializedName("ConditionID")
    public int conditionID;

    @SerializedName("MyConditionID")
    public int myConditionID;

    @SerializedName("ConditionName")
    public String name;

    @SerializedName("FirstDiagnoseTime")
    public String firstDiagnoseTime;

    @SerializedName("SymptomsTime")
    public String symptomsTime;

    @SerializedName("IsPrimary")
    public boolean isPrimary;
}
