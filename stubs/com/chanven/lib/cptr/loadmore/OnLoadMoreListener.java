// Stand-in for the chanven Ultra-Pull-To-Refresh fork (not served): asked for the next page.
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {
    void loadMore();
}
