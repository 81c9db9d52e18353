/*
 * ImageView that attaches a PhotoViewAttacher when it is built, which adds pinch zoom.
 */
package com.alroto.bat.views.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可双指缩放的图片
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attacher installs itself as the touch listener, so the new object need not be kept.
        new PhotoViewAttacher(this);
    }
}
