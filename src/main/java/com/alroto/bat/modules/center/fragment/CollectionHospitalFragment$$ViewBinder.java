/*
 * Attaches CollectionHospitalFragment's view fields to views in its layout and sends clicks on the
 * left title-bar container to the fragment's back method. bind looks up each view by id through
 * the finder, casts it to the field's type and stores it on the target. unbind sets the same five
 * fields back to null so the fragment no longer holds the views.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshListView;
import com.alroto.bat.views.HHEmptyView;

public class CollectionHospitalFragment$$ViewBinder<T extends com.alroto.bat.modules.center.fragment.CollectionHospitalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so every one of
    // these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'iv_titleBar_left' and method 'back'");
    target.iv_titleBar_left = (LinearLayout) finder.castView(view, R.id.ll_titleBar_left, "field 'iv_titleBar_left'");
    // The debouncing listener drops rapid repeated clicks, so a quick double tap calls back only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'iv_titleBar_right'");
    target.iv_titleBar_right = (ImageView) finder.castView(view, R.id.iv_titleBar_right, "field 'iv_titleBar_right'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = (TextView) finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    view = finder.findRequiredView(source, R.id.lv_collect, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = (PullToRefreshListView) finder.castView(view, R.id.lv_collect, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.hh_empty_view, "field 'hh_empty_view'");
    target.hh_empty_view = (HHEmptyView) finder.castView(view, R.id.hh_empty_view, "field 'hh_empty_view'");
  }

  @Override
  public void unbind(T target) {
    target.iv_titleBar_left = null;
    target.iv_titleBar_right = null;
    target.tv_titleBar_title = null;
    target.pullToRefreshListView = null;
    target.hh_empty_view = null;
  }
}
