/*
 * Connects PayVipFragment's layout views to its fields and tap handlers. bind looks up each view
 * by id in source through finder and casts it to the field's type. For the close button, both
 * payment rows and the pay button it also attaches a DebouncingOnClickListener that forwards the
 * tap to the matching fragment method. unbind must run after bind; it clears the eight view fields
 * so the fragment stops holding its old views.
 */
package com.alroto.bat.modules.consult.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class PayVipFragment$$ViewBinder<T extends PayVipFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached right after its
        // own lookup and before view is reassigned.
        View view;
        // findRequiredView fails with the quoted description when the id is absent from source, so
        // a layout without any of these ids breaks binding at once rather than leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onBackClicked'");
        target.btnClose = (Button) finder.castView(view, R.id.btn_close, "field 'btnClose'");
        // The debouncing listener drops a repeated tap that arrives before the previous one has
        // been handled, so a quick double tap closes the screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_item_center, "field 'ivItemCenter'");
        target.ivItemCenter = (ImageView) finder.castView(view, R.id.iv_item_center, "field 'ivItemCenter'");
        view = finder.findRequiredView(source, R.id.tv_item_center, "field 'tvItemCenter'");
        target.tvItemCenter = (TextView) finder.castView(view, R.id.tv_item_center, "field 'tvItemCenter'");
        view = finder.findRequiredView(source, R.id.cb_pay_aliPay, "field 'cbPayAliPay'");
        target.cbPayAliPay = (CheckBox) finder.castView(view, R.id.cb_pay_aliPay, "field 'cbPayAliPay'");
        // A tap anywhere on the Alipay row, not only on its checkbox, selects that payment method.
        view = finder.findRequiredView(source, R.id.rl_pay_aliPay, "field 'rlPayAliPay' and method 'rl_pay_aliPay'");
        target.rlPayAliPay = (RelativeLayout) finder.castView(view, R.id.rl_pay_aliPay, "field 'rlPayAliPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_pay_aliPay();
            }
        });
        view = finder.findRequiredView(source, R.id.cb_pay_weChat, "field 'cbPayWeChat'");
        target.cbPayWeChat = (CheckBox) finder.castView(view, R.id.cb_pay_weChat, "field 'cbPayWeChat'");
        view = finder.findRequiredView(source, R.id.rl_pay_weChat, "field 'rlPayWeChat' and method 'rl_pay_weChat'");
        target.rlPayWeChat = (RelativeLayout) finder.castView(view, R.id.rl_pay_weChat, "field 'rlPayWeChat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_pay_weChat();
            }
        });
        // The pay button gets a listener but no field, so the fragment cannot reach this view
        // directly and unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_pay_request, "method 'payRequest'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.payRequest();
            }
        });
    }

    /**
     * Only the field references are cleared; the click listeners stay attached to the detached
     * views.
     */
    @Override
    public void unbind(T target) {
        target.tvPrice = null;
        target.btnClose = null;
        target.ivItemCenter = null;
        target.tvItemCenter = null;
        target.cbPayAliPay = null;
        target.rlPayAliPay = null;
        target.cbPayWeChat = null;
        target.rlPayWeChat = null;
    }
}
