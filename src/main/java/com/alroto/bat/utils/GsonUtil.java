/*
 * Converts JSON to objects and back with one shared Gson instance.
 */
package com.alroto.bat.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON 与对象互转
 */
public class GsonUtil {

    /**
     * Gson is thread-safe, so all callers share this instance. The Type overload handles generic
     * targets such as typed lists.
     */
    private static final Gson GSON = new Gson();

    public static <T> T toBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T toBean(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
