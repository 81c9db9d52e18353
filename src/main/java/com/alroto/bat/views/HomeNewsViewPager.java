/*
 * ViewPager whose height is forced to the screen height minus the status bar and two fixed bands
 * of 50dp and 62dp. Screen size is read once at construction from the hosting Activity, so the
 * view must be built with an Activity context. After setScrollComplete(true), each finger down
 * tells the parent not to intercept, so page swipes are not taken by an outer scroller, and an up
 * or cancel gives interception back. Until that flag is set, the parent is left free to intercept.
 */
package com.alroto.bat.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.alroto.bat.base.util.CommonUtils;

/**
 * 首页消息ViewPager
 */
public class HomeNewsViewPager extends ViewPager {
    private static final String TAG = HomeNewsViewPager.class.getSimpleName();
    //scrollview滑动事件是否结束
    private boolean isScrollComplete = false;
    //手机屏幕高度
    private int screenheight = 0;
    private float den = 0;
    private Context context;


    public HomeNewsViewPager(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public HomeNewsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void setScrollComplete(boolean isScrollComplete) {
        this.isScrollComplete = isScrollComplete;
    }

    /**
     * 初始化数据
     */
    private void init() {
        //获取手机屏幕高
        Activity act = (Activity) context;
        // Reaching this line needs context to be an Activity; any other context fails the cast
        // just above with a ClassCastException.
        DisplayMetrics dm = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenheight = dm.heightPixels;
        den = dm.densityDpi;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.setTouchAble(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.setTouchAble(false);
                break;

        }

        // Whether the pager itself intercepts is still decided by ViewPager; the switch above only
        // changes what the parent may do.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Rect rect = new Rect();
        Activity act = (Activity) context;
        act.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The top of the window's visible frame is read on every measure and used as the
        // status-bar height.
        int statusBar_height = rect.top;
        // Example: screen height 1920, frame top 72, and bands converting to 150 and 186 pixels
        // give an EXACTLY height of 1512, whatever height the parent offers.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(screenheight - statusBar_height - CommonUtils.dip2px(context, 50) - CommonUtils.dip2px(context, 62), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTouchAble(boolean able) {
        // Until setScrollComplete(true) is called, this does nothing and the parent keeps the
        // right to intercept.
        if (isScrollComplete) {
            getParent().requestDisallowInterceptTouchEvent(able);
        }
    }
}
