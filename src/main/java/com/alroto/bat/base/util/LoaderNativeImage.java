package com.alroto.bat.base.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * 本地图片加载：路径不带 scheme 时按文件路径加载
 */
public class LoaderNativeImage extends ThumbnailImageLoader {

    public LoaderNativeImage(Context context) {
        super(context);
    }

    public LoaderNativeImage(Context context, int roundPx) {
        super(context, 0, roundPx);
    }

    @Override
    public void displayImage(String path, ImageView imageView) {
        super.displayImage(path != null && path.startsWith("/") ? "file://" + path : path, imageView);
    }
}
