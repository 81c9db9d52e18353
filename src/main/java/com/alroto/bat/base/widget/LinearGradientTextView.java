/*
 * Paints a TextView's text with a horizontal red-to-orange gradient while checked and with its
 * normal text color otherwise. setChecked and onSizeChanged both call applyShader, so the gradient
 * always spans the current width.
 */
package com.alroto.bat.base.widget;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可选中的文字：选中时文字为渐变色（主题红到橙），未选中时为普通颜色
 */
public class LinearGradientTextView extends TextView {

    private static final int START_COLOR = 0xFFF94F4F;
    private static final int END_COLOR = 0xFFFF9A3C;
    private boolean checked;

    public LinearGradientTextView(Context context) {
        super(context);
    }

    public LinearGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearGradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        applyShader();
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyShader();
    }

    private void applyShader() {
        // Before layout the width is 0, so no shader is set then; onSizeChanged applies it once
        // the view has a size. A null shader leaves the plain text color in effect.
        getPaint().setShader(checked && getWidth() > 0
                ? new LinearGradient(0, 0, getWidth(), 0, START_COLOR, END_COLOR, Shader.TileMode.CLAMP) : null);
    }
}
