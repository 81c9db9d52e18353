/*
 * Butter Knife binder for MySchemeFragment: bind finds each required view in source by id, casts
 * it and stores it in the fragment's fields, and sends taps on the add button to clickAddSch
 * through a debouncing listener; unbind clears only the four view fields.
 */
package com.alroto.bat.modules.main.scheme;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;

public class MySchemeFragment$$ViewBinder<T extends MySchemeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so every view
    // listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ptrclassicframelayout, "field 'mPtrClassicFrameLayout'");
    target.mPtrClassicFrameLayout = finder.<PtrClassicFrameLayout>castView(view, R.id.ptrclassicframelayout, "field 'mPtrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.lv_myscheme, "field 'listView'");
    target.listView = finder.<ListView>castView(view, R.id.lv_myscheme, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_empty_scheme, "field 'll_empty_scheme'");
    target.ll_empty_scheme = finder.<LinearLayout>castView(view, R.id.ll_empty_scheme, "field 'll_empty_scheme'");
    view = finder.findRequiredView(source, R.id.ll_scheme, "field 'll_scheme'");
    target.ll_scheme = finder.<LinearLayout>castView(view, R.id.ll_scheme, "field 'll_scheme'");
    view = finder.findRequiredView(source, R.id.btn_add_scheme, "method 'clickAddSch'");
    // The debouncing listener drops a second tap that arrives while the first is still being
    // handled, so a fast double tap calls clickAddSch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickAddSch();
      }
    });
  }

  @Override public void unbind(T target) {
    // The click listener set in bind stays on the button; only the field references are dropped.
    target.mPtrClassicFrameLayout = null;
    target.listView = null;
    target.ll_empty_scheme = null;
    target.ll_scheme = null;
  }
}
