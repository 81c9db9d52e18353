/*
 * Wires the fragment's layout to its fields and click handlers through ButterKnife. bind looks up
 * each required view by id in source, casts it into the matching field on target, and attaches
 * click listeners that call sendRequest and jumpToAgreementDetail. unbind clears the same eight
 * fields, so bind must run before any field is read, and unbind should run once the views are
 * gone.
 */
package com.alroto.bat.modules.familydoc.pages;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class OrderRequestAfterBuyFragment$$ViewBinder<T extends com.alroto.bat.modules.familydoc.pages.OrderRequestAfterBuyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so every view listed here must exist in it.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'll_titleBar_left'");
    target.ll_titleBar_left = finder.castView(view, R.id.ll_titleBar_left, "field 'll_titleBar_left'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.btn_send_request, "field 'btn_send_request' and method 'sendRequest'");
    target.btn_send_request = finder.castView(view, R.id.btn_send_request, "field 'btn_send_request'");
    // The button view is both stored in the field and given the listener.
    // DebouncingOnClickListener ignores repeated taps in quick succession, so one burst of taps
    // sends one request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sendRequest();
        }
      });
    // Only a listener is attached here, because the agreement row has no field. For that reason
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_agreement_content, "method 'jumpToAgreementDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.jumpToAgreementDetail();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the listeners stay attached to the views.
    target.ll_titleBar_left = null;
    target.tv_titleBar_title = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_type = null;
    target.tv_time = null;
    target.tv_price = null;
    target.btn_send_request = null;
  }
}
