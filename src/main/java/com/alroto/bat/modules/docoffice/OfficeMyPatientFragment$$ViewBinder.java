/*
 * Connects the fragment's title text, expandable patient list, pull-to-refresh container and
 * empty-state layout to the views with the matching resource ids. It also makes a tap on the title
 * bar's left area call back() through a debouncing listener. bind must run before the fragment
 * uses these fields.
 */
package com.alroto.bat.modules.docoffice;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;

public class OfficeMyPatientFragment$$ViewBinder<T extends OfficeMyPatientFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.tv_titleBar_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.list_my_patient, "field 'mListView'");
    target.mListView = (ExpandableListView) finder.castView(view, R.id.list_my_patient, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ptrclassicframelayout, "field 'mPtrClassicFrameLayout'");
    target.mPtrClassicFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.ptrclassicframelayout, "field 'mPtrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = (LinearLayout) finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
    // The left title area is looked up only to attach a click listener, so no field holds it.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four view fields are cleared here; the click listener set in bind stays on the left
    // title view.
    target.mTitle = null;
    target.mListView = null;
    target.mPtrClassicFrameLayout = null;
    target.mEmptyView = null;
  }
}
