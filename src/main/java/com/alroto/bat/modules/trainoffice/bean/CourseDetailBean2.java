/*
 * Holds a result envelope: an integer ResultCode, a ResultMessage string and one nested DataBean.
 * The DataBean carries the details of a single course: teacher, category, title and description,
 * type, class hours, poster and attachment, counters for reading, replies and collections, audit
 * state, creation time, two boolean flags and profile fields. Neither class has logic. Each field
 * is reached through its paired getter and setter, which store and return the value unchanged,
 * with no validation or defaults.
 */
package com.alroto.bat.modules.trainoffice.bean;

public class CourseDetailBean2 {

    /**
     * Null until setData is called or the field is filled some other way. Callers that chain into
     * getData() must allow for that.
     */
    private DataBean Data;
    /**
     * An int that was never set reads as 0, which cannot be told apart from a real code of 0.
     */
    private int ResultCode;
    private String ResultMessage;

    /**
     * Returns the same DataBean instance, not a copy, so changes made through it show in this
     * envelope.
     */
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

    /**
     * Static nested, so it can be created without an enclosing CourseDetailBean2 instance.
     */
    public static class DataBean {

        /**
         * Identifiers are kept as strings and nothing here parses or checks them.
         */
        private String Id;
        private String AccountId;
        private String TeacherName;
        private String TeacherDesc;
        /**
         * The numeric category and its alias text are stored separately, and nothing here keeps
         * the two consistent. Setting CourseCategory to 2 leaves CourseCategoryAlias as it was.
         */
        private int CourseCategory;
        private String CourseCategoryAlias;
        private String CourseTitle;
        private String CourseDesc;
        /**
         * Same pairing as the category: the type code and CourseTypeAlias are independent fields.
         */
        private int CourseType;
        private String CourseTypeAlias;
        /**
         * A plain int with no range check, so zero or negative values are stored as given.
         */
        private int ClassHour;
        private String Poster;
        private String AttachmentUrl;
        /**
         * The three counters default to 0 and accept any int, including negatives. They are not
         * derived from any list held here.
         */
        private int ReadingNum;
        private int ReplyNum;
        private int CollectNum;
        /**
         * The audit code, its alias and the audit text are three separate values, and updating one
         * leaves the others untouched.
         */
        private int Auditing;
        private String AuditingAlias;
        private String AuditContent;
        private String AuditPersonID;
        /**
         * Kept as the raw string it was given, with no date parsing or format check.
         */
        private String CreatedTime;
        /**
         * Both flags default to false when never set, so an absent value reads the same as a false
         * one.
         */
        private boolean IsCollection;
        private boolean IsSetStar;
        /**
         * NickName and TrueName are both kept, and nothing here chooses which one to show.
         */
        private String NickName;
        private String TrueName;
        private String PhotoPath;
        private String MainContent;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getAccountId() {
            return AccountId;
        }

        public void setAccountId(String AccountId) {
            this.AccountId = AccountId;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public void setTeacherName(String TeacherName) {
            this.TeacherName = TeacherName;
        }

        public String getTeacherDesc() {
            return TeacherDesc;
        }

        public void setTeacherDesc(String TeacherDesc) {
            this.TeacherDesc = TeacherDesc;
        }

        public int getCourseCategory() {
            return CourseCategory;
        }

        public void setCourseCategory(int CourseCategory) {
            this.CourseCategory = CourseCategory;
        }

        public String getCourseCategoryAlias() {
            return CourseCategoryAlias;
        }

        public void setCourseCategoryAlias(String CourseCategoryAlias) {
            this.CourseCategoryAlias = CourseCategoryAlias;
        }

        public String getCourseTitle() {
            return CourseTitle;
        }

        public void setCourseTitle(String CourseTitle) {
            this.CourseTitle = CourseTitle;
        }

        public String getCourseDesc() {
            return CourseDesc;
        }

        public void setCourseDesc(String CourseDesc) {
            this.CourseDesc = CourseDesc;
        }

        public int getCourseType() {
            return CourseType;
        }

        public void setCourseType(int CourseType) {
            this.CourseType = CourseType;
        }

        public String getCourseTypeAlias() {
            return CourseTypeAlias;
        }

        public void setCourseTypeAlias(String CourseTypeAlias) {
            this.CourseTypeAlias = CourseTypeAlias;
        }

        public int getClassHour() {
            return ClassHour;
        }

        public void setClassHour(int ClassHour) {
            this.ClassHour = ClassHour;
        }

        public String getPoster() {
            return Poster;
        }

        public void setPoster(String Poster) {
            this.Poster = Poster;
        }

        public String getAttachmentUrl() {
            return AttachmentUrl;
        }

        public void setAttachmentUrl(String AttachmentUrl) {
            this.AttachmentUrl = AttachmentUrl;
        }

        public int getReadingNum() {
            return ReadingNum;
        }

        public void setReadingNum(int ReadingNum) {
            this.ReadingNum = ReadingNum;
        }

        public int getReplyNum() {
            return ReplyNum;
        }

        public void setReplyNum(int ReplyNum) {
            this.ReplyNum = ReplyNum;
        }

        public int getCollectNum() {
            return CollectNum;
        }

        public void setCollectNum(int CollectNum) {
            this.CollectNum = CollectNum;
        }

        public int getAuditing() {
            return Auditing;
        }

        public void setAuditing(int Auditing) {
            this.Auditing = Auditing;
        }

        public String getAuditingAlias() {
            return AuditingAlias;
        }

        public void setAuditingAlias(String AuditingAlias) {
            this.AuditingAlias = AuditingAlias;
        }

        public String getAuditContent() {
            return AuditContent;
        }

        public void setAuditContent(String AuditContent) {
            this.AuditContent = AuditContent;
        }

        public String getAuditPersonID() {
            return AuditPersonID;
        }

        public void setAuditPersonID(String AuditPersonID) {
            this.AuditPersonID = AuditPersonID;
        }

        public String getCreatedTime() {
            return CreatedTime;
        }

        public void setCreatedTime(String CreatedTime) {
            this.CreatedTime = CreatedTime;
        }

        /**
         * A boolean getter built from the "is" prefix plus the field name, which is why the prefix
         * appears twice.
         */
        public boolean isIsCollection() {
            return IsCollection;
        }

        public void setIsCollection(boolean IsCollection) {
            this.IsCollection = IsCollection;
        }

        public boolean isIsSetStar() {
            return IsSetStar;
        }

        public void setIsSetStar(boolean IsSetStar) {
            this.IsSetStar = IsSetStar;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getTrueName() {
            return TrueName;
        }

        public void setTrueName(String TrueName) {
            this.TrueName = TrueName;
        }

        public String getPhotoPath() {
            return PhotoPath;
        }

        public void setPhotoPath(String PhotoPath) {
            this.PhotoPath = PhotoPath;
        }

        public String getMainContent() {
            return MainContent;
        }

        public void setMainContent(String MainContent) {
            this.MainContent = MainContent;
        }
    }
}
