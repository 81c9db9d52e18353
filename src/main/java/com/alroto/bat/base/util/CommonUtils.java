/*
 * Static helpers for date strings, dp and sp to pixel conversion, empty checks, integer and email
 * parsing, toasts, and network or location status. Most date methods go through the private parse,
 * which accepts several server layouts and returns null on failure, or through format, which
 * renders with a new SimpleDateFormat in the China locale on each call. Parse failures map to 0,
 * an empty string or the input text.
 */
package com.alroto.bat.base.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.alroto.bat.base.BaseApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 通用工具：时间格式、尺寸换算、判空、网络/GPS 状态
 */
public class CommonUtils {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY = "yyyy-MM-dd";

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getTime() {
        return format(new Date(), FULL);
    }

    /**
     * 今天 yyyy-MM-dd
     */
    public static String getCurrentDate1() {
        return format(new Date(), DAY);
    }

    /**
     * 今天 MM月dd日
     */
    public static String getCurrentDate2() {
        return format(new Date(), "MM月dd日");
    }

    /**
     * date(yyyy-MM-dd) 之后 days 天，按 pattern 输出
     */
    public static String getFutureDate(String date, String pattern, int days) {
        // An unparseable or empty date falls back to now, so the result is then counted from
        // today.
        Date d = parse(date);
        Calendar c = Calendar.getInstance();
        c.setTime(d == null ? new Date() : d);
        c.add(Calendar.DAY_OF_MONTH, days);
        return format(c.getTime(), pattern);
    }

    /**
     * 毫秒转 yyyy-MM-dd
     */
    public static String mm2timeNoHour(long millis) {
        return format(new Date(millis), DAY);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转毫秒
     */
    public static long date2mmWithHMS(String date) {
        // Any parse failure, null input included, yields 0, because the catch also covers the
        // NullPointerException from replace.
        return parseWith(date, FULL);
    }

    /**
     * yyyy-MM-dd 转毫秒
     */
    public static long date2mmWithoutHMS(String date) {
        return parseWith(date, DAY);
    }

    /**
     * 服务端时间字符串（yyyy-MM-dd[T| ]HH:mm:ss 或 yyyy-MM-dd）转毫秒，无法解析时为 0
     */
    public static long getLongFromString(String date) {
        // 0 is also the value of the epoch itself, so callers cannot tell that case from a
        // failure.
        Date d = parse(date);
        return d == null ? 0 : d.getTime();
    }

    public static long getCreatTimeString2Long(String date) {
        return getLongFromString(date);
    }

    public static Date getDateFromString(String date) {
        return parse(date);
    }

    /**
     * 服务端时间去掉 "T" 与秒后的部分，显示为 yyyy-MM-dd HH:mm
     */
    public static String formatTime1(String date) {
        Date d = parse(date);
        // Unparseable text is shown unchanged; null becomes an empty string.
        return d == null ? (date == null ? "" : date) : format(d, "yyyy-MM-dd HH:mm");
    }

    /**
     * 与现在的时间差：刚刚 / N分钟前 / N小时前 / N天前 / 日期
     */
    public static String computeTimeDiff(String date) {
        Date d = parse(date);
        if (d == null) {
            return date == null ? "" : date;
        }
        // Example: a time 90 minutes ago gives minutes 90, which falls in the hour band and prints
        // 1小时前 by integer division. A time 40 days ago passes the 30-day band and prints the date.
        // A future time makes diff negative, which prints 刚刚.
        long diff = System.currentTimeMillis() - d.getTime();
        long minutes = diff / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return format(d, DAY);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest for positive values; for example 10dp
        // at density 2.75 gives 27.5 + 0.5, which is 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        return dip2px(BaseApplication.getAppContext(), dp);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isTextEmpty(String text) {
        return TextUtils.isEmpty(text) || "null".equals(text);
    }

    /**
     * 字符串转 int，无法转换时为 0
     */
    public static int str2Int(String s) {
        try {
            // Null, blank or non-numeric input, and values beyond int range, all return 0 through
            // the catch.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean checkEmail(String email) {
        // The domain needs at least one dot-separated label after the first part, so an address
        // like a@localhost fails.
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    public static void showToast(int resId) {
        ToastUtil.show(BaseApplication.getAppContext(), resId);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as disconnected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * GPS 或网络定位是否打开
     */
    public static boolean isOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    private static String format(Date date, String pattern) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared across
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static long parseWith(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date.replace('T', ' ')).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    private static Date parse(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        // The T separator becomes a space, and everything from the first dot on is dropped; for
        // example 2021-03-04T05:06:07.890 becomes 2021-03-04 05:06:07. The check dot > 0 leaves a
        // leading dot alone.
        String s = date.replace('T', ' ');
        int dot = s.indexOf('.');
        if (dot > 0) {
            s = s.substring(0, dot);
        }
        // Longer patterns come first because DateFormat.parse ignores trailing text, so the
        // day-only pattern would accept a full timestamp and drop its time. These formatters are
        // lenient by default, so out-of-range fields roll over instead of failing.
        for (String p : new String[]{FULL, "yyyy-MM-dd HH:mm", DAY, "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"}) {
            try {
                return new SimpleDateFormat(p, Locale.CHINA).parse(s);
            } catch (ParseException e) {
                // 试下一种格式
            }
        }
        return null;
    }
}
