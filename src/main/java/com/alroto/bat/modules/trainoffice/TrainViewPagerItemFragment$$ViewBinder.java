/*
 * Binds a TrainViewPagerItemFragment's empty view, list and pull-to-refresh frame by id into its
 * fields. findRequiredView fails at bind time if any of these ids is missing from the layout.
 * unbind nulls all three.
 */
package com.alroto.bat.modules.trainoffice;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;
import com.alroto.bat.views.HHEmptyView;

public class TrainViewPagerItemFragment$$ViewBinder<T extends TrainViewPagerItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    target.emptyView = null;
    target.listView = null;
    target.ptrClassicFrameLayout = null;
  }
}
