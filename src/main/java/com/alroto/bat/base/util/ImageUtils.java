/*
 * Static entry points that show a URL in an ImageView, creating a new loader on each call with the
 * app context. The loader is either a plain ThumbnailImageLoader or a circle-cropped
 * PhotoImageLoader, each with an optional placeholder where 0 means none.
 */
package com.alroto.bat.base.util;

import android.widget.ImageView;

import com.alroto.bat.base.BaseApplication;

/**
 * 网络图片显示（普通 / 圆形）
 */
public class ImageUtils {

    public static void displayImage(String url, ImageView imageView) {
        displayImage(url, imageView, 0);
    }

    public static void displayImage(String url, ImageView imageView, int defaultRes) {
        new ThumbnailImageLoader(BaseApplication.getAppContext(), defaultRes).displayImage(url, imageView);
    }

    public static void displayCircleImage(String url, ImageView imageView) {
        displayCircleImage(url, imageView, 0);
    }

    public static void displayCircleImage(String url, ImageView imageView, int defaultRes) {
        new PhotoImageLoader(BaseApplication.getAppContext(), defaultRes, true).displayImage(url, imageView);
    }
}
