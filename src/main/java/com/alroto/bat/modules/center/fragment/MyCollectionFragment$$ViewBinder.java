/*
 * Connects a MyCollectionFragment to its layout: bind finds each view it needs by resource id in
 * the source, casts it to the field's type and stores it on the target. The back button in the
 * title bar and the three tab labels also get click listeners. The back button's listener calls
 * back(), and each tab label's listener calls onClick(View). unbind sets the same nine fields to
 * null, so the fragment keeps no views once its view is destroyed;
 * MyCollectionFragment.onDestroyView calls it through ButterKnife.unbind.
 */
package com.alroto.bat.modules.center.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.base.widget.LinearGradientTextView;

public class MyCollectionFragment$$ViewBinder <T extends MyCollectionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing from the layout, and the description string
        // names the field and method in that error.
        view = (View) finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
        target.mTitleText = (TextView) finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
        view = (View) finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage' and method 'back'");
        target.mLeftImage = (LinearLayout) finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
        // DebouncingOnClickListener drops taps that come right after one it has already handled,
        // so a quick double tap calls back() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_viewpager, "field 'mViewPager'");
        target.mViewPager = (ViewPager) finder.castView(view, R.id.id_viewpager, "field 'mViewPager'");
        // All three tab labels share one onClick handler, which tells them apart by the id of the
        // clicked view p0.
        view = (View) finder.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
        target.tv1 = (LinearGradientTextView) finder.castView(view, R.id.tv1, "field 'tv1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
        target.tv2 = (LinearGradientTextView) finder.castView(view, R.id.tv2, "field 'tv2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onClick'");
        target.tv3 = (LinearGradientTextView) finder.castView(view, R.id.tv3, "field 'tv3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The three underline views need no cast because the fragment only changes their
        // visibility.
        view = (View) finder.findRequiredView(source, R.id.top_left_line, "field 'leftLine'");
        target.leftLine = view;
        view = (View) finder.findRequiredView(source, R.id.top_center_line, "field 'centerLine'");
        target.centerLine = view;
        view = (View) finder.findRequiredView(source, R.id.top_right_line, "field 'rightLine'");
        target.rightLine = view;
    }
    /**
     * Clears every field that bind set, so the fragment's later code must not touch these views
     * until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.mTitleText = null;
        target.mLeftImage = null;
        target.mViewPager = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.leftLine = null;
        target.centerLine = null;
        target.rightLine = null;
    }
}
