/*
 * Checks that a phone string is 11 digits: a 1, then 3, 4, 5, 7 or 8, then nine more digits.
 */
package com.alroto.bat.modules.registration.utils;

/**
 * 验证正则表达式工具类
 */
public class AuthUtils {

    public static boolean authPhone(String phone) {
        String pattern = "[1][34578][0-9]{9}";
        return phone.matches(pattern);
    }
}
