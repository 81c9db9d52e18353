/*
 * Draws light-gray horizontal rules one text line apart across the padded width, behind the text,
 * like lined notepad paper.
 */
package com.alroto.bat.modules.consult.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带横线的记事本样式文字
 */
public class MyNotePadView extends TextView {
    private final Paint mLinePaint = new Paint();

    public MyNotePadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setColor(Color.LTGRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lineHeight = getLineHeight();
        if (lineHeight > 0) {
            // The first rule sits one line height below the top padding; padding 10 and line
            // height 40 give rules at 50, 90, 130 and so on up to the view height.
            for (int y = getPaddingTop() + lineHeight; y < getHeight(); y += lineHeight) {
                canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, mLinePaint);
            }
        }
        // Drawing the text after the rules keeps the text on top of them.
        super.onDraw(canvas);
    }
}
