/*
 * Holds one page of course replies as a two-level tree: the outer object carries a result code,
 * message, record count and the top-level replies, and each reply carries its own sub-replies in
 * SubCourseReplyList. No field has a name annotation, so a reflective mapper such as Gson binds
 * each public field only to a JSON key spelled exactly like it, case included.
 */
package com.alroto.bat.modules.study.bean;

import java.util.List;

public class CourseReplyListBean {

    public int ResultCode;
    public String ResultMessage;
    public int RecordsCount;
    public List<DataBean> Data;

    public static class DataBean {
        public String ReplyAccountName;
        public String AccountName;
        public int ID;
        public int CourseID;
        public int AccountID;
        public int ParentId;
        public String Body;
        public String Root;
        public String CreatedTime;
        /**
         * Typed Object, so any JSON value is accepted and kept untyped; readers must check its
         * runtime type before use.
         */
        public Object Topic;
        public int StarCount;
        public int ReplyNum;
        public String ReplyTime;
        public boolean IsFocus;
        public String PhotoPath;
        public List<SubCourseReplyListBean> SubCourseReplyList;

        public static class SubCourseReplyListBean {

            public String ReplyAccountName;
            public String AccountName;
            public int ID;
            public int CourseID;
            public int AccountID;
            public int ParentId;
            public String Body;
            public Object Root;
            public String CreatedTime;
            public Object Topic;
            public int StarCount;
            public int ReplyNum;
            public Object ReplyTime;
            public boolean IsFocus;
            public String PhotoPath;
            /**
             * Typed List<?>, so replies nested below this second level are not bound to a reply
             * class.
             */
            public List<?> SubCourseReplyList;
        }
    }
}
