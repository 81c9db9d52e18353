/*
 * Wires DocOfficeReplyListFragment's views from its inflated layout. bind looks up each required
 * view by id, casts it into the matching target field, and attaches a click listener on the
 * title-bar left area that calls the fragment's back method. unbind clears the four view fields
 * but leaves that listener in place. bind must run before the fragment touches any of these
 * fields.
 */
package com.alroto.bat.modules.docoffice.patientpage;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;
import com.alroto.bat.views.HHEmptyView;

public class DocOfficeReplyListFragment$$ViewBinder<T extends com.alroto.bat.modules.docoffice.patientpage.DocOfficeReplyListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted field
    // description is used in that failure message.
    view = (View) finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.list, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = (HHEmptyView) finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
    view = (View) finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'mPtrClassicFrameLayout'");
    target.mPtrClassicFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.ptr_classic_frame_layout, "field 'mPtrClassicFrameLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.tv_titleBar_title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
    // DebouncingOnClickListener drops clicks that arrive too close together, so a double tap does
    // not pop the back stack twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mEmptyView = null;
    target.mPtrClassicFrameLayout = null;
    target.mTitle = null;
  }
}
