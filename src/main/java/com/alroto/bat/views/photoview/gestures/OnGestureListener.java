/*
 * Gesture callbacks: a drag by a delta, a fling from a start point with its velocity, and a scale
 * around a focus point.
 */
package com.alroto.bat.views.photoview.gestures;

/**
 * 手势监听
 */

public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
