/*
 * Binds the order screen's title, consignee, phone, address, total and price list to the
 * activity's fields. It sends taps on the back area, the pay button and the address row to the one
 * handler onViewClicked, which tells them apart by view id. bind has to run before any of those
 * fields are used.
 */
package com.alroto.bat.modules.center;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class ConfirmPrescriptionOrderActivity$$ViewBinder<T extends com.alroto.bat.modules.center.ConfirmPrescriptionOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails, naming the quoted field in its message, if the id is missing
    // from source.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.tv_consignee, "field 'tvConsignee'");
    target.tvConsignee = finder.castView(view, R.id.tv_consignee, "field 'tvConsignee'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_totalFee, "field 'tvTotalFee'");
    target.tvTotalFee = finder.castView(view, R.id.tv_totalFee, "field 'tvTotalFee'");
    // castView checks that the found view fits the MyListView field type and fails with a message
    // instead of a bare cast error.
    view = finder.findRequiredView(source, R.id.price_listview, "field 'price_listview'");
    target.price_listview = finder.castView(view, R.id.price_listview, "field 'price_listview'");
    // These three ids bind only a click handler and no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'onViewClicked'");
    // The clicked view p0 is passed through so onViewClicked can switch on its id. The debouncing
    // listener drops extra taps until the current one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay_request, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the six view fields; the three click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.tvConsignee = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvTotalFee = null;
    target.price_listview = null;
  }
}
