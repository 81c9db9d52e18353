/*
 * Connects a ManualInputFragment to its inflated layout. bind finds each required view by id,
 * casts it into the target's title, pull-to-refresh frame and list fields, and attaches debouncing
 * click listeners that call back() and toSearch(). unbind nulls only the three view fields; the
 * click listeners stay on the views.
 */
package com.alroto.bat.modules.health3s;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;

public class ManualInputFragment$$ViewBinder<T extends ManualInputFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field or method in the error raised when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    view = finder.findRequiredView(source, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a double tap does not run back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search_health3s, "method 'toSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.toSearch();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Views set up as listeners are not cleared here, only the fields that hold views.
    target.tv_titleBar_title = null;
    target.ptrClassicFrameLayout = null;
    target.listView = null;
  }
}
