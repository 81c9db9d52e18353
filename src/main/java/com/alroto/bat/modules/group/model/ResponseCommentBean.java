/*
 * A response envelope for fetching one comment, with the comment under Data.
 */
package com.alroto.bat.modules.group.model;

import com.google.gson.annotations.SerializedName;

/**
 * 获取评论详情请求时收到的评论响应体信息
 */

public class ResponseCommentBean extends BaseResponseBean {
    @SerializedName("Data")
    public CommentBean commentBean;
}
