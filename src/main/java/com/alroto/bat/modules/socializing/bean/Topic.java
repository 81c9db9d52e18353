/*
 * Carries one topic with its counts and follow state, and since it is Serializable it can travel
 * in an Intent or Bundle. Only FollowNum, IsTopicFollow and the local checked flag have setters,
 * so these are the values the client changes.
 */
package com.alroto.bat.modules.socializing.bean;

import java.io.Serializable;

/**
 * 话题实体类
 */
public class Topic implements Serializable {

    private String ID;
    private String Topic;//话题名称
    private String TopicImage;//话题图片
    private int FollowNum;//关注数量
    private int PostNum;//帖子数量
    private boolean IsTopicFollow;//是否关注
    private boolean checked;//本地选中标记

    public String getID() {
        return ID;
    }

    public String getTopic() {
        return Topic;
    }

    public String getTopicImage() {
        return TopicImage;
    }

    public int getFollowNum() {
        return FollowNum;
    }

    public void setFollowNum(int followNum) {
        FollowNum = followNum;
    }

    public int getPostNum() {
        return PostNum;
    }

    public boolean isIsTopicFollow() {
        return IsTopicFollow;
    }

    /**
     * Changes only the flag; FollowNum is set separately through setFollowNum.
     */
    public void setIsTopicFollow(boolean isTopicFollow) {
        IsTopicFollow = isTopicFollow;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
