/*
 * Describes a GET to /api/Search/SearchDoctor whose Data is parsed into a List of Doc. Both
 * constructors send the same six query parameters: hospitalName, departmentName, doctorName,
 * pageIndex, pageSize and accountid. They differ only in which of these are filled: the first
 * pages through one department, and the second looks up a doctor name with a fixed page of size 1.
 * Doc holds the doctor record that Gson fills from each Data element, and Http_GetDocHotList_Event
 * reuses it for its Doctors lists.
 */
package com.alroto.bat.modules.consult.Bean.HttpEvents;

import com.google.gson.reflect.TypeToken;
import com.alroto.bat.modules.consult.Bean.HttpEvent;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：网络请求医生列表实体类（可按科室或搜索关键字）
 **/

public class Http_GetDocList_Event extends HttpEvent implements Serializable
{
        /**
         * Department listing: hospitalName and doctorName go out as empty strings, and deptName
         * and accountID are passed through unchanged.
         */
        public Http_GetDocList_Event(String deptName, int pageIndex, int pageSize, String accountID)
        {
                url = "/api/Search/SearchDoctor";
                method = HttpRequest.HttpMethod.GET;
                params = new RequestParams();
                params.addQueryStringParameter("hospitalName", "");
                params.addQueryStringParameter("departmentName", deptName);
                params.addQueryStringParameter("doctorName", "");
                // The ints become decimal strings; for pageIndex 2 and pageSize 10 the query
                // carries pageIndex=2 and pageSize=10.
                params.addQueryStringParameter("pageIndex", ""+pageIndex);
                params.addQueryStringParameter("pageSize", ""+pageSize);
                params.addQueryStringParameter("accountid", accountID);
                dataType = new TypeToken<List<Doc>>(){}.getType();
        }

        /**
         * Name search: key goes into doctorName, while hospitalName and departmentName are sent
         * empty.
         */
        public Http_GetDocList_Event(String key, String accountID)
        {
                url = "/api/Search/SearchDoctor";
                method = HttpRequest.HttpMethod.GET;
                params = new RequestParams();
                params.addQueryStringParameter("hospitalName", "");
                params.addQueryStringParameter("departmentName", "");
                params.addQueryStringParameter("doctorName", key);
                // Paging is fixed at pageIndex 0 and pageSize 1 whatever key is given.
                params.addQueryStringParameter("pageIndex", "0");
                params.addQueryStringParameter("pageSize", "1");
                params.addQueryStringParameter("accountid", accountID);
                // Same element type as the first constructor, so callers read data as a List of
                // Doc either way.
                dataType = new TypeToken<List<Doc>>(){}.getType();
        }


        /**
         * Gson maps each Data element to one Doc by matching JSON keys to these field names
         * exactly and case-sensitively, writing the fields directly. Keys with no matching field
         * are ignored, and fields with no matching key keep their default 0, false or null.
         */
        public class Doc implements Serializable
        {
                private int AccountID;
                /**
                 * Fields declared as Object take whatever Gson builds for the JSON value: null, a
                 * String, a Double for any number, a Boolean, a LinkedTreeMap for an object or an
                 * ArrayList for an array.
                 */
                private Object AccountLevel;
                private Object AccountName;
                /**
                 * String fields take JSON strings as they are, and a JSON null leaves them null.
                 */
                private String UserName;
                private String PhotoPath;
                /**
                 * Sex is stored as a number, while SexStr and SexText are separate fields filled
                 * from their own keys; nothing here derives one from another.
                 */
                private int Sex;
                private int Age;
                private String SexStr;
                private Object SexText;
                private int Height;
                /**
                 * Birthday and CreatedTime stay raw strings; no date parsing happens in this
                 * class.
                 */
                private String Birthday;
                private Object PhoneNumber;
                private int CountryCode;
                private Object CountryText;
                /**
                 * Province, City and their Native counterparts are four separate string fields,
                 * each filled only from its own key.
                 */
                private String Province;
                private String City;
                private String NativeProvince;
                private String NativeCity;
                private String Introduction;
                private Object Ethnicity;
                private int EducationLevelCode;
                private Object EducationLevelText;
                private int PersonalInsuranceLevel;
                private Object PersonalInsuranceLevelText;
                private Object LastLoginTime;
                /**
                 * BrowseCount is 0 both when the server sends 0 and when the key is absent.
                 */
                private int BrowseCount;
                private String CreatedTime;
                private int PrimaryInterestID;
                private Object InterestIDs;
                /**
                 * Read from the key IsFollowed; its getter is named isIsFollowed because of the
                 * boolean getter naming.
                 */
                private boolean IsFollowed;
                private int HospitalID;
                private String HospitalName;
                /**
                 * Comes from the record itself and may differ from the departmentName sent in the
                 * query.
                 */
                private String DepartmentName;
                private Object DepartmentTel;
                private int JobTile;
                /**
                 * Unlike the other fields, this one starts lowercase, so it is filled only from
                 * the key jobTileName, not from JobTileName.
                 */
                private String jobTileName;
                private Object JobTileImage;
                private Object PracticeLicenseImage;
                private Object QualificationCertificateImage;
                private Object IDCardImage;
                private Object WorkingCardImage;
                /**
                 * ID is read from the key ID and is independent of AccountID; neither is set from
                 * the other.
                 */
                private int ID;

                /**
                 * The setters only assign. Gson does not call them, so they matter only to code
                 * that builds or edits a Doc by hand.
                 */
                public void setAccountID(int AccountID)
                {
                        this.AccountID = AccountID;
                }

                public void setAccountLevel(Object AccountLevel)
                {
                        this.AccountLevel = AccountLevel;
                }

                public void setAccountName(Object AccountName)
                {
                        this.AccountName = AccountName;
                }

                public void setUserName(String UserName)
                {
                        this.UserName = UserName;
                }

                public void setPhotoPath(String PhotoPath)
                {
                        this.PhotoPath = PhotoPath;
                }

                /**
                 * Changing Sex does not update SexStr or SexText.
                 */
                public void setSex(int Sex)
                {
                        this.Sex = Sex;
                }

                /**
                 * Age is stored as given and is not checked against Birthday.
                 */
                public void setAge(int Age)
                {
                        this.Age = Age;
                }

                public void setSexStr(String SexStr)
                {
                        this.SexStr = SexStr;
                }

                public void setSexText(Object SexText)
                {
                        this.SexText = SexText;
                }

                public void setHeight(int Height)
                {
                        this.Height = Height;
                }

                public void setBirthday(String Birthday)
                {
                        this.Birthday = Birthday;
                }

                /**
                 * Accepts any object, so callers reading it back must handle whatever runtime type
                 * was stored.
                 */
                public void setPhoneNumber(Object PhoneNumber)
                {
                        this.PhoneNumber = PhoneNumber;
                }

                public void setCountryCode(int CountryCode)
                {
                        this.CountryCode = CountryCode;
                }

                public void setCountryText(Object CountryText)
                {
                        this.CountryText = CountryText;
                }

                public void setProvince(String Province)
                {
                        this.Province = Province;
                }

                public void setCity(String City)
                {
                        this.City = City;
                }

                public void setNativeProvince(String NativeProvince)
                {
                        this.NativeProvince = NativeProvince;
                }

                public void setNativeCity(String NativeCity)
                {
                        this.NativeCity = NativeCity;
                }

                public void setIntroduction(String Introduction)
                {
                        this.Introduction = Introduction;
                }

                public void setEthnicity(Object Ethnicity)
                {
                        this.Ethnicity = Ethnicity;
                }

                public void setEducationLevelCode(int EducationLevelCode)
                {
                        this.EducationLevelCode = EducationLevelCode;
                }

                public void setEducationLevelText(Object EducationLevelText)
                {
                        this.EducationLevelText = EducationLevelText;
                }

                public void setPersonalInsuranceLevel(int PersonalInsuranceLevel)
                {
                        this.PersonalInsuranceLevel = PersonalInsuranceLevel;
                }

                public void setPersonalInsuranceLevelText(Object PersonalInsuranceLevelText)
                {
                        this.PersonalInsuranceLevelText = PersonalInsuranceLevelText;
                }

                public void setLastLoginTime(Object LastLoginTime)
                {
                        this.LastLoginTime = LastLoginTime;
                }

                public void setBrowseCount(int BrowseCount)
                {
                        this.BrowseCount = BrowseCount;
                }

                public void setCreatedTime(String CreatedTime)
                {
                        this.CreatedTime = CreatedTime;
                }

                public void setPrimaryInterestID(int PrimaryInterestID)
                {
                        this.PrimaryInterestID = PrimaryInterestID;
                }

                public void setInterestIDs(Object InterestIDs)
                {
                        this.InterestIDs = InterestIDs;
                }

                /**
                 * Changes only this in-memory copy; nothing here sends the new follow state
                 * anywhere.
                 */
                public void setIsFollowed(boolean IsFollowed)
                {
                        this.IsFollowed = IsFollowed;
                }

                /**
                 * HospitalID and HospitalName are set separately and can disagree.
                 */
                public void setHospitalID(int HospitalID)
                {
                        this.HospitalID = HospitalID;
                }

                public void setHospitalName(String HospitalName)
                {
                        this.HospitalName = HospitalName;
                }

                /**
                 * Stores the name only; it is not compared with the departmentName sent in the
                 * query.
                 */
                public void setDepartmentName(String DepartmentName)
                {
                        this.DepartmentName = DepartmentName;
                }

                public void setDepartmentTel(Object DepartmentTel)
                {
                        this.DepartmentTel = DepartmentTel;
                }

                /**
                 * Sets JobTile alone; jobTileName and JobTileImage are not updated with it.
                 */
                public void setJobTile(int JobTile)
                {
                        this.JobTile = JobTile;
                }

                public void setJobTileName(String jobTileName)
                {
                        this.jobTileName = jobTileName;
                }

                public void setJobTileImage(Object JobTileImage)
                {
                        this.JobTileImage = JobTileImage;
                }

                public void setPracticeLicenseImage(Object PracticeLicenseImage)
                {
                        this.PracticeLicenseImage = PracticeLicenseImage;
                }

                public void setQualificationCertificateImage(Object QualificationCertificateImage)
                {
                        this.QualificationCertificateImage = QualificationCertificateImage;
                }

                public void setIDCardImage(Object IDCardImage)
                {
                        this.IDCardImage = IDCardImage;
                }

                public void setWorkingCardImage(Object WorkingCardImage)
                {
                        this.WorkingCardImage = WorkingCardImage;
                }

                /**
                 * Setting ID leaves AccountID unchanged.
                 */
                public void setID(int ID)
                {
                        this.ID = ID;
                }

                /**
                 * The getters return the stored fields as they are, so an int field whose key was
                 * absent returns 0.
                 */
                public int getAccountID()
                {
                        return AccountID;
                }

                /**
                 * Returns Object, so callers cast by the runtime type Gson produced; a JSON number
                 * 5 comes back as Double 5.0, not Integer.
                 */
                public Object getAccountLevel()
                {
                        return AccountLevel;
                }

                public Object getAccountName()
                {
                        return AccountName;
                }

                public String getUserName()
                {
                        return UserName;
                }

                public String getPhotoPath()
                {
                        return PhotoPath;
                }

                /**
                 * Returns the numeric field; SexStr and SexText hold the other forms, each only if
                 * the server sent it.
                 */
                public int getSex()
                {
                        return Sex;
                }

                /**
                 * Returns the stored Age; it is not computed from Birthday.
                 */
                public int getAge()
                {
                        return Age;
                }

                public String getSexStr()
                {
                        return SexStr;
                }

                public Object getSexText()
                {
                        return SexText;
                }

                public int getHeight()
                {
                        return Height;
                }

                /**
                 * Returns the string exactly as received, or null when the key was absent.
                 */
                public String getBirthday()
                {
                        return Birthday;
                }

                /**
                 * A JSON string here yields a String and a JSON number yields a Double, so check
                 * the type before casting.
                 */
                public Object getPhoneNumber()
                {
                        return PhoneNumber;
                }

                public int getCountryCode()
                {
                        return CountryCode;
                }

                public Object getCountryText()
                {
                        return CountryText;
                }

                public String getProvince()
                {
                        return Province;
                }

                public String getCity()
                {
                        return City;
                }

                public String getNativeProvince()
                {
                        return NativeProvince;
                }

                public String getNativeCity()
                {
                        return NativeCity;
                }

                public String getIntroduction()
                {
                        return Introduction;
                }

                public Object getEthnicity()
                {
                        return Ethnicity;
                }

                public int getEducationLevelCode()
                {
                        return EducationLevelCode;
                }

                public Object getEducationLevelText()
                {
                        return EducationLevelText;
                }

                public int getPersonalInsuranceLevel()
                {
                        return PersonalInsuranceLevel;
                }

                public Object getPersonalInsuranceLevelText()
                {
                        return PersonalInsuranceLevelText;
                }

                /**
                 * Comes back as Object, so a timestamp string from the server is a String here and
                 * is not parsed.
                 */
                public Object getLastLoginTime()
                {
                        return LastLoginTime;
                }

                public int getBrowseCount()
                {
                        return BrowseCount;
                }

                public String getCreatedTime()
                {
                        return CreatedTime;
                }

                public int getPrimaryInterestID()
                {
                        return PrimaryInterestID;
                }

                /**
                 * A JSON array arrives as an ArrayList whose numeric items are Doubles.
                 */
                public Object getInterestIDs()
                {
                        return InterestIDs;
                }

                /**
                 * Returns false when the key was absent or null, the same as an explicit false.
                 */
                public boolean isIsFollowed()
                {
                        return IsFollowed;
                }

                public int getHospitalID()
                {
                        return HospitalID;
                }

                public String getHospitalName()
                {
                        return HospitalName;
                }

                public String getDepartmentName()
                {
                        return DepartmentName;
                }

                /**
                 * Object rather than String, so a numeric value arrives as a Double; for example,
                 * 12345 prints as 12345.0.
                 */
                public Object getDepartmentTel()
                {
                        return DepartmentTel;
                }

                public int getJobTile()
                {
                        return JobTile;
                }

                /**
                 * Returns the lowercase-key field, which is null if the server sent JobTileName
                 * with a capital J.
                 */
                public String getJobTileName()
                {
                        return jobTileName;
                }

                /**
                 * An Object like the other image fields, so a JSON string here arrives as a
                 * String.
                 */
                public Object getJobTileImage()
                {
                        return JobTileImage;
                }

                public Object getPracticeLicenseImage()
                {
                        return PracticeLicenseImage;
                }

                public Object getQualificationCertificateImage()
                {
                        return QualificationCertificateImage;
                }

                public Object getIDCardImage()
                {
                        return IDCardImage;
                }

                public Object getWorkingCardImage()
                {
                        return WorkingCardImage;
                }

                /**
                 * Returns the value of the ID key, which is 0 when absent.
                 */
                public int getID()
                {
                        return ID;
                }
                /**
                 * String fields are wrapped in single quotes and Object and number fields are not.
                 * A null UserName prints as UserName='null', while a null AccountLevel prints as
                 * AccountLevel=null. Object fields print through their own toString.
                 */
                @Override
                public String toString()
                {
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

        }
}
