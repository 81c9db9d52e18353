/*
 * Holds a paged response in three levels. The top object keeps a result code and message plus
 * paging fields, and its Data list holds DataBean groups. Each group has a DeptID, a DeptName and
 * a list of DoctorsBean, and each DoctorsBean is a flat record of several dozen values. Unlike
 * ConcernJinxuanBean and SchemeBean, it does not extend BaseResponseBean and declares ResultCode
 * and ResultMessage itself. Getters return exactly what the setters stored, including list
 * references, and nothing is derived, checked or defaulted beyond Java's own zero, false and null.
 */
package com.alroto.bat.modules.main.bean;

import java.util.List;

/**
 * Field names start with a capital letter, unlike the usual Java style. Any mapping that reads
 * fields by name depends on that exact spelling, so renaming one is not a local change.
 */
public class ConsultDocBean {

    /**
     * ResultCode reads 0 and ResultMessage reads null until set. Nothing in this class interprets
     * the code, so callers decide which values mean success.
     */
    private int ResultCode;
    private String ResultMessage;
    /**
     * PagesCount, RecordsCount, PageIndex and PageSize are stored independently. With RecordsCount
     * 45 and PageSize 20, PagesCount keeps whatever was set rather than being computed as 3.
     */
    private int PagesCount;
    private int RecordsCount;
    private int PageIndex;
    private int PageSize;
    /**
     * AllowPaging is only a stored flag; the class does not use it to limit or ignore the paging
     * fields.
     */
    private boolean AllowPaging;
    /**
     * Held by reference: getData returns the very list given to setData, so adding or removing
     * through either is visible to both. It stays null if never set.
     */
    private List<DataBean> Data;

    public String getResultMessage() {
        return ResultMessage;
    }

    /**
     * Assigns without "this." because the lowercase parameter does not shadow the field;
     * setResultCode works the same way.
     */
    public void setResultMessage(String resultMessage) {
        ResultMessage = resultMessage;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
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

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public boolean isAllowPaging() {
        return AllowPaging;
    }

    public void setAllowPaging(boolean AllowPaging) {
        this.AllowPaging = AllowPaging;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One group in Data, pairing a DeptID and DeptName with its own Doctors list. It is static, so
     * it can be created without a ConsultDocBean.
     */
    public static class DataBean {

        private int DeptID;
        private String DeptName;
        /**
         * Follows the same reference rules as Data: null until set, and shared with whoever passed
         * it in.
         */
        private List<DoctorsBean> Doctors;

        public int getDeptID() {
            return DeptID;
        }

        public void setDeptID(int DeptID) {
            this.DeptID = DeptID;
        }

        public String getDeptName() {
            return DeptName;
        }

        public void setDeptName(String DeptName) {
            this.DeptName = DeptName;
        }

        /**
         * Returns the stored list itself, so code iterating it must expect null when the group was
         * built without a Doctors list.
         */
        public List<DoctorsBean> getDoctors() {
            return Doctors;
        }

        public void setDoctors(List<DoctorsBean> Doctors) {
            this.Doctors = Doctors;
        }

        /**
         * A flat record with no behaviour beyond its accessors. Until set, int and double fields
         * read 0, booleans read false and the rest read null, so a stored 0 cannot be told apart
         * from an unset value.
         */
        public static class DoctorsBean {
            /**
             * YuYueNum sits apart from the other fields. Its setter, like setResultMessage,
             * assigns without "this." since the parameter yuYueNum is lowercase.
             */
            private int YuYueNum;

            private int AccountID;
            /**
             * Many fields are typed Object, so any value can be stored and the compiler checks
             * nothing. Callers must test the runtime type with instanceof before casting, or a
             * ClassCastException follows.
             */
            private Object AccountLevel;
            private Object AccountName;
            /**
             * UserName and PhotoPath are Strings, so unlike the Object-typed AccountName they can
             * be used as text without a cast.
             */
            private String UserName;
            private String PhotoPath;
            /**
             * Sex and Age are plain ints with no range check. SexStr and SexText are separate
             * Object fields and are not derived from Sex.
             */
            private int Sex;
            private int Age;
            private Object SexStr;
            private Object SexText;
            private Object Height;
            /**
             * Birthday and CreatedTime are strings with no enforced format. Age is not computed
             * from Birthday, so the two can disagree.
             */
            private String Birthday;
            private Object PhoneNumber;
            /**
             * CountryCode is an int while CountryText is an Object; setting one does not update
             * the other.
             */
            private int CountryCode;
            private Object CountryText;
            private Object Province;
            private Object NativeProvince;
            private Object NativeCity;
            /**
             * Introduction and Skilled are free-text strings stored with no length limit or
             * trimming.
             */
            private String Introduction;
            private Object Ethnicity;
            private Object EducationLevelCode;
            private Object EducationLevelText;
            private Object PersonalInsuranceLevel;
            private Object PersonalInsuranceLevelText;
            /**
             * LastLoginTime is Object while CreatedTime is String, so the two times cannot be
             * compared without first checking and converting LastLoginTime.
             */
            private Object LastLoginTime;
            /**
             * BrowseCount is Object rather than int like FansCount, so it can be null and must be
             * cast before being used as a number.
             */
            private Object BrowseCount;
            private String CreatedTime;
            /**
             * The four image fields are Object-typed, so this class does not fix whether they hold
             * a path, a list or null.
             */
            private Object PracticeLicenseImage;
            private Object QualificationCertificateImage;
            private Object IDCardImage;
            private Object WorkingCardImage;
            /**
             * The int ID fields such as DoctorDetailID, PrimaryInterestID, CityID, HospitalID and
             * DepartmentID are independent. None is checked against another or against the name
             * stored beside it.
             */
            private int DoctorDetailID;
            private int PrimaryInterestID;
            /**
             * InterestIDs is an Object, unlike the int PrimaryInterestID, so it can hold a
             * collection or any other value.
             */
            private Object InterestIDs;
            private int CollectType;
            /**
             * City and CityID, HospitalName and HospitalID, and DepartmentName and DepartmentID
             * are stored as separate fields. Changing an ID leaves the matching name untouched.
             */
            private String City;
            private int CityID;
            private int HospitalID;
            private String HospitalName;
            private String HospitalGrade;
            private int DepartmentID;
            private String DepartmentName;
            /**
             * DepartmentTel is Object, not String, so it can hold a number or null and must be
             * checked before display.
             */
            private Object DepartmentTel;
            /**
             * JobTile is an int, while jobTileName holds text and starts with a lowercase letter
             * unlike its neighbours. Its accessor pair is still named getJobTileName and
             * setJobTileName.
             */
            private int JobTile;
            private String jobTileName;
            private Object JobTileImage;
            /**
             * FansCount is an int that reads 0 until set, whereas BrowseCount reads null.
             */
            private int FansCount;
            /**
             * Boolean accessors take the is prefix plus the field name, giving isIsCollectLink,
             * isIsFollowed and isIsMaster.
             */
            private boolean IsCollectLink;
            private boolean IsFollowed;
            private boolean IsMaster;
            /**
             * OnlineStatus is an int with no range check or named constants, so this class does
             * not define what its values mean.
             */
            private int OnlineStatus;
            private String Skilled;
            private int ConsultNum;
            /**
             * SourceNum is not computed from WordSourceNum and VoiceSourceNum. With those set to 3
             * and 4, SourceNum still holds whatever was last set, or 0 if nothing was.
             */
            private int SourceNum;
            /**
             * The money fields are doubles, so sums can pick up binary rounding: 0.1 + 0.2 gives
             * 0.30000000000000004. Exact totals need rounding or BigDecimal where they are used.
             */
            private double WordConsultMoney;
            private double VoiceConsultMoney;
            private int WordSourceNum;
            private int VoiceSourceNum;
            /**
             * TodayWordConsultNum and TodayVoiceConsultNum are set independently of the totals
             * below. Nothing here resets them or checks that a daily count stays under its total.
             */
            private int TodayWordConsultNum;
            private int TodayVoiceConsultNum;
            private int WordConsultNum;
            private int VoiceConsultNum;
            /**
             * FreeConsultNum is its own int and is not calculated from the word and voice counts.
             */
            private int FreeConsultNum;
            /**
             * Score and CommentNum are stored ints; no average or ratio is computed from them
             * here.
             */
            private int Score;
            private int CommentNum;
            /**
             * DoctorAdeptSymptoms is Object-typed like the image fields, so its shape is left to
             * whoever fills it.
             */
            private Object DoctorAdeptSymptoms;
            /**
             * The record IDs for free, word and voice consults are three separate ints, each
             * reading 0 until set.
             */
            private int FreeConsultRecordID;
            private int WordConsultRecordID;
            private int VoiceConsultRecordID;
            /**
             * ID is separate from AccountID and DoctorDetailID, and nothing in this class ties
             * them together.
             */
            private int ID;

            public int getYuYueNum() {
                return YuYueNum;
            }

            public void setYuYueNum(int yuYueNum) {
                YuYueNum = yuYueNum;
            }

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

            public Object getSexStr() {
                return SexStr;
            }

            public void setSexStr(Object SexStr) {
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

            public Object getProvince() {
                return Province;
            }

            public void setProvince(Object Province) {
                this.Province = Province;
            }

            public Object getNativeProvince() {
                return NativeProvince;
            }

            public void setNativeProvince(Object NativeProvince) {
                this.NativeProvince = NativeProvince;
            }

            public Object getNativeCity() {
                return NativeCity;
            }

            public void setNativeCity(Object NativeCity) {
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

            public int getDoctorDetailID() {
                return DoctorDetailID;
            }

            public void setDoctorDetailID(int DoctorDetailID) {
                this.DoctorDetailID = DoctorDetailID;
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

            public int getCollectType() {
                return CollectType;
            }

            public void setCollectType(int CollectType) {
                this.CollectType = CollectType;
            }

            public String getCity() {
                return City;
            }

            public void setCity(String City) {
                this.City = City;
            }

            public int getCityID() {
                return CityID;
            }

            public void setCityID(int CityID) {
                this.CityID = CityID;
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

            public String getHospitalGrade() {
                return HospitalGrade;
            }

            public void setHospitalGrade(String HospitalGrade) {
                this.HospitalGrade = HospitalGrade;
            }

            public int getDepartmentID() {
                return DepartmentID;
            }

            public void setDepartmentID(int DepartmentID) {
                this.DepartmentID = DepartmentID;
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

            public int getFansCount() {
                return FansCount;
            }

            public void setFansCount(int FansCount) {
                this.FansCount = FansCount;
            }

            public boolean isIsCollectLink() {
                return IsCollectLink;
            }

            public void setIsCollectLink(boolean IsCollectLink) {
                this.IsCollectLink = IsCollectLink;
            }

            public boolean isIsFollowed() {
                return IsFollowed;
            }

            public void setIsFollowed(boolean IsFollowed) {
                this.IsFollowed = IsFollowed;
            }

            public boolean isIsMaster() {
                return IsMaster;
            }

            public void setIsMaster(boolean IsMaster) {
                this.IsMaster = IsMaster;
            }

            public int getOnlineStatus() {
                return OnlineStatus;
            }

            public void setOnlineStatus(int OnlineStatus) {
                this.OnlineStatus = OnlineStatus;
            }

            public String getSkilled() {
                return Skilled;
            }

            public void setSkilled(String Skilled) {
                this.Skilled = Skilled;
            }

            public int getConsultNum() {
                return ConsultNum;
            }

            public void setConsultNum(int ConsultNum) {
                this.ConsultNum = ConsultNum;
            }

            public int getSourceNum() {
                return SourceNum;
            }

            public void setSourceNum(int SourceNum) {
                this.SourceNum = SourceNum;
            }

            public double getWordConsultMoney() {
                return WordConsultMoney;
            }

            public void setWordConsultMoney(double WordConsultMoney) {
                this.WordConsultMoney = WordConsultMoney;
            }

            public double getVoiceConsultMoney() {
                return VoiceConsultMoney;
            }

            public void setVoiceConsultMoney(double VoiceConsultMoney) {
                this.VoiceConsultMoney = VoiceConsultMoney;
            }

            public int getWordSourceNum() {
                return WordSourceNum;
            }

            public void setWordSourceNum(int WordSourceNum) {
                this.WordSourceNum = WordSourceNum;
            }

            public int getVoiceSourceNum() {
                return VoiceSourceNum;
            }

            public void setVoiceSourceNum(int VoiceSourceNum) {
                this.VoiceSourceNum = VoiceSourceNum;
            }

            public int getTodayWordConsultNum() {
                return TodayWordConsultNum;
            }

            public void setTodayWordConsultNum(int TodayWordConsultNum) {
                this.TodayWordConsultNum = TodayWordConsultNum;
            }

            public int getTodayVoiceConsultNum() {
                return TodayVoiceConsultNum;
            }

            public void setTodayVoiceConsultNum(int TodayVoiceConsultNum) {
                this.TodayVoiceConsultNum = TodayVoiceConsultNum;
            }

            public int getWordConsultNum() {
                return WordConsultNum;
            }

            public void setWordConsultNum(int WordConsultNum) {
                this.WordConsultNum = WordConsultNum;
            }

            public int getVoiceConsultNum() {
                return VoiceConsultNum;
            }

            public void setVoiceConsultNum(int VoiceConsultNum) {
                this.VoiceConsultNum = VoiceConsultNum;
            }

            public int getFreeConsultNum() {
                return FreeConsultNum;
            }

            public void setFreeConsultNum(int FreeConsultNum) {
                this.FreeConsultNum = FreeConsultNum;
            }

            public int getScore() {
                return Score;
            }

            public void setScore(int Score) {
                this.Score = Score;
            }

            public int getCommentNum() {
                return CommentNum;
            }

            public void setCommentNum(int CommentNum) {
                this.CommentNum = CommentNum;
            }

            public Object getDoctorAdeptSymptoms() {
                return DoctorAdeptSymptoms;
            }

            public void setDoctorAdeptSymptoms(Object DoctorAdeptSymptoms) {
                this.DoctorAdeptSymptoms = DoctorAdeptSymptoms;
            }

            public int getFreeConsultRecordID() {
                return FreeConsultRecordID;
            }

            public void setFreeConsultRecordID(int FreeConsultRecordID) {
                this.FreeConsultRecordID = FreeConsultRecordID;
            }

            public int getWordConsultRecordID() {
                return WordConsultRecordID;
            }

            public void setWordConsultRecordID(int WordConsultRecordID) {
                this.WordConsultRecordID = WordConsultRecordID;
            }

            public int getVoiceConsultRecordID() {
                return VoiceConsultRecordID;
            }

            public void setVoiceConsultRecordID(int VoiceConsultRecordID) {
                this.VoiceConsultRecordID = VoiceConsultRecordID;
            }

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }
        }
    }
}
