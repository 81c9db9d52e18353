/*
 * Binds the fragment's three annotated fields to views looked up by ID in source and passes clicks
 * on the title-bar left button to target.onClick through a debouncing listener. findRequiredView
 * fails at bind time if any of these IDs is absent. unbind sets the three fields back to null and
 * leaves the click listener on its view.
 */
package com.alroto.bat.modules.socializing;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;

public class ListenDetailFragment$$ViewBinder<T extends com.alroto.bat.modules.socializing.ListenDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
    // This view is looked up only so a listener can be attached, and no field keeps it.
    view = finder.findRequiredView(source, R.id.iv_titleBar_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.listView = null;
    target.ptrClassicFrameLayout = null;
  }
}
