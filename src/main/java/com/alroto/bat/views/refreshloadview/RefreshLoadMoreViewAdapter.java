/*
 * Base RecyclerView adapter that shows subclass rows from a shared List<Object> and a data-bound
 * footer row for each LoadMoreBean element. A scroll listener attached to the owning view's
 * RecyclerView calls the load-more listener when the user scrolls down to the last item, raising a
 * loading latch that only setLoaded clears. Subclasses supply the other view types, holders and
 * bindings, and getDataList hands the live list to RefreshLoadMoreView, which edits it and then
 * notifies.
 */
package com.alroto.bat.views.refreshloadview;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alroto.bat.R;

import java.util.List;

/**
 * 具有下拉刷新，上拉加载更多的适配器
 */
public abstract class RefreshLoadMoreViewAdapter extends RecyclerView.Adapter<DataBindingHolder> {
    protected LayoutInflater layoutInflater;
    private OnLoadMoreListener onLoadMoreListener;
    private View.OnClickListener retryLoadMoreClickListener;
    /**
     * Footer view type; getOtherViewType must return other values so subclass rows are not given
     * the footer holder.
     */
    private final int LOAD_MORE_VIEW = 1549872;
    /**
     * Latch that keeps repeated scroll events from firing several load-more calls; set in the
     * scroll listener, cleared only by setLoaded.
     */
    private boolean loading = false;

    private int lastVisibleItem, totalItemCount;
    private int visibleThreshold = 1;

    /**
     * Held by reference: edits made through getDataList change what the adapter shows.
     */
    private List<Object> dataList;

    public RefreshLoadMoreViewAdapter(Context context, RefreshLoadMoreView refreshLoadMoreView, List<Object> dataList) {
        this.dataList = dataList;
        layoutInflater = LayoutInflater.from(context);
        initLoadMore(refreshLoadMoreView);
    }

    private void initLoadMore(RefreshLoadMoreView refreshLoadMoreView) {
        final RecyclerView recyclerView = refreshLoadMoreView.getRecyclerView();
        // Without a LinearLayoutManager no scroll listener is added and load-more never fires from
        // scrolling.
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only downward scrolls count. With visibleThreshold 1 and 21 items (20 rows
                    // plus footer, positions 0 to 20), it fires once position 20 is visible, since
                    // 21 <= 20 + 1.
                    if (dy > 0) {
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            // With no listener set yet the latch stays clear, so a later scroll
                            // can still fire.
                            if (onLoadMoreListener != null) {
                                loading = true;
                                onLoadMoreListener.onLoadMore();
                            }
                        }
                    }
                }
            });
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnRetryListener(View.OnClickListener retryLoadMoreClickListener) {
        this.retryLoadMoreClickListener = retryLoadMoreClickListener;
    }

    public void setLoaded() {
        loading = false;
    }

    @Override
    public DataBindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DataBindingHolder holder;
        if (viewType == LOAD_MORE_VIEW) {
            ViewDataBinding itemLoadMoreBinding = DataBindingUtil.inflate(layoutInflater, R.layout.load_more, parent, false);
            // 39: 绑定变量id，重试点击监听
            itemLoadMoreBinding.setVariable(39, retryLoadMoreClickListener);
            holder = new DataBindingHolder(itemLoadMoreBinding.getRoot());
            holder.setViewDataBinding(itemLoadMoreBinding);
        } else {
            holder = onCreateOtherViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(DataBindingHolder holder, int position) {
        Object object = dataList.get(position);
        if (object instanceof LoadMoreBean) {
            final LoadMoreBean loadMoreBean = (LoadMoreBean) object;
            // 25: 绑定变量id，加载更多的bean
            holder.getViewDataBinding().setVariable(25, loadMoreBean);
            // Set again on every bind because the retry listener may be set after the footer
            // holder was created.
            holder.getViewDataBinding().setVariable(39, retryLoadMoreClickListener);
        } else {
            onBindOtherViewHolder(holder, object, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any LoadMoreBean, wherever it sits in the list, gets the footer type; other positions
        // defer to the subclass.
        return dataList.get(position) instanceof LoadMoreBean ? LOAD_MORE_VIEW : getOtherViewType(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public List<Object> getDataList() {
        return dataList;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    //其他类自定义
    public abstract int getOtherViewType(int position);

    public abstract DataBindingHolder onCreateOtherViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindOtherViewHolder(DataBindingHolder holder, Object object, int position);
}
