/*
 * Connects the payment fragment to its layout. bind looks up each view by resource id in source
 * through the Finder, casts it to the type of the matching field and stores it on target, then
 * wires four clickable views to the fragment's handler methods. unbind clears the same fields so
 * the fragment stops holding the views. bind must run before the fragment touches any of these
 * fields, and after unbind they are all null again.
 */
package com.alroto.bat.wxapi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

/**
 * Generic over T so a subclass of MyPayFragment can reuse this binder; every field and handler
 * reached through target is assigned or called directly, so each needs at least package access
 * from this package.
 */
public class MyPayFragment$$ViewBinder<T extends com.alroto.bat.wxapi.MyPayFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable reused for every lookup; each value is consumed by the castView or
    // setOnClickListener call that follows it.
    View view;
    // findRequiredView fails with an error naming the quoted description when the id is absent
    // from the inflated layout, so removing a view from the layout breaks binding instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    // castView converts to the declared field type, here a TextView; the id and description are
    // passed again only to build the error message if the cast fails.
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
    view = finder.findRequiredView(source, R.id.cb_pay_km, "field 'cb_pay_km'");
    target.cb_pay_km = finder.castView(view, R.id.cb_pay_km, "field 'cb_pay_km'");
    view = finder.findRequiredView(source, R.id.cb_discount_code, "field 'cb_discount_code'");
    target.cb_discount_code = finder.castView(view, R.id.cb_discount_code, "field 'cb_discount_code'");
    view = finder.findRequiredView(source, R.id.btn_confirm_discount, "field 'btn_confirm_discount'");
    target.btn_confirm_discount = finder.castView(view, R.id.btn_confirm_discount, "field 'btn_confirm_discount'");
    view = finder.findRequiredView(source, R.id.ll_discount_amount, "field 'll_discount_amount'");
    target.ll_discount_amount = finder.castView(view, R.id.ll_discount_amount, "field 'll_discount_amount'");
    view = finder.findRequiredView(source, R.id.tv_discount_price, "field 'tv_discount_price'");
    target.tv_discount_price = finder.castView(view, R.id.tv_discount_price, "field 'tv_discount_price'");
    view = finder.findRequiredView(source, R.id.tv_payment_price, "field 'tv_payment_price'");
    target.tv_payment_price = finder.castView(view, R.id.tv_payment_price, "field 'tv_payment_price'");
    view = finder.findRequiredView(source, R.id.ll_amount_payment, "field 'll_amount_payment'");
    target.ll_amount_payment = finder.castView(view, R.id.ll_amount_payment, "field 'll_amount_payment'");
    view = finder.findRequiredView(source, R.id.ll_discount_code, "field 'll_discount_code'");
    target.ll_discount_code = finder.castView(view, R.id.ll_discount_code, "field 'll_discount_code'");
    view = finder.findRequiredView(source, R.id.cet_discount_code, "field 'cet_discount_code'");
    target.cet_discount_code = finder.castView(view, R.id.cet_discount_code, "field 'cet_discount_code'");
    view = finder.findRequiredView(source, R.id.ll_is_use_discount, "field 'll_is_use_discount'");
    target.ll_is_use_discount = finder.castView(view, R.id.ll_is_use_discount, "field 'll_is_use_discount'");
    view = finder.findRequiredView(source, R.id.required_before_buy, "field 'required_before_buy'");
    target.required_before_buy = finder.castView(view, R.id.required_before_buy, "field 'required_before_buy'");
    view = finder.findRequiredView(source, R.id.layout_head, "field 'layout_head'");
    target.layout_head = finder.castView(view, R.id.layout_head, "field 'layout_head'");
    view = finder.findRequiredView(source, R.id.layout_dept, "field 'layout_dept'");
    target.layout_dept = finder.castView(view, R.id.layout_dept, "field 'layout_dept'");
    view = finder.findRequiredView(source, R.id.tv_dept, "field 'tv_dept'");
    target.tv_dept = finder.castView(view, R.id.tv_dept, "field 'tv_dept'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tv_order_time'");
    target.tv_order_time = finder.castView(view, R.id.tv_order_time, "field 'tv_order_time'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'iv_portrait'");
    target.iv_portrait = finder.castView(view, R.id.iv_portrait, "field 'iv_portrait'");
    // This view and the next three get no field, only a click listener, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.btn_pay_request, "method 'payRequest'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable has been
    // posted back on the main thread, so a quick double tap on pay yields one payRequest call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.payRequest();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pay_weChat, "method 'rl_pay_weChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.rl_pay_weChat();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pay_aliPay, "method 'rl_pay_aliPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.rl_pay_aliPay();
      }
    });
    // The id is rl_pay_km but the handler is rl_pay_kmPay; the description string names the
    // method, not the id.
    view = finder.findRequiredView(source, R.id.rl_pay_km, "method 'rl_pay_kmPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.rl_pay_kmPay();
      }
    });
  }

  /**
   * Only the fields assigned in bind are nulled; the click listeners stay on their views and the
   * views themselves are left as they are.
   */
  @Override
  public void unbind(T target) {
    target.mTitleText = null;
    target.mLeftImage = null;
    target.tv_consult_type = null;
    target.tv_consult_price = null;
    target.cb_pay_weChat = null;
    target.cb_pay_aliPay = null;
    target.cb_pay_km = null;
    target.cb_discount_code = null;
    target.btn_confirm_discount = null;
    target.ll_discount_amount = null;
    target.tv_discount_price = null;
    target.tv_payment_price = null;
    target.ll_amount_payment = null;
    target.ll_discount_code = null;
    target.cet_discount_code = null;
    target.ll_is_use_discount = null;
    target.required_before_buy = null;
    target.layout_head = null;
    target.layout_dept = null;
    target.tv_dept = null;
    target.tv_order_time = null;
    target.tv_name = null;
    target.iv_portrait = null;
  }
}
