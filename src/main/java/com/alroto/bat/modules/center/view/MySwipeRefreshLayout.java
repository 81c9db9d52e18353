/*
 * Adds no behaviour to SwipeRefreshLayout; both constructors pass straight through, so it can be
 * created in code or inflated from XML.
 */
package com.alroto.bat.modules.center.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The pull-down refresh layout of the address list.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
