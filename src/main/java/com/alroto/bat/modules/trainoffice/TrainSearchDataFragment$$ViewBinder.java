/*
 * Binds TrainSearchDataFragment to its layout with ButterKnife. bind casts the empty view, the
 * pull-to-refresh frame, the result list and the search text into the fragment's fields. It then
 * sends taps on the search text and on the left image to the fragment's onClick through debouncing
 * listeners. Each lookup is required, so a layout missing any of these five ids fails at bind
 * time.
 */
package com.alroto.bat.modules.trainoffice;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;
import com.alroto.bat.views.HHEmptyView;

public class TrainSearchDataFragment$$ViewBinder<T extends TrainSearchDataFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.list_data, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_data, "field 'mListView'");
    // The search text is both a stored field and a click target, so one lookup serves both the
    // cast and the listener.
    view = finder.findRequiredView(source, R.id.search_text, "field 'searchText' and method 'onClick'");
    target.searchText = finder.castView(view, R.id.search_text, "field 'searchText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the four view fields so the fragment drops its view references after unbinding;
   * listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.emptyView = null;
    target.ptrClassicFrameLayout = null;
    target.mListView = null;
    target.searchText = null;
  }
}
