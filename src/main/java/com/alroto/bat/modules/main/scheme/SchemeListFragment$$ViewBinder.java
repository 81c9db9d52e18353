/*
 * Connects a SchemeListFragment to its inflated layout. bind looks up the refresh frame, the list
 * view and the empty view by id and stores each one, cast to the field's type, in the target.
 * unbind sets the same three fields back to null so the fragment stops holding those views.
 */
package com.alroto.bat.modules.main.scheme;

import android.view.View;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class SchemeListFragment$$ViewBinder<T extends com.alroto.bat.modules.main.scheme.SchemeListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView_frame, "field 'mPtrClassicFrameLayout'");
    target.mPtrClassicFrameLayout = finder.castView(view, R.id.listView_frame, "field 'mPtrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.hhemptyview, "field 'hhemptyview'");
    target.hhemptyview = finder.castView(view, R.id.hhemptyview, "field 'hhemptyview'");
  }

  @Override
  public void unbind(T target) {
    target.mPtrClassicFrameLayout = null;
    target.listView = null;
    target.hhemptyview = null;
  }
}
