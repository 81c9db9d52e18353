/*
 * Static helpers that turn raw values such as flags, counts, type codes and time strings into
 * display text, colors or booleans for adapters and fragments. There is no shared state.
 * loadMoreText, getWordNumberTip and isMyself read through the application singletons, so the
 * application must be created before they are called. The time helpers compare a parsed timestamp
 * with the current clock and return an empty string for future or unparseable input.
 */
package com.alroto.bat.modules.study.groupUtil;

import android.text.TextUtils;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 对于 adapter与fragment中的xml控件,使用此类中的方法来控制
 */
public class XMLViewControl {

    public static boolean isEmpty(String string) {
        return TextUtils.isEmpty(string);
    }

    /**
     * 设置上拉加载的提示
     *
     * @param isMoreDataInvaild
     * @param isNormal
     * @return
     */
    public static String loadMoreText(boolean isMoreDataInvaild, boolean isNormal) {
        String result = "";
        // Only (true, false) gives the failure text and only (false, true) gives the finished
        // text; both true or both false fall back to the default load-more text.
        if (isMoreDataInvaild && !isNormal) {
            result = BaseApplication.getAppContext().getString(R.string.loadMore_fail);
        } else if (!isMoreDataInvaild && isNormal) {
            result = BaseApplication.getAppContext().getString(R.string.loadMore_finish);
        } else {
            result = BaseApplication.getAppContext().getString(R.string.loadMore);
        }
        return result;
    }

    /**
     * 是否绑定
     *
     * @param isBinding
     * @return
     */
    public static String isBinding(boolean isBinding) {
        return isBinding?"已绑定":"未绑定";
    }

    /**
     * 根据时间的间隔,返回时间的字符串
     *
     * @param timeStr yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String computeTimeDiff(String timeStr) {

        String result = "";
        try {
            // Months count as 30 days and a year as 365 days; each branch uses strict >, so
            // exactly 30 days still shows as half a month.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1 = sdf.parse(timeStr);
            Date d2 = new Date();

            long diff = d2.getTime() - d1.getTime();

            if (diff < 0) {
                result = "";
            } else if (diff > 1000L * 60 * 60 * 24 * 365) {
                result = "1年前";
            } else if (diff > 1000L * 60 * 60 * 24 * 30 * 6) {
                result = "半年前";
            } else if (diff > 1000L * 60 * 60 * 24 * 30 * 3) {
                result = "3个月前";
            } else if (diff > 1000L * 60 * 60 * 24 * 30 * 2) {
                result = "2个月前";
            } else if (diff > 1000L * 60 * 60 * 24 * 30) {
                result = "1个月前";
            } else if (diff > 1000L * 60 * 60 * 24 * 30 * 0.5) {
                result = "半个月前";
            } else if (diff > 1000 * 60 * 60 * 24) {
                // Integer division truncates, so a gap of 3 days and 20 hours shows "3天前"; the int
                // products here stay below the int limit.
                result = (int) (diff / (1000 * 60 * 60 * 24)) + "天前";
            } else if (diff > 1000 * 60 * 60) {
                result = (int) (diff / (1000 * 60 * 60)) + "小时前";
            } else if (diff > 1000 * 60) {
                result = (int) (diff / (1000 * 60)) + "分钟前";
            } else {
                result = "刚刚";
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 根据时间的间隔,返回时间的字符串
     *
     * @param timeStr yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String computeTimeDiff2(String timeStr) {

        String result = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1 = sdf.parse(timeStr);
            Date d2 = new Date();

            long diff = d2.getTime() - d1.getTime();

            if (diff < 0) {
                result = "";
            } else if (diff > 1000 * 60 * 60 * 24 * 2) {
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置日期格式
                result = sdf1.format(d1); // 格式化为yyyy-MM-dd HH:mm形式
            } else if (diff > 1000 * 60 * 60 * 24) {
                // "Yesterday" here means 24 to 48 hours ago, not the previous calendar day, so a
                // 30-hour gap gives 昨天.
                result = "昨天";
            } else if (diff > 1000 * 60 * 60) {
                result = (int) (diff / (1000 * 60 * 60)) + "小时前";
            } else if (diff > 1000 * 60) {
                result = (int) (diff / (1000 * 60)) + "分钟前";
            } else {
                result = "刚刚";
            }
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * 连接省份与城市
     *
     * @param provinceStr
     * @param cityIntege
     * @return
     */
    public static String getAreaString(String provinceStr, String cityIntege) {
        // Null parts become empty strings and no separator is added, so (null, null) gives "".
        if (provinceStr == null) {
            provinceStr = "";
        }
        if (cityIntege == null) {
            cityIntege = "";
        }
        return provinceStr + cityIntege;
    }

    /**
     * int 转string
     *
     * @param num
     * @return
     */
    public static String int2String(int num) {
        return num + "";
    }

    public static String getGroupMemberCountString(int reviewCount, int memberCount) {
        return "群成员：" + reviewCount;
    }

    public static String getGroupMemberCountString(int memberCount) {
        return memberCount + "位成员";
    }

    /**
     * 获取数字提示
     *
     * @param surplus
     * @return
     */
    public static String getWordNumberTip(int surplus) {
        // A negative surplus uses the over-limit message with its absolute value, so -3 reports 3;
        // zero or more uses the remaining-count message.
        return surplus < 0 ? String.format(BATApplication.getInstance().getString(
                R.string.word_number_out_of_bounds), Math.abs(surplus)) :
                String.format(BATApplication.getInstance().getString(R.string.surplus_word_number), surplus);
    }

    /**
     * 获取提示颜色
     *
     * @param surplus
     * @return
     */
    public static int getWordNumberTipColor(int surplus) {
        // Both values are opaque ARGB colors; a negative surplus gets the first one.
        return surplus < 0 ? 0xffD95352 : 0xff999999;
    }

    public static boolean isMyself(int id) {
        // Compares against the account id held by the application instance.
        return BATApplication.getInstance().getAccountId() == id;
    }

    /**
     * 根据性别标识符返回性别
     * @param sexSign
     * @return
     */
    public static String convertSexIntegerToString(int sexSign) {
        // 1 maps to 男性, matching isMan; every other value maps to 女性.
        return sexSign==1?"男性":"女性";
    }
    /**
     * 根据性别标识符判断性别
     * @param sexSign
     * @return 是否为男
     */
    public static boolean isMan(int sexSign){
        return sexSign==1;
    }

    public static boolean showAddress(String str){
        // Only the literal text "null" hides the address; a null reference still returns true.
        return !"null".equals(str);
    }

    /**
     * 通过用户类型判断是否为医生
     * @param type
     * @return
     */
    public static boolean isDoctor(int type){
        return type==2;
    }

    public static boolean isQuestion(String type){
        // Only the string "1" counts; null and other values give false.
        return "1".equals(type);
    }
    /**
     * 根据年龄字段返回年龄
     * @param age
     * @return
     */
    public static String convertAgeIntegerToString(int age) {
        return age+"岁";
    }
    /**
     * The parameter is a follow count despite its name; it is shown with the "关注" suffix.
     */
    public static String convertFriendIntegerToString(int age) {
        return age+"关注";
    }
    public static String convertFansIntegerToString(int age) {
        return age+"粉丝";
    }

}
