/*
 * Connects GroupListFragment's four view fields to views in its inflated layout and wires the back
 * and top-right clicks to its methods; bind fills the fields, unbind clears them again.
 */
package com.alroto.bat.modules.group.page;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class GroupListFragment$$ViewBinder<T extends com.alroto.bat.modules.group.page.GroupListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so a
    // layout lacking any of these views stops binding at once.
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'");
    target.tv_top_title = finder.castView(view, R.id.tv_top_title, "field 'tv_top_title'");
    view = finder.findRequiredView(source, R.id.tv_top_left, "field 'tv_top_left' and method 'goBack'");
    target.tv_top_left = finder.castView(view, R.id.tv_top_left, "field 'tv_top_left'");
    // The listener goes on the view found just above, and Butter Knife's debouncing drops a second
    // click that arrives in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top_right, "field 'iv_top_right' and method 'jumpRecommendGroupListFragment'");
    target.iv_top_right = finder.castView(view, R.id.iv_top_right, "field 'iv_top_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpRecommendGroupListFragment();
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLoadMoreView, "field 'refreshLoadMoreView'");
    target.refreshLoadMoreView = finder.castView(view, R.id.refreshLoadMoreView, "field 'refreshLoadMoreView'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.tv_top_title = null;
    target.tv_top_left = null;
    target.iv_top_right = null;
    target.refreshLoadMoreView = null;
  }
}
