/*
 * Holds one page of a doctor search result as a plain mutable holder: a result code and message,
 * page and record totals, and a list of per-account entries in the nested DataEntity type. Every
 * member is a private field with a public getter and setter that store or return the value
 * unchanged. Nothing is validated, converted or computed. A caller, or a mapper that matches
 * names, fills an instance through the setters and then reads it; no call order is enforced. Until
 * a setter runs, ints read 0, booleans false and references null.
 */
package com.alroto.bat.modules.search;

import java.util.List;

public class SearchDocotrBean {

    /**
     * Typed Object, so any value, null included, can be stored here; a reader has to check the
     * runtime type before casting it to anything narrower.
     */
    private Object ResultMessage;
    /**
     * A primitive int reads 0 when never set, so a missing code cannot be told apart from an
     * explicit 0.
     */
    private int ResultCode;
    /**
     * PagesCount and RecordsCount are stored as given and are neither derived from each other nor
     * from the size of Data. A page holding 10 entries can carry RecordsCount 57 and PagesCount 6,
     * or any other pair a setter supplied.
     */
    private int PagesCount;
    private int RecordsCount;
    /**
     * Stays null until setData runs, which is a different state from a set but empty list; readers
     * iterating it must handle both.
     */
    private List<DataEntity> Data;

    public Object getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(Object ResultMessage) {
        this.ResultMessage = ResultMessage;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public int getPagesCount() {
        return PagesCount;
    }

    public void setPagesCount(int PagesCount) {
        this.PagesCount = PagesCount;
    }

    public int getRecordsCount() {
        return RecordsCount;
    }

    public void setRecordsCount(int RecordsCount) {
        this.RecordsCount = RecordsCount;
    }

    /**
     * Returns the stored reference itself, so a caller that adds or removes entries changes the
     * list this bean holds.
     */
    public List<DataEntity> getData() {
        return Data;
    }

    /**
     * Keeps the passed list without copying it, so the bean and the caller share one list from
     * here on.
     */
    public void setData(List<DataEntity> Data) {
        this.Data = Data;
    }

    /**
     * One account entry of the result list. Being a static nested class, it can be instantiated
     * without an enclosing SearchDocotrBean, for example by a mapper using its implicit
     * no-argument constructor.
     */
    public static class DataEntity {

        /**
         * AccountID and ID are two separate int fields; no code in this class links or compares
         * them.
         */
        private int AccountID;
        /**
         * Fields typed Object accept any value and give no compile-time type; each reader decides
         * how to interpret and cast them.
         */
        private Object AccountLevel;
        private Object AccountName;
        private String UserName;
        private String PhotoPath;
        /**
         * Sex, SexStr and SexText are independent fields: setting one leaves the other two
         * untouched, so they stay consistent only if whoever fills the bean sets all three.
         */
        private int Sex;
        /**
         * Age is stored as given and is not computed from Birthday.
         */
        private int Age;
        private String SexStr;
        private Object SexText;
        private Object Height;
        /**
         * Birthday and CreatedTime are kept as raw strings; no date parsing or format check
         * happens in this class.
         */
        private String Birthday;
        private Object PhoneNumber;
        private int CountryCode;
        private Object CountryText;
        private String Province;
        private String City;
        private String NativeProvince;
        private String NativeCity;
        private String Introduction;
        private Object Ethnicity;
        private Object EducationLevelCode;
        private Object EducationLevelText;
        private Object PersonalInsuranceLevel;
        private Object PersonalInsuranceLevelText;
        private Object LastLoginTime;
        private Object BrowseCount;
        private String CreatedTime;
        private int PrimaryInterestID;
        private Object InterestIDs;
        /**
         * Both flags read false when never set, the same value as an explicit false.
         */
        private boolean IsFollowed;
        private int HospitalID;
        private String HospitalName;
        private String DepartmentName;
        private Object DepartmentTel;
        /**
         * JobTile is an int, while the related jobTileName and JobTileImage are a String and an
         * Object; each is set on its own.
         */
        private int JobTile;
        /**
         * Unlike its sibling fields, this name starts with a lowercase letter; a mapper that
         * matches keys to field names would look for jobTileName exactly, while the accessors
         * still use the JavaBeans property name jobTileName.
         */
        private String jobTileName;
        private Object JobTileImage;
        private Object PracticeLicenseImage;
        private Object QualificationCertificateImage;
        private Object IDCardImage;
        private Object WorkingCardImage;
        private int FansCount;
        private boolean IsCollectLink;
        private int ID;

        public int getAccountID() {
            return AccountID;
        }

        public void setAccountID(int AccountID) {
            this.AccountID = AccountID;
        }

        public Object getAccountLevel() {
            return AccountLevel;
        }

        public void setAccountLevel(Object AccountLevel) {
            this.AccountLevel = AccountLevel;
        }

        public Object getAccountName() {
            return AccountName;
        }

        public void setAccountName(Object AccountName) {
            this.AccountName = AccountName;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getPhotoPath() {
            return PhotoPath;
        }

        public void setPhotoPath(String PhotoPath) {
            this.PhotoPath = PhotoPath;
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

        public void setAge(int Age) {
            this.Age = Age;
        }

        public String getSexStr() {
            return SexStr;
        }

        public void setSexStr(String SexStr) {
            this.SexStr = SexStr;
        }

        public Object getSexText() {
            return SexText;
        }

        public void setSexText(Object SexText) {
            this.SexText = SexText;
        }

        public Object getHeight() {
            return Height;
        }

        public void setHeight(Object Height) {
            this.Height = Height;
        }

        public String getBirthday() {
            return Birthday;
        }

        public void setBirthday(String Birthday) {
            this.Birthday = Birthday;
        }

        public Object getPhoneNumber() {
            return PhoneNumber;
        }

        public void setPhoneNumber(Object PhoneNumber) {
            this.PhoneNumber = PhoneNumber;
        }

        public int getCountryCode() {
            return CountryCode;
        }

        public void setCountryCode(int CountryCode) {
            this.CountryCode = CountryCode;
        }

        public Object getCountryText() {
            return CountryText;
        }

        public void setCountryText(Object CountryText) {
            this.CountryText = CountryText;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getNativeProvince() {
            return NativeProvince;
        }

        public void setNativeProvince(String NativeProvince) {
            this.NativeProvince = NativeProvince;
        }

        public String getNativeCity() {
            return NativeCity;
        }

        public void setNativeCity(String NativeCity) {
            this.NativeCity = NativeCity;
        }

        public String getIntroduction() {
            return Introduction;
        }

        public void setIntroduction(String Introduction) {
            this.Introduction = Introduction;
        }

        public Object getEthnicity() {
            return Ethnicity;
        }

        public void setEthnicity(Object Ethnicity) {
            this.Ethnicity = Ethnicity;
        }

        public Object getEducationLevelCode() {
            return EducationLevelCode;
        }

        public void setEducationLevelCode(Object EducationLevelCode) {
            this.EducationLevelCode = EducationLevelCode;
        }

        public Object getEducationLevelText() {
            return EducationLevelText;
        }

        public void setEducationLevelText(Object EducationLevelText) {
            this.EducationLevelText = EducationLevelText;
        }

        public Object getPersonalInsuranceLevel() {
            return PersonalInsuranceLevel;
        }

        public void setPersonalInsuranceLevel(Object PersonalInsuranceLevel) {
            this.PersonalInsuranceLevel = PersonalInsuranceLevel;
        }

        public Object getPersonalInsuranceLevelText() {
            return PersonalInsuranceLevelText;
        }

        public void setPersonalInsuranceLevelText(Object PersonalInsuranceLevelText) {
            this.PersonalInsuranceLevelText = PersonalInsuranceLevelText;
        }

        public Object getLastLoginTime() {
            return LastLoginTime;
        }

        public void setLastLoginTime(Object LastLoginTime) {
            this.LastLoginTime = LastLoginTime;
        }

        public Object getBrowseCount() {
            return BrowseCount;
        }

        public void setBrowseCount(Object BrowseCount) {
            this.BrowseCount = BrowseCount;
        }

        public String getCreatedTime() {
            return CreatedTime;
        }

        public void setCreatedTime(String CreatedTime) {
            this.CreatedTime = CreatedTime;
        }

        public int getPrimaryInterestID() {
            return PrimaryInterestID;
        }

        public void setPrimaryInterestID(int PrimaryInterestID) {
            this.PrimaryInterestID = PrimaryInterestID;
        }

        public Object getInterestIDs() {
            return InterestIDs;
        }

        public void setInterestIDs(Object InterestIDs) {
            this.InterestIDs = InterestIDs;
        }

        /**
         * Under JavaBeans boolean naming, this is-prefixed getter yields the property name
         * isFollowed, not the field name IsFollowed, which matters to any tool that binds by
         * property name.
         */
        public boolean isIsFollowed() {
            return IsFollowed;
        }

        public void setIsFollowed(boolean IsFollowed) {
            this.IsFollowed = IsFollowed;
        }

        public int getHospitalID() {
            return HospitalID;
        }

        public void setHospitalID(int HospitalID) {
            this.HospitalID = HospitalID;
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

        public Object getDepartmentTel() {
            return DepartmentTel;
        }

        public void setDepartmentTel(Object DepartmentTel) {
            this.DepartmentTel = DepartmentTel;
        }

        public int getJobTile() {
            return JobTile;
        }

        public void setJobTile(int JobTile) {
            this.JobTile = JobTile;
        }

        public String getJobTileName() {
            return jobTileName;
        }

        public void setJobTileName(String jobTileName) {
            this.jobTileName = jobTileName;
        }

        public Object getJobTileImage() {
            return JobTileImage;
        }

        public void setJobTileImage(Object JobTileImage) {
            this.JobTileImage = JobTileImage;
        }

        public Object getPracticeLicenseImage() {
            return PracticeLicenseImage;
        }

        public void setPracticeLicenseImage(Object PracticeLicenseImage) {
            this.PracticeLicenseImage = PracticeLicenseImage;
        }

        public Object getQualificationCertificateImage() {
            return QualificationCertificateImage;
        }

        public void setQualificationCertificateImage(Object QualificationCertificateImage) {
            this.QualificationCertificateImage = QualificationCertificateImage;
        }

        public Object getIDCardImage() {
            return IDCardImage;
        }

        public void setIDCardImage(Object IDCardImage) {
            this.IDCardImage = IDCardImage;
        }

        public Object getWorkingCardImage() {
            return WorkingCardImage;
        }

        public void setWorkingCardImage(Object WorkingCardImage) {
            this.WorkingCardImage = WorkingCardImage;
        }

        public int getFansCount() {
            return FansCount;
        }

        public void setFansCount(int FansCount) {
            this.FansCount = FansCount;
        }

        /**
         * Same naming effect as isIsFollowed: the derived property is isCollectLink while the
         * field is IsCollectLink.
         */
        public boolean isIsCollectLink() {
            return IsCollectLink;
        }

        public void setIsCollectLink(boolean IsCollectLink) {
            this.IsCollectLink = IsCollectLink;
        }

        /**
         * JavaBeans decapitalization keeps a name whose first two letters are uppercase unchanged,
         * so the property derived from getID is ID.
         */
        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }
    }
}
