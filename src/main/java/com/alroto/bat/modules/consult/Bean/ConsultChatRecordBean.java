/*
 * Holds a paged list of consult chat messages with a result code and message, as plain fields with
 * getters and setters; nothing here checks or converts values. With no @SerializedName
 * annotations, Gson's default mapping would match JSON keys to these field names exactly, capital
 * letters included, so renaming a field changes which key fills it.
 */
package com.alroto.bat.modules.consult.Bean;

import java.util.List;

public class ConsultChatRecordBean {

    /**
     * Typed as Object, so whatever JSON value arrives under this key (text, number, object or
     * null) can be stored without a type error.
     */
    private Object ResultMessage;
    private int ResultCode;
    private int PagesCount;
    private int RecordsCount;

    /**
     * Left null when the key is absent, so callers that iterate it need a null check. The getter
     * hands out this same list, not a copy.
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

    public List<DataEntity> getData() {
        return Data;
    }

    public void setData(List<DataEntity> Data) {
        this.Data = Data;
    }

    /**
     * One chat message. CreatedTime stays the raw source string, and MessageType and UserType are
     * kept as bare int codes that read 0 when the key is missing.
     */
    public static class DataEntity {
        private String UserName;
        private int UserType;
        private int ConsultRecordID;
        private String CreatedTime;
        private String PhotoPath;
        private String Content;
        private int MessageType;

        public int getConsultRecordID() {
            return ConsultRecordID;
        }

        public void setConsultRecordID(int ConsultRecordID) {
            this.ConsultRecordID = ConsultRecordID;
        }

        public int getMessageType() {
            return MessageType;
        }

        public void setMessageType(int MessageType) {
            this.MessageType = MessageType;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public int getUserType() {
            return UserType;
        }

        public void setUserType(int UserType) {
            this.UserType = UserType;
        }

        public String getCreatedTime() {
            return CreatedTime;
        }

        public void setCreatedTime(String CreatedTime) {
            this.CreatedTime = CreatedTime;
        }

        public String getPhotoPath() {
            return PhotoPath;
        }

        public void setPhotoPath(String PhotoPath) {
            this.PhotoPath = PhotoPath;
        }
    }
}
