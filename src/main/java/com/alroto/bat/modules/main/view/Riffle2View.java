/*
 * Draws one filled, anti-aliased white circle centred in the view, and each radius change triggers
 * a redraw. reset returns the circle to the minimum radius with zero alpha. minRadius is 0 until
 * setMinRadius is called, so a reset before that shrinks the circle to nothing.
 */
package com.alroto.bat.modules.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水波纹：以视图中心画一个实心圆，半径由动画属性 "radius" 控制（透明度由 "alpha" 控制）
 */
public class Riffle2View extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int minRadius;
    private int radius;

    public Riffle2View(Context context) {
        this(context, null);
    }

    public Riffle2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setMinRadius(int minRadius) {
        this.minRadius = minRadius;
        // Also moves the current radius to the new minimum, so the next frame starts from it.
        this.radius = minRadius;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    /**
     * 一次波纹结束后回到最小半径、隐藏
     */
    public void reset() {
        radius = minRadius;
        // Zero alpha hides the whole view through View.setAlpha, so the "alpha" animation must
        // raise it again for the next ripple.
        setAlpha(0f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
