package com.alroto.bat.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 与 com.alroto.bat.modules.home.view.HomeNewsListView 相同
 */
public class HomeNewsListView extends com.alroto.bat.modules.home.view.HomeNewsListView {

    public HomeNewsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNewsListView(Context context) {
        super(context);
    }
}
