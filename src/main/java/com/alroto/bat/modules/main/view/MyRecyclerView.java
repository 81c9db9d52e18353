/*
 * Adds only the two constructors; all behaviour is inherited unchanged from the parent class of
 * the same name in the home view package.
 */
package com.alroto.bat.modules.main.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 与 com.alroto.bat.modules.home.view.MyRecyclerView 相同（在滚动视图中展开全部条目的 RecyclerView）
 */
public class MyRecyclerView extends com.alroto.bat.modules.home.view.MyRecyclerView {

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
