/*
 * Holds one page of list results: a record count, a page index and a page size, and a list of
 * DataEntity items. Each DataEntity carries an ID, several texts, two flags and two counters.
 * Values go in through the setters and come back out of the getters unchanged, with nothing
 * computed or checked in between.
 */
package com.alroto.bat.modules.main.bean;

import com.alroto.bat.modules.study.bean.BaseResponseBean;

import java.util.List;

/**
 * Extends BaseResponseBean, so the paging fields here sit beside whatever that parent declares.
 * The capitalised field names are kept exactly as spelt, and any mapping that reads fields by name
 * depends on that spelling.
 */
public class ConcernJinxuanBean extends BaseResponseBean {

    private int RecordsCount;
    private int PageIndex;
    private int PageSize;
    /**
     * Stored by reference: the list passed to setData is the same list getData returns, so changes
     * made through either are seen by both. It is null until set.
     */
    private List<DataEntity> Data;

    public void setRecordsCount(int RecordsCount) {
        this.RecordsCount = RecordsCount;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public void setData(List<DataEntity> Data) {
        this.Data = Data;
    }

    public int getRecordsCount() {
        return RecordsCount;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public List<DataEntity> getData() {
        return Data;
    }

    /**
     * One item of the page, static so it can be built without an outer instance. Until set, int
     * fields read 0, booleans read false and strings read null, and callers cannot tell these
     * apart from values explicitly set that way.
     */
    public static class DataEntity {

        private int ID;
        private String ThemplateID;
        private int Category;
        private String Topic;
        private boolean IsSelect;
        private String AttachmentUrl;
        private String Poster;
        private String CoursePlayTime;
        private int ReadingNum;
        private boolean Isalbums;
        private int AlbumCount;

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setThemplateID(String ThemplateID) {
            this.ThemplateID = ThemplateID;
        }

        public void setCategory(int Category) {
            this.Category = Category;
        }

        public void setTopic(String Topic) {
            this.Topic = Topic;
        }

        public void setIsSelect(boolean IsSelect) {
            this.IsSelect = IsSelect;
        }

        public void setAttachmentUrl(String AttachmentUrl) {
            this.AttachmentUrl = AttachmentUrl;
        }

        public void setPoster(String Poster) {
            this.Poster = Poster;
        }

        public void setCoursePlayTime(String CoursePlayTime) {
            this.CoursePlayTime = CoursePlayTime;
        }

        public void setReadingNum(int ReadingNum) {
            this.ReadingNum = ReadingNum;
        }

        public void setIsalbums(boolean Isalbums) {
            this.Isalbums = Isalbums;
        }

        public void setAlbumCount(int AlbumCount) {
            this.AlbumCount = AlbumCount;
        }

        public int getID() {
            return ID;
        }

        public String getThemplateID() {
            return ThemplateID;
        }

        public int getCategory() {
            return Category;
        }

        public String getTopic() {
            return Topic;
        }

        /**
         * The boolean accessors here use the get prefix (getIsSelect, getIsalbums) rather than is,
         * unlike the boolean accessors in ConsultDocBean and SchemeBean.
         */
        public boolean getIsSelect() {
            return IsSelect;
        }

        public String getAttachmentUrl() {
            return AttachmentUrl;
        }

        public String getPoster() {
            return Poster;
        }

        public String getCoursePlayTime() {
            return CoursePlayTime;
        }

        public int getReadingNum() {
            return ReadingNum;
        }

        public boolean getIsalbums() {
            return Isalbums;
        }

        public int getAlbumCount() {
            return AlbumCount;
        }
    }
}
