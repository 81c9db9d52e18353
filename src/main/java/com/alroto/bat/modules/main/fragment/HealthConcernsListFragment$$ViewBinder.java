/*
 * Binds the course-list fragment's title text, pull-to-refresh frame, list and empty view by id
 * into its fields. It also hooks the title bar's left area to back through a debouncing click
 * listener. unbind nulls the four view fields again.
 */
package com.alroto.bat.modules.main.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;
import com.alroto.bat.views.HHEmptyView;

public class HealthConcernsListFragment$$ViewBinder<T extends com.alroto.bat.modules.main.fragment.HealthConcernsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = finder.<TextView>castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    view = finder.findRequiredView(source, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.<PtrClassicFrameLayout>castView(view, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.<ListView>castView(view, R.id.listView, "field 'listView'");
    // The cast fails if the view at rl_no_result is not an HHEmptyView.
    view = finder.findRequiredView(source, R.id.rl_no_result, "field 'rl_no_result'");
    target.rl_no_result = finder.<HHEmptyView>castView(view, R.id.rl_no_result, "field 'rl_no_result'");
    // This view is looked up only to receive the listener, so no field stores it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_titleBar_title = null;
    target.ptrClassicFrameLayout = null;
    target.listView = null;
    target.rl_no_result = null;
  }
}
