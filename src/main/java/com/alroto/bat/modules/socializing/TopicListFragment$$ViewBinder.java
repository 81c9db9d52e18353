/*
 * Copies the views of a TopicListFragment layout into the fragment's fields, each cast to the
 * field's type, and routes clicks on the left title-bar view to the fragment's onClick; unbind
 * clears the same six fields. Every lookup goes through findRequiredView, so bind fails at the
 * first id missing from the layout, and the quoted text names the field or method involved.
 */
package com.alroto.bat.modules.socializing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class TopicListFragment$$ViewBinder<T extends com.alroto.bat.modules.socializing.TopicListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage' and method 'onClick'");
    target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    // The debouncing wrapper passes taps arriving in quick succession to onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.include, "field 'include'");
    // include keeps its plain View type, so it needs no cast.
    target.include = view;
    view = finder.findRequiredView(source, R.id.rl_no_result, "field 'hh_empty_view'");
    target.hh_empty_view = finder.castView(view, R.id.rl_no_result, "field 'hh_empty_view'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.mLeftImage = null;
    target.include = null;
    target.hh_empty_view = null;
    target.listView = null;
    target.ptrClassicFrameLayout = null;
  }
}
