/*
 * Holds one reply to a post and, in secondReplyList, the second-level replies under it, each a
 * SecondReply. VoiceReplyAdapter reads these getters to draw a row and its nested list. Its star
 * handler changes StarNum and IsSetStar in place through the setters, so a Reply in an adapter's
 * data list is shared, mutable state. Unlike Post, neither class implements Serializable.
 */
package com.alroto.bat.modules.socializing.bean;

import java.util.List;

public class Reply {

    private int ReadNum;//阅读（播放）次数
    private int AccountID;
    private int ReplyType;//回复类型
    private String ParentLevelID;
    /**
     * ParentID is typed Object here, while SecondReply keeps its ParentID as a String, so code
     * that copies between the two must convert.
     */
    private Object ParentID;//上级ID
    private int ReplyNum;//回复数量
    /**
     * The adapter sends this ID with star requests and passes it to ListenDetailFragment.submit2
     * from the reply-count click.
     */
    private String ID;//	回复ID
    private int AudioLong;//	音频长度（秒）
    private String PostID;//	帖子ID
    private String CreatedTime;//	创建时间
    private String ReplyContent;//	回复内容
    private String AudioUrl;//音频URL
    private int Sex;//用户性别
    /**
     * Whether the current user has starred this reply; the adapter sends this value with a star
     * request and flips it once the request returns without error.
     */
    private boolean IsSetStar;
    private int StarNum;//点赞数量
    private String UserName;//用户名称
    private String PhotoPath;//用户头像

    private List<SecondReply> secondReplyList;

    //<editor-fold desc="Getters & Setters">

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public Object getParentID() {
        return ParentID;
    }

    public void setParentID(Object ParentID) {
        this.ParentID = ParentID;
    }

    public String getParentLevelID() {
        return ParentLevelID;
    }

    public void setParentLevelID(String ParentLevelID) {
        this.ParentLevelID = ParentLevelID;
    }

    public String getPostID() {
        return PostID;
    }

    public void setPostID(String PostID) {
        this.PostID = PostID;
    }

    public int getAccountID() {
        return AccountID;
    }

    /**
     * AccountID is an int; the adapter turns it into a string before opening the user's personal
     * page.
     */
    public void setAccountID(int AccountID) {
        this.AccountID = AccountID;
    }

    public int getReplyType() {
        return ReplyType;
    }

    public void setReplyType(int replyType) {
        ReplyType = replyType;
    }

    public String getReplyContent() {
        return ReplyContent;
    }

    public void setReplyContent(String ReplyContent) {
        this.ReplyContent = ReplyContent;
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

    /**
     * The adapter's star handler writes the old count plus or minus one here, and no bound is
     * applied in this setter.
     */
    public void setStarNum(int StarNum) {
        this.StarNum = StarNum;
    }

    public int getReplyNum() {
        return ReplyNum;
    }

    public void setReplyNum(int ReplyNum) {
        this.ReplyNum = ReplyNum;
    }

    /**
     * Passed straight to MyDownloadManager.startDown when the row's play text is tapped; nothing
     * here checks that it has been set.
     */
    public String getAudioUrl() {
        return AudioUrl;
    }

    public void setAudioUrl(String AudioUrl) {
        this.AudioUrl = AudioUrl;
    }

    public int getAudioLong() {
        return AudioLong;
    }

    public void setAudioLong(int AudioLong) {
        this.AudioLong = AudioLong;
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

    public int getSex() {
        return Sex;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public boolean isIsSetStar() {
        return IsSetStar;
    }

    public void setIsSetStar(boolean isSetStar) {
        IsSetStar = isSetStar;
    }

    //</editor-fold>


    public static class SecondReply {
        /**
         * VoiceReplyAdapter2 reads the UserName, AudioLong and AudioUrl of each SecondReply.
         * ReplyUserName is a separate field from UserName, with its own getter and setter.
         */
        private String ReplyUserName;
        private String ID;//评论ID
        /**
         * A String here, unlike the Object-typed ParentID of the enclosing Reply.
         */
        private String ParentID;//个人上级ID
        private String ParentLevelID;
        private String PostID;//帖子ID
        private int AccountID;
        private int AudioLong;//语音长度
        private int ReplyType;//回复类型
        private String AudioUrl;//语音文件的URL
        private String ReplyContent;//回复内容
        private String CreatedTime;//创建时间
        private String PhotoPath;//用户头像
        private int Sex;//用户性别
        private String UserName;//用户名

        public String getReplyUserName() {
            return ReplyUserName;
        }

        public void setReplyUserName(String replyUserName) {
            ReplyUserName = replyUserName;
        }

        //<editor-fold desc="Getters & Setters">

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getParentID() {
            return ParentID;
        }

        public void setParentID(String ParentID) {
            this.ParentID = ParentID;
        }

        public String getParentLevelID() {
            return ParentLevelID;
        }

        public void setParentLevelID(String ParentLevelID) {
            this.ParentLevelID = ParentLevelID;
        }

        public String getPostID() {
            return PostID;
        }

        public void setPostID(String PostID) {
            this.PostID = PostID;
        }

        public int getAccountID() {
            return AccountID;
        }

        public void setAccountID(int AccountID) {
            this.AccountID = AccountID;
        }

        public int getReplyType() {
            return ReplyType;
        }

        public void setReplyType(int ReplyType) {
            this.ReplyType = ReplyType;
        }

        public String getReplyContent() {
            return ReplyContent;
        }

        public void setReplyContent(String ReplyContent) {
            this.ReplyContent = ReplyContent;
        }

        public String getAudioUrl() {
            return AudioUrl;
        }

        public void setAudioUrl(String AudioUrl) {
            this.AudioUrl = AudioUrl;
        }

        public int getAudioLong() {
            return AudioLong;
        }

        public void setAudioLong(int AudioLong) {
            this.AudioLong = AudioLong;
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

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }
        //</editor-fold>

    }

    /**
     * Returns the stored list itself, which stays null until set; the adapter tests for both null
     * and empty before building the nested list.
     */
    public List<SecondReply> getSecondReplyList() {
        return secondReplyList;
    }

    public void setSecondReplyList(List<SecondReply> secondReplyList) {
        this.secondReplyList = secondReplyList;
    }
}
