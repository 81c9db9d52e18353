/*
 * Holds the patient-member list response: a result code, a message typed as Object and one
 * DataEntity per member. DataEntity is Serializable, so a row can be put into an Intent or Bundle
 * and read back whole. It has getters for every field. Setters exist only for name, mobile, ID
 * number, the five lifestyle strings, sex, ages, height and weight.
 */
package com.alroto.bat.modules.center.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 就诊人列表 (api/NetworkMedical/GetUserMembers). Rows travel between screens as Serializable extras.
 */
public class MyPatientListBean {

    private int ResultCode;
    /**
     * Typed as Object so it can hold any JSON value, including null or a string.
     */
    private Object ResultMessage;
    private List<DataEntity> Data;

    public int getResultCode() {
        return ResultCode;
    }

    public Object getResultMessage() {
        return ResultMessage;
    }

    public List<DataEntity> getData() {
        return Data;
    }

    /**
     * No serialVersionUID is declared, so the id is computed from the class shape. Changing the
     * fields makes rows serialized with the old shape unreadable.
     */
    public static class DataEntity implements Serializable {
        /**
         * ID, MemberID and UserID are separate string ids, and none has a setter.
         */
        private String ID;
        private String MemberID;
        private String UserID;
        private String MemberName;
        private String Mobile;
        private String IDNumber;
        private String PhotoPath;
        /**
         * Exercise, Sleep, Dietary, Mentality and Working are all writable strings.
         */
        private String Exercise;
        private String Sleep;
        private String Dietary;
        private String Mentality;
        private String Working;
        /**
         * Relation is an int code with no setter.
         */
        private int Relation;
        /**
         * Gender and Sex are two separate int fields, and only Sex has a setter.
         */
        private int Gender;
        private int Sex;
        /**
         * Age and Ages are likewise separate, and only Ages can be set.
         */
        private int Age;
        private int Ages;
        /**
         * Height and Weight are writable doubles.
         */
        private double Height;
        private double Weight;
        /**
         * IsDefault and IsPerfect are read-only flags; their getters are named isIsDefault and
         * isIsPerfect.
         */
        private boolean IsDefault;
        private boolean IsPerfect;

        public String getID() {
            return ID;
        }

        public String getMemberID() {
            return MemberID;
        }

        public String getUserID() {
            return UserID;
        }

        public String getMemberName() {
            return MemberName;
        }

        public void setMemberName(String MemberName) {
            this.MemberName = MemberName;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getIDNumber() {
            return IDNumber;
        }

        public void setIDNumber(String IDNumber) {
            this.IDNumber = IDNumber;
        }

        public String getPhotoPath() {
            return PhotoPath;
        }

        public String getExercise() {
            return Exercise;
        }

        public void setExercise(String Exercise) {
            this.Exercise = Exercise;
        }

        public String getSleep() {
            return Sleep;
        }

        public void setSleep(String Sleep) {
            this.Sleep = Sleep;
        }

        public String getDietary() {
            return Dietary;
        }

        public void setDietary(String Dietary) {
            this.Dietary = Dietary;
        }

        public String getMentality() {
            return Mentality;
        }

        public void setMentality(String Mentality) {
            this.Mentality = Mentality;
        }

        public String getWorking() {
            return Working;
        }

        public void setWorking(String Working) {
            this.Working = Working;
        }

        public int getRelation() {
            return Relation;
        }

        public int getGender() {
            return Gender;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public int getAge() {
            return Age;
        }

        public int getAges() {
            return Ages;
        }

        public void setAges(int Ages) {
            this.Ages = Ages;
        }

        public double getHeight() {
            return Height;
        }

        public void setHeight(double Height) {
            this.Height = Height;
        }

        public double getWeight() {
            return Weight;
        }

        public void setWeight(double Weight) {
            this.Weight = Weight;
        }

        public boolean isIsDefault() {
            return IsDefault;
        }

        public boolean isIsPerfect() {
            return IsPerfect;
        }
    }
}
