/*
 * Symptom entry holding its catalog and user IDs, its name, and the ServerityLevelNumber and
 * SelectedServerityID values, all read by Gson under the listed keys.
 */
package com.alroto.bat.modules.diseaseManage.model;

import com.google.gson.annotations.SerializedName;

/**
 * 症状
 */

public class DiseaseManageSymptom extends DiseaseManageBody {

    @SerializedName("SymptomID")
    public int symptomID;

    @SerializedName("MySymptomID")
    public int userSymptomID;

    @SerializedName("ServerityLevelNumber")
    public int serverityLevelNumber;

    @SerializedName("SymptomName")
    public String name;

    @SerializedName("SelectedServerityID")
    public int selectedServerityID;

}
