/*
 * Thin subclass that builds the same display options as ThumbnailImageLoader, with an optional
 * placeholder and no rounding.
 */
package com.alroto.bat.base.util;

import android.content.Context;

/**
 * 大图加载，原图显示
 */
public class BigImageLoader extends ThumbnailImageLoader {

    public BigImageLoader(Context context) {
        super(context);
    }

    public BigImageLoader(Context context, int defaultRes) {
        super(context, defaultRes);
    }
}
