/*
 * Holds one treatment entry, binding the TreatmentName, Unit, TreatmentID and Dosage keys to
 * Java-style fields through Gson; Dosage is read as a float.
 */
package com.alroto.bat.modules.study.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 治疗详情bean
 */
public class DrugInfoBean {
    @SerializedName("TreatmentName")
    public String drugName;
    @SerializedName("Unit")
    public String unit;
    @SerializedName("TreatmentID")
    public int drugId;
    @SerializedName("Dosage")
    public float dosage;
}
