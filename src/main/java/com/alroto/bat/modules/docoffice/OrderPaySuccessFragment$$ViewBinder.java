/*
 * Binds the payment-result screen's title bar and its four result text views into the fragment's
 * fields. It also attaches the fragment's no-argument onClick to the action view. bind has to run
 * before the fragment fills in the texts, and unbind clears the same fields afterwards.
 */
package com.alroto.bat.modules.docoffice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class OrderPaySuccessFragment$$ViewBinder<T extends OrderPaySuccessFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage'");
    target.mLeftImage = (LinearLayout) finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = (TextView) finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.tv_pay_way, "field 'tvPayWay'");
    target.tvPayWay = (TextView) finder.castView(view, R.id.tv_pay_way, "field 'tvPayWay'");
    view = finder.findRequiredView(source, R.id.tv_pay_number, "field 'tvPayNumber'");
    target.tvPayNumber = (TextView) finder.castView(view, R.id.tv_pay_number, "field 'tvPayNumber'");
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
    target.tvPayTime = (TextView) finder.castView(view, R.id.tv_pay_time, "field 'tvPayTime'");
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
    target.tvPayMoney = (TextView) finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
    // The action view is looked up only to attach its listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.click, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        // The clicked view is not passed on, because the target's handler takes no arguments.
        target.onClick();
      }
    });
  }

  /**
   * The action view has no field, so there is nothing of it to clear here.
   */
  @Override public void unbind(T target) {
    target.mLeftImage = null;
    target.mTitleText = null;
    target.tvPayWay = null;
    target.tvPayNumber = null;
    target.tvPayTime = null;
    target.tvPayMoney = null;
  }
}
