/*
 * Holds the container whose view currently scrolls, set by callers through
 * setCurrentScrollableContainer.
 */
package com.alroto.bat.views.scrollableviews;

import android.view.View;

/**
 * ScrollableLayout 当前对应的可滚动子视图
 */
public class ScrollableHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }

    /**
     * Null until a container is set.
     */
    private ScrollableContainer currentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        currentScrollableContainer = container;
    }
}
