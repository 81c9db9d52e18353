/*
 * Wraps the library's process-wide ImageLoader singleton, initializing it on first construction,
 * and prepares one DisplayImageOptions per instance from the placeholder, corner radius and circle
 * settings. The displayImage overloads pass a URL and target view to the singleton, with these
 * options, options supplied by the caller, or these options plus a listener.
 */
package com.alroto.bat.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 缩略图加载（Universal-Image-Loader）：defaultRes 为加载中/失败时的占位图，
 * roundPx &gt; 0 为圆角半径，否则不处理
 */
public class ThumbnailImageLoader {

    protected Context context;
    protected DisplayImageOptions options;

    public ThumbnailImageLoader(Context context) {
        // A radius of -1 means no rounding, since only a positive radius installs a rounded
        // displayer.
        this(context, 0, -1);
    }

    public ThumbnailImageLoader(Context context, int defaultRes) {
        this(context, defaultRes, -1);
    }

    public ThumbnailImageLoader(Context context, int defaultRes, int roundPx) {
        this(context, defaultRes, roundPx, false);
    }

    protected ThumbnailImageLoader(Context context, int defaultRes, int roundPx, boolean circle) {
        this.context = context;
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            // Initialization happens once per process, and later constructors reuse the existing
            // configuration. Using the application context keeps the singleton from holding an
            // Activity.
            loader.init(new ImageLoaderConfiguration.Builder(context.getApplicationContext()).build());
        }
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565);
        if (defaultRes != 0) {
            builder.showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes);
        }
        // Circle takes precedence over roundPx, so any radius is ignored when circle is set.
        if (circle) {
            builder.displayer(new CircleBitmapDisplayer());
        } else if (roundPx > 0) {
            builder.displayer(new RoundedBitmapDisplayer(roundPx));
        }
        options = builder.build();
    }

    public void displayImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    public void displayImage(String url, ImageView imageView, DisplayImageOptions displayOptions) {
        ImageLoader.getInstance().displayImage(url, imageView, displayOptions);
    }

    public void displayImage(String url, ImageView imageView, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(url, imageView, options, listener);
    }
}
