/*
 * Static helpers for emptiness checks, lenient integer parsing, dp-to-pixel conversion and date
 * strings. Server times go through one private parser that accepts either a space or a T separator
 * and drops fractional seconds. Each date call builds its own SimpleDateFormat with Locale.CHINA.
 */
package com.alroto.bat.modules.registration.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alroto.bat.base.BaseApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 挂号模块的通用小工具
 */
public class CommonUtils {

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isTextEmpty(String text) {
        // The literal text "null" counts as empty, as do null and "".
        return TextUtils.isEmpty(text) || "null".equals(text);
    }

    /**
     * 不是数字时返回 0
     */
    public static int str2Int(String str) {
        try {
            // Null input, non-numbers and values outside the int range all reach the catch and
            // give 0; spaces are trimmed first, so " 12 " gives 12.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 3dp at density
        // 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        // Uses the application context, so it works without an activity.
        return dip2px(BaseApplication.getAppContext(), dp);
    }

    /** 今天 yyyy-MM-dd */
    public static String getCurrentDate1() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** 今天 MM月dd日 */
    public static String getCurrentDate2() {
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date());
    }

    /**
     * date（yyyy-MM-dd）之后 days 天，按 format 输出
     */
    public static String getFutureDate(String date, String format, int days) {
        Calendar c = Calendar.getInstance();
        try {
            // If the date cannot be parsed, the calendar keeps the current time, and the days are
            // counted from now.
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.add carries over month and year ends.
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(format, Locale.CHINA).format(c.getTime());
    }

    /**
     * 服务器时间（yyyy-MM-dd HH:mm:ss，或带 T）转毫秒，解析失败为 0
     */
    public static long getCreatTimeString2Long(String time) {
        Date date = parseServerTime(time);
        return date == null ? 0 : date.getTime();
    }

    /**
     * 服务器时间显示为 yyyy-MM-dd HH:mm，解析失败原样返回
     */
    public static String formatTime1(String time) {
        Date date = parseServerTime(time);
        return date == null ? (time == null ? "" : time)
                : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    private static Date parseServerTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        // Turns a T separator into a space, then cuts everything from the first '.', so a fraction
        // such as ".123" after the seconds is dropped before parsing.
        String t = time.replace('T', ' ');
        if (t.indexOf('.') > 0) {
            t = t.substring(0, t.indexOf('.'));
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(t);
        } catch (ParseException e) {
            return null;
        }
    }
}
