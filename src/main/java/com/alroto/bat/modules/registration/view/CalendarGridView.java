/*
 * Gives the grid its full content height so that no rows scroll inside it; only the XML-inflation
 * constructor exists.
 */
package com.alroto.bat.modules.registration.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的网格：高度按内容全部展开，可放在 ScrollView 中
 */
public class CalendarGridView extends GridView {

    public CalendarGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in the MeasureSpec size bits, so
        // with AT_MOST the GridView measures every row, and the incoming height limit is ignored.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
