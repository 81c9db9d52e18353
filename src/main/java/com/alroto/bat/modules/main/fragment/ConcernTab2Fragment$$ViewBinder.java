/*
 * Wires ConcernTab2Fragment's layout into its fields. bind looks up the refresh frame, the scheme
 * list and the two layouts that swap between list and empty state. It then gives the add button a
 * debounced click listener that calls clickAddSch. The button has no field, so unbind clears only
 * the four fields bind set and leaves that listener on the button.
 */
package com.alroto.bat.modules.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class ConcernTab2Fragment$$ViewBinder<T extends ConcernTab2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrclassicframelayout, "field 'mPtrClassicFrameLayout'");
    target.mPtrClassicFrameLayout = finder.castView(view, R.id.ptrclassicframelayout, "field 'mPtrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.lv_myscheme, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_myscheme, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_empty_scheme, "field 'll_empty_scheme'");
    target.ll_empty_scheme = finder.castView(view, R.id.ll_empty_scheme, "field 'll_empty_scheme'");
    view = finder.findRequiredView(source, R.id.ll_scheme, "field 'll_scheme'");
    target.ll_scheme = finder.castView(view, R.id.ll_scheme, "field 'll_scheme'");
    // The debounced listener drops clicks that follow too closely on an earlier one, so one tap
    // opens the add screen once.
    view = finder.findRequiredView(source, R.id.btn_add_scheme, "method 'clickAddSch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickAddSch();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mPtrClassicFrameLayout = null;
    target.listView = null;
    target.ll_empty_scheme = null;
    target.ll_scheme = null;
  }
}
