/*
 * Connects PayRequestFragment's layout views to its fields and click handlers. bind finds each
 * view in source by resource id, casts it to the field's type and assigns it. It also wires the
 * pay button and the two payment rows to payRequest, rl_pay_weChat and rl_pay_aliPay. unbind nulls
 * the six view fields and leaves the click listeners on the views.
 */
package com.alroto.bat.modules.consult.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class PayRequestFragment$$ViewBinder<T extends PayRequestFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description instead of returning null when the id is
    // absent from source, so a layout without this view breaks at bind time.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    // castView converts the view to the field's declared type, here TextView, and uses the same
    // description in its error if the view has another type.
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage'");
    target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.tv_consult_type, "field 'tv_consult_type'");
    target.tv_consult_type = finder.castView(view, R.id.tv_consult_type, "field 'tv_consult_type'");
    view = finder.findRequiredView(source, R.id.tv_consult_price, "field 'tv_consult_price'");
    target.tv_consult_price = finder.castView(view, R.id.tv_consult_price, "field 'tv_consult_price'");
    view = finder.findRequiredView(source, R.id.cb_pay_weChat, "field 'cb_pay_weChat'");
    target.cb_pay_weChat = finder.castView(view, R.id.cb_pay_weChat, "field 'cb_pay_weChat'");
    view = finder.findRequiredView(source, R.id.cb_pay_aliPay, "field 'cb_pay_aliPay'");
    target.cb_pay_aliPay = finder.castView(view, R.id.cb_pay_aliPay, "field 'cb_pay_aliPay'");
    view = finder.findRequiredView(source, R.id.btn_pay_request, "method 'payRequest'");
    // The debouncing listener drops repeated clicks that arrive before the next frame, so a fast
    // double tap does not normally call payRequest twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.payRequest();
      }
    });
    // The whole row, not only its checkbox, is clickable and selects that payment option.
    view = finder.findRequiredView(source, R.id.rl_pay_weChat, "method 'rl_pay_weChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.rl_pay_weChat();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pay_aliPay, "method 'rl_pay_aliPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.rl_pay_aliPay();
      }
    });
  }

  /**
   * Only the bound view fields are cleared; the three click listeners set in bind stay attached to
   * their views.
   */
  @Override
  public void unbind(T target) {
    target.mTitleText = null;
    target.mLeftImage = null;
    target.tv_consult_type = null;
    target.tv_consult_price = null;
    target.cb_pay_weChat = null;
    target.cb_pay_aliPay = null;
  }
}
