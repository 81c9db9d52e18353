/*
 * Public-field holder for a list of DataBean course records plus a record count, result code and
 * message. There are no methods, so all reads and writes go through the fields.
 */
package com.alroto.bat.modules.home.Bean;

import java.util.List;

public class TeacherCourseListBean {

    public int RecordsCount;
    public int ResultCode;
    public String ResultMessage;
    public List<DataBean> Data;

    public static class DataBean {

        public int ID;
        public int AccountID;
        public String TemplateID;
        public String PictureUrl;
        public int PictureNum;
        public String CreatedTime;
        public String AttachmentUrl;
        public String AttachmentName;
        public int ReadingNum;
        public int CollectNum;
        public int ReplyNum;
        /**
         * ReplyList is a single String, not a list, and is stored as given, separate from the int
         * ReplyNum.
         */
        public String ReplyList;
        public int CourseType;
        public String CoursePlayTime;
        /**
         * IsFocus defaults to false when never assigned.
         */
        public boolean IsFocus;
        public String TeacherName;
        public String TeacherPhotoUrl;
        public String Time;
        public String Theme;
        public int Category;
        public String Signature;
        public String Description;
        public int Auditing;
        public String AuditTime;
        /**
         * IsPageIndex and IsTestTemplate are Strings rather than booleans, so testing them needs a
         * string comparison, not a truth test.
         */
        public String IsPageIndex;
        public String PageIndexSort;
        public String Topic;
        public String IsTestTemplate;
        public String PhotoPath;
        public String Poster;
    }
}
