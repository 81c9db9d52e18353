/*
 * Butter Knife binder for TuWenFragment: bind looks up the empty-state view, the list and the
 * pull-to-refresh frame by id in the inflated layout, fails if any of them is missing, and stores
 * each cast view in the fragment's package-visible fields. unbind nulls the same three fields so
 * the fragment keeps no views after teardown.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;
import com.alroto.bat.views.HHEmptyView;

// Generated code from Butter Knife. Do not modify!
public class TuWenFragment$$ViewBinder<T extends TuWenFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is not found.
    view = finder.findRequiredView(source, R.id.hh_empty_view, "field 'hh_empty_view'");
    target.hh_empty_view = finder.castView(view, R.id.hh_empty_view, "field 'hh_empty_view'");
    view = finder.findRequiredView(source, R.id.lv_tuwen, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_tuwen, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.frame_tuwen, "field 'mPtrClassicFrameLayout'");
    target.mPtrClassicFrameLayout = finder.castView(view, R.id.frame_tuwen, "field 'mPtrClassicFrameLayout'");
  }

  @Override public void unbind(T target) {
    target.hh_empty_view = null;
    target.mListView = null;
    target.mPtrClassicFrameLayout = null;
  }
}
