/*
 * An observable Gson model of the user's editable profile: identity, birth date, location,
 * hometown, phone and body measurements. Each editable field's setter stores the value and then
 * notifies with that property's fixed id, so bindings on its getter redraw. The userId and
 * photoPath fields are not bindable: userId has no setter at all, and setPhotoPath stores without
 * notifying. The fields are package-private and are read through getters.
 */
package com.alroto.bat.modules.group.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

public class UserInfo extends BaseObservable {
    /**
     * This is read-only after parsing, since no setter exists.
     */
    @SerializedName("PatientID")
    int userId;
    @SerializedName("UserName")
    String userName;
    @SerializedName("PhotoPath")
    String photoPath;
    @SerializedName("Sex")
    int sex;
    /**
     * The raw server string is kept as it is, with no date format enforced in this class.
     */
    @SerializedName("Birthday")
    String birthday;
    @SerializedName("Province")
    String province;
    @SerializedName("City")
    String city;
    @SerializedName("PhoneNumber")
    String phoneNumber;
    @SerializedName("NativeProvince")
    String nativeProvince;
    @SerializedName("NativeCity")
    String nativeCity;
    /**
     * 身高
     */
    @SerializedName("Height")
    float height;
    /**
     * 体重
     */
    @SerializedName("Weight")
    float weight;

    public int getUserId() {
        return userId;
    }

    @Bindable
    public String getUserName() {
        return userName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    @Bindable
    public int getSex() {
        return sex;
    }

    @Bindable
    public String getBirthday() {
        return birthday;
    }

    @Bindable
    public String getProvince() {
        return province;
    }

    @Bindable
    public String getCity() {
        return city;
    }

    @Bindable
    public String getNativeProvince() {
        return nativeProvince;
    }

    @Bindable
    public String getNativeCity() {
        return nativeCity;
    }

    @Bindable
    public float getHeight() {
        return height;
    }

    @Bindable
    public float getWeight() {
        return weight;
    }

    @Bindable
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setSex(int sex) {
        this.sex = sex;
        this.notifyPropertyChanged(40);
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
        this.notifyPropertyChanged(2);
    }

    public void setProvince(String province) {
        this.province = province;
        this.notifyPropertyChanged(38);
    }

    public void setCity(String city) {
        this.city = city;
        this.notifyPropertyChanged(4);
    }

    public void setNativeProvince(String nativeProvince) {
        this.nativeProvince = nativeProvince;
        this.notifyPropertyChanged(33);
    }

    public void setNativeCity(String nativeCity) {
        this.nativeCity = nativeCity;
        this.notifyPropertyChanged(32);
    }

    /**
     * There is no range check, so zero or negative values are stored as given, and the same holds
     * for height.
     */
    public void setWeight(float weight) {
        this.weight = weight;
        this.notifyPropertyChanged(49);
    }

    public void setHeight(float height) {
        this.height = height;
        this.notifyPropertyChanged(14);
    }

    public void setUserName(String userName) {
        this.userName = userName;
        this.notifyPropertyChanged(48);
    }

    /**
     * Stored as text without validation, so any string, including an empty one, is kept.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        this.notifyPropertyChanged(36);
    }
}
