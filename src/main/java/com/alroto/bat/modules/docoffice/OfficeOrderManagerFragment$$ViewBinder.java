/*
 * Binds OfficeOrderManagerFragment's title text, pull-to-refresh frame and list view from the root
 * view by id, each required and cast to its field type. unbind clears the three fields, and no
 * click handlers are attached.
 */
package com.alroto.bat.modules.docoffice;

import android.view.View;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class OfficeOrderManagerFragment$$ViewBinder<T extends OfficeOrderManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    // The listview_frame view in the layout must be a PtrClassicFrameLayout for this cast to
    // succeed.
    view = finder.findRequiredView(source, R.id.listview_frame, "field 'mPtrClassicFrameLayout'");
    target.mPtrClassicFrameLayout = finder.castView(view, R.id.listview_frame, "field 'mPtrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleText = null;
    target.mPtrClassicFrameLayout = null;
    target.listView = null;
  }
}
