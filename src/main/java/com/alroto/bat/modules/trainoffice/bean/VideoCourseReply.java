/*
 * Models one top-level reply on a course together with its list of second-level replies. Each
 * SecondReplyListBean repeats the reply's fields except ReplyNum and the nested list. Nesting
 * therefore stops at two levels, because second-level entries carry no list of their own. All
 * members are plain getters and setters that store and return values unchanged.
 */
package com.alroto.bat.modules.trainoffice.bean;

import java.util.List;

public class VideoCourseReply {

    private String ID;
    /**
     * Typed as Object here but as String in SecondReplyListBean. A value of any kind can be
     * stored, so readers must check its type before casting.
     */
    private Object ParentId;
    private String ParentLevelId;
    private String CourseID;
    /**
     * The account id is an int, while the other ids in this class are strings.
     */
    private int AccountID;
    private String Body;
    /**
     * Stored apart from secondReplyList, and nothing keeps the two in step. Setting ReplyNum to 3
     * leaves a list of two entries as it is.
     */
    private int ReplyNum;
    private String CreatedTime;
    private String UserName;
    private String PhotoPath;
    /**
     * Unlike the other fields, the name starts in lower case. It stays null until set, so callers
     * should check it before iterating.
     */
    private List<SecondReplyListBean> secondReplyList;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public Object getParentId() {
        return ParentId;
    }

    public void setParentId(Object ParentId) {
        this.ParentId = ParentId;
    }

    public String getParentLevelId() {
        return ParentLevelId;
    }

    public void setParentLevelId(String ParentLevelId) {
        this.ParentLevelId = ParentLevelId;
    }

    public String getCourseID() {
        return CourseID;
    }

    public void setCourseID(String CourseID) {
        this.CourseID = CourseID;
    }

    public int getAccountID() {
        return AccountID;
    }

    public void setAccountID(int AccountID) {
        this.AccountID = AccountID;
    }

    public String getBody() {
        return Body;
    }

    public void setBody(String Body) {
        this.Body = Body;
    }

    public int getReplyNum() {
        return ReplyNum;
    }

    public void setReplyNum(int ReplyNum) {
        this.ReplyNum = ReplyNum;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String CreatedTime) {
        this.CreatedTime = CreatedTime;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String PhotoPath) {
        this.PhotoPath = PhotoPath;
    }

    /**
     * Returns the list object itself, so adding to or removing from it changes this reply's nested
     * replies.
     */
    public List<SecondReplyListBean> getSecondReplyList() {
        return secondReplyList;
    }

    public void setSecondReplyList(List<SecondReplyListBean> secondReplyList) {
        this.secondReplyList = secondReplyList;
    }

    /**
     * Static nested, so instances need no enclosing VideoCourseReply.
     */
    public static class SecondReplyListBean {

        private String ID;
        /**
         * A String here, unlike the Object-typed ParentId of the top-level reply.
         */
        private String ParentId;
        private String ParentLevelId;
        private String CourseID;
        /**
         * An int, like AccountID on the top-level reply, with no range check.
         */
        private int AccountID;
        private String Body;
        /**
         * Raw string with no date parsing, just as on the top-level reply.
         */
        private String CreatedTime;
        private String UserName;
        private String PhotoPath;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getParentId() {
            return ParentId;
        }

        public void setParentId(String ParentId) {
            this.ParentId = ParentId;
        }

        public String getParentLevelId() {
            return ParentLevelId;
        }

        public void setParentLevelId(String ParentLevelId) {
            this.ParentLevelId = ParentLevelId;
        }

        public String getCourseID() {
            return CourseID;
        }

        public void setCourseID(String CourseID) {
            this.CourseID = CourseID;
        }

        public int getAccountID() {
            return AccountID;
        }

        public void setAccountID(int AccountID) {
            this.AccountID = AccountID;
        }

        public String getBody() {
            return Body;
        }

        public void setBody(String Body) {
            this.Body = Body;
        }

        public String getCreatedTime() {
            return CreatedTime;
        }

        public void setCreatedTime(String CreatedTime) {
            this.CreatedTime = CreatedTime;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getPhotoPath() {
            return PhotoPath;
        }

        public void setPhotoPath(String PhotoPath) {
            this.PhotoPath = PhotoPath;
        }
    }
}
