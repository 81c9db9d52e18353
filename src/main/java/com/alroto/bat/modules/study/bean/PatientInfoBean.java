/*
 * Holds a patient profile with fan and follow counts and follow state, and reuses DrugInfoBean for
 * treatments. Only the follow state is observable: isFollowed is Bindable and setFollowed notifies
 * bound views after storing the value, while the other public fields do not notify.
 */
package com.alroto.bat.modules.study.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 返回菜单右边的数据
 */
public class PatientInfoBean extends BaseObservable{
    @SerializedName("AccountID")
    public int accountID;
    @SerializedName("PatientID")
    public int patientId;
    @SerializedName("UserName")
    public String userName;
    @SerializedName("Sex")
    public int sex;
    @SerializedName("PhotoPath")
    public String photoPath;
    @SerializedName("Age")
    public int age;
    @SerializedName("PrimaryConditionName")
    public String diseaseName;
    @SerializedName("Symptoms")
    public List<SymptomInfoBean> symptomList;
    @SerializedName("Treatments")
    public List<DrugInfoBean> drugList;
    @SerializedName("IsMaster")
    public boolean isMaster;
    @SerializedName("Signature")
    public String signature;
    @SerializedName("FansNum")
    public int fansCount;
    /**
     * guanZhuCount is filled from FollowNum, while fansCount comes from FansNum.
     */
    @SerializedName("FollowNum")
    public int guanZhuCount;
    /**
     * Starts false, so a response without IsFollowed shows the profile as not followed.
     */
    @SerializedName("IsFollowed")
    public boolean followed = false;

    @Bindable
    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
        // data binding id of followed
        notifyPropertyChanged(15);
    }

}
