/*
 * Copies the views of a UserListFragment layout into the fragment's six fields, each cast to the
 * field's declared type, and unbind sets the same fields back to null. findRequiredView fails at
 * the first id missing from the layout, naming the field in its message. No listener is attached
 * here; the fragment sets its own on titleBarLeft.
 */
package com.alroto.bat.modules.socializing;

import android.view.View;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class UserListFragment$$ViewBinder<T extends com.alroto.bat.modules.socializing.UserListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // include stays a plain View and needs no cast.
    view = finder.findRequiredView(source, R.id.include, "field 'include'");
    target.include = view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'titleBarLeft'");
    target.titleBarLeft = finder.castView(view, R.id.ll_titleBar_left, "field 'titleBarLeft'");
    view = finder.findRequiredView(source, R.id.rl_no_result, "field 'rlNoResult'");
    target.rlNoResult = finder.castView(view, R.id.rl_no_result, "field 'rlNoResult'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'");
  }

  /**
   * Nulls every bound field so the fragment keeps no views after unbind.
   */
  @Override
  public void unbind(T target) {
    target.include = null;
    target.mTitle = null;
    target.titleBarLeft = null;
    target.rlNoResult = null;
    target.listView = null;
    target.ptrClassicFrameLayout = null;
  }
}
