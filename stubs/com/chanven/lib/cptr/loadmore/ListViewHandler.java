// Stand-in for the chanven Ultra-Pull-To-Refresh fork (not served): scroll callback of a list inside the refresh layout.
package com.chanven.lib.cptr.loadmore;

import android.widget.AbsListView;

public class ListViewHandler {
    public interface ScorllListener {
        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }
}
