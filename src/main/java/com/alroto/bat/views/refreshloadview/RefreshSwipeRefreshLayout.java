/*
 * SwipeRefreshLayout that forwards refreshes to its own OnPullRefreshListener, both from the
 * user's pull through the built-in listener and from code through onRefresh().
 */
package com.alroto.bat.views.refreshloadview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新：下拉或调用 onRefresh() 时显示刷新圈并回调 OnPullRefreshListener.onRefresh
 */
public class RefreshSwipeRefreshLayout extends SwipeRefreshLayout {

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    private OnPullRefreshListener onPullRefreshListener;

    public RefreshSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Installed once in the constructor; any later setOnRefreshListener call would replace
        // this bridge.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onPullRefreshListener != null) {
                    onPullRefreshListener.onRefresh();
                }
            }
        });
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        onPullRefreshListener = listener;
    }

    /**
     * 代码触发一次刷新
     */
    public void onRefresh() {
        // setRefreshing(true) only shows the spinner and does not notify listeners, so the
        // listener is called directly below; callers end the refresh with setRefreshing(false).
        setRefreshing(true);
        if (onPullRefreshListener != null) {
            onPullRefreshListener.onRefresh();
        }
    }
}
