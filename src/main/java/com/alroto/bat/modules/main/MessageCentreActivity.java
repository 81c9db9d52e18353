/*
 * Hosts a two-page message centre in a ViewPager: page 0 is a MessageFragment, and page 1 is a
 * Rong IM SubConversationListFragment for private conversations. setSelectFragment keeps the
 * title, tab labels, underline views and title-bar menu button in step with the current page,
 * whether the change comes from a tab tap or a swipe. The title-bar right button toggles a popup
 * whose two items act on messageFragment. The lifecycle overrides report each event to the NBS
 * trace and state-monitor classes around the call to super.
 */
package com.alroto.bat.modules.main;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import io.rong.imkit.fragment.SubConversationListFragment;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MessageCentreActivity extends BaseFragmentActivity implements TraceFieldInterface {
    /**
     * Reassigned in instantiateItem so it refers to the fragment the pager actually attached,
     * which may be a restored instance rather than the one created in afterBindView.
     */
    private MessageFragment messageFragment;

    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.ll_titleBar_right)
    LinearLayout ll_titleBar_right;
    @Bind(R.id.iv_titleBar_right)
    ImageView iv_titleBar_right;
    @Bind(R.id.rb0)
    LinearGradientTextView rb0;
    @Bind(R.id.ll1)
    LinearLayout ll1;
    @Bind(R.id.rb1)
    LinearGradientTextView rb1;
    @Bind(R.id.ll2)
    LinearLayout ll2;
    @Bind(R.id.top_left_line)
    View topLeftLine;
    @Bind(R.id.top_right_line)
    View topRightLine;
    @Bind(R.id.id_viewpager)
    ViewPager viewPager;
    /**
     * Created once in initPopWindow; moreMessage assumes it is already non-null.
     */
    private PopupWindow mPopupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_centre;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // setSelectFragment is not called here, so only the title and the menu icon are set for
        // page 0 at start.
        tvTitleBarTitle.setText("消息");
        iv_titleBar_right.setImageResource(R.mipmap.icon_zwzd_gd);
        List<Fragment> fragments = new ArrayList<>();

        SubConversationListFragment subConversationListFragment = new SubConversationListFragment();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon().appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false").build();
        subConversationListFragment.setUri(uri);

        // The insertion order fixes the page indices: 0 is messageFragment and 1 is the
        // conversation list. setSelectFragment maps 1 to page 0 and 2 to page 1.
        fragments.add(messageFragment = new MessageFragment());
        fragments.add(subConversationListFragment);

        MessageCentrePageAdapter messageCentrePageAdapter = new MessageCentrePageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(messageCentrePageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // Page indices start at 0 but setSelectFragment takes 1 or 2, so a swipe to page 1
                // becomes setSelectFragment(2).
                setSelectFragment(position + 1);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initPopWindow();
    }

    private void initPopWindow() {

        // Inflated with no parent, so the popup's width and height are set explicitly to
        // wrap_content.
        View view = View.inflate(this, R.layout.popmenu_for_msgcenter, null);
        mPopupWindow = new PopupWindow(view);
        mPopupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setOutsideTouchable(true);
        // Together with setOutsideTouchable, a non-null background lets a touch outside the popup
        // close it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);

        TextView tv_sign = (TextView) view.findViewById(R.id.tv_sign_all);
        TextView tv_swipe = (TextView) view.findViewById(R.id.tv_swipe_all);
        tv_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The menu closes first, then the chosen action runs on whichever MessageFragment
                // instance is current.
                mPopupWindow.dismiss();
                messageFragment.signAllReaded();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        tv_swipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mPopupWindow.dismiss();
                messageFragment.clearAllMsg();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }


    @OnClick({R.id.ll_titleBar_left, R.id.ll1, R.id.ll2})
    public void onViewClicked(View view) {
        // Any id other than these three is ignored.
        switch (view.getId()) {
            case R.id.ll_titleBar_left:
                this.finish();
                break;
            case R.id.ll1:
                setSelectFragment(1);
                break;
            case R.id.ll2:
                setSelectFragment(2);
                break;
        }
    }

    @OnClick(R.id.ll_titleBar_right)
    void moreMessage() {
        int[] location = new int[2];
        // Each tap toggles the popup, closing it if it is open and otherwise opening it.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            ll_titleBar_right.getLocationInWindow(location);
            // Anchored below the right icon and shifted 50 px upward so it overlaps the title bar.
            mPopupWindow.showAsDropDown(iv_titleBar_right,0, -50);
        }
    }

    /**
     * Takes a 1-based tab number; any value other than 1 or 2 changes nothing.
     */
    private void setSelectFragment(int i) {
        switch (i) {
            case 1:
                // The menu button shows only on page 0 because both popup actions act on
                // messageFragment.
                ll_titleBar_right.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(0);
                tvTitleBarTitle.setText("消息");
                rb0.setChecked(true);
                rb1.setChecked(false);
                topLeftLine.setVisibility(View.VISIBLE);
                topRightLine.setVisibility(View.INVISIBLE);
                break;
            case 2:
                // GONE rather than INVISIBLE, so the hidden button takes up no space in the title
                // bar.
                ll_titleBar_right.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                tvTitleBarTitle.setText("私信");
                rb0.setChecked(false);
                rb1.setChecked(true);
                topRightLine.setVisibility(View.VISIBLE);
                topLeftLine.setVisibility(View.INVISIBLE);
                break;
        }

    }

    /**
     * Serves fragments from the list it is given; the FragmentManager calls getItem only when it
     * holds no fragment for that position.
     */
    private class MessageCentrePageAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public MessageCentrePageAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super either reattaches an existing fragment or creates one through getItem;
            // capturing position 0 keeps messageFragment pointing at the attached instance.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                messageFragment = (MessageFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of an exception.
            return fragments == null ? 0 : fragments.size();
        }
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tracing starts only after the base activity has finished its own onCreate.
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // The post-create event is recorded before super runs, as the post-resume event is below.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the state monitor before super, so it sees each
        // transition as it begins.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
