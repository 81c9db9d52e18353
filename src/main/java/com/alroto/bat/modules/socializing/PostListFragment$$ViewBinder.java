/*
 * Wires a PostListFragment's list view, pull-to-refresh frame and empty-state view fields to the
 * views with matching ids, and clears them again. bind looks up each id as required and casts it
 * to the field's type. unbind nulls the same three fields so the fragment no longer holds views.
 */
package com.alroto.bat.modules.socializing;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;
import com.alroto.bat.views.HHEmptyView;

public class PostListFragment$$ViewBinder<T extends PostListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and puts the quoted field name
    // in its error message.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.rl_no_result, "field 'rlNoResult'");
    target.rlNoResult = finder.castView(view, R.id.rl_no_result, "field 'rlNoResult'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.ptrClassicFrameLayout = null;
    target.rlNoResult = null;
  }
}
