/*
 * Adds pinch zoom between 1x and 3x and a single-tap callback to an ImageView by becoming its
 * touch listener. Every touch event goes to both a scale detector and a tap detector. Pinches
 * update the shared scale and matrix, and apply() switches the view between fit-center at 1x and
 * the matrix above 1x.
 */
package com.alroto.bat.views.photoview;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 给 ImageView 加上双指缩放（1 到 3 倍）与单击回调
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;
    private OnPhotoTapListener onPhotoTapListener;
    /**
     * Current zoom, held between 1 and MAX_SCALE by onScale.
     */
    private float scale = 1f;

    public PhotoViewAttacher(ImageView view) {
        imageView = view;
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new zoom, then derives the step actually applied: at scale 2.5, a
                // pinch factor of 1.5 asks for 3.75, is clamped to 3, and factor becomes 3 / 2.5 =
                // 1.2.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = target / scale;
                scale = target;
                if (scale == 1f) {
                    matrix.reset();
                } else {
                    // On leaving fit-center, the matrix starts from the image matrix on screen, so
                    // the zoom grows from what is displayed rather than from the raw image.
                    if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
                        matrix.set(imageView.getImageMatrix());
                    }
                    matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                }
                apply();
                return true;
            }
        });
        tapDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onPhotoTapListener != null) {
                    // Tap position as a fraction of the view size, from 0 to 1 on each axis.
                    onPhotoTapListener.onPhotoTap(imageView, e.getX() / imageView.getWidth(), e.getY() / imageView.getHeight());
                }
                return true;
            }
        });
        view.setOnTouchListener(this);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    private void apply() {
        if (scale == 1f) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            imageView.setImageMatrix(matrix);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        // Returning true keeps the rest of each gesture coming to this listener.
        return true;
    }
}
