/*
 * Shows two order lists in a pager under a title bar, and keeps the two tab views and their
 * underlines in step with the visible page. afterBindView sets up the title bar, then initView
 * reads the starting page from the hosting activity's intent. initView then installs the adapter,
 * registers this fragment as the page listener and selects the page. Tab clicks and page changes
 * both end in showState, which takes a 1-based tab number rather than the 0-based page index.
 */
package com.alroto.bat.modules.docoffice;

import android.app.Instrumentation;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.center.view.NoCacheViewPager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 预约管理
 */
@NBSInstrumented
public class OrderManageFragment extends BaseFragment implements NoCacheViewPager.OnPageChangeListener {


    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.rb1_order_manage)
    LinearGradientTextView rb1;
    @Bind(R.id.rb2_order_manage)
    LinearGradientTextView rb2;
    @Bind(R.id.top_left_line)
    View leftLine;
    @Bind(R.id.top_right_line)
    View rightLine;
    @Bind(R.id.family_doctor_page)
    NoCacheViewPager mViewPager;
    /**
     * Intent extra key for the starting page, 0 or 1; OrderPaySuccessFragment puts the same key
     * name into its intent.
     */
    public static final String TABINDEX = "tabIndex";

    private OrderManagePagerAdapter adapter;
    /**
     * Passed to showState, where 1 marks the first tab and its left underline.
     */
    public static final int VOICE_VIDEO = 1;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_manage_user;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        mTitleText.setText("医生工作室订单");
        mTitleText.setTextSize(20);
        mLeftImage.setVisibility(View.VISIBLE);
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // 模拟按下返回键
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Instrumentation inst=new Instrumentation();
                        try {
                            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    private void initView() {
        // Falls back to page 0 when the activity was started without the extra.
        int tabIndex = getActivity().getIntent().getIntExtra(TABINDEX, 0); //这是在外部如果是用ViewPager切换的页面
        showState(VOICE_VIDEO);
        adapter = new OrderManagePagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        // The listener is registered before setCurrentItem, so moving to page 1 can update the
        // tabs through onPageSelected.
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setCurrentItem(tabIndex);
    }

    /**
     * Sets the page and the tab state directly; showState gets the page index plus one, so page 1
     * gives state 2.
     */
    @OnClick({R.id.rb1_order_manage, R.id.rb2_order_manage})
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.rb1_order_manage:
                mViewPager.setCurrentItem(0);
                showState(1);
                break;
            case R.id.rb2_order_manage:
                mViewPager.setCurrentItem(1);
                showState(2);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // Pages outside 0 and 1 leave the tabs unchanged; the adapter reports only two pages.
        switch (position) {
            case 0:
                showState(1);
                break;
            case 1:
                showState(2);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    /**
     * State 2, for example, unchecks rb1, checks rb2, makes the left line INVISIBLE (keeping its
     * layout space) and shows the right line. Any value other than 1 or 2 unchecks both tabs and
     * hides both lines.
     */
    private void showState(int position) {
        rb1.setChecked(position == 1);
        rb2.setChecked(position == 2);
        leftLine.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        rightLine.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Built on the child fragment manager, so the page fragments belong to this fragment.
     * FragmentPagerAdapter keeps the fragments it creates and calls getItem only for a position it
     * has no fragment for yet.
     */
    private class OrderManagePagerAdapter extends FragmentPagerAdapter {
        public OrderManagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new GraphicConsultFragment();
                case 1:
                    return new VideoVoiceFragment();
                default:
                    // Any position other than 1 gets the graphic-consult list, the same as page 0.
                    return new GraphicConsultFragment();
            }
        }

        @Override
        public int getCount() {
            // Must agree with the two cases handled in getItem, onClick and onPageSelected.
            return 2;
        }
    }
}
