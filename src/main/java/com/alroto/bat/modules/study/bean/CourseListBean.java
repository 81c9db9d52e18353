/*
 * Gson model for a paged course list reply; it extends BaseResponseBean for ResultCode and
 * ResultMessage. Gson matches by field name, so these private fields are named exactly like the
 * JSON keys. Renaming one, even by case, leaves it unfilled. RecordsCount, PageIndex and PageSize
 * hold the paging values, and Data holds one DataEntity per course. Every accessor is a plain
 * pass-through with no checks.
 */
package com.alroto.bat.modules.study.bean;

import java.util.List;

/**
 * 课程列表
 */
public class CourseListBean extends BaseResponseBean {

    /**
     * Filled straight from RecordsCount; nothing here checks it against the size of Data or
     * against PageIndex times PageSize.
     */
    private int RecordsCount;
    private int PageIndex;
    private int PageSize;
    /**
     * Null when the reply has no Data key, or empty when the server sends an empty array; callers
     * should handle both.
     */
    private List<DataEntity> Data;

    /**
     * Setters are not needed for parsing, because Gson writes the fields by reflection; they serve
     * code that builds or changes a bean by hand.
     */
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

    /**
     * Returns the held list itself, so changes made through it show up in this bean.
     */
    public List<DataEntity> getData() {
        return Data;
    }

    /**
     * Per-course entry. Gson fills it by reflection without calling the setters, and ints,
     * booleans and Strings keep 0, false and null when their key is absent.
     */
    public static class DataEntity {
        private int ID;
        private int AccountID;
        private int CourseType;
        private String Topic;
        private String Description;
        private int Category;
        private String Poster;
        private int Auditing;
        private boolean IsSelect;
        private String AttachmentUrl;
        /**
         * Fields typed Object here take any JSON shape. Gson yields String, Double, Boolean, a map
         * or a list for them, so readers must check the type before casting.
         */
        private Object AttachmentName;
        private Object PictureUrl;
        private int PictureNum;
        /**
         * Kept as the raw string the server sends; no date parsing happens in this bean.
         */
        private String CreatedTime;
        private String TeacherName;
        private Object PhotoPath;
        private Object Signature;
        private boolean IsFocus;
        private int ReadingNum;
        private int ReplyNum;
        private int CollectNum;
        /**
         * Untyped, unlike the typed ReplyList in CourseDetailBean, so entries arrive as generic
         * maps inside a list.
         */
        private Object ReplyList;
        private String Time;
        /**
         * Stored as a String, though getTeacherPhotoUrl returns it as Object, so callers need a
         * cast or toString().
         */
        private String TeacherPhotoUrl;
        private String AuditTime;
        /**
         * IsPageIndex and PageIndexSort are per-entry values read as given; this bean does not
         * sort Data by them.
         */
        private boolean IsPageIndex;
        private int PageIndexSort;
        //课程时长
        private String CoursePlayTime;
        private boolean IsTestTemplate;
        private int TemplateID;
        private Object Theme;
        /**
         * AlbumID is a String while TemplateID and the other ids are ints, so a quoted or numeric
         * JSON value both parse.
         */
        private String AlbumID;
        /**
         * Untyped, so the video list arrives as a generic list of maps when present.
         */
        private Object ProjectVideoList;
        private int VideoCount;
        private Object AlbumTitle;
        /**
         * Isalbums and AlbumCount are read as given; nothing here ties AlbumCount to the album
         * fields.
         */
        private boolean Isalbums;
        private int AlbumCount;

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setAccountID(int AccountID) {
            this.AccountID = AccountID;
        }

        public void setCourseType(int CourseType) {
            this.CourseType = CourseType;
        }

        public void setTopic(String Topic) {
            this.Topic = Topic;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public void setCategory(int Category) {
            this.Category = Category;
        }

        public void setPoster(String Poster) {
            this.Poster = Poster;
        }

        public void setAuditing(int Auditing) {
            this.Auditing = Auditing;
        }

        public void setIsSelect(boolean IsSelect) {
            this.IsSelect = IsSelect;
        }

        public void setAttachmentUrl(String AttachmentUrl) {
            this.AttachmentUrl = AttachmentUrl;
        }

        public void setAttachmentName(Object AttachmentName) {
            this.AttachmentName = AttachmentName;
        }

        public void setPictureUrl(Object PictureUrl) {
            this.PictureUrl = PictureUrl;
        }

        public void setPictureNum(int PictureNum) {
            this.PictureNum = PictureNum;
        }

        public void setCreatedTime(String CreatedTime) {
            this.CreatedTime = CreatedTime;
        }

        public void setTeacherName(String TeacherName) {
            this.TeacherName = TeacherName;
        }

        public void setPhotoPath(Object PhotoPath) {
            this.PhotoPath = PhotoPath;
        }

        public void setSignature(Object Signature) {
            this.Signature = Signature;
        }

        public void setIsFocus(boolean IsFocus) {
            this.IsFocus = IsFocus;
        }

        public void setReadingNum(int ReadingNum) {
            this.ReadingNum = ReadingNum;
        }

        public void setReplyNum(int ReplyNum) {
            this.ReplyNum = ReplyNum;
        }

        public void setCollectNum(int CollectNum) {
            this.CollectNum = CollectNum;
        }

        public void setReplyList(Object ReplyList) {
            this.ReplyList = ReplyList;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        public void setTeacherPhotoUrl(String TeacherPhotoUrl) {
            this.TeacherPhotoUrl = TeacherPhotoUrl;
        }

        public void setAuditTime(String AuditTime) {
            this.AuditTime = AuditTime;
        }

        public void setIsPageIndex(boolean IsPageIndex) {
            this.IsPageIndex = IsPageIndex;
        }

        public void setPageIndexSort(int PageIndexSort) {
            this.PageIndexSort = PageIndexSort;
        }

        public void setCoursePlayTime(String CoursePlayTime) {
            this.CoursePlayTime = CoursePlayTime;
        }

        public void setIsTestTemplate(boolean IsTestTemplate) {
            this.IsTestTemplate = IsTestTemplate;
        }

        public void setTemplateID(int TemplateID) {
            this.TemplateID = TemplateID;
        }

        public void setTheme(Object Theme) {
            this.Theme = Theme;
        }

        public void setAlbumID(String AlbumID) {
            this.AlbumID = AlbumID;
        }

        public void setProjectVideoList(Object ProjectVideoList) {
            this.ProjectVideoList = ProjectVideoList;
        }

        public void setVideoCount(int VideoCount) {
            this.VideoCount = VideoCount;
        }

        public void setAlbumTitle(Object AlbumTitle) {
            this.AlbumTitle = AlbumTitle;
        }

        public void setIsalbums(boolean Isalbums) {
            this.Isalbums = Isalbums;
        }

        public void setAlbumCount(int AlbumCount) {
            this.AlbumCount = AlbumCount;
        }

        /**
         * Getters return fields directly; int getters give 0 and Object or String getters give
         * null for keys the reply lacked.
         */
        public int getID() {
            return ID;
        }

        public int getAccountID() {
            return AccountID;
        }

        public int getCourseType() {
            return CourseType;
        }

        public String getTopic() {
            return Topic;
        }

        public String getDescription() {
            return Description;
        }

        public int getCategory() {
            return Category;
        }

        public String getPoster() {
            return Poster;
        }

        public int getAuditing() {
            return Auditing;
        }

        /**
         * Boolean getters use the get prefix, not is, so the accessor names line up with the
         * capitalized field names.
         */
        public boolean getIsSelect() {
            return IsSelect;
        }

        public String getAttachmentUrl() {
            return AttachmentUrl;
        }

        public Object getAttachmentName() {
            return AttachmentName;
        }

        public Object getPictureUrl() {
            return PictureUrl;
        }

        public int getPictureNum() {
            return PictureNum;
        }

        public String getCreatedTime() {
            return CreatedTime;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public Object getPhotoPath() {
            return PhotoPath;
        }

        public Object getSignature() {
            return Signature;
        }

        public boolean getIsFocus() {
            return IsFocus;
        }

        public int getReadingNum() {
            return ReadingNum;
        }

        public int getReplyNum() {
            return ReplyNum;
        }

        public int getCollectNum() {
            return CollectNum;
        }

        /**
         * Callers must check for null and cast to a list before iterating; a missing key gives
         * null.
         */
        public Object getReplyList() {
            return ReplyList;
        }

        public String getTime() {
            return Time;
        }

        /**
         * Returns the String field typed as Object.
         */
        public Object getTeacherPhotoUrl() {
            return TeacherPhotoUrl;
        }

        public String getAuditTime() {
            return AuditTime;
        }

        public boolean getIsPageIndex() {
            return IsPageIndex;
        }

        public int getPageIndexSort() {
            return PageIndexSort;
        }

        public String getCoursePlayTime() {
            return CoursePlayTime;
        }

        public boolean getIsTestTemplate() {
            return IsTestTemplate;
        }

        public int getTemplateID() {
            return TemplateID;
        }

        public Object getTheme() {
            return Theme;
        }

        public String getAlbumID() {
            return AlbumID;
        }

        /**
         * Raw Gson structure or null; cast after checking the type.
         */
        public Object getProjectVideoList() {
            return ProjectVideoList;
        }

        public int getVideoCount() {
            return VideoCount;
        }

        public Object getAlbumTitle() {
            return AlbumTitle;
        }

        public boolean getIsalbums() {
            return Isalbums;
        }

        public int getAlbumCount() {
            return AlbumCount;
        }
    }
}
