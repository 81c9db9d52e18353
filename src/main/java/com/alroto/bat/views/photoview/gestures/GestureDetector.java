/*
 * Touch gesture detector contract: it consumes motion events, reports whether scaling is in
 * progress, and notifies one listener.
 */
package com.alroto.bat.views.photoview.gestures;

import android.view.MotionEvent;

/**
 * 手势检测(扩展Android自身的手势扫描器)
 */

public interface GestureDetector {
    boolean onTouchEvent(MotionEvent event);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);
}
