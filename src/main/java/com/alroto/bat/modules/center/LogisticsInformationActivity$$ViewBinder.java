/*
 * Connects the logistics activity's view fields and click handler to the views of its inflated
 * layout, following ButterKnife's ViewBinder contract. bind looks up each required view by
 * resource id through the finder, casts it to the field's declared type and assigns it straight
 * into the target. Two views get debounced click listeners that forward to the target's single
 * onViewClicked handler. unbind sets the same fields back to null so the activity stops holding
 * the views. The quoted descriptions name the field or method in the finder's error when a
 * required view is absent.
 */
package com.alroto.bat.modules.center;

import android.view.View;

import com.alroto.bat.R;

public class LogisticsInformationActivity$$ViewBinder<T extends com.alroto.bat.modules.center.LogisticsInformationActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each value is either stored in a field or given a
        // listener before the next lookup.
        View view;
        // findRequiredView fails instead of returning null, so every id used here must exist in
        // the layout passed as source.
        view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
        // castView takes its result type from the assignment, so the same call yields a TextView,
        // the gradient text view for the pay field, or the list view for the price list.
        target.tvTitleBarTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
        view = finder.findRequiredView(source, R.id.tv_odd_numbers, "field 'tvOddNumbers'");
        target.tvOddNumbers = finder.castView(view, R.id.tv_odd_numbers, "field 'tvOddNumbers'");
        view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
        target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
        target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'");
        view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
        target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_totalFee, "field 'tvTotalFee'");
        target.tvTotalFee = finder.castView(view, R.id.tv_totalFee, "field 'tvTotalFee'");
        view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
        target.tvPayTime = finder.castView(view, R.id.tv_pay_time, "field 'tvPayTime'");
        view = finder.findRequiredView(source, R.id.tv_pay_way, "field 'tvPayWay'");
        target.tvPayWay = finder.castView(view, R.id.tv_pay_way, "field 'tvPayWay'");
        view = finder.findRequiredView(source, R.id.tv_review, "field 'tvReview'");
        target.tvReview = finder.castView(view, R.id.tv_review, "field 'tvReview'");
        view = finder.findRequiredView(source, R.id.price_listview, "field 'price_listview'");
        target.price_listview = finder.castView(view, R.id.price_listview, "field 'price_listview'");
        // The title-bar back area and the details link share one handler, which tells them apart
        // by view id.
        view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'onViewClicked'");
        // The debouncing listener ignores a click that comes too soon after the previous one, so
        // one quick double tap cannot run the handler twice.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_look_details, "method 'onViewClicked'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Clears only the fields that bind assigned, in the same set.
     */
    @Override
    public void unbind(T target) {
        target.tvTitleBarTitle = null;
        target.tvOddNumbers = null;
        target.tvSource = null;
        target.tvAddress = null;
        target.tvName = null;
        target.tvGender = null;
        target.tvBirthday = null;
        target.tvPhone = null;
        target.tvTime = null;
        target.tvTotalFee = null;
        target.tvPayTime = null;
        target.tvPayWay = null;
        target.tvReview = null;
        target.price_listview = null;
    }
}
