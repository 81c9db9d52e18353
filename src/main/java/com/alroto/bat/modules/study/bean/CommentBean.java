/*
 * Gson model of one comment, mapping the server's capitalized JSON keys onto lower-case public
 * fields through SerializedName. Keys missing from the reply leave the Java defaults in place.
 */
package com.alroto.bat.modules.study.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommentBean {
    /**
     * ID is kept as a String while the record and account ids are ints, so Gson accepts either a
     * quoted or a numeric JSON id here.
     */
    @SerializedName("ID")
    public String id;
    @SerializedName("BizRecordID")
    public int recordID;
    @SerializedName("AccountType")
    public int accountType;
    @SerializedName("BizRecordType")
    public String recordType;
    @SerializedName("AccountID")
    public int accountID;
    @SerializedName("UserName")
    public String userName;
    @SerializedName("PhotoPath")
    public String photoPath;
    @SerializedName("CommentContent")
    public String commentContent;
    @SerializedName("LastModifiedTime")
    public String lastModifiedTime;
    /**
     * ParentCommentID is a String; it stays null when the reply omits it.
     */
    @SerializedName("ParentCommentID")
    public String parentCommentID;
    @SerializedName("MyUpdateID")
    public int myUpdateID;
    //点赞数
    @SerializedName("MarkHelpful")
    public boolean isLike=false;
    /**
     * Starts at 0 and stays 0 when MarkHelpfulCount is absent; MarkHelpful above is the separate
     * boolean flag.
     */
    @SerializedName("MarkHelpfulCount")
    public int likeCount = 0;

    @SerializedName("MyCommentAttachments")
    public List<PhotoAttachmentBean> commentAttachments=new ArrayList<>();

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }
}
