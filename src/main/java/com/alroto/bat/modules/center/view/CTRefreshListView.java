/*
 * Adds pull-to-refresh and load-more to a ListView without extra layouts. A hidden TextView header
 * sits at position 0; releasing the finger after a long downward drag from the top shows it and
 * calls the header listener. A scroll that goes idle on the last row calls the footer listener.
 * Two busy flags keep each call from repeating until the owner reports completion, and a running
 * header refresh blocks load-more.
 */
package com.alroto.bat.modules.center.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a header row (position 0) that shows while a pull-down refresh runs, and a
 * load-more call when the list is scrolled to its end. Each direction can be switched off; the
 * owner ends a round with onHeaderRefreshComplete / onFooterRefreshComplete.
 */
public class CTRefreshListView extends ListView implements AbsListView.OnScrollListener {

    private final TextView mHeaderView;
    private boolean mHeaderEnable = true;
    private boolean mFooterEnable = true;
    private boolean mHeaderRefreshing;
    private boolean mFooterRefreshing;
    private float mDownY;
    private OnHeaderRefreshListener mHeaderListener;
    private OnFooterRefreshListener mFooterListener;

    public CTRefreshListView(Context context) {
        this(context, null);
    }

    public CTRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderView = new TextView(context);
        mHeaderView.setText("正在刷新...");
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setPadding(0, 20, 0, 20);
        mHeaderView.setVisibility(View.GONE);
        // The header is added as non-selectable so tapping it gives no item click; it still shifts
        // list positions by one in click callbacks.
        addHeaderView(mHeaderView, null, false);
        setOnScrollListener(this);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mHeaderListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        mFooterListener = listener;
    }

    public void setHeaderRefreshEnable(boolean enable) {
        mHeaderEnable = enable;
    }

    public void setFooterRefreshEnable(boolean enable) {
        mFooterEnable = enable;
    }

    public void hideHeaderView() {
        mHeaderView.setVisibility(View.GONE);
    }

    public void onHeaderRefreshComplete() {
        mHeaderRefreshing = false;
        // Clears the busy flag and hides the header; until this is called no further pull refresh
        // can start.
        hideHeaderView();
    }

    public void onFooterRefreshComplete() {
        // Only clears the flag, because there is no footer view to hide.
        mFooterRefreshing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A pull counts when the finger lifts more than 150 px below where it went down
                // while the header row is the first visible; going down at 200 and up at 400 gives
                // 200 px and fires.
                if (mHeaderEnable && !mHeaderRefreshing && getFirstVisiblePosition() == 0
                        && ev.getY() - mDownY > 150 && mHeaderListener != null) {
                    mHeaderRefreshing = true;
                    mHeaderView.setVisibility(View.VISIBLE);
                    mHeaderListener.OnHeaderRefresh();
                }
                break;
        }
        // The event still passes to ListView so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // At least one data row beyond the header is required, so an empty list never triggers
        // load-more; with one header and 10 rows, getCount() is 11 and the call fires when
        // position 10 is the last visible.
        if (scrollState == SCROLL_STATE_IDLE && mFooterEnable && !mFooterRefreshing && !mHeaderRefreshing
                && getCount() > getHeaderViewsCount() && getLastVisiblePosition() == getCount() - 1
                && mFooterListener != null) {
            mFooterRefreshing = true;
            mFooterListener.OnFooterRefresh();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface OnHeaderRefreshListener {
        void OnHeaderRefresh();
    }

    public interface OnFooterRefreshListener {
        void OnFooterRefresh();
    }
}
