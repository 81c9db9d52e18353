/*
 * Binds DiagnosisRoomFragment's title, pull-to-refresh frame and list to the layout, and routes
 * the title bar's back area to back().
 */
package com.alroto.bat.modules.docoffice;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;

public class DiagnosisRoomFragment$$ViewBinder<T extends DiagnosisRoomFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view must exist in the layout; a missing id fails bind with the quoted field
   * name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.listview_frame, "field 'mPtrClassicFrameLayout'");
    target.mPtrClassicFrameLayout = finder.castView(view, R.id.listview_frame, "field 'mPtrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // The back area gets only a debounced click listener that calls back() and is not stored as a
    // field.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  /**
   * Clears only the three fields; the back listener stays attached.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mPtrClassicFrameLayout = null;
    target.listView = null;
  }
}
