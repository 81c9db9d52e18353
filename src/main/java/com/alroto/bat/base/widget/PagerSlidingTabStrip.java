/*
 * Builds one centred title tab per ViewPager page inside a horizontal scroll view. Tapping a tab
 * switches pages, and the current page's tab is marked selected with a red underline beneath it.
 * setViewPager should be called once the pager has its adapter. It builds the tabs and registers a
 * listener that tracks the selected page, scrolls its tab to the centre and forwards every event
 * to the listener given through setOnPageChangeListener. The style setters re-apply color and size
 * to the existing tabs.
 */
package com.alroto.bat.base.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的可滚动标签栏：每页一个标题，点击切页，当前页标题选中并画下划线
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout container;
    private final Paint indicatorPaint = new Paint();
    private ViewPager pager;
    /**
     * Outside listener that receives every pager event the strip's own listener forwards.
     */
    private ViewPager.OnPageChangeListener delegate;
    private ColorStateList textColor = ColorStateList.valueOf(Color.DKGRAY);
    private int textSize;
    /**
     * Index of the selected page; updateTabs and onDraw use it to pick the selected tab and the
     * underline position.
     */
    private int current;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fills the viewport so that a few tabs stretch across the full width through their
        // weights.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Needed so onDraw runs and draws the underline.
        setWillNotDraw(false);
        container = new LinearLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(0xFFF94F4F);
        // Default text size is 14 sp, stored in pixels.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    public void setTextColor(int color) {
        textColor = ColorStateList.valueOf(color);
        updateTabs();
    }

    public void setTextColorStateListResource(int resId) {
        textColor = getResources().getColorStateList(resId);
        updateTabs();
    }

    public void setTextSize(int px) {
        textSize = px;
        updateTabs();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegate = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (delegate != null) {
                    delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                current = position;
                updateTabs();
                View tab = container.getChildAt(position);
                if (tab != null) {
                    // Centres the tab. Example: tab left 300, tab width 100 and strip width 400
                    // give a scroll x of 300 - 200 + 50 = 150.
                    smoothScrollTo(tab.getLeft() - getWidth() / 2 + tab.getWidth() / 2, 0);
                }
                if (delegate != null) {
                    delegate.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegate != null) {
                    delegate.onPageScrollStateChanged(state);
                }
            }
        });
        // Old tabs are dropped, so calling again rebuilds them from the adapter.
        container.removeAllViews();
        // Without an adapter no tabs are built.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 shares the container width evenly among the tabs.
            container.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        current = pager.getCurrentItem();
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView tab = (TextView) container.getChildAt(i);
            tab.setTextColor(textColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // The selected state lets a ColorStateList from setTextColorStateListResource color
            // the current tab differently.
            tab.setSelected(i == current);
        }
        // Redraws so the underline moves to the current tab.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = container.getChildAt(current);
        if (tab != null) {
            // The underline is 2 dp high along the bottom edge and runs from the current tab's
            // left to its right.
            int height = (int) (2 * getResources().getDisplayMetrics().density);
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
