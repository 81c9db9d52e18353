/*
 * Connects a MyTestDetailFragment to its layout. bind finds the left title-bar area, the title-bar
 * text, the detail title and the detail content by id and casts each to its field's type. The left
 * area also gets a click listener that calls back(). unbind sets the four fields to null again.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class MyTestDetailFragment$$ViewBinder <T extends MyTestDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mTitle_left' and method 'back'");
        target.mTitle_left = (LinearLayout) finder.castView(view, R.id.ll_titleBar_left, "field 'mTitle_left'");
        // The debouncing listener drops taps that come right after one it has handled, so a quick
        // double tap calls back() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTv_Title'");
        target.mTv_Title = (TextView) finder.castView(view, R.id.tv_titleBar_title, "field 'mTv_Title'");
        view = (View) finder.findRequiredView(source, R.id.tv_title_detail, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.tv_title_detail, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_content_detail, "field 'mContent'");
        target.mContent = (TextView) finder.castView(view, R.id.tv_content_detail, "field 'mContent'");
    }
    /**
     * Clears each field that bind set, so the fragment must not use these views until bind runs
     * again.
     */
    @Override
    public void unbind(T target) {
        target.mTitle_left = null;
        target.mTv_Title = null;
        target.mTitle = null;
        target.mContent = null;
    }
}
