/*
 * Plain data model for a paged department-list response: result message and code, page and record
 * counts, page index and size, an AllowPaging flag, and a list of DataEntity entries. Unlike
 * Http_GetConsultList_Event, it does not extend HttpEvent, so it carries no request fields. Every
 * member is a field with a getter and setter, and nothing checks that the counts agree with the
 * size of the list.
 */
package com.alroto.bat.modules.consult.events;

import java.util.List;

public class Http_GetDeptList_Event {

    private String ResultMessage;
    private int ResultCode;
    private int PagesCount;
    private int RecordsCount;
    /**
     * Whether page indexes start at 0 or 1 is not fixed here; the value is stored as received.
     */
    private int PageIndex;
    private int PageSize;
    /**
     * Only stored; nothing in this class uses it to interpret PageIndex or PageSize.
     */
    private boolean AllowPaging;

    /**
     * Null until set or parsed; getData returns this same list, not a copy.
     */
    private List<DataEntity> Data;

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

    public boolean isAllowPaging() {
        return AllowPaging;
    }

    public void setAllowPaging(boolean AllowPaging) {
        this.AllowPaging = AllowPaging;
    }

    public List<DataEntity> getData() {
        return Data;
    }

    public void setData(List<DataEntity> Data) {
        this.Data = Data;
    }

    /**
     * A static nested class, so entries can be created without an outer Http_GetDeptList_Event.
     * Each one holds two name fields, a sort value, an ID, creator and modifier IDs with their
     * times, and a deleted flag.
     */
    public static class DataEntity {
        /**
         * 科室名称
         */
        private String CATNAME;
        /**
         * Kept alongside CATNAME; this class does not relate the two, so callers choose which name
         * to show.
         */
        private String DepartmentName;
        /**
         * Only stored; ordering entries by it is left to callers.
         */
        private int Sort;
        private int ID;
        private int CreatedBy;
        /**
         * Times are kept as raw strings; no date parsing happens here.
         */
        private String CreatedTime;
        private int LastModifiedBy;
        private String LastModifiedTime;
        private boolean IsDeleted;

        public String getCATNAME() {
            return CATNAME;
        }

        public void setCATNAME(String CATNAME) {
            this.CATNAME = CATNAME;
        }

        public String getDepartmentName() {
            return DepartmentName;
        }

        public void setDepartmentName(String DepartmentName) {
            this.DepartmentName = DepartmentName;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getCreatedBy() {
            return CreatedBy;
        }

        public void setCreatedBy(int CreatedBy) {
            this.CreatedBy = CreatedBy;
        }

        public String getCreatedTime() {
            return CreatedTime;
        }

        public void setCreatedTime(String CreatedTime) {
            this.CreatedTime = CreatedTime;
        }

        public int getLastModifiedBy() {
            return LastModifiedBy;
        }

        public void setLastModifiedBy(int LastModifiedBy) {
            this.LastModifiedBy = LastModifiedBy;
        }

        public String getLastModifiedTime() {
            return LastModifiedTime;
        }

        public void setLastModifiedTime(String LastModifiedTime) {
            this.LastModifiedTime = LastModifiedTime;
        }

        /**
         * The getter name comes from prefixing "is" to the field name IsDeleted, hence the doubled
         * "Is".
         */
        public boolean isIsDeleted() {
            return IsDeleted;
        }

        public void setIsDeleted(boolean IsDeleted) {
            this.IsDeleted = IsDeleted;
        }
    }
}
