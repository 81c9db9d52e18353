/*
 * A Gson model of one comment on a record, holding its author, text, like state, counts and photo
 * attachments.
 */
package com.alroto.bat.modules.group.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 说说等相关评论Bean，也是收到评论后的响应体data
 */

public class CommentBean {
    @SerializedName("ID")
    public int id;
    /**
     * This id is paired with recordType below, and both are read from the response as sent.
     */
    @SerializedName("BizRecordID")
    public int recordID;
    @SerializedName("CommentContent")
    public String commentContent;
    /**
     * The raw server string is kept as it is, with no date parsing done in this class.
     */
    @SerializedName("LastModifiedTime")
    public String lastModifiedTime;
    @SerializedName("UserName")
    public String userName;
    @SerializedName("MyUpdateID")
    public int myUpdateID;
    @SerializedName("AccountID")
    public int accountID;
    @SerializedName("AccountType")
    public int accountType;
    @SerializedName("BizRecordType")
    public String recordType;
    @SerializedName("ParentCommentID")
    public int parentCommentID;
    @SerializedName("PhotoPath")
    public String photoPath;

    /**
     * These default to not liked with a zero count when the response omits MarkHelpful or
     * MarkHelpfulCount.
     */
    @SerializedName("MarkHelpful")
    public boolean isLike = false;
    @SerializedName("MarkHelpfulCount")
    public int likeCount = 0;
    /**
     * This starts as an empty list, so readers can iterate it without a null check when the key is
     * absent.
     */
    @SerializedName("MyCommentAttachments")
    public List<PhotoAttachmentBean> commentAttachments = new ArrayList<>();


    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }
}
