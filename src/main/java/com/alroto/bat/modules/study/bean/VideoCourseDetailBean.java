/*
 * Mirrors one video course detail response: a result code and message around a data record holding
 * course fields, a list of replies and a list of project videos. Every member is a public field
 * with no accessors or logic, so readers and writers use the fields directly.
 */
package com.alroto.bat.modules.study.bean;

import java.util.List;

public class VideoCourseDetailBean {

    public int ResultCode;
    public String ResultMessage;
    public DataBean Data;

    public static class DataBean {

        public int ID;
        public int AccountID;
        /**
         * Fields typed Object take whatever value shape the parser produces, so a reader must
         * check the runtime type before casting.
         */
        public Object Topic;
        public String Theme;
        public int TemplateID;
        public int PictureNum;
        public Object PictureUrl;
        public int VideoCount;
        public int Category;
        public String PhotoPath;
        public String TeacherName;
        public String Signature;
        public String AttachmentUrl;
        public int CollectNum;
        public int ReplyNum;
        public int Auditing;
        public Object AuditTime;
        public Object CreatedTime;
        public Object AlbumID;
        public String Description;
        public Object TeacherPhotoUrl;
        public int PageIndexSort;
        public boolean IsPageIndex;
        public boolean IsSelect;
        public int CourseType;
        public Object Time;
        public boolean IsFocus;
        public Object AlbumTitle;
        public Object AttachmentName;
        public boolean IsTestTemplate;
        public Object CoursePlayTime;
        public String Poster;

        public List<ReplyListBean> ReplyList;

        public List<ProjectVideoListBean> ProjectVideoList;

        public static class ReplyListBean {
            public int ID;
            public String Body;
            public String CreatedTime;
            public int CourseID;
            public int AccountID;
            public int ParentId;
            public int ParentLevelId;
            public String PhotoPath;
            public String AccountName;
            public boolean IsFocus;
            public int ReplyNum;

            public Object Root;
            public Object Topic;
            public String ReplyAccountName;
            public String ReplyTime;
            /**
             * Nested replies are untyped list elements, so each must be checked before use.
             */
            public List<?> SubCourseReplyList;
        }

        public static class ProjectVideoListBean {
            public String Name;
            public String Poster;
            public int VideoID;
            /**
             * TemplateID is a String here while DataBean.TemplateID is an int, so comparing the
             * two needs a conversion.
             */
            public String TemplateID;
            public String TemplateName;
            public String Title;
            public int VideoSortBy;
        }
        /**
         * Declared after the nested classes but still a field of DataBean.
         */
        public int ReadingNum;
    }
}
