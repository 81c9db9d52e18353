/*
 * The request body that Gson serializes when a comment is created, replied to or edited.
 */
package com.alroto.bat.modules.group.model;

import com.google.gson.annotations.SerializedName;

/**
 * 创建评论或回复评论或修改评论请求的请求体
 */

public class RequestCommentBean {
    @SerializedName("ID")
    public int id;//评论id
    /**
     * This is a long here, while CommentBean reads the same key as an int.
     */
    @SerializedName("BizRecordID")
    public long recordId;//评论所属记录id
    @SerializedName("BizRecordType")
    public String recordType;//评论所属记录类型
    @SerializedName("CommentContent")
    public String commentContent;//评论内容
    @SerializedName("MyUpdateID")
    public int myUpdateId;//动态id

    /**
     * Zero ids and a fixed default record type are sent unless the caller overwrites them before
     * serializing.
     */
    public RequestCommentBean() {
        id = 0;
        myUpdateId = 0;
        recordId = 0;
        recordType = "KM.PatientsLikeMe.Persistence.MyComment";
    }
}
