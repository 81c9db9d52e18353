/*
 * Connects a VideoCourseDetailActivity to its layout. bind finds the list, the pull-to-refresh
 * frame, the bottom layout and the title text by id, and casts each into its field. Clicks on the
 * title-bar left area and on the rl_add_commend view go to the activity's onClick through
 * debouncing listeners, which skip repeat clicks that come too quickly. unbind nulls the four view
 * fields.
 */
package com.alroto.bat.modules.trainoffice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;

public class VideoCourseDetailActivity$$ViewBinder<T extends VideoCourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // The field ptrClassicFrameLayout is filled from the listView_frame id, so the field name and
    // the layout id differ.
    view = finder.findRequiredView(source, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
    target.layout_bottom = finder.castView(view, R.id.layout_bottom, "field 'layout_bottom'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    // Both click targets share target.onClick and pass it the view that was clicked.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets only a listener and no field, so unbind does not touch it.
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
    // unbind clears only the fields, and the click listeners stay attached to their views.
    target.listView = null;
    target.ptrClassicFrameLayout = null;
    target.layout_bottom = null;
    target.tv_titleBar_title = null;
  }
}
