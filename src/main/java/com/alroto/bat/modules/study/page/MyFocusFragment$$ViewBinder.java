/*
 * Binds MyFocusFragment's view fields to the views with matching ids in the given source, and
 * gives the top-right image a debounced click listener that calls editMoment. bind asks the finder
 * for each view as required, so a layout missing one of these ids fails the bind instead of
 * leaving a field null. unbind clears the same eight fields so that the fragment no longer holds
 * views after its layout is torn down.
 */
package com.alroto.bat.modules.study.page;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class MyFocusFragment$$ViewBinder<T extends MyFocusFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topBar, "field 'rl_topBar'");
    target.rl_topBar = finder.castView(view, R.id.topBar, "field 'rl_topBar'");
    view = finder.findRequiredView(source, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.rl_no_result, "field 'rl_no_result'");
    target.rl_no_result = finder.castView(view, R.id.rl_no_result, "field 'rl_no_result'");
    view = finder.findRequiredView(source, R.id.tv_top_left, "field 'tv_top_left'");
    target.tv_top_left = finder.castView(view, R.id.tv_top_left, "field 'tv_top_left'");
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'");
    target.tv_top_title = finder.castView(view, R.id.tv_top_title, "field 'tv_top_title'");
    // The description names both the field and the method because this single view is bound to
    // both.
    view = finder.findRequiredView(source, R.id.iv_top_right, "field 'iv_top_right' and method 'editMoment'");
    target.iv_top_right = finder.castView(view, R.id.iv_top_right, "field 'iv_top_right'");
    // The debouncing listener drops clicks that come in quick succession, so a double tap opens
    // the compose screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editMoment();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_top_right, "field 'rl_top_right'");
    target.rl_top_right = finder.castView(view, R.id.rl_top_right, "field 'rl_top_right'");
  }

  /**
   * unbind must clear every field that bind set; a field added to bind but not here keeps its view
   * alive.
   */
  @Override public void unbind(T target) {
    target.rl_topBar = null;
    target.ptrClassicFrameLayout = null;
    target.listView = null;
    target.rl_no_result = null;
    target.tv_top_left = null;
    target.tv_top_title = null;
    target.iv_top_right = null;
    target.rl_top_right = null;
  }
}
