/*
 * Binds the fragment's seven view fields from its inflated layout and wires click handlers for the
 * back, search/cancel and delete views. bind looks up each view by id in the source, casts it to
 * the field's type, and stores it on the target. For the three clickable views, it installs a
 * listener that calls the matching fragment method. unbind clears the same seven fields.
 */
package com.alroto.bat.modules.consult.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class FindDoctorConsultFragment$$ViewBinder<T extends com.alroto.bat.modules.consult.fragment.FindDoctorConsultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout, so every one of these views must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.hh_empty_view, "field 'hh_empty_view'");
    target.hh_empty_view = finder.castView(view, R.id.hh_empty_view, "field 'hh_empty_view'");
    view = finder.findRequiredView(source, R.id.frame_search_doc, "field 'mPtrClassicFrameLayout'");
    target.mPtrClassicFrameLayout = finder.castView(view, R.id.frame_search_doc, "field 'mPtrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.lv_doclist, "field 'lv_doclist'");
    target.lv_doclist = finder.castView(view, R.id.lv_doclist, "field 'lv_doclist'");
    view = finder.findRequiredView(source, R.id.iv_consult_back, "field 'iv_consult_back' and method 'backTo'");
    target.iv_consult_back = finder.castView(view, R.id.iv_consult_back, "field 'iv_consult_back'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back calls backTo
    // only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.backTo();
        }
      });
    view = finder.findRequiredView(source, R.id.et_consult_search, "field 'et_consult_search'");
    target.et_consult_search = finder.castView(view, R.id.et_consult_search, "field 'et_consult_search'");
    view = finder.findRequiredView(source, R.id.tv_home_cancel, "field 'tv_home_cancel' and method 'searchCommand'");
    target.tv_home_cancel = finder.castView(view, R.id.tv_home_cancel, "field 'tv_home_cancel'");
    // The same view acts as either search or cancel; searchCommand decides which by reading its
    // current label.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.searchCommand();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_consult_delete, "field 'iv_consult_delete' and method 'deleEdit'");
    target.iv_consult_delete = finder.castView(view, R.id.iv_consult_delete, "field 'iv_consult_delete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.deleEdit();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to the
    // views.
    target.hh_empty_view = null;
    target.mPtrClassicFrameLayout = null;
    target.lv_doclist = null;
    target.iv_consult_back = null;
    target.et_consult_search = null;
    target.tv_home_cancel = null;
    target.iv_consult_delete = null;
  }
}
