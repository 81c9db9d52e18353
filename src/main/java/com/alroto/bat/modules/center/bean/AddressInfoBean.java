/*
 * Holds one delivery-address record and can be moved between Android components as a Parcelable or
 * copied with clone. Identity for equals and hashCode rests on AddressID alone. The displayed
 * region path is rebuilt from ProvinceName, CityName and AreaName, and the stored NamePath is not
 * used for it. Several accessors go by other names than their fields: getId maps to AddressID,
 * getName to UserName, getPhone to Mobile and getAddress to DetailAddress.
 */
package com.alroto.bat.modules.center.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressInfoBean implements Parcelable,Cloneable {

    private String AddressID;
    private int AccountId;
    private String UserName;
    private String CodePath;
    private String NamePath;
    private String Mobile;
    private String DetailAddress;
    private String DoorNo;
    private int CreatedBy;
    private String CreatedTime;
    private int LastModifiedBy;
    private String LastModifiedTime;
    private boolean IsDefault;
    private boolean IsDeleted;
    private String ProvinceName;
    private String CityName;
    private String AreaName;
    /**
     * fullAddress is written neither to the parcel nor into toString, so after a parcel round trip
     * it comes back null.
     */
    private String fullAddress;

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public String getId() {
        return AddressID;
    }

    public void setId(String Id) {
        this.AddressID = Id;
    }

    public int getAccountId() {
        return AccountId;
    }

    public void setAccountId(int AccountId) {
        this.AccountId = AccountId;
    }

    public String getName() {
        return UserName;
    }

    public void setName(String Name) {
        this.UserName = Name;
    }

    public String getCodePath() {
        return CodePath;
    }

    public void setCodePath(String CodePath) {
        this.CodePath = CodePath;
    }

    /**
     * Joins the three region parts with no separator, and a null part prints as "null", so "A",
     * "B" and null give "ABnull".
     */
    public String getNamePath() {
        return ProvinceName + CityName + AreaName;
    }

    /**
     * The value stored here is never returned by getNamePath; it only reaches the parcel and
     * toString.
     */
    public void setNamePath(String NamePath) {
        this.NamePath = NamePath;
    }

    public String getPhone() {
        return Mobile;
    }

    public void setPhone(String Phone) {
        this.Mobile = Phone;
    }

    public String getAddress() {
        return DetailAddress;
    }

    public void setAddress(String Address) {
        this.DetailAddress = Address;
    }

    public String getDoorNo() {
        return DoorNo;
    }

    public void setDoorNo(String DoorNo) {
        this.DoorNo = DoorNo;
    }

    public int getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(int CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String CreatedTime) {
        this.CreatedTime = CreatedTime;
    }

    public int getLastModifiedBy() {
        return LastModifiedBy;
    }

    public void setLastModifiedBy(int LastModifiedBy) {
        this.LastModifiedBy = LastModifiedBy;
    }

    public String getLastModifiedTime() {
        return LastModifiedTime;
    }

    public void setLastModifiedTime(String LastModifiedTime) {
        this.LastModifiedTime = LastModifiedTime;
    }

    public boolean isIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(boolean IsDefault) {
        this.IsDefault = IsDefault;
    }

    public boolean isIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    /**
     * Puts a fixed label in front of getNamePath() followed directly by the detail address, so a
     * path "ABC" and address "X" give the label then "ABCX".
     */
    public String getAddressDetailInfo(){
        return String.format("收货地址:%s%s",getNamePath(),getAddress());
    }

    @Override
    public AddressInfoBean clone() {
        AddressInfoBean obj = null;
        try {
            // Object.clone makes a shallow field copy. It cannot throw here because the class
            // implements Cloneable, so the null return is unreachable in practice.
            obj = (AddressInfoBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public String toString() {
        // Prints the raw NamePath field, not getNamePath(), and leaves out fullAddress.
        return "AddressInfoBean{" +
                "AddressID='" + AddressID + '\'' +
                ", AccountId=" + AccountId +
                ", UserName='" + UserName + '\'' +
                ", CodePath='" + CodePath + '\'' +
                ", NamePath='" + NamePath + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", DetailAddress='" + DetailAddress + '\'' +
                ", DoorNo='" + DoorNo + '\'' +
                ", CreatedBy=" + CreatedBy +
                ", CreatedTime='" + CreatedTime + '\'' +
                ", LastModifiedBy=" + LastModifiedBy +
                ", LastModifiedTime='" + LastModifiedTime + '\'' +
                ", IsDefault=" + IsDefault +
                ", IsDeleted=" + IsDeleted +
                ", ProvinceName='" + ProvinceName + '\'' +
                ", CityName='" + CityName + '\'' +
                ", AreaName='" + AreaName + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AddressInfoBean that = (AddressInfoBean) o;

        // Two addresses count as equal when their AddressIDs match, or when both are null. Every
        // other field is ignored, so an edited clone still equals its original.
        return AddressID != null ? AddressID.equals(that.AddressID) : that.AddressID == null;

    }

    @Override
    public int hashCode() {
        // Hashes only AddressID to stay consistent with equals, and a null ID hashes to 0.
        return AddressID != null ? AddressID.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly. The two
        // booleans go last as single bytes, 1 for true and 0 for false.
        dest.writeString(this.AddressID);
        dest.writeInt(this.AccountId);
        dest.writeString(this.UserName);
        dest.writeString(this.CodePath);
        dest.writeString(this.NamePath);
        dest.writeString(this.Mobile);
        dest.writeString(this.DetailAddress);
        dest.writeString(this.DoorNo);
        dest.writeInt(this.CreatedBy);
        dest.writeString(this.CreatedTime);
        dest.writeInt(this.LastModifiedBy);
        dest.writeString(this.LastModifiedTime);
        dest.writeString(this.ProvinceName);
        dest.writeString(this.CityName);
        dest.writeString(this.AreaName);
        dest.writeByte(this.IsDefault ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsDeleted ? (byte) 1 : (byte) 0);
    }

    public AddressInfoBean() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them, so adding or moving a field means
     * changing both methods together.
     */
    protected AddressInfoBean(Parcel in) {
        this.AddressID = in.readString();
        this.AccountId = in.readInt();
        this.UserName = in.readString();
        this.CodePath = in.readString();
        this.NamePath = in.readString();
        this.Mobile = in.readString();
        this.DetailAddress = in.readString();
        this.DoorNo = in.readString();
        this.CreatedBy = in.readInt();
        this.CreatedTime = in.readString();
        this.LastModifiedBy = in.readInt();
        this.LastModifiedTime = in.readString();
        this.ProvinceName = in.readString();
        this.CityName = in.readString();
        this.AreaName = in.readString();
        // Any non-zero byte is read back as true.
        this.IsDefault = in.readByte() != 0;
        this.IsDeleted = in.readByte() != 0;
    }

    /**
     * Android uses this static CREATOR to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<AddressInfoBean> CREATOR = new Creator<AddressInfoBean>() {
        @Override
        public AddressInfoBean createFromParcel(Parcel source) {
            return new AddressInfoBean(source);
        }

        @Override
        public AddressInfoBean[] newArray(int size) {
            return new AddressInfoBean[size];
        }
    };
}
