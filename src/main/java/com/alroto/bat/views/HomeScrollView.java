/*
 * A ScrollView that reports each scroll change to a listener. Once it has scrolled to its bottom,
 * it leaves move gestures to the nested news list while that list can still scroll down.
 */
package com.alroto.bat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.alroto.bat.modules.home.view.HomeNewsListView;

/**
 * 首页滚动容器：回调滚动位置；嵌套的资讯列表可以自己滚动时把手势交给列表
 */
public class HomeScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener scrollViewListener;
    private HomeNewsListView homeNewsListView;

    public HomeScrollView(Context context) {
        super(context);
    }

    public HomeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        scrollViewListener = listener;
    }

    public void setHomeNewsListView(HomeNewsListView listView) {
        homeNewsListView = listView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 已滚到底部且列表还能向下滚时，由列表处理手势
        if (homeNewsListView != null && !canScrollVertically(1) && homeNewsListView.canScrollVertically(1)
                && ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Only ACTION_MOVE is released; down and up still pass through super so the ScrollView
            // keeps tracking the gesture. Both views are checked for the downward direction only.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The ScrollView's own handling runs before the listener is told of the new position.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
