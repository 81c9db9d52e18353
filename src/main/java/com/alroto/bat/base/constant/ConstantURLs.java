package com.alroto.bat.base.constant;

/**
 * 公用接口地址
 */
public class ConstantURLs {

    /** 当前登录用户资料 */
    public static final String GET_USERINFO = BaseConstants.SERVER_URL + "api/Patient/Info";
}
