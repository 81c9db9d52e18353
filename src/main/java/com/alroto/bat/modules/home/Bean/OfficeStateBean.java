/*
 * Holds a single DataBean with an auditing value, its text, a DoctorID and an IsOpenRoom value,
 * plus a result code and message. The outer class is marked Serializable, and its accessors store
 * and return values with no checks.
 */
package com.alroto.bat.modules.home.Bean;

import java.io.Serializable;

public class OfficeStateBean  implements Serializable {

    private DataBean Data;
    private int ResultCode;
    private String ResultMessage;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public String getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(String ResultMessage) {
        this.ResultMessage = ResultMessage;
    }

    public static class DataBean {

        /**
         * Auditing and IsOpenRoom are ints, not booleans. The class gives no meaning to their
         * values and accepts any int.
         */
        private int Auditing;
        private String AuditingContent;
        /**
         * DoctorID is stored as a String, exactly as set.
         */
        private String DoctorID;
        private int IsOpenRoom;

        public int getIsOpenRoom() {
            return IsOpenRoom;
        }

        /**
         * The parameter is named in lower camel case, so the assignment reaches the field without
         * a this qualifier.
         */
        public void setIsOpenRoom(int isOpenRoom) {
            IsOpenRoom = isOpenRoom;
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

        public String getDoctorID() {
            return DoctorID;
        }

        public void setDoctorID(String DoctorID) {
            this.DoctorID = DoctorID;
        }
    }
}
