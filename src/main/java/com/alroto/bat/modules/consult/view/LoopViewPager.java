/*
 * A ViewPager plus a static helper that folds any page index, including negative ones, back into
 * the range 0 to count-1 for looped paging.
 */
package com.alroto.bat.modules.consult.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 循环显示的 ViewPager：页码用 toRealPosition 折回到数据范围内
 */
public class LoopViewPager extends ViewPager {

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int toRealPosition(int position, int count) {
        // A zero or negative count returns 0 rather than dividing by zero.
        if (count <= 0) {
            return 0;
        }
        // Java's % keeps the sign of the left side, so -1 % 5 is -1, and adding count turns it
        // into 4.
        int real = position % count;
        return real < 0 ? real + count : real;
    }
}
