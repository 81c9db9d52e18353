/*
 * Wires the views of ConcernTab1Fragment's layout into its fields. bind looks up four required
 * views by id and casts them to the field types. It also gives the go-top button a debounced click
 * listener that calls toTop. unbind clears the same four fields so the fragment holds no views
 * after release.
 */
package com.alroto.bat.modules.main.fragment;

import android.view.View;

import com.alroto.bat.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ConcernTab1Fragment$$ViewBinder<T extends ConcernTab1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted description, if the id is absent from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.iv_gotop, "field 'iv_gotop' and method 'toTop'");
    target.iv_gotop = finder.castView(view, R.id.iv_gotop, "field 'iv_gotop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toTop();
      }
    });
    view = finder.findRequiredView(source, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.root = null;
    target.iv_gotop = null;
    target.ptrClassicFrameLayout = null;
    target.listView = null;
  }
}
