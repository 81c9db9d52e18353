/*
 * Shows a two-tab pager screen with a fixed title, two gradient tab labels with underline views,
 * and a NoCacheViewPager holding two child fragments. The second tab needs a logged-in user.
 * Tapping that tab checks the account id. Swiping to it checks the account id and the stored
 * token, and a failed check sends the pager back to page 0. showState keeps the labels and lines
 * matched to the visible page, and onResume returns a logged-out user to the first tab. The
 * title-bar icons open a search screen or go home through MainActivity.
 */
package com.alroto.bat.modules.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.center.view.NoCacheViewPager;
import com.alroto.bat.modules.main.MainActivity;
import com.alroto.bat.modules.main.adapter.TabsPagerAdapter;
import com.alroto.bat.modules.study.GroupContainerActivity;

import java.util.ArrayList;
import java.util.List;

public class HealthConcernsFragment extends BaseFragment {

    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;

    @Bind(R.id.tv_contern_tab1)
    LinearGradientTextView tv_contern_tab1;
    @Bind(R.id.tv_contern_tab2)
    LinearGradientTextView tv_contern_tab2;
    @Bind(R.id.contern_line1)
    View leftLine;
    @Bind(R.id.contern_line2)
    View rightLine;

    @Bind(R.id.vp_contern)
    NoCacheViewPager mViewPager;

    /**
     * Holds the two pages given to TabsPagerAdapter. afterBindView creates it before initView
     * fills it.
     */
    private List<Fragment> fragmentList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_health_concerns;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // A capacity of 2 matches the two tabs. The list must exist before initView runs, because
        // initView adds to it.
        fragmentList = new ArrayList<>(2);
        initView();
    }

    private void initView() {
        mTitleText.setText("健康关注");
        // Clearing first keeps a repeated initView from leaving four pages in the list instead of
        // two.
        if (fragmentList.size()>0){
            fragmentList.clear();
        }
        ConcernTab1Fragment concernTab1Fragment = new ConcernTab1Fragment();
        ConcernTab2Fragment concernTab2Fragment = new ConcernTab2Fragment();
        fragmentList.add(concernTab1Fragment);
        fragmentList.add(concernTab2Fragment);

        // With only two pages, a limit of 2 asks the pager to keep both of them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new TabsPagerAdapter(getChildFragmentManager(), fragmentList));

        mViewPager.setOnPageChangeListener(new NoCacheViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 0:
                        showState(1);
                        break;
                    case 1:
                        // An account id of -1 or an empty "Token" preference counts as logged out.
                        // In that case the code starts login, moves back to page 0, and returns
                        // before showState(2), so the second tab is never highlighted.
                        if (BATApplication.getInstance().getAccountId()==-1 || TextUtils.isEmpty(SPUtils.getString("Token", ""))){
                            login();
                            mViewPager.setCurrentItem(0);
                            return;
                        }
                        showState(2);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);
    }

    @OnClick(R.id.iv_title_right)
    void jumpToSearch() {
        Intent mIntent = new Intent(context, GroupContainerActivity.class);
        mIntent.putExtra("ptk", 7);
        startActivity(mIntent);
    }

    @OnClick(R.id.iv_title_left)
    void jumpToHome() {
        // The casts assume the host activity is MainActivity. When isBackup is set the whole
        // activity finishes; otherwise MainActivity switches its own pager to item 0.
        if (((MainActivity) getActivity()).isBackup) {
            getActivity().finish();
        } else {
            ((MainActivity) getActivity()).setViewPagerItem(0);
        }

    }

    @OnClick(R.id.ll_tab1)
    void clickTab1(){
        mViewPager.setCurrentItem(0);
        showState(1);
    }

    @OnClick(R.id.ll_tab2)
    void clickTab2(){
        // Only the account id is checked here, while the swipe path also checks the token.
        if (BATApplication.getInstance().getAccountId()==-1){
            login();
        }else {
            mViewPager.setCurrentItem(1);
            showState(2);
        }
    }

    //根据当前切换的页面改变标题状态
    private void showState(int index){
        // An index of 1 selects the first tab and 2 the second; any other value unchecks both
        // labels and hides both lines. For example, showState(2) unchecks tab1, checks tab2, sets
        // leftLine to INVISIBLE (which keeps its layout space) and shows rightLine.
        tv_contern_tab1.setChecked(index==1);
        tv_contern_tab2.setChecked(index==2);
        leftLine.setVisibility(index==1 ? View.VISIBLE : View.INVISIBLE);
        rightLine.setVisibility(index==2 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the user is logged out, this resets the screen to the first tab on every resume.
        // Any exception from the reset is printed, and onResume still completes.
        if (BATApplication.getInstance().getAccountId() == -1 || TextUtils.isEmpty(SPUtils.getString("Token", ""))) {
            try {
                showState(1);
                mViewPager.setCurrentItem(0);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
