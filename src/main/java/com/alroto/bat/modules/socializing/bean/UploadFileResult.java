/*
 * One element of the upload reply array, giving the address of a stored file.
 */
package com.alroto.bat.modules.socializing.bean;

/**
 * 上传文件返回结果（UPLOAD_IMAGE 返回数组的元素）
 */
public class UploadFileResult {

    private String url;//文件地址

    public String getUrl() {
        return url;
    }
}
