/*
 * A Gson model of one image attachment on a comment: its id, its owning comment id, its name, its
 * stored path and a deletion flag.
 */
package com.alroto.bat.modules.group.model;

import com.google.gson.annotations.SerializedName;

/**
 * 图片等附件
 */

public class PhotoAttachmentBean {
    @SerializedName("ID")
    public int id;
    @SerializedName("MyCommentID")
    public int myCommentID;
    @SerializedName("AttachmentName")
    public String picName;//图片名称
    @SerializedName("SavedPath")
    public String path;//图片路径
    /**
     * This key is lowercase isDeleted, unlike the capitalised keys used elsewhere.
     */
    @SerializedName("isDeleted")
    public boolean isDeleted;//是否删除该图片
}
