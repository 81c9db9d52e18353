/*
 * Describes one GET search for doctors by name and holds the fields of its reply. The constructor
 * fills request state inherited from HttpEvent: the relative path, the HTTP method, xUtils
 * RequestParams built from the server base URL plus that path, and a Gson type token for a list of
 * Doc. The outer fields hold the reply envelope: a message, a code, page and record counts, and
 * the Data list. Doc is a flat doctor profile with hospital details, consult prices and counters,
 * and DoctorAdeptSymptomsBean is one tag in its symptom list. All three classes are plain holders
 * with getters and setters and do no checks.
 */
package com.alroto.bat.modules.consult.events;

import com.google.gson.reflect.TypeToken;
import com.alroto.bat.base.constant.BaseConstants;

import java.io.Serializable;
import java.util.List;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class Http_GetDocList_Event extends HttpEvent implements Serializable {

    /**
     * If the reply is parsed by Gson with default naming, keys are matched to these field names
     * exactly and case-sensitively. Renaming ResultMessage or its siblings to Java style would
     * then leave them unset.
     */
    private String ResultMessage;
    /**
     * An int field cannot be null, so it stays 0 when no code was set, and a caller cannot tell a
     * missing code from a real 0.
     */
    private int ResultCode;
    /**
     * Like RecordsCount, 0 when never set. Read it alongside the constructor's fixed pageSize of
     * 1.
     */
    private int PagesCount;
    private int RecordsCount;
    /**
     * Stays null, not empty, when no list was set, so callers must check for null before
     * iterating.
     */
    private List<Doc> Data;

    public String getResultMessage() {
        return ResultMessage;
    }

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

    public void setPagesCount(int pagesCount) {
        PagesCount = pagesCount;
    }

    public int getRecordsCount() {
        return RecordsCount;
    }

    public void setRecordsCount(int recordsCount) {
        RecordsCount = recordsCount;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's edits change this event's
     * data.
     */
    public List<Doc> getData() {
        return Data;
    }

    public void setData(List<Doc> data) {
        Data = data;
    }

    /**
     * Builds the whole request up front, and nothing is sent here. doctorName and accountid are
     * added as given, so a null argument is passed on to RequestParams unchanged.
     */
    public Http_GetDocList_Event(String doctorName, String accountid) {
        // Must be set before params, because the line after next joins it onto SERVER_URL.
        // Assigning it later would build the address from the field's earlier value.
        this.url = "/api/Search/SearchDoctor";
        this.method = HttpMethod.GET;
        // The address is plain concatenation: SERVER_URL followed by /api/Search/SearchDoctor. If
        // SERVER_URL ended with a slash, the result would hold two.
        this.params = new RequestParams(BaseConstants.SERVER_URL + url);
        // The hospital and department filters are sent as empty strings rather than left out, so
        // only doctorName and accountid carry values from the caller.
        this.params.addQueryStringParameter("hospitalName", "");
        this.params.addQueryStringParameter("departmentName", "");
        // doctorName is the only search term the caller supplies. An empty string still sends the
        // key, with no value.
        this.params.addQueryStringParameter("doctorName", doctorName);
        // Paging is fixed at page index 0 and page size 1, so this request asks for a single
        // record and callers cannot choose another page or size.
        this.params.addQueryStringParameter("pageIndex", "0");
        this.params.addQueryStringParameter("pageSize", "1");
        // accountid is sent with every search under a lowercase key. Changing its case would
        // change the key the server receives.
        this.params.addQueryStringParameter("accountid", accountid);
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so dataType is
        // the full List<Doc> type rather than the erased List.
        this.dataType = new TypeToken<List<Doc>>() {
        }.getType();
    }

    /**
     * A non-static inner class, so each Doc holds a hidden reference to an Http_GetDocList_Event,
     * and creating one with new needs an existing event. When that reference is set, Java
     * serialization of a Doc also writes the event it points to.
     */
    public class Doc implements Serializable {

        /**
         * AccountID, DoctorDetailID and the later ID field are three separate ints. toString
         * prints AccountID and ID but not DoctorDetailID.
         */
        private int AccountID;
        /**
         * Fields typed Object accept any value that is stored, so readers must check the runtime
         * type before casting. String concatenation in toString prints a null one as null.
         */
        private Object AccountLevel;
        private Object AccountName;
        /**
         * UserName and PhotoPath are kept as given. No base URL is added to PhotoPath in this
         * class.
         */
        private String UserName;
        private String PhotoPath;
        /**
         * Sex is a numeric code kept beside SexStr and SexText. Nothing here converts between the
         * three, so each must be filled on its own.
         */
        private int Sex;
        private int Age;
        private String SexStr;
        private Object SexText;
        private Object Height;
        /**
         * Birthday and CreatedTime are raw strings, and no date parsing happens in this class.
         */
        private String Birthday;
        private Object PhoneNumber;
        private int CountryCode;
        private Object CountryText;
        private Object Province;
        private String City;
        private Object NativeProvince;
        private Object NativeCity;
        /**
         * Introduction and Skilled are free text. toString includes Introduction but not Skilled.
         */
        private String Introduction;
        private Object Ethnicity;
        private Object EducationLevelCode;
        private Object EducationLevelText;
        private Object PersonalInsuranceLevel;
        private Object PersonalInsuranceLevelText;
        private Object LastLoginTime;
        private Object BrowseCount;
        private String CreatedTime;
        private Object PracticeLicenseImage;
        private Object QualificationCertificateImage;
        private Object IDCardImage;
        private Object WorkingCardImage;
        private int DoctorDetailID;
        private int PrimaryInterestID;
        private Object InterestIDs;
        private int CityID;
        private int HospitalID;
        /**
         * Hospital and department each have an id and a name here. Nothing links them to the
         * constructor's empty hospitalName and departmentName parameters.
         */
        private String HospitalName;
        private String HospitalGrade;
        private int DepartmentID;
        private String DepartmentName;
        private Object DepartmentTel;
        /**
         * JobTile holds a numeric title and jobTileName holds text. jobTileName starts with a
         * lowercase letter unlike its neighbours, so under exact-name JSON matching its key must
         * be spelled the same way.
         */
        private int JobTile;
        private String jobTileName;
        private Object JobTileImage;
        private int FansCount;
        /**
         * IsCollectLink, IsFollowed and IsMaster each have two accessor pairs, for example
         * isFollowed/setFollowed and isIsFollowed/setIsFollowed. Both pairs read and write the
         * same field, so they never disagree.
         */
        private boolean IsCollectLink;
        private boolean IsFollowed;
        private boolean IsMaster;
        /**
         * OnlineStatus is an int code with no mapping in this class. 0 is also its value when
         * never set.
         */
        private int OnlineStatus;
        private String Skilled;
        /**
         * These counters are independent ints, and nothing here keeps them consistent. For
         * example, ConsultNum is not computed from WordConsultNum plus VoiceConsultNum.
         */
        private int FollowNum;
        private int ConsultNum;
        private int SourceNum;
        /**
         * Prices are doubles, so a value such as 0.1 is held as a binary approximation. Round or
         * format it before showing it or adding it to others.
         */
        private double WordConsultMoney;
        private double VoiceConsultMoney;
        private int WordSourceNum;
        private int VoiceSourceNum;
        private int TodayWordConsultNum;
        private int TodayVoiceConsultNum;
        private int WordConsultNum;
        private int VoiceConsultNum;
        private int FreeConsultNum;
        private int Score;
        private int CommentNum;
        /**
         * Separate from AccountID and DoctorDetailID; getID and setID touch only this field.
         */
        private int ID;
        /**
         * Null until set. Each element is an inner class of Doc, so a bean made with new needs an
         * existing Doc.
         */
        private List<DoctorAdeptSymptomsBean> DoctorAdeptSymptoms;
        /**
         * These three record ids, like the counters and prices, are not part of toString.
         */
        private int FreeConsultRecordID;
        private int WordConsultRecordID;
        private int VoiceConsultRecordID;

        public int getFreeConsultRecordID() {
            return FreeConsultRecordID;
        }

        public void setFreeConsultRecordID(int freeConsultRecordID) {
            FreeConsultRecordID = freeConsultRecordID;
        }

        public int getWordConsultRecordID() {
            return WordConsultRecordID;
        }

        public void setWordConsultRecordID(int wordConsultRecordID) {
            WordConsultRecordID = wordConsultRecordID;
        }

        public int getVoiceConsultRecordID() {
            return VoiceConsultRecordID;
        }

        public void setVoiceConsultRecordID(int voiceConsultRecordID) {
            VoiceConsultRecordID = voiceConsultRecordID;
        }

        public boolean isCollectLink() {
            return IsCollectLink;
        }

        public void setCollectLink(boolean collectLink) {
            IsCollectLink = collectLink;
        }

        public boolean isFollowed() {
            return IsFollowed;
        }

        public void setFollowed(boolean followed) {
            IsFollowed = followed;
        }

        public boolean isMaster() {
            return IsMaster;
        }

        public void setMaster(boolean master) {
            IsMaster = master;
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

        /**
         * Second accessor pair over IsCollectLink, so a value written through setCollectLink is
         * read back here too.
         */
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

        public int getFollowNum() {
            return FollowNum;
        }

        public void setFollowNum(int FollowNum) {
            this.FollowNum = FollowNum;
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

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        /**
         * Returns the stored list itself, not a copy, and may return null.
         */
        public List<DoctorAdeptSymptomsBean> getDoctorAdeptSymptoms() {
            return DoctorAdeptSymptoms;
        }

        public void setDoctorAdeptSymptoms(List<DoctorAdeptSymptomsBean> DoctorAdeptSymptoms) {
            this.DoctorAdeptSymptoms = DoctorAdeptSymptoms;
        }

        @Override
        public String toString() {
            // Prints only some fields. It leaves out DoctorDetailID, CityID, DepartmentID,
            // HospitalGrade, IsCollectLink, IsMaster, OnlineStatus, Skilled, counters, scores,
            // prices, record ids and the symptom list, so these do not appear in its output.
            // Province, NativeProvince and NativeCity are wrapped in quotes although typed Object,
            // so a null one shows as 'null'.
            return "Doc{" +
                    "AccountID=" + AccountID +
                    ", AccountLevel=" + AccountLevel +
                    ", AccountName=" + AccountName +
                    ", UserName='" + UserName + '\'' +
                    ", PhotoPath='" + PhotoPath + '\'' +
                    ", Sex=" + Sex +
                    ", Age=" + Age +
                    ", SexStr='" + SexStr + '\'' +
                    ", SexText=" + SexText +
                    ", Height=" + Height +
                    ", Birthday='" + Birthday + '\'' +
                    ", PhoneNumber=" + PhoneNumber +
                    ", CountryCode=" + CountryCode +
                    ", CountryText=" + CountryText +
                    ", Province='" + Province + '\'' +
                    ", City='" + City + '\'' +
                    ", NativeProvince='" + NativeProvince + '\'' +
                    ", NativeCity='" + NativeCity + '\'' +
                    ", Introduction='" + Introduction + '\'' +
                    ", Ethnicity=" + Ethnicity +
                    ", EducationLevelCode=" + EducationLevelCode +
                    ", EducationLevelText=" + EducationLevelText +
                    ", PersonalInsuranceLevel=" + PersonalInsuranceLevel +
                    ", PersonalInsuranceLevelText=" + PersonalInsuranceLevelText +
                    ", LastLoginTime=" + LastLoginTime +
                    ", BrowseCount=" + BrowseCount +
                    ", CreatedTime='" + CreatedTime + '\'' +
                    ", PrimaryInterestID=" + PrimaryInterestID +
                    ", InterestIDs=" + InterestIDs +
                    ", IsFollowed=" + IsFollowed +
                    ", HospitalID=" + HospitalID +
                    ", HospitalName='" + HospitalName + '\'' +
                    ", DepartmentName='" + DepartmentName + '\'' +
                    ", DepartmentTel=" + DepartmentTel +
                    ", JobTile=" + JobTile +
                    ", jobTileName='" + jobTileName + '\'' +
                    ", JobTileImage=" + JobTileImage +
                    ", PracticeLicenseImage=" + PracticeLicenseImage +
                    ", QualificationCertificateImage=" + QualificationCertificateImage +
                    ", IDCardImage=" + IDCardImage +
                    ", WorkingCardImage=" + WorkingCardImage +
                    ", ID=" + ID +
                    '}';
        }

        /**
         * One symptom tag attached to a doctor. As an inner class of Doc, each instance keeps a
         * reference to its Doc. Like Doc, it implements Serializable.
         */
        public class DoctorAdeptSymptomsBean implements Serializable {

            /**
             * Tag id, 0 when never set.
             */
            private int ID;
            /**
             * Display text of the tag, null when never set.
             */
            private String TagName;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getTagName() {
                return TagName;
            }

            public void setTagName(String TagName) {
                this.TagName = TagName;
            }
        }
    }
}
