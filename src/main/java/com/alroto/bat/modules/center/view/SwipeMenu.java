package com.alroto.bat.modules.center.view;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The actions shown behind one row of a {@link SwipeMenuListView} when it is swiped left.
 */
public class SwipeMenu {

    private final Context mContext;
    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    public SwipeMenu(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
