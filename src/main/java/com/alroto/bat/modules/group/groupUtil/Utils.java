/*
 * Static helpers for the group screens: a runtime storage permission check, dp-to-pixel
 * conversion, date string reformatting, age from a birth date, nickname validation, span coloring
 * of @mentions or a named substring, a foreground-task check, label formatting and soft keyboard
 * control. Most methods swallow exceptions and fall back to an empty string, the unchanged input
 * or an uncolored builder. calculateAge builds on convertTimeToYear and getCurrYear, and the
 * one-argument changeAtStringColor builds on collectAt.
 */
package com.alroto.bat.modules.group.groupUtil;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alroto.bat.modules.group.GroupConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class Utils {

    //判断是否有读取sd的权限
    public static boolean checkReadStoragePermissions(Context context, Fragment fragment) {
        // Runtime permission checks exist only from API 23, so older releases return true at once.
        // A false result means a request dialog was started with request code 0, and the answer
        // arrives later in the fragment's onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            int permissionCheck = context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {// 没有权限，申请权限。
                fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                return false;
            }
        }
        return true;
    }

    /**
     * Works like the Fragment overload, but the request is issued from the Activity, so its
     * onRequestPermissionsResult receives the answer.
     */
    public static boolean checkReadStoragePermissions(Context context, Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            int permissionCheck = context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {// 没有权限，申请权限。
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                return false;
            }
        }
        return true;
    }

    /**
     * dp转px
     *
     * @param dpValue
     * @return
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10.3 dp at
        // density 2.0 is 20.6 + 0.5 = 21.1, which is cast to 21.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取当前时间
     */
    public static String getCurrDay() {
        String day = "";
        try {

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
            Date curDate = new Date(System.currentTimeMillis());
            day = df.format(curDate);
        } catch (Exception e) {
        }
        return day;
    }

    /**
     * 获取当前时间
     */
    public static String getCurrYear() {
        String year = "";
        try {

            SimpleDateFormat df = new SimpleDateFormat("yyyy");//设置日期格式
            Date curDate = new Date(System.currentTimeMillis());
            year = df.format(curDate);
        } catch (Exception e) {
        }
        return year;
    }

    /**
     * 转换时间格式
     */
    public static String convertTimeDay(String w3cTimeStr) {
        try {
            // Keeps only the date part of a timestamp that uses a 'T' separator. Text that does
            // not parse comes back unchanged, because the catch skips the reassignment.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date date = df.parse(w3cTimeStr);
            df = new SimpleDateFormat("yyyy-MM-dd");
            w3cTimeStr = df.format(date);
        } catch (Exception e) {
        }
        return w3cTimeStr;
    }

    /**
     * 转换时间格式
     */
    public static String convertTimeToYear(String w3cTimeStr) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            // The input must start with a yyyy-MM-dd date, and parse ignores any text after it.
            // Unparseable input is returned as is.
            Date date = df.parse(w3cTimeStr);
            df = new SimpleDateFormat("yyyy");
            w3cTimeStr = df.format(date);
        } catch (Exception e) {
        }
        return w3cTimeStr;
    }

    public static boolean checkNickname(String nickName) {
        boolean isName = false;
        try {
            // matches() requires the whole nickname to fit: 1 to 20 characters from digits, ASCII
            // letters, underscore and the CJK ideograph range. A space or a 21st character gives
            // false. A null nickname throws from matcher, which this catch does not cover.
            Pattern rg = Pattern.compile("[0-9a-zA-Z_\\u4e00-\\u9fa5]{1,20}");
            Matcher m = rg.matcher(nickName);
            isName = m.matches();
        } catch (PatternSyntaxException ex) {
        }
        return isName;
    }

    /**
     * 将@之间字串换色
     */
    public static SpannableStringBuilder changeAtStringColor(String atStr) {
        SpannableStringBuilder style = new SpannableStringBuilder(atStr);
        try {
            ArrayList<String> tempList = collectAt(atStr);
            int i = 0;
            int k = 0;
            for (String tempStr : tempList) {
                i = atStr.indexOf(tempStr);
                k = tempStr.length();
                // Each mention from collectAt ends in at least one space, and the end index i + k
                // - 1 leaves out that last character. For "hi @Tom there", "@Tom " is found at 3
                // with length 5, so the span runs from 3 to 7 and colors "@Tom" without the space.
                style.setSpan(new ForegroundColorSpan(GroupConstants.BLUE), i, i + k - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        } catch (Exception e) {
        }
        return style;
    }


    /**
     * 将某位置的字串换色
     *
     * @param atStr
     * @param start 开始位置
     * @param end   结束位置
     * @return
     */
    public static SpannableStringBuilder changeAtStringColor(String atStr, int start, int end) {
        SpannableStringBuilder style = new SpannableStringBuilder(atStr);
        try {
            style.setSpan(new ForegroundColorSpan(GroupConstants.BLUE), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
        }
        return style;
    }

    /**
     * 将某名称的字串换色
     */
    public static SpannableStringBuilder changeAtStringColor(String name, String alert) {
        // Colors the first occurrence of name inside alert: name "Tom" in "hi Tom" gives start 3
        // and end 6. If name is absent, start is -1, the delegated setSpan fails, and alert comes
        // back uncolored.
        int start = alert.indexOf(name);
        int end = start + name.length();
        return changeAtStringColor(alert, start, end);
    }

    public static ArrayList<String> collectAt(String str) {
        ArrayList<String> result = new ArrayList<String>();
        // Matches one or more @, then the shortest run of characters on the same line up to one or
        // more spaces. An @ with no later space on its line is not collected.
        Pattern p = Pattern.compile("@+.*? +");
        Matcher m = p.matcher(str);
        while (m.find()) {
            result.add(m.group());
        }
        return result;
    }

    /**
     * 判断程序是不是在top表
     */
    public static boolean isTopActivity(Context context) {
        boolean isTop = false;
        try {
            String packageName = "cn.com.sellalor.canceraide";
            System.out.println("**********************top packageName:"+packageName);
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the most recent task is fetched. The result is true only when that task's top
            // activity belongs to the fixed package name above, and any exception yields false.
            List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
            if (tasksInfo.size() > 0) {
                System.out.println("*********************curr packageName:"+tasksInfo.get(0).topActivity
                        .getPackageName());
                if (packageName.equals(tasksInfo.get(0).topActivity
                        .getPackageName())) {
                    isTop = true;
                }
            }
        } catch (Exception e) {
            isTop = false;
        }
        return isTop;
    }

    /**
     * 0为男性1为女性
     */
    public static String convertSexIntegerToString(int sexSign) {
        // Any value other than 0, not just 1, yields the female label.
        return sexSign == 0 ? "男性" : "女性";
    }

    public static String calculateAge(String time) {
        String year = convertTimeToYear(time);
        String age = "0";
        try {

            // Subtracts the birth year from the current year. A future year gives a negative
            // result, which is clamped to "0". A birth string that cannot be reduced to a year
            // makes parseInt throw and leaves the default "0".
            age = String.valueOf(Integer.parseInt(getCurrYear()) - Integer.parseInt(year));
            if (age.startsWith("-")) {
                age = "0";
            }
        } catch (Exception e) {
        }
        return age;
    }

    public static String addStr(String... args) {
        StringBuffer sb = new StringBuffer();
        for (String str : args) {
            // StringBuffer appends a null element as the text "null".
            sb.append(str);
        }
        return sb.toString();
    }

    public static String addHeight(float height) {
        return String.valueOf(height) + "cm";
    }

    public static String addWeight(float weight) {
        return String.valueOf(weight) + "kg";
    }

    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown, so
        // calling this while the keyboard is visible closes it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard for the window that holds view, so view must be attached to a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 判断输入法是否弹出
     *
     * @param context
     */
    public static boolean isShowSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive();
    }

}
