/*
 * Sets up a two-page pager. Page 0 is a HosFragment and page 1 is a DetFragment, and getCount
 * fixes the page count at two.
 */
package com.alroto.bat.modules.search.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alroto.bat.modules.search.fragment.DetFragment;
import com.alroto.bat.modules.search.fragment.HosFragment;

public class HospitalDetailAdapter extends FragmentPagerAdapter{

    private  HosFragment mHosFragment;
    private  DetFragment mDetFragment;
    //构造
    public HospitalDetailAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);

    }

    @Override
    public Fragment getItem(int position) {
        Fragment f;
        // FragmentPagerAdapter calls getItem only when no fragment is already attached for that
        // page. Position 0 gets a HosFragment and any other position gets a DetFragment. The new
        // instance is also kept in the matching field.
        if(position==0) {
            f=mHosFragment= new HosFragment();
        }
        else {

            f=mDetFragment= new DetFragment();
        }
        return f;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
