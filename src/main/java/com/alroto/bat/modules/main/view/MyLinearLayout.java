/*
 * A LinearLayoutManager that reports auto-measure as enabled, which lets the RecyclerView size
 * itself to wrap_content by laying out its items.
 */
package com.alroto.bat.modules.main.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 列表布局管理器：按全部条目的高度测量（用于放在滚动视图里的 RecyclerView）
 */
public class MyLinearLayout extends LinearLayoutManager {

    public MyLinearLayout(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
