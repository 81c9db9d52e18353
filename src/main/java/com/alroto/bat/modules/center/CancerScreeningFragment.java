/*
 * Shows cancer screening orders as five swipeable pages, one for each order status, under a row of
 * gradient text tabs that each have an underline view. afterBindView sets the title, then initView
 * builds one CancerScreenListFragment per entry of titles, passes that entry as its "type"
 * argument and hands the pages to a ViewPager. A tab tap goes through onViewClicked, which only
 * moves the pager. The pager's page-selected callback then calls showTab to check the matching
 * label and show its underline, so swipes and taps restyle the tabs the same way.
 */
package com.alroto.bat.modules.center;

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
import com.alroto.bat.modules.search.adapter.SearchFragmentAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class CancerScreeningFragment extends BaseFragment {

    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;


    /**
     * The order is load-bearing: index i is the page position, the showTab case and the tab target
     * in onViewClicked, and the string itself is the type each list page receives, so all five
     * places must stay in step.
     */
    public static String[] titles = new String[]{"全部", "已支付", "未支付", "已完成", "已取消"};
    /**
     * The labels act as checkable tabs; showTab checks exactly one of them at a time.
     */
    @Bind(R.id.tv_all)
    LinearGradientTextView tv_all;
    @Bind(R.id.tv_payed)
    LinearGradientTextView tv_payed;
    @Bind(R.id.tv_non_payment)
    LinearGradientTextView tv_non_payment;
    @Bind(R.id.tv_finish)
    LinearGradientTextView tv_finish;
    @Bind(R.id.tv_cancel)
    LinearGradientTextView tv_cancel;
    /**
     * Each label has one underline, numbered in title order: topLine1 is for all orders and
     * topLine5 for cancelled ones.
     */
    @Bind(R.id.top_line1)
    View topLine1;
    @Bind(R.id.top_line2)
    View topLine2;
    @Bind(R.id.top_line3)
    View topLine3;
    @Bind(R.id.top_line4)
    View topLine4;
    @Bind(R.id.top_line5)
    View topLine5;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * This layout must contain every id bound above, or binding fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_cancer_screening;
    }

    /**
     * Relies on the bound fields already being set: it writes the screen title and then builds the
     * pager.
     */
    @Override
    public void afterBindView(Bundle savedInstanceState) {
        tvTitleBarTitle.setText("防癌筛查订单");
        initView();
    }

    private void initView() {
        List<Fragment> list_fragment = new ArrayList<>();


        // Builds one page per title. For example, i = 1 gives a list page whose "type" argument is
        // the paid title.
        for (int i = 0; i < titles.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("type", titles[i]);
            CancerScreenListFragment cancerScreenItemFragment = new CancerScreenListFragment();
            cancerScreenItemFragment.setArguments(bundle);
            list_fragment.add(cancerScreenItemFragment);
        }

        // The child fragment manager is used because the pages are nested inside this fragment,
        // not the activity.
        viewpager.setAdapter(new SearchFragmentAdapter(getChildFragmentManager(), list_fragment, titles));
        // Only onPageSelected does work; the scroll callbacks are left empty.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The tracing calls bracket showTab so it is timed as part of the page selection.
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // This runs when a swipe or a setCurrentItem call from a tab tap changes the page,
                // making it the single place the tabs are restyled.
                showTab(position);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each case checks exactly one label and shows exactly one underline. The other underlines are
     * set INVISIBLE rather than GONE, so they keep their space and the row does not shift. For
     * example, position 2 checks tv_non_payment and shows topLine3. A position outside 0–4 matches
     * no case and leaves the tabs unchanged.
     */
    private void showTab(int position) {
        switch (position) {
            case 0://全部
                tv_all.setChecked(true);
                tv_finish.setChecked(false);
                tv_non_payment.setChecked(false);
                tv_payed.setChecked(false);
                tv_cancel.setChecked(false);
                topLine1.setVisibility(View.VISIBLE);
                topLine2.setVisibility(View.INVISIBLE);
                topLine3.setVisibility(View.INVISIBLE);
                topLine4.setVisibility(View.INVISIBLE);
                topLine5.setVisibility(View.INVISIBLE);
                break;
            case 1://已支付
                tv_all.setChecked(false);
                tv_finish.setChecked(false);
                tv_non_payment.setChecked(false);
                tv_payed.setChecked(true);
                tv_cancel.setChecked(false);
                topLine1.setVisibility(View.INVISIBLE);
                topLine2.setVisibility(View.VISIBLE);
                topLine3.setVisibility(View.INVISIBLE);
                topLine4.setVisibility(View.INVISIBLE);
                topLine5.setVisibility(View.INVISIBLE);
                break;
            case 2://未支付
                tv_all.setChecked(false);
                tv_finish.setChecked(false);
                tv_non_payment.setChecked(true);
                tv_payed.setChecked(false);
                tv_cancel.setChecked(false);
                topLine1.setVisibility(View.INVISIBLE);
                topLine2.setVisibility(View.INVISIBLE);
                topLine3.setVisibility(View.VISIBLE);
                topLine4.setVisibility(View.INVISIBLE);
                topLine5.setVisibility(View.INVISIBLE);
                break;
            case 3://已完成
                tv_all.setChecked(false);
                tv_finish.setChecked(true);
                tv_non_payment.setChecked(false);
                tv_payed.setChecked(false);
                tv_cancel.setChecked(false);
                topLine1.setVisibility(View.INVISIBLE);
                topLine2.setVisibility(View.INVISIBLE);
                topLine3.setVisibility(View.INVISIBLE);
                topLine4.setVisibility(View.VISIBLE);
                topLine5.setVisibility(View.INVISIBLE);
                break;
            case 4://已取消
                tv_all.setChecked(false);
                tv_finish.setChecked(false);
                tv_non_payment.setChecked(false);
                tv_payed.setChecked(false);
                tv_cancel.setChecked(true);
                topLine1.setVisibility(View.INVISIBLE);
                topLine2.setVisibility(View.INVISIBLE);
                topLine3.setVisibility(View.INVISIBLE);
                topLine4.setVisibility(View.INVISIBLE);
                topLine5.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Only clicks on the ids listed here reach this method. The back area finishes the host
     * activity, closing the whole screen instead of only this fragment. The tab areas move the
     * pager to pages 0–4 in the order of titles, and page selection then restyles the tabs.
     */
    @OnClick({R.id.ll_titleBar_left, R.id.all_layout, R.id.payed_layout, R.id.non_payment_layout, R.id.finish_layout, R.id.cancel_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_titleBar_left: //返回
                getActivity().finish();
                break;
            case R.id.all_layout: //全部
                viewpager.setCurrentItem(0);
                break;
            case R.id.payed_layout: //已支付
                viewpager.setCurrentItem(1);
                break;
            case R.id.non_payment_layout: //未支付
                viewpager.setCurrentItem(2);
                break;
            case R.id.finish_layout: //已完成
                viewpager.setCurrentItem(3);
                break;
            case R.id.cancel_layout: //已取消
                viewpager.setCurrentItem(4);
                break;
        }
    }
}
