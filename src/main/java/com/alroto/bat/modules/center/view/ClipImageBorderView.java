/*
 * Draws the crop mask: four translucent black bands around a centred square, then a white outline
 * on the square. The square is the view width minus the padding on both sides. The padding must
 * equal the one given to ClipZoomImageView, or the outline will not cover what clip() cuts.
 */
package com.alroto.bat.modules.center.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims everything outside the clip square of {@link ClipZoomImageView} and outlines the square.
 */
public class ClipImageBorderView extends View {

    private int mHorizontalPadding;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipImageBorderView(Context context) {
        this(context, null);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
        // Forces a redraw so the square moves at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = getWidth() - 2 * mHorizontalPadding;
        // Example: width 1080, padding 40 and height 1920 give size 1000 and top 460, so the
        // square spans 40..1040 across and 460..1460 down.
        int top = (getHeight() - size) / 2;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xAA000000);
        canvas.drawRect(0, 0, getWidth(), top, mPaint);
        canvas.drawRect(0, top + size, getWidth(), getHeight(), mPaint);
        canvas.drawRect(0, top, mHorizontalPadding, top + size, mPaint);
        canvas.drawRect(getWidth() - mHorizontalPadding, top, getWidth(), top + size, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2);
        canvas.drawRect(mHorizontalPadding, top, mHorizontalPadding + size, top + size, mPaint);
    }
}
