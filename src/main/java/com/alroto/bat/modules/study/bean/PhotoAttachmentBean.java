/*
 * Maps one photo attachment record; its deletion key is spelled isDeleted in lower camel case,
 * unlike the others, and Gson matches that name exactly.
 */
package com.alroto.bat.modules.study.bean;

import com.google.gson.annotations.SerializedName;

public class PhotoAttachmentBean {
    @SerializedName("ID")
    public int id;
    @SerializedName("MyCommentID")
    public int myCommentID;
    @SerializedName("isDeleted")
    public boolean isDeleted;
    @SerializedName("SavedPath")
    public String path;
    @SerializedName("AttachmentName")
    public String picName;
}
