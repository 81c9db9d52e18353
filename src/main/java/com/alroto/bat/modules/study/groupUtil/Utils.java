/*
 * Static helpers for the study group screens, with no shared state. The permission checks ask for
 * a missing permission and return false, so the caller must wait for the permission callback
 * before going on. Other helpers format and parse dates with SimpleDateFormat, check the length
 * and characters of user text, color "@" mentions, test the foreground task and show or hide the
 * soft keyboard. calculateAge builds on convertTimeToYear and getCurrYear, and the one-argument
 * changeAtStringColor uses collectAt to find its spans. Most methods catch every exception and
 * return a fallback value instead of throwing.
 */
package com.alroto.bat.modules.study.groupUtil;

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

import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.modules.study.GroupConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能: 小助手
 */
public class Utils {

    /**
     * 最低版本23(6.0)需要申请读文件权限
     *
     * @param context
     * @param activity
     * @return
     */
    public static boolean checkReadStoragePermissions(Context context, Activity activity) {
        // Below API 23, permissions are granted at install time, so the method returns true
        // without checking.
        if (Build.VERSION.SDK_INT >= 23) {
            int permissionCheck = context.checkSelfPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            //  写权限
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // A false return means only that the system dialog was started; the answer reaches
                // the activity's onRequestPermissionsResult later, with request code 0.
                activity.requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                return false;
            }

        }
        return true;
    }

    /**
     * fragment中请求权限
     *
     * @param context
     * @param activity
     * @return
     */
    public static boolean checkReadStoragePermissions(Context context, Fragment activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            int permissionCheck = context.checkSelfPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            //  写权限
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // Same logic as the Activity version, but the request goes through the fragment,
                // so the fragment's own onRequestPermissionsResult receives the result.
                activity.requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                return false;
            }

        }
        return true;
    }

    /**
     * 调用相机之前请求相机权限
     *
     * @param context
     * @param activity
     * @return
     */
    public static boolean checkTakePhotoPermissions(Context context, Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            int permissionCheck = context.checkSelfPermission(Manifest.permission.CAMERA);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // Request code 1001 (location uses 1002, storage uses 0) lets one callback tell
                // the results apart.
                activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1001);
                return false;
            }
        }
        return true;
    }

    /**
     * 请求定位权限
     *
     * @param context
     * @param activity
     * @return
     */
    public static boolean checkLocationPermissions(Context context, Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            int permissionCheck = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1002);
                return false;
            }
        }
        return true;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative values to the nearest pixel, e.g.
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public static String getCurrDay() {
        // Uses the default locale and time zone, and returns an empty string if formatting throws.
        String result = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            result = sdf.format(curDate);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 获取当前年份
     *
     * @return
     */
    public static String getCurrYear() {
        String result = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            result = sdf.format(curDate);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 将中国的时间转换成 yyyy-MM-dd
     *
     * @param w3cTimeStr W3C格式时间
     * @return
     */
    public static String convertTimeDay(String w3cTimeStr) {
        // result starts as the input, so text that cannot be parsed comes back unchanged; parse
        // reads only a leading "yyyy-MM-dd'T'HH:mm:ss" and ignores any suffix after it.
        String result = w3cTimeStr;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date date = sdf.parse(w3cTimeStr);
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
            result = format2.format(date);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 将yyyy-MM-dd 返回 yyyy
     *
     * @param w3cTimeStr
     * @return
     */
    public static String convertTimeToYear(String w3cTimeStr) {
        // Input without a leading yyyy-MM-dd comes back unchanged, which makes calculateAge's
        // parseInt fail and return "0".
        String result = w3cTimeStr;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(w3cTimeStr);
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy");
            result = format2.format(date);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 检查名字是否符合规则
     *
     * @param nickName
     * @return
     */
    public static boolean checkNickname(String nickName) {
        // A null argument throws here; the length counts UTF-16 chars and must be 1 to 8.
        int length = nickName.length();
        if (length <= 0 || length > 8) {
            return false;
        }
        // matches() needs the whole string to be ASCII letters, digits, underscores or CJK
        // ideographs, so "abc_1" passes and "a b" fails on the space.
        String regEx = "[a-zA-Z0-9_\\u4e00-\\u9fa5]+";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(nickName);
        return m.matches();
    }

    /**
     * 获取中文长度
     *
     * @param validateStr
     * @return
     */
    public static int getChineseLength(String validateStr) {
        int valueLength = 0;
        String chinese = "[\u0391-\uFFE5]";
        for (int i = 0; i < validateStr.length(); i++) {
            String temp = validateStr.substring(i, i + 1);
            if (temp.matches(chinese)) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }

    /**
     * 个性签名长度不能超过25个字符
     *
     * @param nickSign
     * @return
     */
    public static boolean checkNicksign(String nickSign) {
        // Only the UTF-16 length is checked: 1 to 25 chars, with any content allowed; null throws.
        int length = nickSign.length();
        if (length <= 0 || length > 25) {
            return false;
        }
        return true;
    }

    /**
     * Same rule as checkNicksign but up to 200 chars; an empty notice is rejected.
     */
    public static boolean checkNotice(String notice) {
        int length = notice.length();
        if (length <= 0 || length > 200) {
            return false;
        }
        return true;
    }

    /**
     * 把格式字符串变成蓝色
     *
     * @param atStr
     * @return
     */
    public static SpannableStringBuilder changeAtStringColor(String atStr) {
        SpannableStringBuilder style = new SpannableStringBuilder(atStr);
        try {
            ArrayList<String> tempList = Utils.collectAt(atStr);
            int from = 0;
            for (String tempStr : tempList) {
                // Matches come in text order, so each search starts after the previous match and
                // a mention that repeats is colored at each of its positions.
                int start = atStr.indexOf(tempStr, from);
                int length = tempStr.length();
                from = start + length;
                // collectAt's matches end in spaces, and the end is start + length - 1, so for
                // "@Tom hi" the match "@Tom " (length 5) gives span 0..4 and the trailing space
                // keeps the default color.
                style.setSpan(new ForegroundColorSpan(GroupConstants.BLUE),
                        start, start + length - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        } catch (Exception e) {

        }
        return style;
    }

    /**
     * setSpan throws for out-of-range or reversed bounds; the error is swallowed and the text
     * comes back uncolored.
     */
    public static SpannableStringBuilder changeAtStringColor(String atStr, int start, int end) {
        SpannableStringBuilder style = new SpannableStringBuilder(atStr);
        try {
            style.setSpan(new ForegroundColorSpan(GroupConstants.BLUE),
                    start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {

        }
        return style;
    }

    public static SpannableStringBuilder changeAtStringColor(String name, String alert) {
        // Only the first occurrence is colored; if name is absent, start is -1, setSpan fails and
        // the plain alert is returned.
        int start = alert.indexOf(name);
        return changeAtStringColor(alert, start, start + name.length());
    }

    /**
     * 查找@的用户名称
     *
     * @param str
     * @return
     */
    public static ArrayList<String> collectAt(String str) {
        ArrayList<String> result = new ArrayList<String>();
        // The pattern is one or more '@', then the shortest run of characters, then one or more
        // spaces, so "@A @B hi" yields "@A " and "@B ", while a mention at the end of the text
        // with no space after it is not found.
        Pattern p = Pattern.compile("@+.*? +");
        Matcher m = p.matcher(str);
        while (m.find()) {
            result.add(m.group());
        }
        return result;
    }

    /**
     * 判断应用是否处于前台
     *
     * @param context
     * @return
     */
    public static boolean isTopActivity(Context context) {
        try {
            // The top task's package is compared with this fixed string, not with context's
            // package.
            String packageName = "cn.com.sellalor.canceraide";
            LogUtil.i(packageName,"**********************top packageName:"+packageName);
            ActivityManager activityManager = (ActivityManager) context.getSystemService(
                    Context.ACTIVITY_SERVICE);
            // Only the most recent task is fetched; since API 21 this call returns just the
            // caller's own tasks. Any exception leads to false.
            List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
            if (tasksInfo.size() > 0) {
                LogUtil.i("","*********************curr packageName:"+tasksInfo.get(0).topActivity.getPackageName());
                //应用程序位于堆栈的顶层
                if (packageName.equals(tasksInfo.get(0).topActivity.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Only 1 maps to 男性; every other value, including 0, maps to 女性.
     */
    public static String convertSexIntegerToString(int sexSign) {
        return sexSign==1?"男性":"女性";
    }

    /**
     * 获取年龄
     *
     * @param time
     * @return
     */
    public static String calculateAge(String time) {
        String year = convertTimeToYear(time);
        String age = "0";
        try {
            // Only the years are subtracted, so month and day are ignored; a negative result is
            // clamped to 0, and any parse failure leaves "0".
            int result = Integer.parseInt(getCurrYear()) - Integer.parseInt(year);
            if (result < 0) {
                result = 0;
            }
            age = String.valueOf(result);
        } catch (Exception e) {

        }
        return age;
    }

    public static String addStr(String... args) {
        // StringBuffer appends a null element as the text "null".
        StringBuffer sb = new StringBuffer();
        for (String str : args) {
            sb.append(str);
        }
        return sb.toString();
    }

    public static String addHeight(float height) {
        // String.valueOf(float) always shows a decimal part, so 170f becomes "170.0cm".
        return String.valueOf(height) + "cm";
    }

    public static String addWeight(float weight) {
        return String.valueOf(weight) + "kg";
    }

    /**
     * 显示软件盘
     *
     * @param context
     * @param v
     */
    public static void showSoftInput(Context context, View v) {
        //显示软键盘
        ((InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE))
                .showSoftInput(v, 0);
    }

    /**
     * 隐藏软键盘
     *
     * @param activity
     */
    public static void hideSoftInput(Context activity, View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The window token comes from v, so v should be attached to the window that holds the
        // keyboard focus.
        imm.hideSoftInputFromWindow(v.getWindowToken(),0);
    }

    /**
     * 判断是否显示软键盘
     *
     * @param context
     * @return
     */
    public static boolean isShowSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // isActive() with no arguments says whether some view is active in the input method, which
        // is not the same as the keyboard being on screen.
        return imm.isActive();
    }
}
