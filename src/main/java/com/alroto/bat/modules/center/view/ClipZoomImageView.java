/*
 * Lets the user pan and pinch-zoom a picture and then crops it. One Matrix holds the running
 * transform. Single-finger drags post a translation onto it, the scale detector posts a scale
 * around the pinch focus, and each change is pushed to the view with setImageMatrix. clip()
 * renders the view as shown and cuts out the square that ClipImageBorderView outlines, using the
 * same size and top formula.
 */
package com.alroto.bat.modules.center.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows a picture the user moves with one finger and zooms with two; {@link #clip()} returns the
 * square in the middle of the view, inset by the horizontal padding, that
 * {@link ClipImageBorderView} outlines.
 */
public class ClipZoomImageView extends ImageView {

    private int mHorizontalPadding;
    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private float mLastX, mLastY;

    public ClipZoomImageView(Context context) {
        this(context, null);
    }

    public ClipZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is required; with any other type the view ignores setImageMatrix
        // and the gestures have no visible effect.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    public void setHorizontalPadding(int horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first so pinches are tracked; the switch below only
        // handles panning.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // With several fingers down only the detector acts, but the last position still
                // follows the first pointer.
                if (event.getPointerCount() == 1) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    setImageMatrix(mMatrix);
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(remaining);
                mLastY = event.getY(remaining);
                break;
        }
        // Returning true claims the gesture; if ACTION_DOWN is not consumed, no later move events
        // arrive.
        return true;
    }

    /**
     * The picture as shown inside the clip square.
     */
    public Bitmap clip() {
        int size = getWidth() - 2 * mHorizontalPadding;
        // Needs a laid-out view: with zero width or height createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return Bitmap.createBitmap(bitmap, mHorizontalPadding, (getHeight() - size) / 2, size, size);
    }
}
