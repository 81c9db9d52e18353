/*
 * Connects views from CollectionNewsFragment's layout to its fields through ButterKnife, and
 * clears those fields again. bind finds each id with findRequiredView, casts it to the field's
 * type and assigns it. For the left title-bar layout it also installs a click listener that calls
 * back(). unbind nulls the same six fields, so the fragment stops holding these views after
 * unbinding.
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

public class CollectionNewsFragment$$ViewBinder<T extends CollectionNewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'iv_titleBar_left' and method 'back'");
    // castView checks the found view against the field's declared type. The quoted string only
    // names the field in the error message if the lookup or the cast fails.
    target.iv_titleBar_left = finder.castView(view, R.id.ll_titleBar_left, "field 'iv_titleBar_left'");
    // The debouncing listener drops repeat taps that arrive before the first one has been handled,
    // so back() runs once per burst of clicks.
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
    // The fields are nulled in the same set that bind assigned; the click listener stays on the
    // view itself.
    target.iv_titleBar_left = null;
    target.iv_titleBar_right = null;
    target.tv_titleBar_title = null;
    target.pullToRefreshListView = null;
    target.mTv_Default = null;
    target.hh_empty_view = null;
  }
}
