/*
 * Shared constants for the group and disease screens: keys, fragment type codes, user types,
 * colors, server type names, status codes, config keys and chart ranges.
 */
package com.alroto.bat.modules.group;

import android.graphics.Color;

import com.alroto.bat.base.constant.BaseConstants;

public class GroupConstants {
    public static final String SERVER_URL = BaseConstants.SERVER_URL;//服务器地址，如想更换环境请修改此处

    /**
     * Key paired with one of the FRAGMENT_ type codes below; the codes skip numbers, for example 4
     * then 6, and 16 to 18, so match by constant, not by range.
     */
    public static final String FRAGMENT_TYPE_KEY = "ptk";
    public static final String OTHER_KEY = "other";
    public static final String OTHER_KEY1 = "other1";
    public static final String OTHER_KEY2 = "other2";
    public static final String OTHER_KEY3 = "other3";

    public static final int FRAGMENT_MY_FRIEND_GROUP = 1;//好友页
    public static final int FRAGMENT_GROUP_DETAIL = 2;//小组详细信息
    public static final int FRAGMENT_GROUP_LIST = 3;//小组列表页
    public static final int FRAGMENT_ADD_SYMPTOM = 4;//添加症状日志Fragment
    public static final int FRAGMENT_SYMPTOM_CHART = 6;//症状趋势Fragment
    public static final int FRAGMENT_EXAM_RECORD_PAGE = 17;//添加检验记录表
    public static final int FRAGMENT_SEARCH_EXAM_PAGE = 16;//添加检验项
    public static final int FRAGMENT_SEARCH_DISEASE_PAGE = 18;//添加常见疾病
    public static final int FRAGMENT_OTHER_USER_INFO = 30;//查看用户详细信息
    public static final int FRAGMENT_USER_LIST = 32;// 药友列表
    public static final int FRAGMENT_DOCTOR_LIST = 33;// 医生列表



    /**
     * ACCOUNT_TYPE and PATIENT_TYPE share the value 1, so a switch cannot list both as separate
     * cases.
     */
    public static final int ACCOUNT_TYPE = 1;//患者/用户类型
    public static final int PATIENT_TYPE = 1;//患者类型
    public static final int DOCTOR_TYPE = 2;//医生类型

    public static final int BLUE = Color.parseColor("#00a1d9");//默认蓝色

    public static final int FONT_BLACK = Color.parseColor("#6e6e6e");//默认淡黑色

    public static final String MOOD_DYNAMIC = "KM.PatientsLikeMe.Persistence.InstantFeeling";//心情日志动态主题

    public static final String MOMENT_RECORD_TYPE = "KM.PatientsLikeMe.Persistence.DynamicLoop";//心情、评论日志动态类型
    public static final String COMMENT_RECORD_TYPE = "KM.PatientsLikeMe.Persistence.MyComment";

    /**
     * Codes compared with a reply's State; the sample replies in this package carry State 0, which
     * equals SUCCESS_CODE.
     */
    public static final int RE_LOGIN = -2;//重新登陆标志
    public static final int FAIL_CODE = -1;//失败标志
    public static final int DEFAULT_CODE = 111;//默认标志
    public static final int SUCCESS_CODE = 0;//成功标志

    public static final String MOOD_CHART_TIME_CONFIG = "mctc";//心情趋势时间段获配置
    public static final String MOOD_CHART_EXPLAIN_CONFIG = "mcec";//心情趋势图例配置
    public static final String OTHER_CONFIG = "oc";//其它相关配置

    /**
     * Range values count months (ONE_YEAR is 12, TWO_YEAR is 24), while ALL_YEAR uses 0 for the
     * whole span.
     */
    public static final int ONE_MONTH = 1;//近一个月
    public static final int THREE_MONTH = 3;//近三个月
    public static final int SIX_MONTH = 6;//近六个月
    public static final int ONE_YEAR = 12;//近一年
    public static final int TWO_YEAR = 24;//近两年
    public static final int ALL_YEAR = 0;//全部

    public static final int MAX_IMG_COUNT = 9;

    public static final String LOCAL_FILE_PREFIX = "file://";
}
