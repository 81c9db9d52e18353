/*
 * Lets a ViewPager block swipes in either direction separately. allowed records the x of each
 * ACTION_DOWN; for later events it refuses the event when the finger has moved right while left is
 * off, or left while right is off. Both touch overrides pass an event on to ViewPager only when
 * allowed accepts it.
 */
package com.alroto.bat.base.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可分别禁止向左、向右滑动的 ViewPager
 */
public class CanotSlidingViewpager extends ViewPager {

    private boolean scrollbleLeft = true;
    private boolean scrollbleRight = true;
    /**
     * X of the last ACTION_DOWN; both touch methods share it through allowed.
     */
    private float downX;

    public CanotSlidingViewpager(Context context) {
        super(context);
    }

    public CanotSlidingViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否允许向左滑（看前一页）
     */
    public void setScrollbleLet(boolean scrollble) {
        scrollbleLeft = scrollble;
    }

    /**
     * 是否允许向右滑（看后一页）
     */
    public void setScrollbleRight(boolean scrollble) {
        scrollbleRight = scrollble;
    }

    private boolean allowed(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            return true;
        }
        float dx = ev.getX() - downX;
        // Example: down at 100 and now at 130 gives dx 30, so the event is refused when
        // scrollbleLeft is false. A dx of 0 is never refused.
        return !(dx > 0 && !scrollbleLeft) && !(dx < 0 && !scrollbleRight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return allowed(ev) && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return allowed(ev) && super.onTouchEvent(ev);
    }
}
