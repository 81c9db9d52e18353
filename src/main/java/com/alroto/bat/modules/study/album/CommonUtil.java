/*
 * Static helpers used across screens: dp-to-pixel and screen size, date formatting, MD5 hex
 * digests, choosing a storage folder, soft keyboard control and runtime permission checks. No
 * method keeps state between calls. Each reads what it needs from the Context, Activity or
 * Fragment passed in, except getDataPath, which falls back to the application context. The five
 * permission checks share one shape. Below API 23 they return true at once. Otherwise, when the
 * permission is missing, they request it with request code 0 and return false, and the outcome
 * arrives later in the Activity's permission callback.
 */
package com.alroto.bat.modules.study.album;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.alroto.bat.base.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 处理通用的操作类
 */
public class CommonUtil {
    // 根据手机的分辨率从 dp 的单位 转成为 px(像素)
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * 毫秒数格式化为时间，格式为 HH:mm:ss
     */
    public static String mm2time(long l) {
        // The value is treated as an instant and formatted in the device's default time zone with
        // a 24-hour clock. For example, 3600000 shows 01:00:00 when that zone is UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String date = sdf.format(new Date(l));
        return date;
    }

    /**
     * 返回当前日期和星期，格式为 X月X日 星期X
     */
    public static String getCurrDateAndWeek() {
        Calendar c = Calendar.getInstance();
        // Fixing the zone to UTC+8 makes month, day and weekday follow that zone whatever the
        // device setting is.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        String Month = String.valueOf(c.get(Calendar.MONTH) + 1);
        String Day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; the chain maps each number to its
        // Chinese weekday character, so 4 gives 三.
        String Way = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(Way)) {
            Way = "天";
        } else if ("2".equals(Way)) {
            Way = "一";
        } else if ("3".equals(Way)) {
            Way = "二";
        } else if ("4".equals(Way)) {
            Way = "三";
        } else if ("5".equals(Way)) {
            Way = "四";
        } else if ("6".equals(Way)) {
            Way = "五";
        } else if ("7".equals(Way)) {
            Way = "六";
        }
        // Month and day are not zero-padded: month 3, day 5 and DAY_OF_WEEK 7 give 3月5日 星期六.
        return Month + "月" + Day + "日 星期" + Way;
    }


    /**
     * Both size helpers fill a fresh DisplayMetrics from the activity's default display and return
     * one dimension in pixels.
     */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * mm的毫秒数格式为时间，例如2016-03-12
     */
    public static String mm2RemindDetailDate(long l) {
        // Same approach as mm2time but date only, with zero padding, in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date(l));
        return date;
    }
    /**
     * Hashes the Java serialization of obj, not any text form, so obj must be Serializable; two
     * objects hash alike only when they serialize to the same bytes.
     */
    public static String md5(Object obj) {
        byte[] digest;
        try {
            // Create MD5 Hash
            MessageDigest digester = MessageDigest.getInstance("MD5");
            digester.update(toByteArray(obj));
            digest = digester.digest();

        } catch (NoSuchAlgorithmException e) {
            // This should never occur!
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        }

        // Each byte is masked to 0..255 and padded to two digits, so a 16-byte digest always gives
        // 32 lowercase hex characters; 0x0A becomes "0a", not "a".
        StringBuilder hexString = new StringBuilder(digest.length * 2);
        for (byte aDigest : digest) {
            if ((aDigest & 0xFF) < 0x10)
                hexString.append("0");
            hexString.append(Integer.toHexString(0xFF & aDigest));
        }
        return hexString.toString();
    }


    /**
     * Digests the string's bytes in the platform default charset. If the algorithm lookup throws,
     * the trace is printed and the empty string is returned.
     */
    public static String getMD5(String pwd) {
        String mMd5 = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("md5");
            byte[] digest = md5.digest(pwd.getBytes());
            // Builds the same 32-character lowercase hex form as md5, but by repeated string
            // concatenation.
            for (byte mDigest : digest) {
                int i = mDigest & 0xff;// 首先将digest转为正数(1个字节=转为无符号的数据)
                if (i < 16 && i >= 0) {// 在转换的时候,正数小于16的可能得到1位的16进制
                    mMd5 += "0" + Integer.toHexString(i);
                } else {// 直接转换即可
                    mMd5 += Integer.toHexString(i);
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return mMd5;
    }
    // 把数据对象转换成byte数组
    public static byte[] toByteArray(Object obj) {
        // Stays null if writing throws an IOException, for example NotSerializableException when
        // obj is not Serializable; the exception is printed, not rethrown.
        byte[] bytes = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            oos.flush();
            // Read only after flush, so data still buffered in the object stream has reached bos.
            bytes = bos.toByteArray();
            oos.close();
            bos.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return bytes;
    }

    // 返回磁盘的根目录路径
    public static String getDataPath() {
        // Uses an albumSelect folder on external storage when that storage is mounted, else the
        // app's private files directory. The trailing-slash step below means callers can append a
        // file name directly.
        String dataPath = "";
        if (CommonUtil.isExistSDcard()) {
            dataPath = Environment.getExternalStorageDirectory().getPath()
                    + "/albumSelect";
        } else {
            dataPath = BaseApplication.getAppContext().getFilesDir()
                    .getPath();
        }
        if (!dataPath.endsWith("/"))
            dataPath += "/";

        return dataPath;
    }

    public static boolean isExistSDcard() {
        // True only for the exact MEDIA_MOUNTED state; a read-only mount reports a different state
        // and yields false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED))
            return true;
        else
            return false;
    }

    // 切换输入法
    public static void toggleSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flips the keyboard between shown and hidden. With HIDE_NOT_ALWAYS, a keyboard that was
        // forced open is not hidden.
        imm.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // 关闭输入框在fragment中
    public static void hideSoftInputView(Fragment context) {

        // Does nothing when the window's soft input mode is already SOFT_INPUT_STATE_HIDDEN or
        // nothing has focus, because hiding needs the focused view's window token. The fragment
        // must be attached, or getActivity() returns null.
        if (context.getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (context.getActivity().getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) context
                        .getActivity().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(context.getActivity()
                        .getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    // 待读取存储权限
    public static boolean checkReadStoragePermissions(Context context, Activity activity) {
        // 检测版本是否是 Android 6.0 以上
        if (Build.VERSION.SDK_INT >= 23) {
            int readPermissionCheck = context.checkSelfPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            // Returns false right after asking, so the caller must wait for the permission
            // callback before touching storage.
            if (readPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        0);
                return false;
            }
        }
        return true;
    }
    // 待写入存储权限
    public static boolean checkWritableStoragePermissions(Context context, Activity activity) {
        // 检测版本是否是 Android 6.0 以上
        if (Build.VERSION.SDK_INT >= 23) {
            int writePermissionCheck = context.checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Same flow for write access; a later callback with code 0 carries the user's answer.
            if (writePermissionCheck != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        0);
                return false;
            }
        }
        return true;
    }
    // 待定位
    public static boolean checkFineLocationPermissions(Context context, Activity activity) {
        // 检测版本是否是 Android 6.0 以上
        if (Build.VERSION.SDK_INT >= 23) {
            int recordPermissionCheck = context.checkSelfPermission(
                    Manifest.permission.ACCESS_FINE_LOCATION);
            // Fine location check; it shares request code 0 with every other check here, so the
            // callback cannot tell them apart by code.
            if (recordPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION},
                        0);
                return false;
            }
        }
        return true;
    }

    /**
     * Coarse location variant; granting fine location also satisfies this check on API 23 and
     * above.
     */
    public static boolean checkLocationPermissions(Context context, Activity activity) {
        // 检测版本是否是 Android 6.0 以上
        if (Build.VERSION.SDK_INT >= 23) {
            int recordPermissionCheck = context.checkSelfPermission(
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            if (recordPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{
                                Manifest.permission.ACCESS_COARSE_LOCATION},
                        0);
                return false;
            }
        }
        return true;
    }
    // 验证读取电话状态权限
    public static boolean checkPhoneStatePermissions(Context context, Activity activity) {
        // 检测版本是否是 Android 6.0 以上
        if (Build.VERSION.SDK_INT >= 23) {
            int recordPermissionCheck = context.checkSelfPermission(
                    Manifest.permission.READ_PHONE_STATE);
            // Phone state check, same flow: true below API 23 or when already granted, else a
            // request and false.
            if (recordPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{
                                Manifest.permission.READ_PHONE_STATE},
                        0);
                return false;
            }
        }
        return true;
    }
}
