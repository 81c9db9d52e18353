/*
 * Connects a PayPrescriptionFragment to its inflated layout. bind looks up each view by resource
 * id in source, casts it to the field's type and stores it on the target. It also attaches five
 * click handlers: the back row, the three payment rows and the pay button. unbind clears the same
 * fields in the same order, so a field added to or removed from one method must be handled in the
 * other too. bind must run before the fragment reads any bound field.
 */
package com.alroto.bat.modules.consult.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

/**
 * The type parameter lets this binder serve the fragment or any subclass of it. It assigns the
 * fragment's package-private fields directly, which only works because it sits in the same
 * package.
 */
public class PayPrescriptionFragment$$ViewBinder<T extends com.alroto.bat.modules.consult.fragment.PayPrescriptionFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * source is whatever finder searches for views. Each findRequiredView call fails when its id
     * is absent, so a layout missing any one of these ids fails the whole bind. The quoted
     * description text is used only in that error message.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup. It matters only where a click listener
        // follows, because each listener is attached to the view that was just found.
        View view;
        // The description names both a field and a method because this one view supplies the field
        // and also receives the click handler.
        view = (View) finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'llTitleBarLeft' and method 'onBackClicked'");
        // castView checks the found view against the field's declared type. For example,
        // ll_titleBar_left must be a LinearLayout, or binding fails with the quoted field name.
        target.llTitleBarLeft = finder.castView(view, R.id.ll_titleBar_left, "field 'llTitleBarLeft'");
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. The
        // anonymous class captures the final target, so every accepted click goes to the
        // fragment's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        // From here through the discount and amount views, lookups only fill fields and attach no
        // listeners.
        view = (View) finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
        target.tvTitleBarTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'ivTitleBarRight'");
        target.ivTitleBarRight = finder.castView(view, R.id.iv_titleBar_right, "field 'ivTitleBarRight'");
        view = (View) finder.findRequiredView(source, R.id.tv_titleBar_right, "field 'tvTitleBarRight'");
        target.tvTitleBarRight = finder.castView(view, R.id.tv_titleBar_right, "field 'tvTitleBarRight'");
        view = (View) finder.findRequiredView(source, R.id.ll_titleBar_right, "field 'llTitleBarRight'");
        target.llTitleBarRight = finder.castView(view, R.id.ll_titleBar_right, "field 'llTitleBarRight'");
        view = (View) finder.findRequiredView(source, R.id.tv_divide, "field 'tvDivide'");
        target.tvDivide = finder.castView(view, R.id.tv_divide, "field 'tvDivide'");
        view = (View) finder.findRequiredView(source, R.id.rl_common_title_bar2, "field 'rlCommonTitleBar2'");
        target.rlCommonTitleBar2 = finder.castView(view, R.id.rl_common_title_bar2, "field 'rlCommonTitleBar2'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
        target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
        view = (View) finder.findRequiredView(source, R.id.tv_consult_type, "field 'tvConsultType'");
        target.tvConsultType = finder.castView(view, R.id.tv_consult_type, "field 'tvConsultType'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
        target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_discount_amount, "field 'tvDiscountAmount'");
        target.tvDiscountAmount = finder.castView(view, R.id.tv_discount_amount, "field 'tvDiscountAmount'");
        view = (View) finder.findRequiredView(source, R.id.tv_discount_price, "field 'tvDiscountPrice'");
        target.tvDiscountPrice = finder.castView(view, R.id.tv_discount_price, "field 'tvDiscountPrice'");
        view = (View) finder.findRequiredView(source, R.id.ll_discount_amount, "field 'llDiscountAmount'");
        target.llDiscountAmount = finder.castView(view, R.id.ll_discount_amount, "field 'llDiscountAmount'");
        view = (View) finder.findRequiredView(source, R.id.tv_amount_payment, "field 'tvAmountPayment'");
        target.tvAmountPayment = finder.castView(view, R.id.tv_amount_payment, "field 'tvAmountPayment'");
        view = (View) finder.findRequiredView(source, R.id.tv_payment_price, "field 'tvPaymentPrice'");
        target.tvPaymentPrice = finder.castView(view, R.id.tv_payment_price, "field 'tvPaymentPrice'");
        view = (View) finder.findRequiredView(source, R.id.ll_amount_payment, "field 'llAmountPayment'");
        target.llAmountPayment = finder.castView(view, R.id.ll_amount_payment, "field 'llAmountPayment'");
        // The discount code input and its confirm button are bound, but this binder gives neither
        // a click handler.
        view = (View) finder.findRequiredView(source, R.id.cet_discount_code, "field 'cetDiscountCode'");
        target.cetDiscountCode = finder.castView(view, R.id.cet_discount_code, "field 'cetDiscountCode'");
        view = (View) finder.findRequiredView(source, R.id.btn_confirm_discount, "field 'btnConfirmDiscount'");
        target.btnConfirmDiscount = finder.castView(view, R.id.btn_confirm_discount, "field 'btnConfirmDiscount'");
        view = (View) finder.findRequiredView(source, R.id.ll_discount_code, "field 'llDiscountCode'");
        target.llDiscountCode = finder.castView(view, R.id.ll_discount_code, "field 'llDiscountCode'");
        view = (View) finder.findRequiredView(source, R.id.iv_item_center, "field 'ivItemCenter'");
        target.ivItemCenter = finder.castView(view, R.id.iv_item_center, "field 'ivItemCenter'");
        view = (View) finder.findRequiredView(source, R.id.tv_item_center, "field 'tvItemCenter'");
        target.tvItemCenter = finder.castView(view, R.id.tv_item_center, "field 'tvItemCenter'");
        view = (View) finder.findRequiredView(source, R.id.cb_pay_aliPay, "field 'cbPayAliPay'");
        target.cbPayAliPay = finder.castView(view, R.id.cb_pay_aliPay, "field 'cbPayAliPay'");
        // The click handler goes on the whole row, not on the checkbox inside it. The handler then
        // sets all three checkboxes itself.
        view = (View) finder.findRequiredView(source, R.id.rl_pay_aliPay, "field 'rlPayAliPay' and method 'rl_pay_aliPay'");
        target.rlPayAliPay = finder.castView(view, R.id.rl_pay_aliPay, "field 'rlPayAliPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.rl_pay_aliPay();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.cb_pay_weChat, "field 'cbPayWeChat'");
        target.cbPayWeChat = finder.castView(view, R.id.cb_pay_weChat, "field 'cbPayWeChat'");
        view = (View) finder.findRequiredView(source, R.id.rl_pay_weChat, "field 'rlPayWeChat' and method 'rl_pay_weChat'");
        target.rlPayWeChat = finder.castView(view, R.id.rl_pay_weChat, "field 'rlPayWeChat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.rl_pay_weChat();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.cb_pay_km, "field 'cbPayKm'");
        target.cbPayKm = finder.castView(view, R.id.cb_pay_km, "field 'cbPayKm'");
        // The km row is bound and made clickable here, even though the fragment hides it right
        // after binding.
        view = (View) finder.findRequiredView(source, R.id.rl_pay_km, "field 'rlPayKm' and method 'rl_pay_kmPay'");
        target.rlPayKm = finder.castView(view, R.id.rl_pay_km, "field 'rlPayKm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.rl_pay_kmPay();
            }
        });
        // The pay button forwards to payRequest, which starts payment by whichever method is
        // currently selected.
        view = (View) finder.findRequiredView(source, R.id.btn_pay_request, "field 'btnPayRequest' and method 'payRequest'");
        target.btnPayRequest = finder.castView(view, R.id.btn_pay_request, "field 'btnPayRequest'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.payRequest();
            }
        });
        // This is the last lookup; unbind clears the same fields in matching order.
        view = (View) finder.findRequiredView(source, R.id.required_before_buy, "field 'requiredBeforeBuy'");
        target.requiredBeforeBuy = finder.castView(view, R.id.required_before_buy, "field 'requiredBeforeBuy'");
    }

    /**
     * Sets every bound field to null so the fragment no longer holds its views. The click
     * listeners stay on the views themselves and are not removed. Any bound field read after this
     * call is null.
     */
    public void unbind(T target) {
        target.llTitleBarLeft = null;
        target.tvTitleBarTitle = null;
        target.ivTitleBarRight = null;
        target.tvTitleBarRight = null;
        target.llTitleBarRight = null;
        target.tvDivide = null;
        target.rlCommonTitleBar2 = null;
        target.tvOrderNo = null;
        target.tvConsultType = null;
        target.tvOrderPrice = null;
        target.tvDiscountAmount = null;
        target.tvDiscountPrice = null;
        target.llDiscountAmount = null;
        target.tvAmountPayment = null;
        target.tvPaymentPrice = null;
        target.llAmountPayment = null;
        target.cetDiscountCode = null;
        target.btnConfirmDiscount = null;
        target.llDiscountCode = null;
        target.ivItemCenter = null;
        target.tvItemCenter = null;
        target.cbPayAliPay = null;
        target.rlPayAliPay = null;
        target.cbPayWeChat = null;
        target.rlPayWeChat = null;
        target.cbPayKm = null;
        target.rlPayKm = null;
        target.btnPayRequest = null;
        target.requiredBeforeBuy = null;
    }
}
