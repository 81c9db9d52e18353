/*
 * Shows a family-doctor order list split into five pages, each a FamilyDoctorOrderFragment told
 * its order state through a "state" argument, with a row of five tabs above the pager.
 * afterBindView sets up the title bar first, then wires the tabs and the pager. Tapping a tab goes
 * through onClick and swiping fires onPageSelected; both call showPosition, which checks one label
 * and shows one underline, keeping the highlight in step with the pager. Page indices 0 to 4 are
 * shared by the tabs, the adapter and showPosition. The hosting activity's intent can open the
 * list on page 2.
 */
package com.alroto.bat.modules.center.fragment;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.center.view.NoCacheViewPager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The fragment is its own click, radio-check and page-change listener, and each handler maps ids
 * or positions onto the same indices 0 to 4.
 */
@NBSInstrumented
public class FamilyDoctorFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, NoCacheViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * The left container of the title bar acts as a back button; initTitleBar sets both of these
     * views up.
     */
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    @Bind(R.id.tv_titleBar_title)
    TextView     mTitleText;

    /**
     * Tab containers that receive the clicks, one per page, in page order 0 to 4.
     */
    @Bind(R.id.all_list_layout)
    LinearLayout allListLayout;
    @Bind(R.id.waiting_layout)
    LinearLayout waitingLayout;
    @Bind(R.id.pay_layout)
    LinearLayout payLayout;
    @Bind(R.id.pending_service_layout)
    LinearLayout pendingServiceLayout;
    @Bind(R.id.pending_evaluation_layout)
    LinearLayout pendingEvaluationLayout;

    /**
     * Tab labels whose checked state marks the current page; in this class only showPosition
     * changes it.
     */
    @Bind(R.id.rb_family_doctor_all_list)
    LinearGradientTextView allList;
    @Bind(R.id.rb_family_doctor_waiting)
    LinearGradientTextView doctorWaiting;
    @Bind(R.id.rb_family_doctor_pending_pay)
    LinearGradientTextView pendingPay;
    @Bind(R.id.rb_family_doctor_pending_service)
    LinearGradientTextView pendingService;
    @Bind(R.id.rb_family_doctor_pending_evaluation)
    LinearGradientTextView pendingEvaluation;

    /**
     * One underline per tab; after showPosition runs for an index from 0 to 4, exactly one of them
     * is VISIBLE.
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

    /**
     * Pager that holds the five order pages supplied by FamilyDoctorPagerAdapter.
     */
    @Bind(R.id.family_doctor_page)
    NoCacheViewPager mViewPager;

    /**
     * The layout must contain every id bound above, or binding fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_family_doc_order_list;
    }

    /**
     * initView reads the activity's intent, so the fragment must already be attached to an
     * activity when this runs.
     */
    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        mTitleText.setText(getString(R.string.family_doctor_order));
        // TextView.setTextSize(float) takes scaled pixels, so this means 20sp.
        mTitleText.setTextSize(20);
        mLeftImage.setVisibility(View.VISIBLE);
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit tracing calls bracket the handler and must stay paired.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Simulate a back key press off the main thread
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Instrumentation inst = new Instrumentation();
                        try {
                            // sendKeyDownUpSync blocks until the down and up events have been
                            // delivered and is refused on the main application thread. The back
                            // press arrives as a real key event, so the activity handles it as it
                            // would a hardware back key.
                            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception e) {
                            // A failure is only printed, and the tap then has no visible effect.
                            e.printStackTrace();
                        }
                    }
                }).start();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void initView() {
        allListLayout.setOnClickListener(this);
        waitingLayout.setOnClickListener(this);
        payLayout.setOnClickListener(this);
        pendingServiceLayout.setOnClickListener(this);
        pendingEvaluationLayout.setOnClickListener(this);
        // The adapter uses the child fragment manager, so the five pages belong to this fragment
        // rather than to the activity.
        mViewPager.setAdapter(new FamilyDoctorPagerAdapter(getChildFragmentManager()));
        mViewPager.setOnPageChangeListener(this);
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            // getIntExtra returns 0 when "orderType" is absent. Only the value 2 changes the
            // start: it checks pendingPay, shows topLine3 and moves to page 2. Any other value
            // neither moves the pager nor calls showPosition, so the initial tab look comes from
            // the layout.
            int mOrderType = intent.getIntExtra("orderType", 0);
            if (2 == mOrderType) {
                showPosition(2);
                mViewPager.setCurrentItem(2);
            }
        }
    }

    /**
     * Maps each label id to its page index in the same order as the adapter, and ignores unknown
     * ids. It only moves the pager and does not call showPosition itself.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb_family_doctor_all_list:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rb_family_doctor_waiting:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rb_family_doctor_pending_pay:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.rb_family_doctor_pending_service:
                mViewPager.setCurrentItem(3);
                break;
            case R.id.rb_family_doctor_pending_evaluation:
                mViewPager.setCurrentItem(4);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Runs when the pager settles on a page, for example after a swipe, and brings the tab
     * highlight to that index. Positions outside 0 to 4 change nothing.
     */
    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        switch (position) {
            case 0:
                showPosition(0);
                break;
            case 1:
                showPosition(1);
                break;
            case 2:
                showPosition(2);
                break;
            case 3:
                showPosition(3);
                break;
            case 4:
                showPosition(4);
                mViewPager.setCurrentItem(4);
                break;
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * A tab tap highlights first and then moves the pager. For example, tapping pay_layout calls
     * showPosition(2) and then setCurrentItem(2). Ids other than the five containers fall through
     * untouched.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.all_list_layout:
                showPosition(0);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.waiting_layout:
                showPosition(1);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.pay_layout:
                showPosition(2);
                mViewPager.setCurrentItem(2);
                break;
            case R.id.pending_service_layout:
                showPosition(3);
                mViewPager.setCurrentItem(3);
                break;
            case R.id.pending_evaluation_layout:
                showPosition(4);
                mViewPager.setCurrentItem(4);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * For index n, this checks only label n and makes only underline n+1 VISIBLE; the others
     * become INVISIBLE, which keeps their space so the row does not shift. For example, position 3
     * checks pendingService and shows topLine4. Each case sets all ten views, so the result does
     * not depend on the previous state. Any other value leaves every view as it was.
     */
    private void showPosition(int position) {
        switch (position) {
            case 0:
                allList.setChecked(true);
                doctorWaiting.setChecked(false);
                pendingPay.setChecked(false);
                pendingService.setChecked(false);
                pendingEvaluation.setChecked(false);
                topLine1.setVisibility(View.VISIBLE);
                topLine2.setVisibility(View.INVISIBLE);
                topLine3.setVisibility(View.INVISIBLE);
                topLine4.setVisibility(View.INVISIBLE);
                topLine5.setVisibility(View.INVISIBLE);
                break;
            case 1:
                allList.setChecked(false);
                doctorWaiting.setChecked(true);
                pendingPay.setChecked(false);
                pendingService.setChecked(false);
                pendingEvaluation.setChecked(false);
                topLine1.setVisibility(View.INVISIBLE);
                topLine2.setVisibility(View.VISIBLE);
                topLine3.setVisibility(View.INVISIBLE);
                topLine4.setVisibility(View.INVISIBLE);
                topLine5.setVisibility(View.INVISIBLE);
                break;
            case 2:
                allList.setChecked(false);
                doctorWaiting.setChecked(false);
                pendingPay.setChecked(true);
                pendingService.setChecked(false);
                pendingEvaluation.setChecked(false);
                topLine1.setVisibility(View.INVISIBLE);
                topLine2.setVisibility(View.INVISIBLE);
                topLine3.setVisibility(View.VISIBLE);
                topLine4.setVisibility(View.INVISIBLE);
                topLine5.setVisibility(View.INVISIBLE);
                break;
            case 3:
                allList.setChecked(false);
                doctorWaiting.setChecked(false);
                pendingPay.setChecked(false);
                pendingService.setChecked(true);
                pendingEvaluation.setChecked(false);
                topLine1.setVisibility(View.INVISIBLE);
                topLine2.setVisibility(View.INVISIBLE);
                topLine3.setVisibility(View.INVISIBLE);
                topLine4.setVisibility(View.VISIBLE);
                topLine5.setVisibility(View.INVISIBLE);
                break;
            case 4:
                allList.setChecked(false);
                doctorWaiting.setChecked(false);
                pendingPay.setChecked(false);
                pendingService.setChecked(false);
                pendingEvaluation.setChecked(true);
                topLine1.setVisibility(View.INVISIBLE);
                topLine2.setVisibility(View.INVISIBLE);
                topLine3.setVisibility(View.INVISIBLE);
                topLine4.setVisibility(View.INVISIBLE);
                topLine5.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * FragmentPagerAdapter keeps the pages it creates in the fragment manager and calls getItem
     * only for a page it has not created yet. Each page's arguments are therefore set once, when
     * the page is created.
     */
    private class FamilyDoctorPagerAdapter extends FragmentPagerAdapter {

        public FamilyDoctorPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment whose "state" equals the position for 0 to 4; any
            // other position falls back to 0, so position 7 gets state 0. setArguments runs before
            // the fragment is returned and attached, as Fragment requires.
            Fragment fragment = new FamilyDoctorOrderFragment();
            Bundle   bundle   = new Bundle();
            switch (position) {
                case 0:
                    bundle.putInt("state", 0);
                    fragment.setArguments(bundle);
                    break;
                case 1:
                    bundle.putInt("state", 1);
                    fragment.setArguments(bundle);
                    break;
                case 2:
                    bundle.putInt("state", 2);
                    fragment.setArguments(bundle);
                    break;
                case 3:
                    bundle.putInt("state", 3);
                    fragment.setArguments(bundle);
                    break;
                case 4:
                    bundle.putInt("state", 4);
                    fragment.setArguments(bundle);
                    break;
                default:
                    bundle.putInt("state", 0);
                    fragment.setArguments(bundle);
                    break;
            }
            return fragment;
        }

        /**
         * This count must stay 5 to match the five tabs and the five cases in showPosition, which
         * cover positions 0 to 4.
         */
        @Override
        public int getCount() {
            return 5;
        }
    }
}
