/*
 * Connects the fragment's view fields and two click actions to the views in a layout. bind looks
 * up each required view by id in the source and casts it into the matching field on the target.
 * The patient name view and the buy button each also get a click listener that calls the
 * fragment's selectPatient or toBuy. unbind sets the same fields back to null so the fragment
 * stops holding the views.
 */
package com.alroto.bat.modules.consult.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class WriteRecordFragment$$ViewBinder<T extends WriteRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field or method in that failure; castView casts to the declared field type.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage'");
    target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.et_symptoms_detail, "field 'mEditText_Detail'");
    target.mEditText_Detail = finder.castView(view, R.id.et_symptoms_detail, "field 'mEditText_Detail'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_detail_length, "field 'tv_detail_length'");
    target.tv_detail_length = finder.castView(view, R.id.tv_detail_length, "field 'tv_detail_length'");
    view = finder.findRequiredView(source, R.id.ll_add_image_hint, "field 'll_add_image_hint'");
    target.ll_add_image_hint = finder.castView(view, R.id.ll_add_image_hint, "field 'll_add_image_hint'");
    view = finder.findRequiredView(source, R.id.patient_name, "field 'patient_name' and method 'selectPatient'");
    target.patient_name = finder.castView(view, R.id.patient_name, "field 'patient_name'");
    // A debouncing listener folds rapid repeat taps into one call, so selectPatient does not open
    // the chooser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectPatient();
      }
    });
    view = finder.findRequiredView(source, R.id.hotDiscoverLayout, "field 'hotDiscoverLayout'");
    target.hotDiscoverLayout = finder.castView(view, R.id.hotDiscoverLayout, "field 'hotDiscoverLayout'");
    // The buy button has no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_buy_tuwen, "method 'toBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toBuy();
      }
    });
  }

  /**
   * Only fields are cleared here; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mLeftImage = null;
    target.mEditText_Detail = null;
    target.recyclerView = null;
    target.tv_detail_length = null;
    target.ll_add_image_hint = null;
    target.patient_name = null;
    target.hotDiscoverLayout = null;
  }
}
