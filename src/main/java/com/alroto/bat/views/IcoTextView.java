/*
 * TextView that shows an optional left icon from the ico, ico_width and ico_height attributes,
 * sized to the given pixel dimensions instead of the drawable's own size.
 */
package com.alroto.bat.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alroto.bat.R;

public class IcoTextView extends TextView {
    private Drawable icoDrawable;
    private int icoWidth;
    private int icoHeight;

    public IcoTextView(Context context) {
        this(context, null);
    }

    public IcoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public IcoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IcoTextView);
        icoDrawable = typedArray.getDrawable(R.styleable.IcoTextView_ico);
        // Sizes arrive in pixels, e.g. ico_width of 24dp at density 2 gives 48. An omitted size is
        // 0, which makes the icon invisible.
        icoWidth = typedArray.getDimensionPixelSize(R.styleable.IcoTextView_ico_width, 0);
        icoHeight = typedArray.getDimensionPixelSize(R.styleable.IcoTextView_ico_height, 0);
        // The typed array is pooled, so it is recycled as soon as the values are read.
        typedArray.recycle();

        if (icoDrawable != null) {
            // Clamping keeps a negative dimension from producing inverted bounds.
            icoWidth = Math.max(icoWidth, 0);
            icoHeight = Math.max(icoHeight, 0);
            icoDrawable.setBounds(0, 0, icoWidth, icoHeight);
        }
        // setCompoundDrawables uses the bounds set above; with no ico attribute the drawable is
        // null and the left slot stays empty.
        setCompoundDrawables(icoDrawable, null, null, null);
    }

}
