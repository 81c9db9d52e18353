/*
 * An ImageView whose setImageRes forwards to setImageResource.
 */
package com.alroto.bat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 首页卡通形象
 */
public class CartoonView extends ImageView {

    public CartoonView(Context context) {
        super(context);
    }

    public CartoonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageRes(int resId) {
        setImageResource(resId);
    }
}
