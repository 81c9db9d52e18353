/*
 * Hosts a two-page ViewPager of consult orders under a header with two gradient text tabs and two
 * underline views. Tab clicks and page swipes both go through showState, so the checked tab and
 * its underline follow the current page. The starting page comes from the activity intent's "type"
 * extra, which goConsultOrder sets. A PaySuccessEvent delivered through EventBus closes the host
 * activity; the fragment registers in afterBindView and unregisters in onDestroy.
 */
package com.alroto.bat.modules.center.fragment;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.center.adapter.OrderPagerAdapter;
import com.alroto.bat.modules.consult.events.PaySuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsultOrderFragment extends BaseFragment {
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.rb1_consult_order)
    LinearGradientTextView rb1_consult_order;
    @Bind(R.id.rb2_consult_order)
    LinearGradientTextView rb2_consult_order;
    @Bind(R.id.top_left_line)
    View leftLine;
    @Bind(R.id.top_right_line)
    View rightLine;
    @Bind(R.id.fl_consult_order)
    ViewPager mViewPager;
    @Bind(R.id.rb1_layout)
    LinearLayout rb1_layout;
    @Bind(R.id.rb2_layout)
    LinearLayout rb2_layout;

    /**
     * Read from the intent's "type" extra: 0 opens the first page, and any other value opens the
     * second.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_consult_order;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initTitleBar();
        initView();
        //注册事件
        EventBus.getDefault().register(this);
    }

    private void initView() {

        rb1_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(0);
                // showState is called directly because ViewPager does not fire onPageSelected when
                // the tapped page is already current.
                showState(1);
            }
        });
        rb2_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
                showState(2);
            }
        });
        // The child fragment manager nests the page fragments inside this fragment.
        mViewPager.setAdapter(new OrderPagerAdapter(getChildFragmentManager()));
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        type = getActivity().getIntent().getIntExtra("type",0);
        mViewPager.setCurrentItem(type==0?0:1);

    }

    private void initTitleBar() {
        mTitleText.setText("咨询医生订单");
        // The single-argument setTextSize takes the value in scaled pixels (sp).
        mTitleText.setTextSize(20);
        mLeftImage.setVisibility(View.VISIBLE);
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 模拟返回键，退出当前界面
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        Instrumentation inst = new Instrumentation();
                        try {
                            // Injects a BACK key down and up, so the activity's normal back
                            // handling runs as if the key had been pressed.
                            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * position is the tab number, 1 or 2, not the page index; any other value unchecks both tabs
     * and hides both underlines.
     */
    private void showState(int position){
        rb1_consult_order.setChecked(position==1);
        rb2_consult_order.setChecked(position==2);
        leftLine.setVisibility(position==1?View.VISIBLE:View.INVISIBLE);
        rightLine.setVisibility(position==2?View.VISIBLE:View.INVISIBLE);
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccessEvent event) {
        // Closes the host activity once a payment succeeds.
        getActivity().finish();
    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Maps page 0 to tab 1 and page 1 to tab 2; other positions are ignored.
            if (position == 0) {
                showState(1);
            } else if (position == 1) {
                showState(2);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Launches PersonCenterActivity with fragment selector 20 and the type that initView reads to
     * choose the first page.
     */
    public static void goConsultOrder(Context context,int type){
        Intent intent = new Intent(context, PersonCenterActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("fragment", 20);
        context.startActivity(intent);
    }
}
