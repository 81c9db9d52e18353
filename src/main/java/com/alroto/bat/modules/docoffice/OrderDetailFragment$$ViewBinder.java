/*
 * Looks up each of the order detail fragment's bound views by ID, stores it in the matching field,
 * and clears every one of them again in unbind. Each lookup uses findRequiredView, so a layout
 * lacking any of the IDs fails during bind instead of leaving a null field.
 */
package com.alroto.bat.modules.docoffice;

import android.view.View;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class OrderDetailFragment$$ViewBinder<T extends OrderDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitle'");
    // The left title area is kept only as a field; the fragment attaches its click listener itself
    // in initTitleBar.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'titleBarLeft'");
    target.titleBarLeft = finder.castView(view, R.id.ll_titleBar_left, "field 'titleBarLeft'");
    view = finder.findRequiredView(source, R.id.order_state_img, "field 'orderStateImg'");
    target.orderStateImg = finder.castView(view, R.id.order_state_img, "field 'orderStateImg'");
    view = finder.findRequiredView(source, R.id.order_state, "field 'orderState'");
    target.orderState = finder.castView(view, R.id.order_state, "field 'orderState'");
    view = finder.findRequiredView(source, R.id.order_no, "field 'orderNo'");
    target.orderNo = finder.castView(view, R.id.order_no, "field 'orderNo'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
    target.orderTime = finder.castView(view, R.id.order_time, "field 'orderTime'");
    view = finder.findRequiredView(source, R.id.order_type, "field 'orderType'");
    target.orderType = finder.castView(view, R.id.order_type, "field 'orderType'");
    view = finder.findRequiredView(source, R.id.pay_state, "field 'payState'");
    target.payState = finder.castView(view, R.id.pay_state, "field 'payState'");
    view = finder.findRequiredView(source, R.id.pay_money, "field 'payMoney'");
    target.payMoney = finder.castView(view, R.id.pay_money, "field 'payMoney'");
  }

  @Override
  public void unbind(T target) {
    // Every field is reset so the fragment holds no views after unbind, and this binder added no
    // listeners that would need removing.
    target.mTitle = null;
    target.titleBarLeft = null;
    target.orderStateImg = null;
    target.orderState = null;
    target.orderNo = null;
    target.orderTime = null;
    target.orderType = null;
    target.payState = null;
    target.payMoney = null;
  }
}
