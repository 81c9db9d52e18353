/*
 * An observable Gson model of the current user's own profile. Only the follow flag is bindable,
 * and it notifies views when it is set through its setter.
 */
package com.alroto.bat.modules.group.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 返回data类型
 * 返回用户自己的基本信息
 */

public class PatientInfoBean extends BaseObservable {
    @SerializedName("PatientID")
    public int patientId; //userId
    @SerializedName("PhotoPath")
    public String photoPath;//userAvatar
    @SerializedName("UserName")
    public String userName; //userName
    @SerializedName("Sex")
    public int sex; //userGender
    @SerializedName("Age")
    public int age; // userAge
    @SerializedName("PrimaryConditionName")
    public String diseaseName; // userDiseaseName
    /**
     * This is null if Treatments is absent, because there is no initializer, and the same holds
     * for symptomList.
     */
    @SerializedName("Treatments")
    public List<DrugInfoBean> drugList; // userDrugList
    @SerializedName("Symptoms")
    public List<SymptomInfoBean> symptomList; // userSymptomList
    @SerializedName("IsFollowed")
    public boolean followed = false;

    @Bindable
    public boolean isFollowed() {
        return followed;
    }

    /**
     * Sends the same fixed property id that UserBean uses for its follow flag, so bindings on
     * followed refresh.
     */
    public void setFollowed(boolean followed) {
        this.followed = followed;
        notifyPropertyChanged(7);
    }
}
