/*
 * The Gson data payload describing another user's profile: personal fields, condition name,
 * treatments, symptoms, and whether the viewer already follows them. Treatments and symptoms use
 * nested types declared here rather than the shared DrugInfoBean and SymptomInfoBean.
 */
package com.alroto.bat.modules.group.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 其它用户信息返回体data
 */

public class OtherPatientInfoBean {
    @SerializedName("PatientID")
    public int patientId;
    @SerializedName("PhotoPath")
    public String photoPath;
    @SerializedName("UserName")
    public String name;
    @SerializedName("Sex")
    public int sex;
    @SerializedName("Age")
    public int age;
    @SerializedName("PrimaryConditionName")
    public String diseaseName;
    /**
     * There is no initializer, so this list is null when the response omits Treatments, and the
     * same holds for Symptoms.
     */
    @SerializedName("Treatments")
    public List<InfoDrugBean> drugList;
    @SerializedName("Symptoms")
    public List<InfoSymptomBean> symptomList;
    /**
     * A plain field, unlike the one in PatientInfoBean, so changing it notifies no views.
     */
    @SerializedName("IsFollowed")
    public boolean isFollowed;//true已关注

    /**
     * This is declared as a non-static inner class, so it cannot be created with new outside an
     * OtherPatientInfoBean instance.
     */
    public class InfoDrugBean {
        @SerializedName("TreatmentID")
        public int drugId;
        @SerializedName("TreatmentName")
        public String drugName;
        @SerializedName("Dosage")
        public float dosage;
        @SerializedName("Unit")
        public String unit;
    }

    public class InfoSymptomBean {
        @SerializedName("SymptomID")
        public int symptomId;
        @SerializedName("SymptomName")
        public String symptomName;
    }
}
