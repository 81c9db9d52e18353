/*
 * Holds one page of notices: a result code and message, page and record counts, and the notice
 * entries in Data. Fields are private and, lacking name annotations, are bound by a reflective
 * mapper like Gson only to JSON keys spelled exactly like them. Each DataEntity is Serializable on
 * its own, unlike the wrapper, so a single notice can be passed through Java serialization.
 */
package com.alroto.bat.modules.study.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 通知列表的实体类
 */
public class NoticeListBean {

    private int ResultCode;
    /**
     * Typed Object so a string, null or any other JSON value fits; callers must check its type
     * before treating it as text.
     */
    private Object ResultMessage;
    /**
     * Counts default to 0 when their keys are missing, which cannot be told apart from a real
     * zero.
     */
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

    public static class DataEntity implements Serializable {

        private int ID;
        private int AccountType;
        private int AccountId;
        private String NoticeContent;
        private String Creater;
        /**
         * The accessor is named isIsDeleted because the field name already carries the Is prefix.
         */
        private boolean IsDeleted;
        private String CreatedTime;
        private int  GroupID;

        public int getGroupID() {
            return GroupID;
        }

        /**
         * The parameter differs from the field only in case, so the unqualified assignment reaches
         * the field without needing this.
         */
        public void setGroupID(int groupID) {
            GroupID = groupID;
        }

        public String getNoticeContent() {
            return NoticeContent;
        }

        public void setNoticeContent(String NoticeContent) {
            this.NoticeContent = NoticeContent;
        }

        public String getCreatedTime() {
            return CreatedTime;
        }

        public void setCreatedTime(String CreatedTime) {
            this.CreatedTime = CreatedTime;
        }

        public int getAccountType() {
            return AccountType;
        }

        public void setAccountType(int AccountType) {
            this.AccountType = AccountType;
        }

        public int getAccountId() {
            return AccountId;
        }

        public void setAccountId(int AccountId) {
            this.AccountId = AccountId;
        }

        public String getCreater() {
            return Creater;
        }

        public void setCreater(String Creater) {
            this.Creater = Creater;
        }

        public boolean isIsDeleted() {
            return IsDeleted;
        }

        public void setIsDeleted(boolean IsDeleted) {
            this.IsDeleted = IsDeleted;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }
    }
}
