/*
 * Holds one page of results in which each DataBean carries template, text, flag, counter and time
 * fields plus its own list of ProgrammeLstBean entries. This gives two levels of nesting below the
 * page. The getters return exactly what the setters stored: times stay strings and counts stay
 * ints, with no parsing or arithmetic. Paging values are kept independently, so no page count or
 * offset is derived from RecordsCount, PageIndex or PageSize.
 */
package com.alroto.bat.modules.main.bean;

import com.alroto.bat.modules.study.bean.BaseResponseBean;

import java.util.List;

/**
 * Description:方案
 */

public class SchemeBean extends BaseResponseBean {

    private int RecordsCount;
    private int PageIndex;
    private int PageSize;
    /**
     * Held by reference and null until setData is called. getData hands back the same list object,
     * not a copy.
     */
    private List<DataBean> Data;

    public int getRecordsCount() {
        return RecordsCount;
    }

    public void setRecordsCount(int RecordsCount) {
        this.RecordsCount = RecordsCount;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * A static nested class, so it can be constructed on its own. Its ProgrammeLst adds a second
     * list level under each page item.
     */
    public static class DataBean {

        private int ID;
        private int TemplateID;
        private String Theme;
        private String TemplateImage;
        private String Remark;
        private boolean IsFlag;
        /**
         * JoinCount, ClockInCount and ExpectClockInCount are independent ints that nothing here
         * compares. For example, ClockInCount 5 with ExpectClockInCount 3 is stored as is.
         */
        private int JoinCount;
        private int ClockInCount;
        private int ExpectClockInCount;
        /**
         * The time values are plain strings with no enforced format. Comparing them as strings
         * orders them by characters, which matches time order only if the format makes the two
         * agree.
         */
        private String ComplateTime;
        private boolean IsSecondDayOpenclock;
        private String CreatedTime;
        private List<ProgrammeLstBean> ProgrammeLst;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getTemplateID() {
            return TemplateID;
        }

        /**
         * Assigns without "this.", which works because the lowercase parameter templateID does not
         * shadow the field; setCreatedTime does the same.
         */
        public void setTemplateID(int templateID) {
            TemplateID = templateID;
        }

        public String getTheme() {
            return Theme;
        }

        public void setTheme(String Theme) {
            this.Theme = Theme;
        }

        public String getTemplateImage() {
            return TemplateImage;
        }

        public void setTemplateImage(String TemplateImage) {
            this.TemplateImage = TemplateImage;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        /**
         * Boolean accessors use the is prefix plus the field name, giving isIsFlag and
         * isIsSecondDayOpenclock.
         */
        public boolean isIsFlag() {
            return IsFlag;
        }

        public void setIsFlag(boolean IsFlag) {
            this.IsFlag = IsFlag;
        }

        public int getJoinCount() {
            return JoinCount;
        }

        public void setJoinCount(int JoinCount) {
            this.JoinCount = JoinCount;
        }

        public int getClockInCount() {
            return ClockInCount;
        }

        public void setClockInCount(int ClockInCount) {
            this.ClockInCount = ClockInCount;
        }

        public int getExpectClockInCount() {
            return ExpectClockInCount;
        }

        public void setExpectClockInCount(int ExpectClockInCount) {
            this.ExpectClockInCount = ExpectClockInCount;
        }

        public String getComplateTime() {
            return ComplateTime;
        }

        public void setComplateTime(String ComplateTime) {
            this.ComplateTime = ComplateTime;
        }

        public boolean isIsSecondDayOpenclock() {
            return IsSecondDayOpenclock;
        }

        public void setIsSecondDayOpenclock(boolean IsSecondDayOpenclock) {
            this.IsSecondDayOpenclock = IsSecondDayOpenclock;
        }

        public String getCreatedTime() {
            return CreatedTime;
        }

        public void setCreatedTime(String createdTime) {
            CreatedTime = createdTime;
        }

        public List<ProgrammeLstBean> getProgrammeLst() {
            return ProgrammeLst;
        }

        public void setProgrammeLst(List<ProgrammeLstBean> ProgrammeLst) {
            this.ProgrammeLst = ProgrammeLst;
        }

        /**
         * One entry of a DataBean's ProgrammeLst, holding two int IDs and four strings that are
         * stored and returned unchanged. JobTime and OrderbyTime are strings, so any ordering by
         * them depends on their text form.
         */
        public static class ProgrammeLstBean {

            private int ID;
            private int EvaluationID;
            private String JobTime;
            private String OrderbyTime;
            private String Title;
            private String ResultDesc;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getEvaluationID() {
                return EvaluationID;
            }

            public void setEvaluationID(int EvaluationID) {
                this.EvaluationID = EvaluationID;
            }

            public String getJobTime() {
                return JobTime;
            }

            public void setJobTime(String JobTime) {
                this.JobTime = JobTime;
            }

            public String getOrderbyTime() {
                return OrderbyTime;
            }

            public void setOrderbyTime(String OrderbyTime) {
                this.OrderbyTime = OrderbyTime;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getResultDesc() {
                return ResultDesc;
            }

            public void setResultDesc(String ResultDesc) {
                this.ResultDesc = ResultDesc;
            }
        }
    }
}
