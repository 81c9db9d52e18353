/*
 * Carries one family doctor's profile inside a response that extends BaseResponseBean, adding the
 * single Data object. DataBean is a flat record of identity, workplace, contact, review and
 * location fields, each with a getter and setter that store and return values unchanged. Nothing
 * here validates, converts or links fields; the coordinates stay as text and the numeric status
 * codes are not mapped to meanings.
 */
package com.alroto.bat.modules.docoffice.bean;

import com.alroto.bat.modules.study.bean.BaseResponseBean;

public  class FamilyDocInfo extends BaseResponseBean {

    /**
     * Null until setData is called, so a chain such as getData().getDoctorName() needs a null
     * check first.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * ID is text while AccountID is an int, so the two identifiers cannot be compared
         * directly; an unset AccountID reads as 0.
         */
        private String ID;
        private int AccountID;
        private String DoctorName;
        private String PhoneNumber;
        /**
         * PhoneNumber and IDNumber are stored exactly as set, with no format checks or masking.
         */
        private String IDNumber;
        private String HospitalName;
        private String DepartmentName;
        private String DoctorTitle;
        /**
         * TitleType, IsOnline and Auditing are raw ints with no constants or mapping here; an
         * unset value reads as 0, which cannot be told apart from an explicit 0.
         */
        private int TitleType;
        private String City;
        private String DoctorPic;
        private String GoodAt;
        private String DoctorDesc;
        /**
         * IsOnline is an int rather than a boolean, so callers test it against a number, not true
         * or false.
         */
        private int IsOnline;
        private String WechatNum;
        /**
         * Auditing holds a status number, and the three fields after it keep its text, person and
         * time as strings; setting one does not touch the others.
         */
        private int Auditing;
        private String AuditingContent;
        private String AuditingPerson;
        private String AuditingTime;
        /**
         * Longitude and Latitude are strings, so distance or map use needs Double.parseDouble
         * first, e.g. "121.47" becomes 121.47; a null or non-numeric value throws at that parse.
         */
        private String Longitude;
        private String Latitude;
        private String QualificationCertificateImage;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public int getAccountID() {
            return AccountID;
        }

        public void setAccountID(int AccountID) {
            this.AccountID = AccountID;
        }

        public String getDoctorName() {
            return DoctorName;
        }

        public void setDoctorName(String DoctorName) {
            this.DoctorName = DoctorName;
        }

        public String getPhoneNumber() {
            return PhoneNumber;
        }

        public void setPhoneNumber(String PhoneNumber) {
            this.PhoneNumber = PhoneNumber;
        }

        public String getIDNumber() {
            return IDNumber;
        }

        public void setIDNumber(String IDNumber) {
            this.IDNumber = IDNumber;
        }

        public String getHospitalName() {
            return HospitalName;
        }

        public void setHospitalName(String HospitalName) {
            this.HospitalName = HospitalName;
        }

        public String getDepartmentName() {
            return DepartmentName;
        }

        public void setDepartmentName(String DepartmentName) {
            this.DepartmentName = DepartmentName;
        }

        public String getDoctorTitle() {
            return DoctorTitle;
        }

        public void setDoctorTitle(String DoctorTitle) {
            this.DoctorTitle = DoctorTitle;
        }

        public int getTitleType() {
            return TitleType;
        }

        public void setTitleType(int TitleType) {
            this.TitleType = TitleType;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getDoctorPic() {
            return DoctorPic;
        }

        public void setDoctorPic(String DoctorPic) {
            this.DoctorPic = DoctorPic;
        }

        public String getGoodAt() {
            return GoodAt;
        }

        public void setGoodAt(String GoodAt) {
            this.GoodAt = GoodAt;
        }

        public String getDoctorDesc() {
            return DoctorDesc;
        }

        public void setDoctorDesc(String DoctorDesc) {
            this.DoctorDesc = DoctorDesc;
        }

        public int getIsOnline() {
            return IsOnline;
        }

        public void setIsOnline(int IsOnline) {
            this.IsOnline = IsOnline;
        }

        public String getWechatNum() {
            return WechatNum;
        }

        public void setWechatNum(String WechatNum) {
            this.WechatNum = WechatNum;
        }

        public int getAuditing() {
            return Auditing;
        }

        public void setAuditing(int Auditing) {
            this.Auditing = Auditing;
        }

        public String getAuditingContent() {
            return AuditingContent;
        }

        public void setAuditingContent(String AuditingContent) {
            this.AuditingContent = AuditingContent;
        }

        public String getAuditingPerson() {
            return AuditingPerson;
        }

        public void setAuditingPerson(String AuditingPerson) {
            this.AuditingPerson = AuditingPerson;
        }

        public String getAuditingTime() {
            return AuditingTime;
        }

        public void setAuditingTime(String AuditingTime) {
            this.AuditingTime = AuditingTime;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String Longitude) {
            this.Longitude = Longitude;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String Latitude) {
            this.Latitude = Latitude;
        }

        public String getQualificationCertificateImage() {
            return QualificationCertificateImage;
        }

        public void setQualificationCertificateImage(String QualificationCertificateImage) {
            this.QualificationCertificateImage = QualificationCertificateImage;
        }
    }
}
