/*
 * Holds one user's profile as a plain mutable bean: the ID, display name, avatar path and sex, two
 * boolean flags, and counts of posts, topics, follows and fans. Setters overwrite without checks
 * and getters return the stored value, so unset counts read 0, flags read false and strings read
 * null. Unlike Post, it does not implement Serializable.
 */
package com.alroto.bat.modules.socializing.bean;

/**
 * 用户实体类
 */
public class User {

    /**
     * AccountID is an int, the same type used for AccountID in Post and Reply.
     */
    private int AccountID;//用户id
    private String UserName;//用户昵称
    private String PhotoPath;//头像
    private int Sex;//性别
    private boolean IsShow;//是否公共
    private boolean IsUserFollow;//是否关注
    private int PostNum;//帖子数量
    private int TopicNum;//话题数量
    private int FollowNum;//关注数量
    private int FansNum;//粉丝数量

    //<editor-fold desc="Getters & Setters">
    public int getAccountID() {
        return AccountID;
    }

    public void setAccountID(int AccountID) {
        this.AccountID = AccountID;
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

    public int getPostNum() {
        return PostNum;
    }

    public void setPostNum(int PostNum) {
        this.PostNum = PostNum;
    }

    public int getTopicNum() {
        return TopicNum;
    }

    public void setTopicNum(int TopicNum) {
        this.TopicNum = TopicNum;
    }

    public int getFollowNum() {
        return FollowNum;
    }

    public void setFollowNum(int FollowNum) {
        this.FollowNum = FollowNum;
    }

    public int getFansNum() {
        return FansNum;
    }

    public void setFansNum(int FansNum) {
        this.FansNum = FansNum;
    }

    /**
     * Boolean getters use the is-plus-field-name form, which gives isIsUserFollow and isIsShow.
     */
    public boolean isIsUserFollow() {
        return IsUserFollow;
    }

    public void setIsUserFollow(boolean IsUserFollow) {
        this.IsUserFollow = IsUserFollow;
    }

    public boolean isIsShow() {
        return IsShow;
    }

    public void setIsShow(boolean IsShow) {
        this.IsShow = IsShow;
    }
    //</editor-fold>

}
