/*
 * Parses server time strings and reformats or compares them. Each string method goes through
 * formatDateByString, which accepts a "T" separator and three precisions. The parsed Date is then
 * formatted with a new China-locale SimpleDateFormat. On failure most formatters echo the raw
 * input, or "" for null, while formatDateToDay1 returns "" and timeInMillis returns the current
 * time. The Calendar helpers shift by a day or a month, measure a month and find its first day,
 * all in the device's default time zone.
 */
package com.alroto.bat.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：服务端时间为 yyyy-MM-dd HH:mm:ss（或带 "T"）
 */
public class DateUtils {

    /**
     * FULL and DAY are the most and least precise patterns formatDateByString tries. DAY also
     * drives every day-level output.
     */
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY = "yyyy-MM-dd";

    private static String format(Date date, String pattern) {
        // A new formatter on each call, because a shared SimpleDateFormat is not thread-safe;
        // these static methods can therefore run on any thread.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 解析服务端时间（完整时间或只有日期），失败时为 null
     */
    public static Date formatDateByString(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        // Puts a space where the T separator was, so one set of patterns covers both forms.
        String s = date.replace('T', ' ');
        // Patterns go from most to least precise. parse needs only a leading match, so a full
        // timestamp with trailing fractions still matches FULL, while a date-only string fails the
        // first two and matches DAY. Parsing is lenient, so out-of-range fields roll over; month
        // 13, for example, becomes January of the next year.
        for (String p : new String[]{FULL, "yyyy-MM-dd HH:mm", DAY}) {
            try {
                return new SimpleDateFormat(p, Locale.CHINA).parse(s);
            } catch (ParseException e) {
                // 试下一种格式
            }
        }
        return null;
    }

    /**
     * Date 转 yyyy-MM-dd
     */
    public static String formatDateToString(Date date) {
        return date == null ? "" : format(date, DAY);
    }

    /**
     * 服务端时间取日期部分 yyyy-MM-dd
     */
    public static String formatDateToDay(String date) {
        Date d = formatDateByString(date);
        // Unparseable input comes back unchanged and null becomes "", so display code never
        // receives null.
        return d == null ? (date == null ? "" : date) : format(d, DAY);
    }

    /**
     * 服务端时间转 yyyy年M月
     */
    public static String formatDateToDay1(String date) {
        Date d = formatDateByString(date);
        // Unlike the other formatters, a failed parse gives "" rather than the input.
        return d == null ? "" : format(d, "yyyy年M月");
    }

    /**
     * 服务端时间转 yyyy年MM月dd日
     */
    public static String formatDate2Day(String date) {
        Date d = formatDateByString(date);
        return d == null ? (date == null ? "" : date) : format(d, "yyyy年MM月dd日");
    }

    /**
     * 服务端时间转 MM月dd日 HH:mm
     */
    public static String formatDateToMonthWithChar(String date) {
        Date d = formatDateByString(date);
        return d == null ? (date == null ? "" : date) : format(d, "MM月dd日 HH:mm");
    }

    /**
     * 服务端时间按 pattern 输出
     */
    public static String dealDateFormat(String date, String pattern) {
        Date d = formatDateByString(date);
        return d == null ? (date == null ? "" : date) : format(d, pattern);
    }

    public static boolean isSameDay(Date a, Date b) {
        // Compares day strings only, so two times on the same calendar day are equal. Null on
        // either side gives false.
        return a != null && b != null && format(a, DAY).equals(format(b, DAY));
    }

    public static Date getBeforeDay(Date date) {
        return addField(date, Calendar.DAY_OF_MONTH, -1);
    }

    public static Date getAfterDay(Date date) {
        return addField(date, Calendar.DAY_OF_MONTH, 1);
    }

    public static Date nextMonth(Date date) {
        return addField(date, Calendar.MONTH, 1);
    }

    public static Date LastMonth(Date date) {
        return addField(date, Calendar.MONTH, -1);
    }

    /**
     * Calendar.add carries into larger fields and clamps the day: a month added to January 31
     * lands on February's last day. A null date throws.
     */
    private static Date addField(Date date, int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(field, amount);
        return c.getTime();
    }

    /**
     * 当月天数
     */
    public static int getDaysOfMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // The real length of that month, for example 28 or 29 for February depending on the year.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static Calendar firstDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * 当月 1 号是星期几（星期日为 0）
     */
    public static int getMonthFristDay(Date date) {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); subtracting 1 maps it to 0–6 with
        // Sunday as 0.
        return firstDay(date).get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 当月 1 号 0 点的毫秒数
     */
    public static long getMonthFirstDay(Date date) {
        // Midnight of the 1st in the default time zone, as epoch milliseconds.
        return firstDay(date).getTimeInMillis();
    }

    /**
     * 日期字符串转毫秒，失败为当前时间
     */
    public static long timeInMillis(String date) {
        Date d = formatDateByString(date);
        return d == null ? System.currentTimeMillis() : d.getTime();
    }

    /**
     * 按生日计算周岁
     */
    public static int getAge(String birthday) {
        Date d = formatDateByString(birthday);
        if (d == null) {
            return 0;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(d);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Takes one year off when this year's birthday hasn't come yet: the birth month is later,
        // or it is the same month with a later day. Someone born on the 20th is a year younger on
        // the 19th of that month.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * a 是否早于 b（两者为 yyyy-MM-dd HH:mm:ss）
     */
    public static boolean compare(String a, String b) {
        Date da = formatDateByString(a);
        Date db = formatDateByString(b);
        // False when either string fails to parse, so false alone doesn't show which case
        // occurred.
        return da != null && db != null && da.before(db);
    }

    /**
     * 从 currentTime 到 endTime 剩余的毫秒数
     */
    public static long computeTimeEnd(String currentTime, String endTime) {
        Date now = formatDateByString(currentTime);
        Date end = formatDateByString(endTime);
        // A missing end time gives 0, and a missing current time falls back to the device clock.
        // Once the end has passed, the result is negative.
        if (end == null) {
            return 0;
        }
        return end.getTime() - (now == null ? System.currentTimeMillis() : now.getTime());
    }

    /**
     * 毫秒转 HH:mm:ss
     */
    public static String formatLongToTimeStr(long millis) {
        long seconds = millis / 1000;
        // Hours don't wrap at 24: 90061000 ms is 90061 s, which prints as 25:01:01.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
