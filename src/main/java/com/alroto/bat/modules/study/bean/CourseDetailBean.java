/*
 * Gson model for a course detail reply: ResultCode, ResultMessage and one DataBean under Data.
 * With no SerializedName, the public field names must match the JSON keys exactly, case included.
 * Fields typed Object take any JSON shape. Gson turns numbers into Double, objects into maps and
 * arrays into lists, so readers must check the runtime type.
 */
package com.alroto.bat.modules.study.bean;

import java.util.List;

/**
 * 课程详情
 */
public class CourseDetailBean {

    public DataBean Data;
    public int ResultCode;
    public String ResultMessage;

    public static class DataBean {

        public int ID;
        public int AccountID;
        public int CourseType;
        public int Auditing;
        public boolean IsFocus;
        public String Topic;
        public String Description;
        public String TeacherName;
        public String Signature;
        public int Category;
        public int PictureNum;
        public int ReadingNum;
        public int ReplyNum;
        public int CollectNum;
        public String AttachmentUrl;
        /**
         * PictureUrl, CreatedTime, Time and TeacherPhotoUrl are untyped here, so a string value
         * arrives as String but other shapes arrive as map, list or Double.
         */
        public Object PictureUrl;
        public Object CreatedTime;
        public String Poster;
        public String PhotoPath;
        public Object Time;
        public Object TeacherPhotoUrl;

        /**
         * Parsed into typed ReplyListBean entries; null when the key is missing.
         */
        public List<ReplyListBean> ReplyList;


        public static class ReplyListBean {
            public int ID;
            public int CourseID;
            public int AccountID;
            public String AccountName;
            public String PhotoPath;
            public int ParentId;
            public String Body;
            public String CreatedTime;
            public boolean IsFocus;
            public Object Topic;
            /**
             * Left untyped, so nested replies arrive as raw Gson lists and maps, not as
             * ReplyListBean.
             */
            public Object SubCourseReplyList;
        }
    }
}
