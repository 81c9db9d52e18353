/*
 * Hosts the health-scheme screen: a title bar and four tabs over a pager whose four pages are
 * SchemeListFragment instances for categories 1 to 4. The tab highlight and the pager are kept in
 * step from both sides. Swiping fires onPageSelected, which calls showState, and tapping a tab
 * calls showState and then moves the pager. showState works in 1-based tab numbers while the pager
 * uses 0-based positions, so each crossing between them adds or subtracts one.
 */
package com.alroto.bat.modules.main.scheme;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.center.view.NoCacheViewPager;
import com.alroto.bat.modules.main.adapter.TabsPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SchemeMainFragment extends BaseFragment {

    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;

    @Bind(R.id.viewpager)
    NoCacheViewPager mViewPager;

    @Bind(R.id.tv_scheme_tab1)
    LinearGradientTextView tv_scheme_tab1;

    @Bind(R.id.scheme_line1)
    View line1;

    @Bind(R.id.tv_scheme_tab2)
    LinearGradientTextView tv_scheme_tab2;

    @Bind(R.id.scheme_line2)
    View line2;

    @Bind(R.id.tv_scheme_tab3)
    LinearGradientTextView tv_scheme_tab3;

    @Bind(R.id.scheme_line3)
    View line3;

    @Bind(R.id.tv_scheme_tab4)
    LinearGradientTextView tv_scheme_tab4;

    @Bind(R.id.scheme_line4)
    View line4;

    private List<Fragment> fragmentList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_concern_tab2;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initView() {
        tv_titleBar_title.setText("健康方案");
    }

    private void initData() {
        fragmentList = new ArrayList<>(4);

        if (fragmentList.size() > 0) {
            fragmentList.clear();
        }
        // Each page gets its category before it is added, and its own first request uses that id,
        // so pager item i lists category i + 1.
        SchemeListFragment schemeListFragment1 = new SchemeListFragment();
        SchemeListFragment schemeListFragment2 = new SchemeListFragment();
        SchemeListFragment schemeListFragment3 = new SchemeListFragment();
        SchemeListFragment schemeListFragment4 = new SchemeListFragment();

        schemeListFragment1.setCategoryID(1);
        schemeListFragment2.setCategoryID(2);
        schemeListFragment3.setCategoryID(3);
        schemeListFragment4.setCategoryID(4);

        fragmentList.add(schemeListFragment1);
        fragmentList.add(schemeListFragment2);
        fragmentList.add(schemeListFragment3);
        fragmentList.add(schemeListFragment4);
        mViewPager.setAdapter(new TabsPagerAdapter(
                getActivity().getSupportFragmentManager(), fragmentList));
        mViewPager.setOnPageChangeListener(new NoCacheViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(
                    int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts pager position 0 to 3 into tab 1 to 4; for example, swiping to position
                // 2 highlights tab 3.
                showState(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);

    }

    /**
     * Clears every tab first and then checks one label and shows its underline, so exactly one tab
     * is marked; any number outside 1 to 4 falls back to the first tab.
     */
    private void showState(int po) {
        initTabText();
        switch (po) {
            case 1:
                tv_scheme_tab1.setChecked(true);
                line1.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_scheme_tab2.setChecked(true);
                line2.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_scheme_tab3.setChecked(true);
                line3.setVisibility(View.VISIBLE);
                break;
            case 4:
                tv_scheme_tab4.setChecked(true);
                line4.setVisibility(View.VISIBLE);
                break;
            default:
                tv_scheme_tab1.setChecked(true);
                line1.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Hides the underlines with INVISIBLE rather than GONE, so the hidden lines keep their space
     * and the tab row does not shift when the selection moves.
     */
    private void initTabText() {
        tv_scheme_tab1.setChecked(false);
        line1.setVisibility(View.INVISIBLE);
        tv_scheme_tab2.setChecked(false);
        line2.setVisibility(View.INVISIBLE);
        tv_scheme_tab3.setChecked(false);
        line3.setVisibility(View.INVISIBLE);
        tv_scheme_tab4.setChecked(false);
        line4.setVisibility(View.INVISIBLE);
    }


    @OnClick(R.id.ll_titleBar_left)
    void back() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @OnClick(R.id.rl_tab1)
    void clicktab1() {
        // Tab n maps to pager item n - 1, so tab 1 shows item 0; the same mapping holds for the
        // other three tabs below.
        showState(1);
        mViewPager.setCurrentItem(0);
    }

    @OnClick(R.id.rl_tab2)
    void clicktab2() {
        showState(2);
        mViewPager.setCurrentItem(1);
    }

    @OnClick(R.id.rl_tab3)
    void clicktab3() {
        showState(3);
        mViewPager.setCurrentItem(2);
    }

    @OnClick(R.id.rl_tab4)
    void clicktab4() {
        showState(4);
        mViewPager.setCurrentItem(3);
    }
}
