/*
 * Shows a two-page screen with a title bar and a radio group that switches the pages of a
 * child-fragment pager. After the base class binds views, afterBindView sets up the top bar first
 * and then the pager. The page fragments live in a shared list that the inner adapter reads by
 * position. Checking a radio button moves the pager through onCheckedChanged, and tapping the
 * first button also posts a refresh event on the default EventBus.
 */
package com.alroto.bat.modules.main.fragment;

import android.app.Instrumentation;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.modules.main.view.CustomViewPager;
import com.alroto.bat.modules.study.event.MomentRefreshEvent;
import com.alroto.bat.modules.study.page.GroupFindFragment;
import com.alroto.bat.modules.study.page.MomentListFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupHomeFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    @Bind(R.id.rg_group_home)
    RadioGroup mRadioGroup;
    @Bind(R.id.viewPager)
    CustomViewPager viewPager;
    @Bind(R.id.iv_top_right)
    ImageView iv_top_right;

    @Bind(R.id.tv_top_left)
    TextView tv_top_left;
    private List<Fragment> list = new ArrayList<>();

    private MomentListFragment momentListFragment;
    private GroupFindFragment groupFindFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_home;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initTopBar();
        initView();
    }

    private void initTopBar() {
        tv_top_title.setText("发现");
        tv_top_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        iv_top_right.setVisibility(View.GONE);
        iv_top_right.setImageResource(R.mipmap.ic_group_edit);
        tv_top_title.setVisibility(View.VISIBLE);

        tv_top_left.setVisibility(View.VISIBLE);
        // The left text acts as a back button: it injects a BACK key press instead of calling a
        // navigation method.
        tv_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Runs on a new thread because Instrumentation.sendKeyDownUpSync waits for the
                // event to be handled and may not be called from the main thread; any failure is
                // only printed.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Instrumentation inst = new Instrumentation();
                        try {
                            // 模拟按下BACK键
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
        // The listener is set before the first button is checked below, so that check also goes
        // through onCheckedChanged.
        mRadioGroup.setOnCheckedChangeListener(this);
        // A limit of 2 keeps both pages alive while the other is shown, so neither fragment is
        // torn down when the user swipes.
        viewPager.setOffscreenPageLimit(2);
        momentListFragment = new MomentListFragment();
        groupFindFragment = new GroupFindFragment();
        // Order matters: position 0 is the find page and position 1 is the moment list, and
        // getItem looks them up by these positions.
        list.add(groupFindFragment);
        list.add(momentListFragment);
        viewPager.setAdapter(new GroupHomePagerAdapter(getChildFragmentManager()));
        RadioButton radioButton= (RadioButton) mRadioGroup.getChildAt(0);
        radioButton.setChecked(true);
        // A click listener does not stop the button from being checked, and every tap on it,
        // including a re-tap while it is already checked, posts a refresh event.
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                //动态--刷新
                EventBus.getDefault().post(new MomentRefreshEvent());
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    /**
     * RadioGroup的监听方法
     *
     * @param group     单选按钮组
     * @param checkedId 当前选中radiobutton的id
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Checked IDs other than the two cases leave the current page unchanged.
        switch (checkedId) {
            case R.id.rb1_group_home://发现
                viewPager.setCurrentItem(0);
                break;
            case R.id.rb3_group_home://动态
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * 首页的ViewPagerAdapter
     */
    private class GroupHomePagerAdapter extends FragmentPagerAdapter {

        public GroupHomePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at 2, the number of fragments initView adds to list; getItem indexes that list
            // directly.
            return 2;
        }
    }

}
