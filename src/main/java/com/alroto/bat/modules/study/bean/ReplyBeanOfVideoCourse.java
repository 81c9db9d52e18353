/*
 * Reply response: result code and message around data typed as CourseReplyListBean.DataBean.
 */
package com.alroto.bat.modules.study.bean;

public class ReplyBeanOfVideoCourse {

    public CourseReplyListBean.DataBean Data;
    public int ResultCode;
    public String ResultMessage;
}
