/*
 * A response envelope whose Data is a list of image attachments, which is null if Data is absent.
 */
package com.alroto.bat.modules.group.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 图片等附件列表的响应体
 */

public class PhotoListBean extends BaseResponseBean {
    @SerializedName("Data")
    public List<PhotoAttachmentBean> photoAttachmentBeanList;
}
