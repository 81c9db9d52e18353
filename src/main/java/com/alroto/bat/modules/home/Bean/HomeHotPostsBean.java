/*
 * Extends BaseResponseBean and adds a list of DataBean entries. Each entry is a flat post record
 * with counters, int flags, string timestamps and author details. Getters return stored values and
 * references unchanged, and setters overwrite them without checks. Any other response fields come
 * from the superclass.
 */
package com.alroto.bat.modules.home.Bean;

import com.alroto.bat.modules.study.bean.BaseResponseBean;

import java.util.List;

public class HomeHotPostsBean extends BaseResponseBean{
    /**
     * Data is the only field added here. It is null until setData is called, and getData returns
     * the same list object, not a copy.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * ReadNum, StarNum and ReplyNum are plain ints with no link to each other or to any list, so
     * they change only through their setters.
     */
    public static class DataBean {

        private String ID;
        private int AccountID;
        private String TopicID;
        private String Topic;
        private String Title;
        private String PostContent;
        private int ReadNum;
        private int StarNum;
        private int ReplyNum;
        /**
         * ReplyTime, CreatedTime and AuditTime are kept as strings exactly as set, and no parsing
         * or formatting happens here.
         */
        private String ReplyTime;
        /**
         * ReportFlag, HotFlag and StatusFlag are ints rather than booleans. The class assigns no
         * meaning to their values and accepts any int.
         */
        private int ReportFlag;
        private int HotFlag;
        private int StatusFlag;
        private String CreatedTime;
        private Object AuditPerson;
        private String AuditTime;
        private String UserName;
        private String PhotoPath;
        private int Sex;
        /**
         * ImageList and ImageUrl are typed Object, so their contents can be of any type and need a
         * runtime check before casting.
         */
        private Object ImageList;
        /**
         * IsSetStar is independent of StarNum, so setting the flag does not adjust the count.
         */
        private boolean IsSetStar;
        private Object ImageUrl;
        private boolean IsUserFollow;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public int getAccountID() {
            return AccountID;
        }

        public void setAccountID(int AccountID) {
            this.AccountID = AccountID;
        }

        public String getTopicID() {
            return TopicID;
        }

        public void setTopicID(String TopicID) {
            this.TopicID = TopicID;
        }

        public String getTopic() {
            return Topic;
        }

        public void setTopic(String Topic) {
            this.Topic = Topic;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getPostContent() {
            return PostContent;
        }

        public void setPostContent(String PostContent) {
            this.PostContent = PostContent;
        }

        public int getReadNum() {
            return ReadNum;
        }

        public void setReadNum(int ReadNum) {
            this.ReadNum = ReadNum;
        }

        public int getStarNum() {
            return StarNum;
        }

        public void setStarNum(int StarNum) {
            this.StarNum = StarNum;
        }

        public int getReplyNum() {
            return ReplyNum;
        }

        public void setReplyNum(int ReplyNum) {
            this.ReplyNum = ReplyNum;
        }

        public String getReplyTime() {
            return ReplyTime;
        }

        public void setReplyTime(String ReplyTime) {
            this.ReplyTime = ReplyTime;
        }

        public int getReportFlag() {
            return ReportFlag;
        }

        public void setReportFlag(int ReportFlag) {
            this.ReportFlag = ReportFlag;
        }

        public int getHotFlag() {
            return HotFlag;
        }

        public void setHotFlag(int HotFlag) {
            this.HotFlag = HotFlag;
        }

        public int getStatusFlag() {
            return StatusFlag;
        }

        public void setStatusFlag(int StatusFlag) {
            this.StatusFlag = StatusFlag;
        }

        public String getCreatedTime() {
            return CreatedTime;
        }

        public void setCreatedTime(String CreatedTime) {
            this.CreatedTime = CreatedTime;
        }

        public Object getAuditPerson() {
            return AuditPerson;
        }

        public void setAuditPerson(Object AuditPerson) {
            this.AuditPerson = AuditPerson;
        }

        public String getAuditTime() {
            return AuditTime;
        }

        public void setAuditTime(String AuditTime) {
            this.AuditTime = AuditTime;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public Object getPhotoPath() {
            return PhotoPath;
        }

        public void setPhotoPath(String PhotoPath) {
            this.PhotoPath = PhotoPath;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public Object getImageList() {
            return ImageList;
        }

        public void setImageList(Object ImageList) {
            this.ImageList = ImageList;
        }

        /**
         * Boolean getters use is plus the field name, giving isIsSetStar and isIsUserFollow, each
         * paired with a set method of the same stem.
         */
        public boolean isIsSetStar() {
            return IsSetStar;
        }

        public void setIsSetStar(boolean IsSetStar) {
            this.IsSetStar = IsSetStar;
        }

        public Object getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(Object ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public boolean isIsUserFollow() {
            return IsUserFollow;
        }

        public void setIsUserFollow(boolean IsUserFollow) {
            this.IsUserFollow = IsUserFollow;
        }
    }
}
