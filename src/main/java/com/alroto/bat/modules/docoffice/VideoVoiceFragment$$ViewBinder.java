/*
 * Looks up the empty view, list and pull-to-refresh frame by layout id in the given source and
 * stores each one on the VideoVoiceFragment, cast to its field type. unbind clears the same three
 * fields. Each lookup is required, so a layout that lacks any of these ids fails at bind time.
 */
package com.alroto.bat.modules.docoffice;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;
import com.alroto.bat.views.HHEmptyView;

public class VideoVoiceFragment$$ViewBinder<T extends VideoVoiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields leaves the fragment with no view references after unbind.
    target.emptyView = null;
    target.listView = null;
    target.ptrClassicFrameLayout = null;
  }
}
