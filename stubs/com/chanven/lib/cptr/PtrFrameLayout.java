// Stand-in for the chanven Ultra-Pull-To-Refresh fork (not served): in.srain.cube ultra-ptr's layout plus
// the fork's load-more: when a scroll of the list/grid/recycler content stops at its end, the OnLoadMoreListener is asked for more.
package com.chanven.lib.cptr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.chanven.lib.cptr.loadmore.ListViewHandler;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {
    private boolean loadMoreEnable;
    private boolean loadingMore;
    private boolean hasMore = true;
    private OnLoadMoreListener onLoadMoreListener;
    private ListViewHandler.ScorllListener scorllListener;
    private TextView footer;

    public PtrFrameLayout(Context context) {
        super(context);
        moveHeaderAtOnce();
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        moveHeaderAtOnce();
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        moveHeaderAtOnce();
    }

    /**
     * The header opens and closes at once: ultra-ptr's scroll animation posts itself again until its time is up,
     * which never comes under a clock that stands still (Robolectric, the app's host here).
     */
    private void moveHeaderAtOnce() {
        // Ultra-ptr's defaults are 200 ms to close and 1000 ms to close the header; both become 0
        // here, so the header snaps back with no animation.
        setDurationToClose(0);
        setDurationToCloseHeader(0);
    }

    public void setPtrHandler(final PtrHandler handler) {
        super.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
                return handler.checkCanDoRefresh(PtrFrameLayout.this, content, header);
            }

            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onRefreshBegin(PtrFrameLayout.this);
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setScorllListener(ListViewHandler.ScorllListener listener) {
        scorllListener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        if (enable == loadMoreEnable) {
            return;
        }
        loadMoreEnable = enable;
        if (enable) {
            hasMore = true;
            attachContent();
        }
        updateFooter();
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * The page has arrived; hasMore false means the last page was reached.
     */
    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        this.hasMore = hasMore;
        updateFooter();
    }

    public void setNoMoreData() {
        loadingMore = false;
        hasMore = false;
        updateFooter();
    }

    public void setHideHeaderView(boolean hide) {
        if (getHeaderView() != null) {
            getHeaderView().setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Asks the listener for the next page when loading more is on, none is running and more data exists.
     */
    void loadMoreIfNeeded() {
        if (loadMoreEnable && hasMore && !loadingMore && !isRefreshing() && onLoadMoreListener != null) {
            loadingMore = true;
            updateFooter();
            onLoadMoreListener.loadMore();
        }
    }

    private boolean attached;

    private void attachContent() {
        View content = getContentView();
        if (attached || content == null) {
            return;
        }
        attached = true;
        if (content instanceof AbsListView) {
            if (content instanceof ListView) {
                footer = new TextView(getContext());
                footer.setGravity(Gravity.CENTER);
                int pad = (int) (12 * getResources().getDisplayMetrics().density);
                footer.setPadding(pad, pad, pad, pad);
                ((ListView) content).addFooterView(footer, null, false);
            }
            ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    int rows = view.getCount();
                    if (view instanceof ListView) {
                        rows -= ((ListView) view).getHeaderViewsCount() + ((ListView) view).getFooterViewsCount();
                    }
                    if (scrollState == SCROLL_STATE_IDLE && rows > 0 && view.getLastVisiblePosition() >= view.getCount() - 1) {
                        loadMoreIfNeeded();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (scorllListener != null) {
                        scorllListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                    }
                }
            });
        } else if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getAdapter() != null
                            && recyclerView.getAdapter().getItemCount() > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMoreIfNeeded();
                    }
                }
            });
        }
    }

    private void updateFooter() {
        if (footer == null) {
            return;
        }
        footer.setVisibility(loadMoreEnable ? View.VISIBLE : View.GONE);
        footer.setText(loadingMore ? "加载中..." : hasMore ? "上拉加载更多" : "没有更多了");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (loadMoreEnable) {
            attachContent();
        }
    }
}
