/*
 * A Gson model of a symptom as an id and a name, used for the symptom list in PatientInfoBean.
 */
package com.alroto.bat.modules.group.model;

import com.google.gson.annotations.SerializedName;

public class SymptomInfoBean {
    @SerializedName("SymptomID")
    public int symptomId;
    @SerializedName("SymptomName")
    public String symptomName;
}
