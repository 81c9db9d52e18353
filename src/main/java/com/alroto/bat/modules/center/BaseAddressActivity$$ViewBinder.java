/*
 * Connects a BaseAddressActivity (or subclass) to its inflated layout. bind looks up each required
 * view by id, casts it to the field's type and stores it on the activity. It also wires two
 * debounced click listeners that forward to the activity's onAddAddressClicked and
 * onTitleBackClicked handlers. unbind sets the five view fields back to null, so the activity must
 * not use them after unbinding.
 */
package com.alroto.bat.modules.center;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;
import com.alroto.bat.base.widget.LinearGradientTextView;

public class BaseAddressActivity$$ViewBinder<T extends BaseAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when an id is absent, so every id used
   * here must exist in the layout being bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = (TextView) finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_titleBar_right, "field 'tvTitleBarRight'");
    target.tvTitleBarRight = (LinearGradientTextView) finder.castView(view, R.id.tv_titleBar_right, "field 'tvTitleBarRight'");
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'");
    // The add button is both stored in a field and given a listener, so the view looked up here is
    // reused for the click wiring below.
    view = (View) finder.findRequiredView(source, R.id.btn_add_address, "field 'btn_add_address' and method 'onAddAddressClicked'");
    target.btn_add_address = (Button) finder.castView(view, R.id.btn_add_address, "field 'btn_add_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddAddressClicked(p0);
      }
    });
    // The back area has no field; it is looked up only to attach its click listener, so unbind has
    // nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'onTitleBackClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTitleBackClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.tvTitleBarRight = null;
    target.recyclerView = null;
    target.ptrClassicFrameLayout = null;
    target.btn_add_address = null;
  }
}
