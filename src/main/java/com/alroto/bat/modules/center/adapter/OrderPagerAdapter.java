/*
 * Supplies a two-page ViewPager: position 0 is a TuWenFragment and every other position is a
 * YuYueFragment.
 */
package com.alroto.bat.modules.center.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.modules.center.fragment.TuWenFragment;
import com.alroto.bat.modules.center.fragment.YuYueFragment;

public class OrderPagerAdapter extends FragmentPagerAdapter {

    private TuWenFragment mTuWenFragment;
    private YuYueFragment mYuYueFragment;

    public OrderPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Builds a new fragment on each call. FragmentPagerAdapter calls this only when its
     * FragmentManager holds no fragment for that position, and the two fields keep the latest
     * instance made.
     */
    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        if (position == 0) {
            mTuWenFragment = new TuWenFragment();
            fragment = mTuWenFragment;
        } else {
            mYuYueFragment = new YuYueFragment();
            fragment = mYuYueFragment;

        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must agree with getItem, which covers position 0 and one other page.
        return 2;
    }


}
