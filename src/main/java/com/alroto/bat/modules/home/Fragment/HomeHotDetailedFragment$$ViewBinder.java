/*
 * Connects the fragment to its inflated layout: bind looks up each required view by id, casts it
 * into the matching field and routes two clicks to the fragment's back and addComm methods. unbind
 * clears the fields again.
 */
package com.alroto.bat.modules.home.Fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;

public class HomeHotDetailedFragment$$ViewBinder<T extends com.alroto.bat.modules.home.Fragment.HomeHotDetailedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This variable is reused for every lookup. Each findRequiredView call gets a description
    // naming the field or method, so a missing id is reported by that name.
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
    // The debouncing listener drops repeated taps that arrive in quick succession, so a burst of
    // taps leads to a single back call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_add_commend, "method 'addComm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addComm();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three view fields are cleared here. The click listeners set in bind stay on their
    // views.
    target.tv_titleBar_title = null;
    target.listView = null;
    target.ptrClassicFrameLayout = null;
  }
}
