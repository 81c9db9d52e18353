/*
 * Binds MomentListFragment's title, back button and list view from its layout and routes back
 * clicks to goBack; unbind clears the three fields.
 */
package com.alroto.bat.modules.group.page;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class MomentListFragment$$ViewBinder<T extends com.alroto.bat.modules.group.page.MomentListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'");
    target.tv_top_title = finder.castView(view, R.id.tv_top_title, "field 'tv_top_title'");
    view = finder.findRequiredView(source, R.id.tv_top_left, "field 'tv_top_left' and method 'goBack'");
    target.tv_top_left = finder.castView(view, R.id.tv_top_left, "field 'tv_top_left'");
    // Only the back view gets a listener, and it is debounced against rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLoadMoreView, "field 'refreshLoadMoreView'");
    target.refreshLoadMoreView = finder.castView(view, R.id.refreshLoadMoreView, "field 'refreshLoadMoreView'");
  }

  /**
   * The listener on the back view stays in place; only the field references are dropped.
   */
  @Override
  public void unbind(T target) {
    target.tv_top_title = null;
    target.tv_top_left = null;
    target.refreshLoadMoreView = null;
  }
}
