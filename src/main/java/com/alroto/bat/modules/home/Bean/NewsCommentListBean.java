/*
 * Holds one list of comment records together with paging values and a result code and message. The
 * paging values are a page count, a record count, a page index, a page size and an allow-paging
 * flag. Every member is a plain getter or setter, and none of the paging numbers are computed from
 * each other or from the size of Data. A DataEntity is a flat comment record whose PicUrls field
 * is typed Object.
 */
package com.alroto.bat.modules.home.Bean;

import java.util.List;

public class NewsCommentListBean {

    /**
     * PagesCount is not derived from RecordsCount and PageSize. With RecordsCount 45 and PageSize
     * 20 this field still holds only what was set, and 0 if never set.
     */
    private int PagesCount;
    private int RecordsCount;
    /**
     * PageIndex is stored as given, with no range check against PagesCount. Nothing here fixes
     * whether counting starts at 0 or 1.
     */
    private int PageIndex;
    private int PageSize;
    /**
     * AllowPaging defaults to false and is independent of the other paging fields.
     */
    private boolean AllowPaging;
    private int ResultCode;
    private String ResultMessage;
    private List<DataEntity> Data;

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

    /**
     * Returns the stored list itself, so changes made through it affect this object. It is null
     * until setData is called.
     */
    public List<DataEntity> getData() {
        return Data;
    }

    public void setData(List<DataEntity> Data) {
        this.Data = Data;
    }

    /**
     * RelatedID and Type are plain ints with no meaning assigned here. CreatedBy is an int, and
     * UserName and PhotoPath are stored beside it without any cross-check.
     */
    public static class DataEntity {

        private int ID;
        private int RelatedID;
        private int Type;
        private String Comment;
        /**
         * PicUrls is typed Object, so its runtime type must be checked before use.
         */
        private Object PicUrls;
        /**
         * CreatedTime is kept as the string given, with no parsing.
         */
        private String CreatedTime;
        private String PhotoPath;
        private int CreatedBy;
        private String UserName;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getRelatedID() {
            return RelatedID;
        }

        public void setRelatedID(int RelatedID) {
            this.RelatedID = RelatedID;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public String getComment() {
            return Comment;
        }

        public void setComment(String Comment) {
            this.Comment = Comment;
        }

        public Object getPicUrls() {
            return PicUrls;
        }

        public void setPicUrls(Object PicUrls) {
            this.PicUrls = PicUrls;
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

        public int getCreatedBy() {
            return CreatedBy;
        }

        public void setCreatedBy(int CreatedBy) {
            this.CreatedBy = CreatedBy;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }
    }
}
