/*
 * Draws a red-to-orange gradient border around a RelativeLayout while it is checked. setChecked
 * stores the flag and invalidates. dispatchDraw paints the border after the children, so it sits
 * on top of them.
 */
package com.alroto.bat.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 可选中的布局：选中时绘制渐变色边框
 */
public class LinearGradientBorderLayout extends RelativeLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;

    public LinearGradientBorderLayout(Context context) {
        this(context, null);
    }

    public LinearGradientBorderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp, converted to pixels with the screen density.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (checked) {
            // The gradient is rebuilt on every draw from the current width, so it follows size
            // changes.
            paint.setShader(new LinearGradient(0, 0, getWidth(), 0, 0xFFF94F4F, 0xFFFF9A3C, Shader.TileMode.CLAMP));
            // The rectangle is inset by half the stroke because a stroke is centred on its edge.
            // With a 4 px stroke the border covers 0 to 4 px instead of being half clipped.
            float half = paint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
        }
    }
}
