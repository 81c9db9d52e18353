/*
 * Wraps a SwipeRefreshLayout around a RecyclerView so a list can be pulled to refresh and scrolled
 * to its end to load more, while tracking which page the caller should request next. A swipe runs
 * beginRefresh and reaching the end runs beginLoadMore through the adapter's callback. The caller
 * then fetches the page from getCurrentPageIndex and reports back through
 * setRefreshSuccess/setRefreshFail or setLoadMoreSuccess/setLoadMoreFail. The onRefresh,
 * onLoadMore and hasNoMoreData flags gate new requests and drop stale answers. The shared
 * loadMoreBean is kept as the last item of the adapter's list so the footer row shows its state,
 * and setAdapter must run before the load-more listener is set.
 */
package com.alroto.bat.views.refreshloadview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.alroto.bat.BATApplication;
import com.alroto.bat.modules.study.bean.UserBean;

import java.util.List;

/**
 * 可以进行上下刷新的View
 * 集成了SwipeRefreshLayout的下拉刷新，RecyclerView上拉加载更多
 */
public class RefreshLoadMoreView extends FrameLayout {
    private View rootView;
    private RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    private RefreshLoadMoreViewAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * 第一页的页码 默认是0
     */
    private int first_page_index = 0;
    /**
     * 当前查询到的页码，刷新时重置为first_page_index
     */
    private int currentPageIndex = 0;
    /**
     * 每页显示的条数
     */
    private int pageSize = 20;
    /**
     * 是否处于刷新中
     */
    private boolean onRefresh = false;
    /**
     * 是否处于载入更多中
     */
    private boolean onLoadMore = false;

    /**
     * 是否已没有更多数据
     */
    private boolean hasNoMoreData = false;
    /**
     * 列表末尾加载更多条目的bean
     */
    private LoadMoreBean loadMoreBean = new LoadMoreBean();

    public RefreshLoadMoreView(Context context) {
        super(context);
        init(context, null);
    }

    public RefreshLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        recyclerView.setHasFixedSize(hasFixedSize);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflates with attachToRoot true, so rootView is this FrameLayout itself and the layout
        // must contain both the recyclerView and the swipeRefreshLayout ids.
        rootView = LayoutInflater.from(context).inflate(com.alroto.bat.R.layout.layout_refresh_load_view, this, true);
        recyclerView = (RecyclerView) rootView.findViewById(com.alroto.bat.R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(com.alroto.bat.R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // The adapter adds its scroll-based load-more only when the layout manager is a
        // LinearLayoutManager, so this must be in place before the adapter is constructed.
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // Returning true consumes each touch while onRefresh is set, so the list can't scroll
        // until setRefreshSuccess or setRefreshFail clears the flag.
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //在刷新的时候也禁止上拉加载
                return onRefresh;
            }
        });
    }


    public RecyclerView getRecyclerView() {
        return recyclerView;
    }


    public void setAdapter(RefreshLoadMoreViewAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void setRefreshLoadMoreViewOnRefreshListener(final SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // beginRefresh runs before the caller's listener so the page index is already
                // reset when the caller reads getCurrentPageIndex.
                beginRefresh();
                onRefreshListener.onRefresh();
            }
        });
    }

    public void setRefreshLoadMoreViewOnLoadMoreListener(final RefreshLoadMoreViewAdapter.OnLoadMoreListener onLoadMoreListener) {
        // Uses adapter, so setAdapter must have been called first; when the guard below refuses,
        // the adapter's own loading latch stays set until a later setLoaded.
        adapter.setOnLoadMoreListener(new RefreshLoadMoreViewAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!onRefresh && !hasNoMoreData && !onLoadMore) {
                    beginLoadMore();
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
        adapter.setOnRetryListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onRefresh && !hasNoMoreData && !onLoadMore) {
                    // A failed load-more stepped currentPageIndex back, so beginLoadMore asks for
                    // the failed page again.
                    setDefaultLoadMore();//先让重试的view复原默认的状态
                    beginLoadMore();
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }


    /**
     * Resets the flags and the footer bean to their default loading state; setDefaultLoadMore also
     * notifies the footer row.
     */
    public void setLoadMoreViewDefault() {
        this.hasNoMoreData = false;
        loadMoreBean.setLoadMoreFail(false);
        loadMoreBean.setNoMore(false);
    }


    /**
     * Clearing the adapter latch and onLoadMore makes the guards in setLoadMoreSuccess and
     * setLoadMoreFail drop any load-more answer still in flight.
     */
    public void beginRefresh() {
        setLoadMoreViewDefault();
        adapter.setLoaded();
        swipeRefreshLayout.setRefreshing(true);
        this.onRefresh = true;
        this.onLoadMore = false;
        currentPageIndex = first_page_index;
    }

    /**
     * Example with first_page_index 0: a refresh sets the index to 0, a load-more makes it 1, a
     * failure steps it back to 0 and the retry makes it 1 again.
     */
    public void beginLoadMore() {
        setLoadMoreViewDefault();
        this.onLoadMore = true;
        currentPageIndex++;
    }

    public void setNoMoreData() {
        this.hasNoMoreData = true;
        loadMoreBean.setNoMore(true);
    }

    /**
     * No-more is decided from the raw list size, before the caller's own user is filtered out:
     * with pageSize 20, a list of 12 marks the end. An empty list also sets no-more but leaves the
     * data and the adapter latch untouched.
     */
    public void setLoadMoreSuccess(List<Object> loadMoreList) {
        // A load-more answer that comes after a refresh began is stale and dropped.
        if (!onLoadMore) {
            return;
        }
        onLoadMore = false;
        if (loadMoreList == null || loadMoreList.size() < this.pageSize) {
            setNoMoreData();
        }
        if (loadMoreList != null && loadMoreList.size() > 0) {
            // Takes off the footer, which is expected to be the last item, so the new rows go
            // before it; it is appended again below.
            adapter.getDataList().remove(adapter.getDataList().size() - 1);
            // Drops a UserBean whose accountId equals BATApplication.getInstance().getUserId(),
            // checked only when the first element is a UserBean.
            if (loadMoreList.size() > 0 && loadMoreList.get(0) instanceof UserBean) {
                for (int i = 0; i < loadMoreList.size(); i++) {
                    UserBean userBean = (UserBean) loadMoreList.get(i);
                    if (userBean.accountId == BATApplication.getInstance().getUserId()) {
                        loadMoreList.remove(i);
                    }
                }
            }
            adapter.getDataList().addAll(loadMoreList);
            adapter.getDataList().add(loadMoreBean);
            adapter.notifyDataSetChanged();
            // Clears the adapter latch so the next scroll to the end can fire again.
            adapter.setLoaded();
        }
    }


    /**
     * The page index steps back so the next load-more, by scroll or retry, asks for the same page.
     * A failure that comes after a refresh began is stale and dropped.
     */
    public void setLoadMoreFail() {
        if (!onLoadMore) {
            return;
        }
        currentPageIndex--;
        onLoadMore = false;
        // Marks the footer bean failed and clears no-more so it shows failure rather than the end
        // state.
        loadMoreBean.setLoadMoreFail(true);
        loadMoreBean.setNoMore(false);
        adapter.setLoaded();
    }


    public void setDefaultLoadMore() {
        setLoadMoreViewDefault();
        // Redraws only the last row, which holds the footer.
        adapter.notifyItemChanged(adapter.getDataList().size() - 1);
    }


    /**
     * receivedSize is taken before the caller's own UserBean is removed, so with pageSize 20 a
     * full page of 20 that loses one entry still counts as full and leaves load-more enabled.
     */
    public void setRefreshSuccess(List<Object> newDataList) {
        int receivedSize = newDataList.size();
        if (newDataList.size() > 0 && newDataList.get(0) instanceof UserBean) {
            for (int i = 0; i < newDataList.size(); i++) {
                UserBean userBean = (UserBean) newDataList.get(i);
                if (userBean.accountId == BATApplication.getInstance().getUserId()) {
                    newDataList.remove(i);
                }
            }
        }
        // Replaces the whole list, then appends the shared footer bean so it is the last row that
        // setLoadMoreSuccess later removes.
        adapter.getDataList().clear();
        adapter.getDataList().addAll(newDataList);
        if (receivedSize < this.pageSize) {
            hasNoMoreData = true;
            loadMoreBean.setLoadMoreFail(false);
            loadMoreBean.setNoMore(true);
        }
        adapter.getDataList().add(loadMoreBean);
        adapter.notifyDataSetChanged();
        // Clearing onRefresh re-enables touch on the list and lets load-more requests through
        // again.
        onRefresh = false;
        swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Leaves the existing rows and footer unchanged; only the spinner and the refresh flag are
     * cleared.
     */
    public void setRefreshFail() {
        onRefresh = false;
        swipeRefreshLayout.setRefreshing(false);
    }


    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }


    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Takes effect at the next beginRefresh, which copies it into currentPageIndex.
     */
    public void setFirstPageIndex(int first_page_index) {
        this.first_page_index = first_page_index;
    }

}
