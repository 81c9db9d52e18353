/*
 * Observable holder for the load-more footer state; each setter stores its flag and then calls
 * notifyPropertyChanged with that property's id so bound views refresh.
 */
package com.alroto.bat.views.refreshloadview;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * 加载更多Bean
 */

public class LoadMoreBean extends BaseObservable {

    /**
     * These fields are public, but assigning them directly sends no change notification; only the
     * setters refresh bindings.
     */
    public boolean loadMoreFail = false;// 加载失败 默认否
    public boolean noMore = false;// 无更多数据 默认否

    @Bindable
    public boolean isLoadMoreFail() {
        return loadMoreFail;
    }

    public void setLoadMoreFail(boolean loadMoreFail) {
        this.loadMoreFail = loadMoreFail;
        notifyPropertyChanged(25);
    }

    @Bindable
    public boolean isNoMore() {
        return noMore;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        notifyPropertyChanged(29);
    }

}
