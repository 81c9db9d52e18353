/*
 * Builds every backend address from one base URL that is resolved once at class load. All the
 * named server constants are therefore the same string, and changing the system property later has
 * no effect. The helper methods append a path or query to that base: getYYUrl also inserts "yy",
 * and getBatUrl and getOtcUrl give identical results.
 */
package com.alroto.bat.base.constant;

/**
 * 服务器地址。所有后台地址都取自系统属性 "bat.backend"（默认本机 http://127.0.0.1:18765/），
 * 以 "/" 结尾；调用处拼接 "api/" 或 "/api/" 均可。
 */
public class BaseConstants {

    public static final String BACKEND = backend();

    public static final String SERVER_URL = BACKEND;
    public static final String APP_SERVER_URL = BACKEND;
    public static final String APP_SERVER_URL_H5 = BACKEND;
    public static final String MALL_SERVER_URL = BACKEND;
    public static final String MALL_DETAIL_URL = BACKEND;
    public static final String SEARCH_SERVER_URL = BACKEND;
    public static final String YHS_SERVER_URL = BACKEND;
    public static final String STORE_URL = BACKEND;
    public static final String USER_ACTION_URL = BACKEND;
    /** 上传图片 */
    public static final String UPLOAD_IMAGE = BACKEND + "api/Upload/UploadImage";
    /** 商品图片地址前缀 */
    public static final String UPLOAD_IMG_BASE_URL = BACKEND;

    private static String backend() {
        String url = System.getProperty("bat.backend", "http://127.0.0.1:18765/");
        // A value without a trailing slash gets one appended, so BACKEND + "api/..." always starts
        // a new path segment.
        return url.endsWith("/") ? url : url + "/";
    }

    /** 药房(YY)接口 */
    public static String getYYUrl(String path) {
        // No slash is added here, so the path must begin with "/": "/x" gives BACKEND + "yy/x".
        return BACKEND + "yy" + path;
    }

    /** BAT 平台接口 */
    public static String getBatUrl(String path) {
        return SERVER_URL + path;
    }

    /** 平台自定义(OTC)接口 */
    public static String getOtcUrl(String path) {
        return SERVER_URL + path;
    }

    /** 健康资讯详情页 */
    public static String getHealthInfoUrl(String id) {
        return APP_SERVER_URL + "App/HealthInfo?id=" + id;
    }
}
