/*
 * Adds a mainland mobile-number check and keyword highlighting to the inherited study utilities;
 * both helpers are static and keep no state.
 */
package com.alroto.bat.modules.main.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Pattern;

/**
 * 主模块工具：手机号校验、关键字高亮；权限检查等沿用 study.groupUtil.Utils
 */
public class Utils extends com.alroto.bat.modules.study.groupUtil.Utils {

    /**
     * Eleven digits: a leading 1, a second digit from 3 to 9, then nine more digits.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为 11 位大陆手机号
     */
    public static boolean isPhoneNumberValid(String phone) {
        // Null gives false, and surrounding whitespace is trimmed before matching.
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /**
     * 把 text 中出现的每个 keyword 标红
     */
    public static SpannableStringBuilder highlight(String text, String keyword) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        // An empty keyword returns the plain text; it would also loop forever below, since
        // indexOf("") matches at every position without advancing.
        if (text == null || TextUtils.isEmpty(keyword)) {
            return builder;
        }
        // Matches never overlap because each search resumes after the end of the last match, so
        // "aa" in "aaa" marks only positions 0 to 2.
        int start = text.indexOf(keyword);
        while (start >= 0) {
            builder.setSpan(new ForegroundColorSpan(Color.RED), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(keyword, start + keyword.length());
        }
        return builder;
    }
}
