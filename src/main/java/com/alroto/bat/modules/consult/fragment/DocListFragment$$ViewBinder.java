/*
 * Connects a DocListFragment to its views. bind finds each required view by id in the source,
 * casts it to the field's type and stores it on the target. It then makes the search view call
 * target.search() through a click listener. unbind sets the five view fields back to null.
 */
package com.alroto.bat.modules.consult.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class DocListFragment$$ViewBinder<T extends com.alroto.bat.modules.consult.fragment.DocListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.iv_titleBar_left, "field 'mLeftImage'");
    target.mLeftImage = finder.castView(view, R.id.iv_titleBar_left, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.lv_consult_doclist, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_consult_doclist, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.hh_empty_view, "field 'hh_empty_view'");
    target.hh_empty_view = finder.castView(view, R.id.hh_empty_view, "field 'hh_empty_view'");
    // findRequiredView fails bind with the given description when the id is absent, even though
    // this view is kept in no field.
    view = finder.findRequiredView(source, R.id.search, "method 'search'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap opens one search screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.search();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the search click listener stays on its view and keeps its
    // reference to the target.
    target.mTitleText = null;
    target.mLeftImage = null;
    target.ptrClassicFrameLayout = null;
    target.mListView = null;
    target.hh_empty_view = null;
  }
}
