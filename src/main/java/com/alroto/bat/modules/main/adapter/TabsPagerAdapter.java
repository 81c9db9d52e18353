/*
 * Maps pager position i to fragment i of the given list.
 */
package com.alroto.bat.modules.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页的 ViewPager 适配器：按顺序显示给定的 Fragment
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public TabsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only for positions whose fragment the FragmentManager does not hold yet, so
        // replacing a list entry later does not replace a page already made.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
