/*
 * Connects ClockInListFragment to its layout. bind finds the title text, the empty-state view, the
 * list and the pull-to-refresh frame by id, and casts each into the fragment's field. It routes
 * clicks on the title bar's left area to OnClick through a debouncing listener, and a missing view
 * fails the bind with the quoted description. unbind nulls the four fields; the click listener
 * stays on its view.
 */
package com.alroto.bat.modules.study.page;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class ClockInListFragment$$ViewBinder<T extends ClockInListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.rl_no_result, "field 'rlNoResult'");
    target.rlNoResult = finder.castView(view, R.id.rl_no_result, "field 'rlNoResult'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.rlNoResult = null;
    target.listView = null;
    target.ptrClassicFrameLayout = null;
  }
}
