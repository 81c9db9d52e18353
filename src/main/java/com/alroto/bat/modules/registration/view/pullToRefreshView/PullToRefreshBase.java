/*
 * Vertical LinearLayout that wraps the subclass's content view in a SwipeRefreshLayout. Pull-down
 * comes from the SwipeRefreshLayout gesture or from doPullRefreshing and goes to
 * onPullDownToRefresh. Pull-up starts when a subclass calls onScrolledToEnd and goes to
 * onPullUpToRefresh. The listener must end each round: onPullDownRefreshComplete stops the
 * spinner, and onPullUpRefreshComplete clears the loading flag, without which no further pull-up
 * starts.
 */
package com.alroto.bat.modules.registration.view.pullToRefreshView;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 下拉刷新、上拉加载的容器：下拉由 SwipeRefreshLayout 完成，上拉在内容滚到末尾时触发
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(final PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(final PullToRefreshBase<V> refreshView);
    }

    protected T mRefreshableView;
    private final SwipeRefreshLayout mSwipeLayout;
    private OnRefreshListener<T> mRefreshListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled = false;
    /**
     * True from the start of a pull-up until onPullUpRefreshComplete; it blocks repeated triggers.
     */
    private boolean mPullLoading = false;
    private CharSequence mLastUpdatedLabel;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // createRefreshableView runs inside this constructor, before the subclass's field
        // initializers, so implementations must not rely on their own initialized fields.
        mRefreshableView = createRefreshableView(context, attrs);
        mSwipeLayout = new SwipeRefreshLayout(context);
        mSwipeLayout.addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mRefreshListener != null) {
                    mRefreshListener.onPullDownToRefresh(PullToRefreshBase.this);
                } else {
                    // With no listener, nothing would ever end the refresh, so the spinner is
                    // stopped at once.
                    mSwipeLayout.setRefreshing(false);
                }
            }
        });
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 内容已滚到末尾：允许上拉加载且不在加载中时回调 onPullUpToRefresh
     */
    protected void onScrolledToEnd() {
        // A pull-up needs loading enabled, no pull-up in progress, no pull-down running and a
        // listener; the flag is set before the callback so that end-of-scroll events during it do
        // not start a second load.
        if (mPullLoadEnabled && !mPullLoading && !mSwipeLayout.isRefreshing() && mRefreshListener != null) {
            mPullLoading = true;
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        mRefreshListener = refreshListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        mPullRefreshEnabled = pullRefreshEnabled;
        // Disabling the SwipeRefreshLayout turns off the pull gesture itself.
        mSwipeLayout.setEnabled(pullRefreshEnabled);
    }

    public boolean isPullRefreshEnabled() {
        return mPullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        mPullLoadEnabled = pullLoadEnabled;
    }

    public boolean isPullLoadEnabled() {
        return mPullLoadEnabled;
    }

    public void onPullDownRefreshComplete() {
        mSwipeLayout.setRefreshing(false);
    }

    public void onPullUpRefreshComplete() {
        mPullLoading = false;
    }

    /**
     * 延迟 delayMillis 后开始一次下拉刷新（smoothScroll 仅影响动画）
     */
    public void doPullRefreshing(final boolean smoothScroll, final long delayMillis) {
        // Posted to this view's message queue, so it runs on the UI thread after delayMillis.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // setRefreshing(true) only shows the spinner and does not call the
                // SwipeRefreshLayout listener, so the callback is invoked directly; this happens
                // regardless of the pull-down switch.
                mSwipeLayout.setRefreshing(true);
                if (mRefreshListener != null) {
                    mRefreshListener.onPullDownToRefresh(PullToRefreshBase.this);
                }
            }
        }, delayMillis);
    }

    public void setLastUpdatedLabel(CharSequence label) {
        mLastUpdatedLabel = label;
    }
}
