/*
 * Shows a collection screen with three swipeable pages under three tab labels, each label with its
 * own underline marker. afterBindView sets the title, posts a LoginEvent when the stored account
 * id is -1, and attaches a pager adapter with this fragment as page listener. Tapping a tab moves
 * the pager and calls showState; swiping reaches onPageSelected, which also calls showState, so
 * the highlight follows either input. showState counts tabs from 1 while the pager counts pages
 * from 0, and each caller maps between them.
 */
package com.alroto.bat.modules.center.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.event.LoginEvent;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description : 我的收藏
 */
@NBSInstrumented
public class MyCollectionFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    @Bind(R.id.id_viewpager)
    ViewPager mViewPager;
    @Bind(R.id.tv1)
    LinearGradientTextView tv1;
    @Bind(R.id.tv2)
    LinearGradientTextView tv2;
    @Bind(R.id.tv3)
    LinearGradientTextView tv3;
    @Bind(R.id.top_left_line)
    View leftLine;
    @Bind(R.id.top_center_line)
    View centerLine;
    @Bind(R.id.top_right_line)
    View rightLine;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_mycollection;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mTitleText.setText("我的收藏");
        mLeftImage.setVisibility(View.VISIBLE);
        // A stored account id of -1 only posts a LoginEvent on the default EventBus; setup still
        // continues with the pager below.
        if(BaseApplication.getInstance().getAccountId()==-1) {
            EventBus.getDefault().post(new LoginEvent());
        }
        List<Fragment> mFragments = new ArrayList<Fragment>();
        mFragments.add(new CollectionHospitalFragment());
        mFragments.add(new CollectionCourseFragment());
        mFragments.add(new CollectionNewsFragment());
        // The adapter builds its own fragments in getItem.
        mViewPager.setAdapter(new MyCollectionPageAdapter
                (getChildFragmentManager()));
        mViewPager.addOnPageChangeListener(this);
        // The limit counts pages kept on each side of the current one. With three pages the
        // farthest is two away, so a limit of 3 keeps every page alive once built.
        mViewPager.setOffscreenPageLimit(3);
    }
    @OnClick(R.id.ll_titleBar_left)
    void back() {
        getActivity().finish();
    }

    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3})
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Example: tapping tv2 sets pager item 1 and calls showState(2). The page change also
        // fires onPageSelected(1), which applies the same state again.
        switch (v.getId()) {
            case R.id.tv1:
                mViewPager.setCurrentItem(0);
                showState(1);
                break;
            case R.id.tv2:
                mViewPager.setCurrentItem(1);
                showState(2);
                break;
            case R.id.tv3:
                mViewPager.setCurrentItem(2);
                showState(3);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 标签点击效果
     */
    private void showState(int position) {
        // For 1 to 3, exactly one label is checked and one underline shown; any other value clears
        // all of them. INVISIBLE keeps each line's space, so the tab row does not shift.
        tv1.setChecked(position == 1);
        tv2.setChecked(position == 2);
        tv3.setChecked(position == 3);
        leftLine.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        centerLine.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
        rightLine.setVisibility(position == 3 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // Maps the pager's 0-based index to showState's 1-based tab, e.g. page 2 becomes tab 3;
        // other indexes leave the tabs unchanged.
        switch (position) {
            case 0:
                showState(1);
                break;
            case 1:
                showState(2);
                break;
            case 2:
                showState(3);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields after the base class tears down the view.
        ButterKnife.unbind(this);
    }

    /**
     * FragmentPagerAdapter calls getItem only for a position that has no fragment in the child
     * FragmentManager yet, and reuses that fragment afterwards.
     */
    private class MyCollectionPageAdapter extends FragmentPagerAdapter {
        public MyCollectionPageAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    fragment = new CollectionHospitalFragment();
                    break;
                case 1:
                    fragment = new CollectionCourseFragment();
                    break;
                case 2:
                    fragment = new CollectionNewsFragment();
                    break;
                default:
                    // The pager asks only for positions below getCount, so this default is reached
                    // only if the count grows past the three cases.
                    fragment = new CollectionHospitalFragment();
                    break;
            }
            return fragment;
        }




        @Override
        public int getCount() {
            // Must match the three getItem cases and the three tab labels.
            return 3;
        }

    }
}
