/*
 * Holds a paged list result: a result message and code, page and record totals, and the
 * EvaluateBean items in Data. Every field has a plain getter and setter with no checks or
 * conversion, so a value read back is exactly the one last stored.
 */
package com.alroto.bat.modules.home.Bean.HttpEvents;

import com.alroto.bat.modules.consult.events.HttpEvent;

import java.util.List;

/**
 * 健康自测数据
 */

public class Http_GetEvaluateList_Event extends HttpEvent {

    private String ResultMessage;
    /**
     * Stays 0 until setResultCode is called, as do the other int fields. Nothing here gives
     * meaning to any particular value.
     */
    private int    ResultCode;
    private int    PagesCount;
    private int    RecordsCount;

    /**
     * Null until setData is called. getData returns the stored list itself, so changes made
     * through it are seen by every holder of this event.
     */
    private List<EvaluateBean> Data;

    public String getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(String ResultMessage) {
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

    public List<EvaluateBean> getData() {
        return Data;
    }

    public void setData(List<EvaluateBean> Data) {
        this.Data = Data;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing
     * Http_GetEvaluateList_Event and cannot be created without one. Each instance is one element
     * of Data.
     */
    public class EvaluateBean{
        /**
         * Defaults to 0 when never set, the same as EvaluatedCount, so 0 cannot be told apart from
         * a missing value.
         */
        private int Category;
        private String CreatedBy;
        /**
         * Times are kept as plain strings, and nothing here parses or checks their format.
         */
        private String CreatedTime;
        private int EvaluatedCount;
        /**
         * Typed as Object, so any value can be stored here and callers must cast what
         * getEvaluationTempQuesList returns.
         */
        private Object EvaluationTempQuesList;
        private String ID;
        /**
         * Kept as a String rather than a boolean, so readers must compare the text themselves;
         * nothing here interprets it.
         */
        private String IsDeleted;
        private String LastModifiedBy;
        private String LastModifiedTime;
        private String Theme;
        private String ThemeCoverImg;
        private String ThemeDesc;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getTheme() {
            return Theme;
        }

        public void setTheme(String Theme) {
            this.Theme = Theme;
        }

        public String getThemeDesc() {
            return ThemeDesc;
        }

        public void setThemeDesc(String ThemeDesc) {
            this.ThemeDesc = ThemeDesc;
        }

        public String getCreatedTime() {
            return CreatedTime;
        }

        public void setCreatedTime(String CreatedTime) {
            this.CreatedTime = CreatedTime;
        }

        public String getCreatedBy() {
            return CreatedBy;
        }

        public void setCreatedBy(String CreatedBy) {
            this.CreatedBy = CreatedBy;
        }

        public String getLastModifiedTime() {
            return LastModifiedTime;
        }

        public void setLastModifiedTime(String LastModifiedTime) {
            this.LastModifiedTime = LastModifiedTime;
        }

        public String getLastModifiedBy() {
            return LastModifiedBy;
        }

        public void setLastModifiedBy(String LastModifiedBy) {
            this.LastModifiedBy = LastModifiedBy;
        }

        public String getIsDeleted() {
            return IsDeleted;
        }

        public void setIsDeleted(String IsDeleted) {
            this.IsDeleted = IsDeleted;
        }

        public int getCategory() {
            return Category;
        }

        public void setCategory(int Category) {
            this.Category = Category;
        }

        public String getThemeCoverImg() {
            return ThemeCoverImg;
        }

        public void setThemeCoverImg(String ThemeCoverImg) {
            this.ThemeCoverImg = ThemeCoverImg;
        }

        public Object getEvaluationTempQuesList() {
            return EvaluationTempQuesList;
        }

        public void setEvaluationTempQuesList(Object EvaluationTempQuesList) {
            this.EvaluationTempQuesList = EvaluationTempQuesList;
        }

        public int getEvaluatedCount() {
            return EvaluatedCount;
        }

        public void setEvaluatedCount(int EvaluatedCount) {
            this.EvaluatedCount = EvaluatedCount;
        }
    }







}
