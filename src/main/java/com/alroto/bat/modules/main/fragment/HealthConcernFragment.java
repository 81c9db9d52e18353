/*
 * Shows a health-concern screen whose pager holds three ConcernVPFragment pages inside a
 * ScrollableLayout, with a tab strip that drives page changes. afterBindView registers the
 * fragment on the default EventBus, reads the starting page from the host activity's intent, sets
 * the title and then builds the pager; onDestroy unregisters it. EventBus events either switch the
 * page or make every page reload its messages. Click handlers, wired by the generated binder,
 * start GroupContainerActivity with a ptk extra or send the host MainActivity back to its first
 * page.
 */
package com.alroto.bat.modules.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.StatusBarUtil;
import com.alroto.bat.modules.home.Adapter.ScrollAblePagerAdapter;
import com.alroto.bat.modules.home.event.ChangeItemEvent;
import com.alroto.bat.modules.home.event.Press2Event;
import com.alroto.bat.modules.main.MainActivity;
import com.alroto.bat.modules.study.GroupContainerActivity;
import com.alroto.bat.modules.study.event.NewCourseComeEvent;
import com.alroto.bat.views.scrollableviews.PagerTabLayout;
import com.alroto.bat.views.scrollableviews.ScrollAbleFragment;
import com.alroto.bat.views.scrollableviews.ScrollableLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthConcernFragment extends BaseFragment {


    private static final String TAG = "HealthConcernFragment";
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.pagerStrip)
    PagerTabLayout pagerSlidingTabStrip;

    /**
     * The page fragments stay null until initData runs, so each event handler checks them before
     * use.
     */
    private ConcernVPFragment fragment1;

    private ConcernVPFragment fragment2;
    private ConcernVPFragment fragment3;

    private ScrollAblePagerAdapter fragadapter;
    private List<ScrollAbleFragment> fragments;
    /**
     * One-based starting page read from the intent; initData turns it into a pager index by
     * subtracting one.
     */
    private int mCategory;
    @Bind(R.id.scrollableLayout)
    ScrollableLayout mScrollLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_health_concern;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // A missing "Category" extra defaults to 1, which selects the first page: 1 maps to index
        // 0 and 3 to index 2.
        mCategory = getActivity().getIntent().getIntExtra("Category", 1);
        initView();
        initData();
    }

    private void initView() {
        mTitleText.setText("健康关注");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only once, so returning to this screen sets the white status
        // bar again.
        initStatusBar();
    }

    private void initStatusBar() {
        ViewGroup contentLayout = (ViewGroup) getActivity().findViewById(android.R.id.content);
        StatusBarUtil.setupStatusBarView(contentLayout, Color.parseColor("#ffffff"), getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeItemEvent event) {
        // The event's position goes straight to the pager, so it is a zero-based index among the
        // three pages.
        viewpager.setCurrentItem(event.getPosit());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Press2Event event) {
        // Press2Event and NewCourseComeEvent both make every page that has been created reload its
        // message data.
        if (fragment1 != null) {
            fragment1.getMessageData();
        }
        if (fragment2 != null) {
            fragment2.getMessageData();
        }
        if (fragment3 != null) {
            fragment3.getMessageData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewCourseComeEvent event) {
        LogUtil.i("健康关注", "接收了通知");
        if (fragment1 != null) {
            fragment1.getMessageData();
        }
        if (fragment2 != null) {
            fragment2.getMessageData();
        }
        if (fragment3 != null) {
            fragment3.getMessageData();
        }
    }

    @Override
    public void onDestroy() {
        // Paired with the registration in afterBindView, so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initData() {
        viewpager.setOffscreenPageLimit(3);
        fragment1 = new ConcernVPFragment();
        fragment1.setTag(1);
        fragment2 = new ConcernVPFragment();
        fragment2.setTag(2);
        fragment3 = new ConcernVPFragment();
        fragment3.setTag(3);
        // Drops any earlier list before a new one replaces it, in case initData runs again.
        if (fragments != null) {
            fragments.clear();
        }
        fragments = new ArrayList<>(3);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragadapter = new ScrollAblePagerAdapter(getChildFragmentManager(), fragments);
        viewpager.setAdapter(fragadapter);

        // The scrollable layout has to track the visible page's content: page 0 is set here, and
        // onPageSelected updates it on each page change.
        mScrollLayout.getHelper().setCurrentScrollableContainer(fragments.get(0));
        pagerSlidingTabStrip.setViewPager(viewpager);
        pagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                LogUtil.e("HealthConcernFragment", "page:" + position);
                mScrollLayout.getHelper().setCurrentScrollableContainer(fragments.get(position));
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Runs last, after the adapter and listener are in place; for example, Category 2 gives
        // setCurrentItem(1).
        viewpager.setCurrentItem(mCategory - 1);
    }

    @OnClick(R.id.iv_title_left)
    void jumpToHome() {
        ((MainActivity)getActivity()).setViewPagerItem(0);
    }


    @OnClick(R.id.health_concern_head1)
    void clickFind() {
        // An account ID of -1 means no user is logged in, and that user is sent to reLogin instead
        // of the circle screen.
        if (BATApplication.getInstance().getAccountId() == -1) {
            reLogin();
        } else {
            Intent intent = new Intent(context, GroupContainerActivity.class);
            // The ptk extra selects what GroupContainerActivity shows, and the other extras give a
            // module name, a module ID and a start time from CommonUtils.getTime().
            intent.putExtra("ptk", 0);
            intent.putExtra("moduleName", "学习-健康圈");
            intent.putExtra("startTime", CommonUtils.getTime());
            intent.putExtra("moduleId", 2);
            startActivity(intent);
        }

    }

    @OnClick(R.id.health_concern_head2)
    void clickPost() {
        // Opens the container with ptk 10 and a title extra, with no account check on this path.
        Intent intent = new Intent();
        intent.setClass(context, GroupContainerActivity.class);
        intent.putExtra("ptk", 10);
        intent.putExtra("titleName", "帖子");
        startActivity(intent);
    }

    @OnClick(R.id.et_search)
    void clickSearch() {
        Intent intent = new Intent(context, GroupContainerActivity.class);
        intent.putExtra("ptk", 7);
        startActivity(intent);
    }

    @OnClick(R.id.health_concern_head3)
    void clickScheme() {
        Intent intent = new Intent(context, GroupContainerActivity.class);
        intent.putExtra("ptk", 14);
        startActivity(intent);
    }

}
