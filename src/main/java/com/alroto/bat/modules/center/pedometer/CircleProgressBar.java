/*
 * Draws a progress ring: setMax and setProgress store their value and request a redraw, and onDraw
 * paints a full light-gray track and then a green arc over it.
 */
package com.alroto.bat.modules.center.pedometer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top in proportion to progress / max (today's steps).
 */
public class CircleProgressBar extends View {

    private int max = 100;
    private int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the smaller side, and the oval is inset by one stroke; a
        // 120x120 view gives a 10 px stroke and an oval from 10 to 110.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x2E, 0xB8, 0x6E));
        // The arc starts at the top (-90 degrees) and sweeps 360 * min(progress, max) / max, so
        // 6000 of 10000 gives 216 degrees. Progress above max fills the ring, and a max of zero or
        // less draws no arc.
        canvas.drawArc(oval, -90, max <= 0 ? 0 : 360f * Math.min(progress, max) / max, false, paint);
    }
}
