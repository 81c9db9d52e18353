/*
 * Pages a ViewPager through a fixed list of month CalendarFragments, where the page at position n
 * is the nth list entry.
 */
package com.alroto.bat.modules.study.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alroto.bat.modules.study.page.CalendarFragment;

import java.util.List;

/**
 * 打卡日历: one page per month fragment.
 */
public class ClockCalendarFragmentAdapter extends FragmentPagerAdapter {

    private List<CalendarFragment> fragments;

    public ClockCalendarFragmentAdapter(FragmentManager fm, List<CalendarFragment> fragments) {
        super(fm);
        // The list is kept by reference, so getCount follows its current size.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager has no fragment for the
        // position yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
