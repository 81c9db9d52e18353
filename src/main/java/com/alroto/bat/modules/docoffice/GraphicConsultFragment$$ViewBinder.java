/*
 * Binds the list, empty view and pull-to-refresh layout of GraphicConsultFragment from a layout
 * source into the fragment's fields, and clears them again on unbind. Bind must run before the
 * fragment uses those fields.
 */
package com.alroto.bat.modules.docoffice;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;
import com.alroto.bat.views.HHEmptyView;

public class GraphicConsultFragment$$ViewBinder<T extends com.alroto.bat.modules.docoffice.GraphicConsultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails here instead of leaving
    // a field null. The text argument only labels that failure.
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'mPtrClassicFrameLayout'");
    target.mPtrClassicFrameLayout = finder.castView(view, R.id.ptr_classic_frame_layout, "field 'mPtrClassicFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mEmptyView = null;
    target.mPtrClassicFrameLayout = null;
  }
}
