/*
 * Connects PayResultFragment's layout views to its fields and its consult button to consultoctor.
 * bind finds each of the eight views in source by id, casts each one to its field's type and
 * assigns it. btn_consult_doctor is both stored in a field and given a debounced click listener.
 * unbind nulls all eight fields, and the listener stays on the button.
 */
package com.alroto.bat.modules.consult.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class PayResultFragment$$ViewBinder<T extends PayResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing from source, findRequiredView fails with this description, so binding
    // never leaves a field silently null.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage'");
    target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.tv_pay_way, "field 'tv_pay_way'");
    target.tv_pay_way = finder.castView(view, R.id.tv_pay_way, "field 'tv_pay_way'");
    view = finder.findRequiredView(source, R.id.tv_pay_order, "field 'tv_pay_order'");
    target.tv_pay_order = finder.castView(view, R.id.tv_pay_order, "field 'tv_pay_order'");
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tv_pay_time'");
    target.tv_pay_time = finder.castView(view, R.id.tv_pay_time, "field 'tv_pay_time'");
    view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'tv_pay_price'");
    target.tv_pay_price = finder.castView(view, R.id.tv_pay_price, "field 'tv_pay_price'");
    // The cast targets the field's declared type, LinearGradientTextView, so the layout must use
    // that class for this id.
    view = finder.findRequiredView(source, R.id.tv_pay_success, "field 'tv_pay_success'");
    target.tv_pay_success = finder.castView(view, R.id.tv_pay_success, "field 'tv_pay_success'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.btn_consult_doctor, "field 'btn_consult_doctor' and method 'consultoctor'");
    target.btn_consult_doctor = finder.castView(view, R.id.btn_consult_doctor, "field 'btn_consult_doctor'");
    // Repeated taps before the next frame are dropped, so consultoctor does not normally run twice
    // from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.consultoctor();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleText = null;
    target.mLeftImage = null;
    target.tv_pay_way = null;
    target.tv_pay_order = null;
    target.tv_pay_time = null;
    target.tv_pay_price = null;
    target.tv_pay_success = null;
    target.btn_consult_doctor = null;
  }
}
