/*
 * Read-only shape of a paged doctor-list response: result code and message, paging counts, and a
 * list of doctors, each with a nested user photo and free-clinic counters. Fields are filled only
 * by deserialisation, and missing ones stay null or 0.
 */
package com.alroto.bat.modules.consult.events;

import java.io.Serializable;
import java.util.List;

/**
 * 医生列表（找医生、科室医生、义诊医生）的返回数据：{ResultCode, ResultMessage, RecordsCount, Data:[医生]}
 */
public class Http_GetFreeDocList_Event {
    private String ResultMessage;
    private int ResultCode;
    private int PagesCount;
    private int RecordsCount;
    /**
     * Null when the response has no list, so check before use.
     */
    private List<DataEntity> Data;

    public String getResultMessage() {
        return ResultMessage;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public int getRecordsCount() {
        return RecordsCount;
    }

    public List<DataEntity> getData() {
        return Data;
    }

    /**
     * Serializable together with both nested types, so one doctor can be serialised whole.
     */
    public static class DataEntity implements Serializable {
        private String DoctorID;
        private String DoctorName;
        private String Title;
        /**
         * Title and TitleName are separate fields; which one a screen shows is up to the caller.
         */
        private String TitleName;
        private String Specialty;
        private String DepartmentName;
        private String HospitalName;
        /**
         * Typed as Object, so its runtime type depends on the parser; check it before casting.
         */
        private Object Grade;
        private UserEntity User;
        private DoctorClinicEntity DoctorClinic;

        public String getDoctorID() {
            return DoctorID;
        }

        public String getDoctorName() {
            return DoctorName;
        }

        public String getTitle() {
            return Title;
        }

        public String getTitleName() {
            return TitleName;
        }

        public String getSpecialty() {
            return Specialty;
        }

        public String getDepartmentName() {
            return DepartmentName;
        }

        public String getHospitalName() {
            return HospitalName;
        }

        public Object getGrade() {
            return Grade;
        }

        public UserEntity getUser() {
            return User;
        }

        public DoctorClinicEntity getDoctorClinic() {
            return DoctorClinic;
        }

        public static class UserEntity implements Serializable {
            private String PhotoUrl;

            public String getPhotoUrl() {
                return PhotoUrl;
            }
        }

        /**
         * 义诊次数：AcceptCount 总数，CurrentCount 已用
         */
        public static class DoctorClinicEntity implements Serializable {
            private int AcceptCount;
            /**
             * Remaining slots are AcceptCount minus CurrentCount; for example, 10 accepted and 3
             * used leaves 7.
             */
            private int CurrentCount;

            public int getAcceptCount() {
                return AcceptCount;
            }

            public int getCurrentCount() {
                return CurrentCount;
            }
        }
    }
}
