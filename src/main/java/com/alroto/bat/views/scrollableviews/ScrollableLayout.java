/*
 * LinearLayout that is always vertical and owns a single ScrollableHelper, exposed through
 * getHelper.
 */
package com.alroto.bat.views.scrollableviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 纵向布局，持有当前页可滚动子视图的 ScrollableHelper
 */
public class ScrollableLayout extends LinearLayout {

    private final ScrollableHelper helper = new ScrollableHelper();

    public ScrollableLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so any orientation given in XML is overridden.
        setOrientation(VERTICAL);
    }

    public ScrollableHelper getHelper() {
        return helper;
    }
}
