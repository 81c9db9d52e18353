/*
 * Builds two-colored spannable text for labels and values, checks whether the clock has reached a
 * given time of day, and formats decimals. Both color overloads use append, which spans each piece
 * from its start offset to the end of the builder.
 */
package com.alroto.bat.base.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * 文字样式与格式
 */
public class StringUtils {

    /**
     * 标题（深色）+ 内容（灰色）同行显示
     */
    public static SpannableStringBuilder configTextView(String title, String content) {
        return configTextView(title, content, "#333333", "#666666");
    }

    /**
     * 标题与内容分别着色
     */
    public static SpannableStringBuilder configTextView(String title, String content, String titleColor, String contentColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, title, titleColor);
        append(builder, content, contentColor);
        return builder;
    }

    /**
     * 标题一行，内容另起一行
     */
    public static SpannableStringBuilder changeTextView(String title, String content) {
        // Null content still works, but a null title becomes the text null followed by a newline
        // through string concatenation.
        return configTextView(title + "\n", content);
    }

    private static void append(SpannableStringBuilder builder, String text, String color) {
        if (text == null) {
            return;
        }
        int start = builder.length();
        builder.append(text);
        // Colors must be strings that Color.parseColor accepts, such as #666666, or it throws
        // IllegalArgumentException.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 当前时刻是否已到今天的 time（HH:mm[:ss]）
     */
    public static boolean timeCompare(String time) {
        if (time == null) {
            return false;
        }
        String[] parts = time.trim().split(":");
        try {
            Calendar now = Calendar.getInstance();
            int nowMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
            // Seconds are ignored. Example: at 14:05, nowMinutes is 845 and a time of 14:00 gives
            // 840, so the result is true.
            int minutes = Integer.parseInt(parts[0]) * 60 + (parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
            return nowMinutes >= minutes;
        } catch (NumberFormatException e) {
            // Non-numeric parts return false; an empty string splits into one empty part and also
            // ends here.
            return false;
        }
    }

    /**
     * 保留两位小数
     */
    public static String formatDouble(double value) {
        return new DecimalFormat("0.00").format(value);
    }
}
