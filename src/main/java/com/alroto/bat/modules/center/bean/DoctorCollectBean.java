/*
 * Holds a result code, a total count and the list of collected doctors. Each row carries ID,
 * collect type, photo, name, introduction, title, department, online status and hospital grade.
 * DataBean adds AccountID on top of these.
 */
package com.alroto.bat.modules.center.bean;

import java.util.List;

/**
 * 收藏的医生 (api/CollectLink/GetCollectWithDoctor). The list is read as DataBean rows by the doctor
 * page and as DataEntity rows by the collection list, so DataBean extends DataEntity.
 */
public class DoctorCollectBean {

    private int ResultCode;
    private int RecordsCount;
    private List<DataBean> Data;

    public int getResultCode() {
        return ResultCode;
    }

    public int getRecordsCount() {
        return RecordsCount;
    }

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * Base row without the account id; any DataBean can be used wherever a DataEntity is expected.
     */
    public static class DataEntity {
        private int ID;
        private int CollectType;
        private String PhotoPath;
        private String UserName;
        private String Introduction;
        private String JobTileName;
        private String DepartmentName;
        /**
         * Online status as an int code.
         */
        private int OnlineStatus;
        private String HospitalGrade;

        public int getID() {
            return ID;
        }

        public int getCollectType() {
            return CollectType;
        }

        public String getPhotoPath() {
            return PhotoPath;
        }

        public String getUserName() {
            return UserName;
        }

        public String getIntroduction() {
            return Introduction;
        }

        public String getJobTileName() {
            return JobTileName;
        }

        public String getDepartmentName() {
            return DepartmentName;
        }

        public int getOnlineStatus() {
            return OnlineStatus;
        }

        public String getHospitalGrade() {
            return HospitalGrade;
        }
    }

    /**
     * Adds the account id. Since Data is declared as List<DataBean>, every parsed row is of this
     * type.
     */
    public static class DataBean extends DataEntity {
        private int AccountID;

        public int getAccountID() {
            return AccountID;
        }
    }
}
