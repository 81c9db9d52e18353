/*
 * Wraps a result code, a message and one DataBean that reports two parallel status groups. The
 * first group is an open-room flag, an audit code and text, and a DoctorID. The second is an
 * open-train-room flag, a train audit code and text, and a TrainID. The classes only store values
 * through plain getters and setters.
 */
package com.alroto.bat.modules.trainoffice.bean;

public class TrainStateBean {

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
         * The flags are ints rather than booleans, so any value passes through unchanged and an
         * unset flag reads as 0.
         */
        private int IsOpenRoom;
        private int Auditing;
        /**
         * Null unless set, and separate from the Auditing code above it.
         */
        private String AuditingContent;
        /**
         * Kept as a string, with no format check.
         */
        private String DoctorID;
        /**
         * The train group mirrors the first group field for field, and nothing here links the
         * values of one group to the other.
         */
        private int IsOpenTrainRoom;
        private int TrainAuditing;
        private String TrainAuditingContent;
        private String TrainID;

        public int getIsOpenRoom() {
            return IsOpenRoom;
        }

        public void setIsOpenRoom(int IsOpenRoom) {
            this.IsOpenRoom = IsOpenRoom;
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

        public int getIsOpenTrainRoom() {
            return IsOpenTrainRoom;
        }

        public void setIsOpenTrainRoom(int IsOpenTrainRoom) {
            this.IsOpenTrainRoom = IsOpenTrainRoom;
        }

        public int getTrainAuditing() {
            return TrainAuditing;
        }

        public void setTrainAuditing(int TrainAuditing) {
            this.TrainAuditing = TrainAuditing;
        }

        public String getTrainAuditingContent() {
            return TrainAuditingContent;
        }

        public void setTrainAuditingContent(String TrainAuditingContent) {
            this.TrainAuditingContent = TrainAuditingContent;
        }

        public String getTrainID() {
            return TrainID;
        }

        public void setTrainID(String TrainID) {
            this.TrainID = TrainID;
        }
    }
}
