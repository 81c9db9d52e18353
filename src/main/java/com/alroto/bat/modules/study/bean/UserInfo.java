/*
 * Holds a user's full profile read from JSON and feeds it to data binding: most getters are
 * @Bindable, and most setters store the value and then raise a change notification with a fixed
 * numeric id. Three getters for history fields replace a null or empty value with a placeholder
 * text and write it back into the field, so the object changes on its first read. The photo path,
 * age and first-visit flag are set without any notification. clone returns a shallow copy of every
 * field.
 */
package com.alroto.bat.modules.study.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class UserInfo extends BaseObservable implements Cloneable {
	@SerializedName("ID")
	public int id;
	@SerializedName("Age")
	public int age;
	@SerializedName("IsFirstVisitMedicine")
	boolean IsFirstVisitMedicine;
	@SerializedName("AccountName")
	String accountName;
	@SerializedName("AccountType")
	public int accountType;
	@SerializedName("Allergies")
	String allergies;
	@SerializedName("Anamnese")
	String diseaseHistory;//既往病史
	@SerializedName("Birthday")
	String birthday;
	@SerializedName("City")
	String city;
	@SerializedName("GeneticDisease")
	String familyDisease;
	@SerializedName("Height")
	int height;
	@SerializedName("IsBindQQ")
	boolean isBindQQ;
	@SerializedName("IsBindWX")
	boolean isBindWX;
	@SerializedName("IsMaster")
	public boolean isMaster;
	@SerializedName("NativeCity")
	String nativeCity;
	@SerializedName("NativeProvince")
	String nativeProvince;
	/**
	 * Read from the PatientID key and returned by getUserId, which has no setter; it is a separate
	 * value from id, read from the ID key.
	 */
	@SerializedName("PatientID")
	int userId;
	@SerializedName("PhoneNumber")
	String phoneNumber;
	@SerializedName("PhotoPath")
	String photoPath;
	@SerializedName("Province")
	String province;
	@SerializedName("Sex")
	int sex;
	@SerializedName("Signature")
	String signature;
	@SerializedName("UserName")
	String userName;
	@SerializedName("Weight")
	int weight;
	/**
	 * Public counters read from FollowNum and FansNum, with no accessors; code writes them
	 * directly.
	 */
	@SerializedName("FollowNum")
	public int guanZhuCount;
	@SerializedName("FansNum")
	public int fansCount;


	public int getUserId() {
		return userId;
	}

	@Bindable
	public String getUserName() {
		return userName;
	}

	@Bindable
	public String getAccountName() {
		return accountName;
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
	public boolean getIsMaster() {
		return isMaster;
	}

	@Bindable
	public int getHeight() {
		return height;
	}

	@Bindable
	public int getWeight() {
		return weight;
	}

	@Bindable
	public String getPhoneNumber() {
		return phoneNumber;
	}

	@Bindable
	public String getSignature() {
		return signature;
	}

	@Bindable
	public int getAccountType() {
		return accountType;
	}

	@Bindable
	public boolean isBindWX() {
		return isBindWX;
	}

	@Bindable
	public boolean isBindQQ() {
		return isBindQQ;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	public void setSex(int sex) {
		// The value is stored before notifying, so observers that re-read getSex get the new
		// value; every notifying setter below keeps this order.
		this.sex = sex;
		notifyPropertyChanged(34);
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
		notifyPropertyChanged(1);
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
		notifyPropertyChanged(6);
	}

	public void setIsMaster(boolean isMaster) {
		this.isMaster = isMaster;
		notifyPropertyChanged(20);
	}

	public void setProvince(String province) {
		this.province = province;
		notifyPropertyChanged(33);
	}

	public void setCity(String city) {
		this.city = city;
		notifyPropertyChanged(8);
	}

	public void setNativeProvince(String nativeProvince) {
		this.nativeProvince = nativeProvince;
		notifyPropertyChanged(28);
	}

	public void setNativeCity(String nativeCity) {
		this.nativeCity = nativeCity;
		notifyPropertyChanged(27);
	}

	public void setWeight(int weight) {
		this.weight = weight;
		notifyPropertyChanged(47);
	}

	public void setHeight(int height) {
		this.height = height;
		notifyPropertyChanged(17);
	}

	public void setUserName(String userName) {
		this.userName = userName;
		notifyPropertyChanged(46);
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
		notifyPropertyChanged(31);
	}

	public void setSignature(String signature) {
		this.signature = signature;
		notifyPropertyChanged(35);
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
		notifyPropertyChanged(2);
	}

	@Bindable
	public String getDiseaseHistory() {
		// TextUtils.isEmpty is true for null and for "", so both are replaced, while a string of
		// spaces is kept. The placeholder is written into the field with no notification, so later
		// reads and clones see it in place of null.
		if (TextUtils.isEmpty(diseaseHistory)) {
			diseaseHistory = new String("无以往病史");
		}
		return diseaseHistory;
	}

	public void setDiseaseHistory(String diseaseHistory) {
		this.diseaseHistory = diseaseHistory;
		notifyPropertyChanged(10);
	}

	@Bindable
	public String getFamilyDisease() {
		// Same fill-on-read rule as getDiseaseHistory, with its own placeholder.
		if (TextUtils.isEmpty(familyDisease)){
			familyDisease = new String("无家族遗传病");
		}

		return familyDisease;
	}

	public void setFamilyDisease(String familyDisease) {
		this.familyDisease = familyDisease;
		notifyPropertyChanged(14);
	}

	@Bindable
	public String getAllergies() {
		// Same fill-on-read rule again, with the placeholder for allergies.
		if (TextUtils.isEmpty(allergies)){
			allergies = new String("无过敏史");
		}

		return allergies;
	}

	public void setAllergies(String allergies) {
		this.allergies = allergies;
		notifyPropertyChanged(3);
	}

	public void setBindWX(boolean isBindWX) {
		this.isBindWX = isBindWX;
		notifyPropertyChanged(5);
	}

	public void setBindQQ(boolean isBindQQ) {
		this.isBindQQ = isBindQQ;
		notifyPropertyChanged(4);
	}

	public boolean isFirstVisitMedicine() {
		return IsFirstVisitMedicine;
	}

	public void setFirstVisitMedicine(boolean firstVisitMedicine) {
		// Stores the flag with no notification; isFirstVisitMedicine isn't @Bindable either.
		IsFirstVisitMedicine = firstVisitMedicine;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		// No notification here either, and getAge isn't @Bindable.
		this.age = age;
	}

	@Override
    public UserInfo clone() {
		UserInfo stu = null;
        try {
        	stu = (UserInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return stu;
    }
}
