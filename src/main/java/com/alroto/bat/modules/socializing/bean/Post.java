/*
 * Holds one post as a mutable, Serializable bean. It carries author fields, title and content, and
 * read, star and reply counts. It also has several int flags, timestamps kept as strings and a
 * list of images described by the nested Image class. Getters return the field as stored and
 * setters overwrite it without checks, so unset ints read 0, booleans false and references null.
 */
package com.alroto.bat.modules.socializing.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子实体类
 */
public class Post implements Serializable {

    /**
     * Public constant with value 1; setReplyType accepts any int, and nothing here compares
     * ReplyType against this constant.
     */
    public static final int VOICE_REPLY = 1;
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
     * ReplyTime, CreatedTime and AuditTime are kept as strings; nothing here parses or checks
     * their format.
     */
    private String ReplyTime;
    private int ReportFlag;
    private int HotFlag;
    private int StatusFlag;
    private String CreatedTime;
    /**
     * AuditPerson and ImageUrl are typed Object, so callers must check the runtime type; because
     * Post is Serializable, a value here that is not Serializable makes serializing the post throw
     * NotSerializableException.
     */
    private Object AuditPerson;
    private String AuditTime;
    private String UserName;
    private String PhotoPath;
    private int Sex;
    /**
     * Boolean flags default to false until set; their getters use the is-plus-field-name form,
     * isIsSetStar and isIsUserFollow.
     */
    private boolean IsSetStar;
    private Object ImageUrl;
    private boolean IsUserFollow;
    /**
     * The list reference is stored and returned as given, so every holder of it sees changes made
     * through it; serializing a post also serializes each Image, and the list itself must be a
     * serializable type.
     */
    private List<Image> ImageList;

    private int ReplyType;

    public int getReplyType() {
        return ReplyType;
    }

    public void setReplyType(int replyType) {
        ReplyType = replyType;
    }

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

    public String getPhotoPath() {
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

    public List<Image> getImageList() {
        return ImageList;
    }

    public void setImageList(List<Image> ImageList) {
        this.ImageList = ImageList;
    }

    /**
     * Static nested class, so an Image can be created and serialized on its own without an
     * enclosing Post.
     */
    public static class Image implements Serializable {
        private int Sort;
        private String ImageSize;
        private String ImageUrl;
        private String PostID;
        private String ID;
        /**
         * Sets only size and URL; Sort stays 0, and PostID and ID stay null until their setters
         * run.
         */
        public Image(String ImageSize, String ImageUrl) {
            this.ImageSize = ImageSize;
            this.ImageUrl = ImageUrl;
        }

        /**
         * Leaves every field at its default value, for code that fills an Image through the
         * setters.
         */
        public Image() {
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getPostID() {
            return PostID;
        }

        public void setPostID(String PostID) {
            this.PostID = PostID;
        }

        public String getImageSize() {
            return ImageSize;
        }

        public void setImageSize(String ImageSize) {
            this.ImageSize = ImageSize;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int sort) {
            Sort = sort;
        }
    }
}
