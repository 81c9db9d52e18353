/*
 * Shared constants for the group module: consult-type codes and their extra key, extra keys,
 * result codes, the two account types, a local file URI prefix, an image count limit, two colors
 * and two record-type strings.
 */
package com.alroto.bat.modules.study;

import android.graphics.Color;

/**
 * 群组常量类
 */
public class GroupConstants {
    /**
     * Consult types are strings, not ints, so they must be compared with equals.
     */
    public static final String FREE_CONSULT = "0";//免费咨询
    public static final String TU_WEN = "1";//图文
    public static final String SHI_PIN = "2";//视频
    public static final String CONSULT_TYPE = "consultType";//图文/视频
    public final static String HOTTYPE = "hottype";//热门或最新

    public static final String OTHER_KEY = "other";
    public static final String OTHER_KEY1 = "other1";
    public static final String OTHER_KEY2 = "other2";
    public static final String OTHER_KEY3 = "other3";

    public static final int SUCCESS_CODE = 0;
    public static final int FAIL_CODE = -1;
    public static final int DEFAULT_CODE = 111;
    public static final int RE_LOGIN = -2;


    public static final int PATIENT_TYPE = 1;//患者类型
    public static final int DOCTOR_TYPE = 2;//医生类型

    public static final String LOCAL_FILE_PREFIX = "file://";

    /**
     * Upper bound of 9 on how many images can be picked.
     */
    public static final int MAX_IMG_COUNT = 9;//图片张数


    /**
     * Both colors are parsed once, when the class loads, into ARGB ints ready for setTextColor or
     * setBackgroundColor.
     */
    public static final int BLUE = Color.parseColor("#0182eb");

    public static final int FONT_BLACK = Color.parseColor("#6e6e6e");

    /**
     * 帐号类型（1是患者，2是医生）
     */
    public static final int ACCOUNT_TYPE = 1;

    //时刻记录在数据库中的类型
    public static final String COMMENT_RECORD_TYPE = "KM.PatientsLikeMe.Domain.T_USER_MYCOMMENT";

    public static final String MOMENT_RECORD_TYPE = "KM.PatientsLikeMe.Domain.T_USER_DYNAMICLOOP";

}
