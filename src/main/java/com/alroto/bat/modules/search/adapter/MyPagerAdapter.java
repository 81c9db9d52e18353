/*
 * Sets up a two-page pager. Page 0 is a GoodsFragment and page 1 is a DetailFragment, and getCount
 * fixes the page count at two.
 */
package com.alroto.bat.modules.search.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alroto.bat.modules.search.fragment.DetailFragment;
import com.alroto.bat.modules.search.fragment.GoodsFragment;

public class MyPagerAdapter extends FragmentPagerAdapter{

    private  GoodsFragment mGoodsFragment;
    private  DetailFragment mDetailFragment;
    //构造
    public MyPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);

    }

    @Override
    public Fragment getItem(int position) {
        Fragment f;
        // FragmentPagerAdapter calls getItem only when no fragment is already attached for that
        // page. Position 0 gets a GoodsFragment and any other position gets a DetailFragment. The
        // new instance is also kept in the matching field.
        if(position==0) {
            f=mGoodsFragment= new GoodsFragment();
        }
        else {

            f=mDetailFragment= new DetailFragment();
        }
        return f;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
