/*
 * Connects a SearchMoreFragment to the views of its layout: bind looks up six views by resource id
 * in the source and stores each, cast to the field's type, in the target's field of the same name,
 * and unbind sets those same fields back to null.
 */
package com.alroto.bat.modules.search.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alroto.bat.R;
import com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshListView;
import com.alroto.bat.views.HHEmptyView;

public class SearchMoreFragment$$ViewBinder<T extends SearchMoreFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so an id that the source does not contain fails with an
   * error naming the quoted field instead of leaving that field null. castView then converts the
   * view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage'");
    target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.hh_empty_view, "field 'hh_empty_view'");
    target.hh_empty_view = finder.castView(view, R.id.hh_empty_view, "field 'hh_empty_view'");
    view = finder.findRequiredView(source, R.id.iv_go2top, "field 'iv_go2top'");
    target.iv_go2top = finder.castView(view, R.id.iv_go2top, "field 'iv_go2top'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
  }

  /**
   * Clears exactly the six fields that bind set, so the target no longer holds any of those views.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mLeftImage = null;
    target.hh_empty_view = null;
    target.iv_go2top = null;
    target.root = null;
    target.pullToRefreshListView = null;
  }
}
