/*
 * Wires the three views of SearchItemFragment's layout into its fields by resource id, and clears
 * them again, so the fragment can reach its empty view, list and pull-to-refresh frame directly.
 */
package com.alroto.bat.modules.search.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;
import com.alroto.bat.views.HHEmptyView;

public class SearchItemFragment$$ViewBinder<T extends com.alroto.bat.modules.search.fragment.SearchItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each view is looked up as required, so a layout without one of these ids fails here instead
    // of leaving a null field, and the quoted name identifies that field in the error.
    View view;
    view = finder.findRequiredView(source, R.id.hh_empty_view, "field 'hh_empty_view'");
    target.hh_empty_view = finder.castView(view, R.id.hh_empty_view, "field 'hh_empty_view'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    target.hh_empty_view = null;
    target.mListView = null;
    target.ptrClassicFrameLayout = null;
  }
}
