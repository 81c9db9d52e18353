/*
 * Application subclass that exposes itself and its application context through static getters once
 * onCreate has run. It sets up the ImageLoader singleton with a default configuration, and keeps a
 * process-wide city cache plus registration user data.
 */
package com.belnelia.registration;

import android.app.Application;
import android.content.Context;

import com.alroto.bat.base.util.RegistrationUserInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Application继承类
 */
public class MyApplication extends Application {
    /**
     * appContext and instance are null until onCreate runs, so static callers must not use them
     * earlier.
     */
    private static Context appContext;
    private static MyApplication instance;
    /**
     * Static, so it lives for the whole process; getCityCache returns this map itself, so callers'
     * edits change the shared cache.
     */
    private static HashMap<String, List<Map>> cityCache = new HashMap<>();
    private RegistrationUserInfo registrationUserInfo;
    private String rgUserId;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this.getApplicationContext();
        instance = this;
        // Skips init when the ImageLoader singleton is already initialised, so it is set up only
        // once.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).build();
            ImageLoader.getInstance().init(config);
        }
    }

    public static MyApplication getInstance() { return instance; }

    public static Context getAppContext() {
        return appContext;
    }

    public static HashMap<String, List<Map>> getCityCache() {
        return cityCache;
    }

    public static void setCityCache(HashMap<String, List<Map>> cityCache) {
        MyApplication.cityCache = cityCache;
    }

    public RegistrationUserInfo getRegistrationUserInfo() {
        return registrationUserInfo;
    }

    public void setRegistrationUserInfo(RegistrationUserInfo registrationUserInfo) {
        this.registrationUserInfo = registrationUserInfo;
    }

    public String getRgUserId() {
        return rgUserId;
    }

    public void setRgUserId(String rgUserId) {
        this.rgUserId = rgUserId;
    }
}
