/*
 * A Gson model of one treatment entry: its id, its name, and a dosage amount with its unit.
 */
package com.alroto.bat.modules.group.model;

import com.google.gson.annotations.SerializedName;

public class DrugInfoBean {
    @SerializedName("TreatmentID")
    public int drugId;
    @SerializedName("TreatmentName")
    public String drugName;
    /**
     * This is a float, so fractional doses survive parsing.
     */
    @SerializedName("Dosage")
    public float dosage;
    @SerializedName("Unit")
    public String unit;
}
