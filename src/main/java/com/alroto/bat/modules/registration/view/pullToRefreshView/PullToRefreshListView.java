/*
 * Supplies a ListView as the content and puts its own scroll listener on it. That listener starts
 * a pull-up once scrolling stops at the last item and passes every scroll event on to an optional
 * outside listener.
 */
package com.alroto.bat.modules.registration.view.pullToRefreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 包着 ListView 的下拉刷新/上拉加载控件
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    private AbsListView.OnScrollListener mScrollListener;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Checked only when scrolling goes idle, and only on a non-empty list whose last
                // item is visible: with 20 items, a last visible position of 19 meets 19 >= 19.
                if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                        && view.getLastVisiblePosition() >= view.getCount() - 1) {
                    onScrolledToEnd();
                }
                if (mScrollListener != null) {
                    mScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mScrollListener != null) {
                    mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
        return listView;
    }

    /**
     * 列表滚动的监听（上拉加载的判断照常进行）
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        // Stored and called from the internal listener, so end-of-list detection keeps working;
        // setting a listener directly on the ListView would replace the internal one and stop
        // pull-up.
        mScrollListener = listener;
    }
}
