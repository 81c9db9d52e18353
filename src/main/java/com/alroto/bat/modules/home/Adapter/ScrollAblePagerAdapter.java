/*
 * Feeds a FragmentPagerAdapter with the fragments from the list, page i being fragment i. The list
 * is held by reference, and a null list gives zero pages.
 */
package com.alroto.bat.modules.home.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alroto.bat.views.scrollableviews.ScrollAbleFragment;

import java.util.List;

/**
 * ViewPager 适配器：按顺序显示 ScrollableLayout 的子页面
 */
public class ScrollAblePagerAdapter extends FragmentPagerAdapter {
    private List<ScrollAbleFragment> mFragments;

    public ScrollAblePagerAdapter(FragmentManager fm, List<ScrollAbleFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the pager has no fragment yet for this position; after that,
        // FragmentManager returns the one already made.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
