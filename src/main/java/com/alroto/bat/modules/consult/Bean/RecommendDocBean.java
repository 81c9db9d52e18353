/*
 * Maps a paged response that groups recommended doctors by department. Data holds one DataBean per
 * department, each with a Doctors list, and each doctor carries a nested UserBean and a
 * DoctorServices list. All members are public fields with no accessors or logic, so callers read
 * and write them directly. Fields typed Object take whatever JSON value the key carries, and
 * primitives fall back to 0 or false when a key is missing.
 */
package com.alroto.bat.modules.consult.Bean;

import java.util.List;

public class RecommendDocBean {

    public Object ResultMessage;
    public int ResultCode;
    public int RecordsCount;
    public int PagesCount;
    /**
     * PageIndex, PageSize and AllowPaging describe the paging of the response. This class does not
     * check them against RecordsCount or PagesCount.
     */
    public int PageIndex;
    public int PageSize;
    public boolean AllowPaging;

    public List<DataBean> Data;

    public static class DataBean {
        public int DeptID;
        public String DeptName;

        public List<DoctorsBean> Doctors;

        public static class DoctorsBean {
            public String DoctorID;
            public String DoctorName;
            public String HospitalID;
            public Object Department;
            public String DepartmentName;
            public String Title;
            public String Specialty;
            public String Duties;
            public Object Education;
            /**
             * These boolean flags read false when absent, which cannot be told apart from an
             * explicit false.
             */
            public boolean IsExpert;
            public boolean IsFreeClinicr;
            public boolean IsConsultation;
            public int Gender;
            public int Marriage;
            public Object PostCode;
            public String Birthday;
            public Object Hospital;
            public String DepartmentID;
            public int IDType;
            public Object IDNumber;
            public String Address;
            public Object DoctorClinic;
            public int ScheduleCount;
            public UserBean User;
            public Object SignatureURL;
            public int CheckState;
            public String Grade;
            public String HospitalName;
            public String Intro;
            public int Sort;
            public Object UserID;
            public String areaCode;

            public static class UserBean {
                public String UserID;
                public int identifier;
                public Object UserCNName;
                public Object UserENName;
                public Object UserAccount;
                public int UserType;
                public int UserLevel;
                public int Score;
                public String PhotoUrl;
                public int Grade;
                public String CancelTime;
                public String LastTime;
                public Object PayPassword;
                public Object Mobile;
                public Object Email;
                public Object Password;
                public int Checked;
                public int UserState;
                public String RegTime;
                public Object Answer;
                public Object Question;
                public int Star;
                public int Fans;
                public int Good;
                public int Comment;
                public int Terminal;
            }

            public List<DoctorServicesBean> DoctorServices;

            public static class DoctorServicesBean {
                public Object DoctorID;
                public Object ServiceID;
                public int ServiceType;
                public int ServiceSwitch;
                /**
                 * The price arrives and stays a String, so any arithmetic needs a parse first, and
                 * that parse can fail on empty or non-numeric text.
                 */
                public String ServicePrice;
            }
        }
    }
}
