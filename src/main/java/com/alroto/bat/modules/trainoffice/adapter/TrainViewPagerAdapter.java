/*
 * Backs a pager of course categories. Each page is a TrainViewPagerItemFragment built from the
 * category's code, and each tab is titled with the category's text.
 */
package com.alroto.bat.modules.trainoffice.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alroto.bat.modules.trainoffice.TrainViewPagerItemFragment;
import com.alroto.bat.modules.trainoffice.bean.CourseCategoryBean;

import java.util.List;

/**
 * 培训课程分类页: one page per category, titled by its text.
 */
public class TrainViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<CourseCategoryBean.Data> mList;

    public TrainViewPagerAdapter(FragmentManager fm, List<CourseCategoryBean.Data> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment from the category code whenever the pager asks for this position.
        // FragmentStatePagerAdapter may destroy it off-screen and request it again.
        return TrainViewPagerItemFragment.newInstance(mList.get(position).getCode());
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never asks getItem or getPageTitle to index
        // into it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).getText();
    }
}
