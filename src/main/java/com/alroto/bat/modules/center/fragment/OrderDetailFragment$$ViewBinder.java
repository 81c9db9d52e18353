/*
 * Connects the views of an inflated order-detail layout to the fields of an OrderDetailFragment
 * and later releases them. bind looks up each of ten ids in source, casts the view to the field's
 * declared type and assigns it. unbind clears the same ten fields to null. bind has to run before
 * the fragment touches any of these fields, and after unbind they are all null again.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class OrderDetailFragment$$ViewBinder<T extends com.alroto.bat.modules.center.fragment.OrderDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is absent from
    // source, so every one of these views must exist in the layout. castView likewise fails if the
    // view is not of the field's type, for example a view under ll_titleBar_left that is not a
    // LinearLayout.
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
    view = finder.findRequiredView(source, R.id.tv_pay_state, "field 'tv_pay_state'");
    target.tv_pay_state = finder.castView(view, R.id.tv_pay_state, "field 'tv_pay_state'");
    view = finder.findRequiredView(source, R.id.rl_tishi, "field 'rl_tishi'");
    target.rl_tishi = finder.castView(view, R.id.rl_tishi, "field 'rl_tishi'");
    view = finder.findRequiredView(source, R.id.iv_pay_success, "field 'iv_pay_success'");
    target.iv_pay_success = finder.castView(view, R.id.iv_pay_success, "field 'iv_pay_success'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'tv_describe'");
    target.tv_describe = finder.castView(view, R.id.tv_describe, "field 'tv_describe'");
  }

  /**
   * Drops the references to the old view tree. The fields have no listeners attached here, so
   * nothing else needs undoing.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mLeftImage = null;
    target.tv_pay_way = null;
    target.tv_pay_order = null;
    target.tv_pay_time = null;
    target.tv_pay_price = null;
    target.tv_pay_state = null;
    target.rl_tishi = null;
    target.iv_pay_success = null;
    target.tv_describe = null;
  }
}
