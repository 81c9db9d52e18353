/*
 * Key-value storage over one private SharedPreferences file, fetched from the application context
 * on every call. Writes use apply, so they reach memory at once and disk in the background, and
 * objects are stored as Gson JSON strings.
 */
package com.alroto.bat.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alroto.bat.base.BaseApplication;
import com.google.gson.Gson;

/**
 * 应用 SharedPreferences（文件 "bat_sp"）读写
 */
public class SPUtils {

    private static final String FILE_NAME = "bat_sp";

    private static SharedPreferences sp() {
        return BaseApplication.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply returns at once and reports no success; a later getString in the same process
        // already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    /**
     * 不存在时返回 0
     */
    public static int getInt(String key) {
        return sp().getInt(key, 0);
    }

    /**
     * 不存在时返回 -1
     */
    public static int getIntWithDef(String key) {
        // The -1 default lets callers tell an absent key from a stored 0.
        return sp().getInt(key, -1);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    /**
     * 以 JSON 保存对象
     */
    public static void putObject(String key, Object value) {
        // Storing null puts a null string, which removes the key, so getObject then returns its
        // default.
        putString(key, value == null ? null : new Gson().toJson(value));
    }

    public static <T> T getObject(String key, T defValue, Class<T> clazz) {
        String json = getString(key, null);
        if (json == null) {
            return defValue;
        }
        try {
            T value = new Gson().fromJson(json, clazz);
            // Malformed or mismatched JSON, and JSON null, all fall back to defValue.
            return value == null ? defValue : value;
        } catch (Exception e) {
            return defValue;
        }
    }
}
