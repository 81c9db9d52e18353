/*
 * Wraps a paged list of doctor records, each DataEntity holding an int DoctorID plus name, photo,
 * remark and creation time strings. The outer fields and the list are only stored and returned
 * through get and set pairs, with no checks.
 */
package com.alroto.bat.modules.center.bean;

import java.util.List;

public class RecordsBean {

    /**
     * Object rather than String, so a value of any type can land here and callers must check it
     * before casting.
     */
    private Object ResultMessage;
    private int ResultCode;
    private int PagesCount;
    private int RecordsCount;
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

    public List<DataEntity> getData() {
        return Data;
    }

    public void setData(List<DataEntity> Data) {
        this.Data = Data;
    }

    public static class DataEntity {

        /**
         * An int here, while FamilyDoctorBean keeps DoctorID as a String, so passing an ID between
         * the two needs a conversion such as Integer.parseInt or String.valueOf.
         */
        private int DoctorID;
        private String DocotorName;
        private String DoctorPhoto;
        private String Remark;
        /**
         * Kept as a raw string; nothing here parses it or orders records by it.
         */
        private String CreateTime;

        public int getDoctorID() {
            return DoctorID;
        }

        public void setDoctorID(int DoctorID) {
            this.DoctorID = DoctorID;
        }

        public String getDocotorName() {
            return DocotorName;
        }

        public void setDocotorName(String DocotorName) {
            this.DocotorName = DocotorName;
        }

        public String getDoctorPhoto() {
            return DoctorPhoto;
        }

        public void setDoctorPhoto(String DoctorPhoto) {
            this.DoctorPhoto = DoctorPhoto;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }
}
