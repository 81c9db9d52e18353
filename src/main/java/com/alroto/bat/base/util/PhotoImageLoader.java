/*
 * Loader variants that map their arguments onto ThumbnailImageLoader. The form with two ints takes
 * the radius before the placeholder, the reverse of the parent's order, and the boolean form turns
 * on circle cropping with rounding disabled.
 */
package com.alroto.bat.base.util;

import android.content.Context;

/**
 * 照片加载：PhotoImageLoader(context, 圆角半径, 占位图)，或 (context, 占位图, 是否圆形)
 */
public class PhotoImageLoader extends ThumbnailImageLoader {

    public PhotoImageLoader(Context context) {
        super(context);
    }

    public PhotoImageLoader(Context context, int roundPx) {
        super(context, 0, roundPx);
    }

    public PhotoImageLoader(Context context, int roundPx, int defaultRes) {
        super(context, defaultRes, roundPx);
    }

    public PhotoImageLoader(Context context, int defaultRes, boolean circle) {
        super(context, defaultRes, -1, circle);
    }
}
