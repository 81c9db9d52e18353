/*
 * Wires the fragment's swipe list and empty-state view to their layout ids on bind, and nulls both
 * fields on unbind so the fragment holds no view references afterward.
 */
package com.alroto.bat.modules.main;

import android.view.View;

import butterknife.ButterKnife;

import com.alroto.bat.R;
import com.alroto.bat.modules.center.view.SwipeMenuListView;
import com.alroto.bat.views.HHEmptyView;

public class MessageFragment$$ViewBinder<T extends com.alroto.bat.modules.main.MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout instead of leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.swipelistview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.swipelistview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.hh_empty_view, "field 'hh_empty_view'");
    target.hh_empty_view = finder.castView(view, R.id.hh_empty_view, "field 'hh_empty_view'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.hh_empty_view = null;
  }
}
