package com.alroto.bat.modules.registration.utils;

public class StringUtil {

    /**
     * 判断字符串是否为空，如果为空则转为“”
     *
     * @param str
     * @return
     */
    public static String getNotNullStr(String str) {
        // Null and "" both come back as "". Any other string is returned unchanged.
        return str == null || "".equals(str) ? "" : str;
    }

    /**
     * Returns true only for a non-null, non-empty string.
     */
    public static boolean isNotEmpty(String str) {
        return str != null && !"".equals(str);
    }
}
