/*
 * Three-tab header wired to a ViewPager: tapping a tab container moves the pager to page 0, 1 or
 * 2, and each page selection the pager reports checks the matching label and gives its indicator
 * bar the gradient background. setViewPager installs the internal PageListener, which forwards
 * every scroll, state and selection callback to the optional delegate set through
 * setOnPageChangeListener. onClick uses the pager field, so setViewPager must run before a tab is
 * tapped.
 */
package com.alroto.bat.views.scrollableviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alroto.bat.R;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * pager 导航切换
 */

@NBSInstrumented
public class PagerTabLayout extends LinearLayout implements View.OnClickListener {


    private static final String TAG = "PagerTabLayout";

    private Context context;
    /**
     * Created in initTab and installed on the pager by setViewPager.
     */
    private PageListener pageListener;
    private ViewPager pager;
    /** 代理OnPageChangeListener事件 */
    public ViewPager.OnPageChangeListener delegatePageListener;

    /**
     * Containers, labels and indicator bars for pages 0, 1 and 2, looked up in the inflated
     * layout; onClick tells the tabs apart by the container ids.
     */
    private RelativeLayout rl_concern1;
    private RelativeLayout rl_concern2;
    private RelativeLayout rl_concern3;

    private LinearGradientTextView tv_concern1;
    private LinearGradientTextView tv_concern2;
    private LinearGradientTextView tv_concern3;

    private View view_concern1;
    private View view_concern2;
    private View view_concern3;

    public PagerTabLayout(Context context) {
        super(context);
        initTab(context);
    }

    public PagerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTab(context);
    }

    public PagerTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTab(context);
    }

    /**
     * Shared by all three constructors: inflates the tab layout, caches its nine child views,
     * makes this view the click listener of the three containers and adds the layout to this view.
     */
    private void initTab(Context context) {
        this.context = context;
        pageListener = new PageListener();

        // Both sizes match the parent, so the inflated tabs fill this view.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        View tablayout = View.inflate(context, R.layout.tab_viewpager, null);
        rl_concern1 = (RelativeLayout) tablayout.findViewById(R.id.rl_concern1);
        rl_concern2 = (RelativeLayout) tablayout.findViewById(R.id.rl_concern2);
        rl_concern3 = (RelativeLayout) tablayout.findViewById(R.id.rl_concern3);
        tv_concern1 = (LinearGradientTextView) tablayout.findViewById(R.id.tv_concern1);
        tv_concern2 = (LinearGradientTextView) tablayout.findViewById(R.id.tv_concern2);
        tv_concern3 = (LinearGradientTextView) tablayout.findViewById(R.id.tv_concern3);

        view_concern1 = tablayout.findViewById(R.id.view_concern1);
        view_concern2 = tablayout.findViewById(R.id.view_concern2);
        view_concern3 = tablayout.findViewById(R.id.view_concern3);

        rl_concern1.setOnClickListener(this);
        rl_concern2.setOnClickListener(this);
        rl_concern3.setOnClickListener(this);

        addView(tablayout, lp);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * The pager field is assigned before the adapter check, so it stays set even when
     * IllegalStateException is thrown for a pager with no adapter.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;

        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        // This single-listener setter replaces any listener set earlier the same way; use
        // setOnPageChangeListener on this layout to keep receiving events through the delegate.
        pager.setOnPageChangeListener(pageListener);
        // No tab is highlighted here; the checked state changes only when the pager reports
        // onPageSelected.
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {

        // Adds a listener that removes itself on the next global layout pass and does nothing
        // else, so each call leaves one listener registered until that pass.
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onGlobalLayout() {
                        // removeGlobalOnLayoutListener covers API levels below 16, where
                        // removeOnGlobalLayoutListener does not exist; the NewApi suppression
                        // covers the newer call.
                        if (Build.VERSION.SDK_INT < 16) {
                            getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }

        });
    }

    /**
     * Checks one label and gives only its indicator the gradient drawable, setting the other two
     * indicators to the white color. Positions 1 and 2 select the second and third tab; 0 and any
     * other value, such as 3 or -1, fall to default and select the first.
     */
    private void setSelectItem(int postion) {
        switch (postion) {
            default:
                tv_concern1.setChecked(true);
                tv_concern2.setChecked(false);
                tv_concern3.setChecked(false);

                view_concern1.setBackgroundResource(R.drawable.gradient_shape);
                view_concern2.setBackgroundResource(R.color.common_color_white);
                view_concern3.setBackgroundResource(R.color.common_color_white);
                break;
            case 1:
                tv_concern1.setChecked(false);
                tv_concern2.setChecked(true);
                tv_concern3.setChecked(false);

                view_concern1.setBackgroundResource(R.color.common_color_white);
                view_concern2.setBackgroundResource(R.drawable.gradient_shape);
                view_concern3.setBackgroundResource(R.color.common_color_white);
                break;
            case 2:
                tv_concern1.setChecked(false);
                tv_concern2.setChecked(false);
                tv_concern3.setChecked(true);

                view_concern1.setBackgroundResource(R.color.common_color_white);
                view_concern2.setBackgroundResource(R.color.common_color_white);
                view_concern3.setBackgroundResource(R.drawable.gradient_shape);
                break;

        }

    }


    /**
     * Pager listener owned by this layout; each callback does its own work first and then forwards
     * to delegatePageListener when one is set.
     */
    @NBSInstrumented
    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            LogUtil.e(TAG, "position:" + position);
            // Runs on every scroll frame, so this log and redraw repeat many times during one
            // swipe.
            invalidate();

            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset,
                        positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The trace engine enter and exit calls bracket both the highlight update and the
            // delegate call.
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            setSelectItem(position);
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
            NBSEventTraceEngine.onPageSelectedExit();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Maps each container id to page 0, 1 or 2, and any other id leaves the pager alone. The
        // highlight is updated by the onPageSelected that follows a page change, not here.
        switch (v.getId()) {
            case R.id.rl_concern1:
                pager.setCurrentItem(0);
                break;
            case R.id.rl_concern2:
                pager.setCurrentItem(1);
                break;
            case R.id.rl_concern3:
                pager.setCurrentItem(2);

                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
