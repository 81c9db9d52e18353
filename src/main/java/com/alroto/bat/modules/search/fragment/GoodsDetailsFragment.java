/*
 * Shows a two-tab drug page in which tapping either tab layout moves the ViewPager and swiping the
 * pager updates the tabs. Both paths meet in showState, which calls setChecked on the two tab
 * views and shows the selected tab's underline. The intent supplies the id and the keyword source,
 * which are used only when onDestroy records the visit.
 */
package com.alroto.bat.modules.search.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.analysis.UserActionManager;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.search.adapter.MyPagerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 商品详情
 */
@NBSInstrumented
public class GoodsDetailsFragment extends BaseFragment implements View.OnClickListener{
    @Bind(R.id.tv_titleBar_title) TextView mTv_Title;
    @Bind(R.id.rb1_goods_home) LinearGradientTextView mRadioButton_goods;
    @Bind(R.id.rb2_goods_home) LinearGradientTextView mRadioButton_detail;
    @Bind(R.id.fl_goods_container) ViewPager mViewPager;
    @Bind(R.id.top_left_line) View leftLine;
    @Bind(R.id.top_right_line) View rightLine;
    @Bind(R.id.rb1_layout) LinearLayout rb1_layout;
    @Bind(R.id.rb2_layout) LinearLayout rb2_layout;

    @OnClick(R.id.ll_titleBar_left)
    void back(){
        getActivity().finish();
    }

    private GoodsFragment mGoodsFragment;
    private DetailFragment mDetailFragment;
    private String mId;
    private int keywordSource;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_details;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mTv_Title.setText("药品详情");
        mId = getActivity().getIntent().getStringExtra("id");
        keywordSource = getActivity().getIntent().getIntExtra("keywordSource", 0);
        initView();
    }

    /**
     * The two fragments created here are not handed to the pager. The adapter is built from this
     * fragment's child fragment manager alone.
     */
    private void initView() {
        rb1_layout.setOnClickListener(this);
        rb2_layout.setOnClickListener(this);
        mGoodsFragment = new GoodsFragment();
        mDetailFragment = new DetailFragment();
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        // mPageChangeListener is already set here, because field initializers run when the
        // fragment is constructed, before afterBindView.
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    @Override
    public void onDestroy() {
        // The visit is recorded on every destroy with the fixed label 商品详情 as its name, unlike the
        // disease page, which needs loaded data.
        UserActionManager.getInstance().saveUserBrowse("drug_info", mId, "商品详情", baseStartTime, keywordSource);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.rb1_layout:
                // showState is also called directly because setCurrentItem fires onPageSelected
                // only when the page actually changes. Without it, tapping the current tab would
                // leave the state untouched. Tapping the other tab sets it twice with the same
                // result.
                mViewPager.setCurrentItem(0);
                showState(1);
                break;
            case R.id.rb2_layout:
                mViewPager.setCurrentItem(1);
                showState(2);
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

        @Override
        public void onPageSelected(int position) {
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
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

        @Override
        public void onPageScrollStateChanged(int state) { }
    };

    /**
     * 1：商品，2：详情
     */
    private void showState(int checkState) {
        // Exactly one tab is checked for 1 or 2, while any other value unchecks both and hides
        // both lines; INVISIBLE keeps each line's space so the tab row does not shift. Nothing
        // calls this at setup, so until the first tap or page change the tabs keep the look they
        // had when bound.
        mRadioButton_goods.setChecked(checkState == 1);
        mRadioButton_detail.setChecked(checkState == 2);
        leftLine.setVisibility(checkState == 1?View.VISIBLE:View.INVISIBLE);
        rightLine.setVisibility(checkState == 2?View.VISIBLE:View.INVISIBLE);
    }
}
