/*
 * Binds LightQuestionFragment's title text, left title bar area, pull-to-refresh list and default
 * layout by resource id, and clears those four fields in unbind. The left area is also a click
 * target that calls back() through a debouncing listener, which drops taps arriving in quick
 * succession. Each lookup fails with its quoted field description if the id is missing, so the
 * layout must contain all four.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class LightQuestionFragment$$ViewBinder<T extends LightQuestionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage' and method 'back'");
    target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.lightquestion_child_swipeRefreshLayout, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.lightquestion_child_swipeRefreshLayout, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.rl_consultnotes_default, "field 'mRL_Default'");
    target.mRL_Default = finder.castView(view, R.id.rl_consultnotes_default, "field 'mRL_Default'");
  }

  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mLeftImage = null;
    target.pullToRefreshListView = null;
    target.mRL_Default = null;
  }
}
