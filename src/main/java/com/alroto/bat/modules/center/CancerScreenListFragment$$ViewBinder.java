/*
 * Binds the three views of a CancerScreenListFragment. bind looks up the empty-state view, the
 * list and the pull-to-refresh frame by id, casts each to its field's type and stores it, failing
 * if an id is absent. unbind sets the same three fields back to null, so the fragment must not
 * touch them afterwards. No click listeners are wired here.
 */
package com.alroto.bat.modules.center;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;
import com.alroto.bat.views.HHEmptyView;

public class CancerScreenListFragment$$ViewBinder<T extends CancerScreenListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rl_no_result, "field 'rlNoResult'");
    target.rlNoResult = (HHEmptyView) finder.castView(view, R.id.rl_no_result, "field 'rlNoResult'");
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'");
  }

  @Override public void unbind(T target) {
    target.rlNoResult = null;
    target.recyclerView = null;
    target.ptrClassicFrameLayout = null;
  }
}
