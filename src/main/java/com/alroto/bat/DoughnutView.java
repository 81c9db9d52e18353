/*
 * Draws a circular progress ring: a light grey full circle, then a red arc over it that starts at
 * 12 o'clock and sweeps clockwise by value × 360 degrees, then a centred text label. Both setters
 * normalise their input and call invalidate(), so each change appears on the next draw.
 */
package com.alroto.bat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度：value（0~1）画成圆环的弧长，中间显示 content 文字
 */
public class DoughnutView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float value;
    private String content = "";

    public DoughnutView(Context context) {
        this(context, null);
    }

    public DoughnutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
        textPaint.setColor(Color.DKGRAY);
    }

    public void setValue(float value) {
        // Clamps to [0, 1]: 1.5 becomes 1 (full ring) and -0.2 becomes 0 (no arc).
        this.value = Math.max(0, Math.min(1, value));
        invalidate();
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so insetting by half its width keeps the whole
        // ring inside the square. A 10dp stroke at density 2 is 20px, giving a 10px inset.
        float half = ringPaint.getStrokeWidth() / 2;
        // Only the smaller side is used, so in a non-square view the ring and text sit in the
        // top-left square.
        float size = Math.min(getWidth(), getHeight());
        oval.set(half, half, size - half, size - half);
        ringPaint.setColor(0xFFEEEEEE);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(0xFFF94F4F);
        // -90 degrees is the top of the circle; value 0.25 sweeps 90 degrees, to 3 o'clock.
        canvas.drawArc(oval, -90, 360 * value, false, ringPaint);
        // ascent is negative, so subtracting half of descent + ascent moves the baseline down
        // until the text is vertically centred on size / 2.
        canvas.drawText(content, size / 2, size / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
