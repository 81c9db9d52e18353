/*
 * Describes another patient's profile as returned by a lookup: identity, age, primary condition,
 * symptom and treatment lists, and whether they are followed. The two nested classes are inner,
 * not static, and InfoDrugBean maps the same four keys as DrugInfoBean under its own type.
 */
package com.alroto.bat.modules.study.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 根据id查询返回的集合
 */
public class OtherPatientInfoBean {
    @SerializedName("PatientID")
    public int patientId;
    @SerializedName("UserName")
    public String name;
    @SerializedName("Sex")
    public int sex;
    @SerializedName("PhotoPath")
    public String photoPath;
    @SerializedName("Age")
    public int age;
    @SerializedName("PrimaryConditionName")
    public String diseaseName;
    /**
     * Both lists stay null when their keys are absent.
     */
    @SerializedName("Symptoms")
    public List<InfoSymptomBean> symptomList;
    @SerializedName("Treatments")
    public List<InfoDrugBean> drugList;
    @SerializedName("IsFollowed")
    public boolean isFollowed;

    public class InfoDrugBean {
        @SerializedName("TreatmentName")
        public String drugName;
        @SerializedName("Unit")
        public String unit;
        @SerializedName("TreatmentID")
        public int drugId;
        @SerializedName("Dosage")
        public float dosage;
    }

    public class InfoSymptomBean {
        @SerializedName("SymptomID")
        public int symptomId;
        @SerializedName("SymptomName")
        public String symptomName;
    }
}
