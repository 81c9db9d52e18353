/*
 * Looks up each view of HealthTestNoteFragment by resource id and stores it in the matching target
 * field. unbind nulls those fields again. The title bar's left area is also wired to the
 * fragment's back() through a debouncing listener, so several taps in quick succession trigger it
 * once. findRequiredView fails with the quoted field description when an id is absent from the
 * inflated layout, so the layout must contain all six ids.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class HealthTestNoteFragment$$ViewBinder<T extends HealthTestNoteFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mTitle_left' and method 'back'");
    target.mTitle_left = finder.castView(view, R.id.ll_titleBar_left, "field 'mTitle_left'");
    // This view is both a bound field and the click target, and back() finishes the host activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTv_Title'");
    target.mTv_Title = finder.castView(view, R.id.tv_titleBar_title, "field 'mTv_Title'");
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'mTitle_right'");
    target.mTitle_right = finder.castView(view, R.id.iv_titleBar_right, "field 'mTitle_right'");
    view = finder.findRequiredView(source, R.id.rv_mytest_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_mytest_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout_mytest, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout_mytest, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.hh_empty_view, "field 'hh_empty_view'");
    target.hh_empty_view = finder.castView(view, R.id.hh_empty_view, "field 'hh_empty_view'");
  }

  /**
   * Each field that bind set is cleared here, so the fragment keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitle_left = null;
    target.mTv_Title = null;
    target.mTitle_right = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.hh_empty_view = null;
  }
}
