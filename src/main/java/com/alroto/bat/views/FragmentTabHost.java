/*
 * The support-library FragmentTabHost with its two constructors passed through unchanged,
 * available under this package.
 */
package com.alroto.bat.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 底部导航的 FragmentTabHost
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
