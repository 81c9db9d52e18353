/*
 * Hosts MySchemeFragment at pager position 0 and MoreSchemeFragment at position 1 under a two-tab
 * header. Tab taps and page swipes both end in setSelectedSchemeItem, which marks the chosen tab
 * and moves the pager, and each page change makes the selected page reload its data.
 * MySchemeFragment gets this pager so its add button can jump to position 1.
 */
package com.alroto.bat.modules.main.scheme;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.home.Adapter.FragAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Classname SchemeFragment
 *
 * @description 方案fragment
 */
public class SchemeFragment extends BaseFragment {


    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;

    @Bind(R.id.tv_scheme1)
    LinearGradientTextView tv_scheme1;

    @Bind(R.id.tv_scheme2)
    LinearGradientTextView tv_scheme2;

    @Bind(R.id.view_scheme1)
    View view_scheme1;

    @Bind(R.id.view_scheme2)
    View view_scheme2;

    @Bind(R.id.vp_scheme)
    ViewPager viewPager;

    private List<Fragment> fragments;
    private FragAdapter fragadapter;

    private MySchemeFragment mySchemeFragment;
    private MoreSchemeFragment moreSchemeFragment;




    @Override
    public int getLayoutId() {
        return R.layout.fragment_scheme;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initView() {
        tv_titleBar_title.setText(getString(R.string.myscheme));
    }

    private void initData() {

        // List order fixes the positions that onPageSelected and setSelectedSchemeItem test.
        fragments = new ArrayList<>(2);
        mySchemeFragment = new MySchemeFragment();
        // Without this pager, the child's add button does nothing.
        mySchemeFragment.setViewPager(viewPager);
        moreSchemeFragment = new MoreSchemeFragment();
        fragments.add(mySchemeFragment);
        fragments.add(moreSchemeFragment);
        fragadapter = new FragAdapter(getChildFragmentManager(), fragments);
        // The listener is attached before the adapter and the initial setCurrentItem(1), so the
        // pager opens on the second page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // MySchemeFragment fetches at whatever pageIndex it currently holds.
                if (position == 0) {
                    mySchemeFragment.getSchemeList();
                } else if (position == 1) {
                    moreSchemeFragment.getLeftTypeData();
                }
                // Keeps the tab header in step with swipes as well as taps.
                setSelectedSchemeItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(fragadapter);
        viewPager.setCurrentItem(1);
    }

    @OnClick(R.id.ll_titleBar_left)
    void back(){
        getActivity().finish();
    }

    @OnClick(R.id.rl_scheme1)
    void clickScheme1() {
        setSelectedSchemeItem(0);
    }

    @OnClick(R.id.rl_scheme2)
    void clickScheme2() {
        setSelectedSchemeItem(1);
    }

    /**
     * Any position other than 0 counts as the second tab. The final setCurrentItem makes a tab tap
     * move the pager, whose page change reaches onPageSelected and comes back here with the same
     * position.
     */
    public void setSelectedSchemeItem(int postion) {
        if (postion == 0) {
            tv_scheme1.setChecked(true);
            tv_scheme2.setChecked(false);
            view_scheme1.setBackgroundResource(R.drawable.gradient_shape);
            view_scheme2.setVisibility(View.INVISIBLE);
            view_scheme1.setVisibility(View.VISIBLE);
        } else {
            tv_scheme2.setChecked(true);
            tv_scheme1.setChecked(false);
            view_scheme2.setBackgroundResource(R.drawable.gradient_shape);
            view_scheme1.setVisibility(View.INVISIBLE);
            view_scheme2.setVisibility(View.VISIBLE);
        }
        viewPager.setCurrentItem(postion);
    }
}
