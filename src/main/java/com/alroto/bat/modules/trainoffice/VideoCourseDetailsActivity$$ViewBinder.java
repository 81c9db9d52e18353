/*
 * Connects a VideoCourseDetailsActivity to its layout. bind finds the list, the pull-to-refresh
 * frame and the title text by id and casts each into its field. Clicks on the title-bar left area
 * and on the rl_add_commend view go to the activity's onClick through debouncing listeners, which
 * skip repeat clicks that come too quickly. unbind nulls the three fields.
 */
package com.alroto.bat.modules.trainoffice;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;

public class VideoCourseDetailsActivity$$ViewBinder<T extends VideoCourseDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // The ptrClassicFrameLayout field is filled from the listView_frame id.
    view = finder.findRequiredView(source, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the left area, this view has no field and is only given a listener that passes the
    // clicked view to onClick.
    view = finder.findRequiredView(source, R.id.rl_add_commend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared, and the listeners remain on their views.
    target.listView = null;
    target.ptrClassicFrameLayout = null;
    target.tv_titleBar_title = null;
  }
}
