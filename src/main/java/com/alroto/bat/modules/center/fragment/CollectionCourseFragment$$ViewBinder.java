/*
 * Fills the course fragment's view fields from its layout and makes the title bar's left container
 * call back() when clicked; unbind clears those fields again. Each id goes through
 * findRequiredView, so a layout that lacks any of them makes bind fail at once instead of leaving
 * a field null, and castView hands each view over as the field's declared type.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class CollectionCourseFragment$$ViewBinder<T extends CollectionCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'iv_titleBar_left' and method 'back'");
    target.iv_titleBar_left = finder.castView(view, R.id.ll_titleBar_left, "field 'iv_titleBar_left'");
    // ButterKnife's debouncing listener drops a click that arrives right after another, so a quick
    // double tap does not call back() twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'iv_titleBar_right'");
    target.iv_titleBar_right = finder.castView(view, R.id.iv_titleBar_right, "field 'iv_titleBar_right'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    view = finder.findRequiredView(source, R.id.lv_collect, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.lv_collect, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.tv_default_dataresult, "field 'mTv_Default'");
    target.mTv_Default = finder.castView(view, R.id.tv_default_dataresult, "field 'mTv_Default'");
    view = finder.findRequiredView(source, R.id.hh_empty_view, "field 'hh_empty_view'");
    target.hh_empty_view = finder.castView(view, R.id.hh_empty_view, "field 'hh_empty_view'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener set in bind stays on the view
    // itself.
    target.iv_titleBar_left = null;
    target.iv_titleBar_right = null;
    target.tv_titleBar_title = null;
    target.pullToRefreshListView = null;
    target.mTv_Default = null;
    target.hh_empty_view = null;
  }
}
