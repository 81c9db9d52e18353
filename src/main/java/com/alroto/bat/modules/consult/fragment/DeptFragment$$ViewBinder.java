/*
 * Binds the fragment's list, title text, left title image and swipe-refresh layout to views found
 * in the given source by resource id. It also attaches a click handler to the left image that
 * calls back(). unbind clears the same four fields.
 */
package com.alroto.bat.modules.consult.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class DeptFragment$$ViewBinder<T extends DeptFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lv_list, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
        target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
        // The description names both the field and the back method, so a missing view reports both
        // uses; findRequiredView fails rather than returning null.
        view = finder.findRequiredView(source, R.id.iv_titleBar_left, "field 'mLeftImage' and method 'back'");
        target.mLeftImage = finder.castView(view, R.id.iv_titleBar_left, "field 'mLeftImage'");
        // The listener goes on the found view itself, and DebouncingOnClickListener drops repeat
        // clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.sf_refresh, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.sf_refresh, "field 'mSwipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener set in bind stays attached to the view.
        target.mListView = null;
        target.mTitleText = null;
        target.mLeftImage = null;
        target.mSwipeRefreshLayout = null;
    }
}
