/*
 * A text view that starts at three lines and switches between that limit and its full text each
 * time it is clicked.
 */
package com.alroto.bat.modules.consult.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可展开的文字：收起时显示 3 行，点击切换展开/收起
 */
public class ExpandTextView extends TextView {
    private static final int COLLAPSED_LINES = 3;
    private boolean expanded;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
    }

    @Override
    public boolean performClick() {
        expanded = !expanded;
        // Integer.MAX_VALUE lifts the line cap while expanded, and the state flips before
        // super.performClick runs any click listener.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        return super.performClick();
    }
}
