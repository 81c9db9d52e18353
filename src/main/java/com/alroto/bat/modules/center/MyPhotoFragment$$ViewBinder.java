/*
 * Binds MyPhotoFragment's empty view, list and pull-to-refresh layout to the inflated layout by
 * id, failing if any id is missing. unbind clears those three fields again, so the fragment no
 * longer holds the views.
 */
package com.alroto.bat.modules.center;

import android.view.View;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class MyPhotoFragment$$ViewBinder<T extends com.alroto.bat.modules.center.MyPhotoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
  }

  @Override public void unbind(T target) {
    target.emptyView = null;
    target.listView = null;
    target.ptrClassicFrameLayout = null;
  }
}
