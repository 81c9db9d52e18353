/*
 * Connects the address manager's back button and add-address button to their handlers with
 * debounced listeners, after the parent binder has run. Unlike the picker's binder, it binds no
 * right title-bar click. Unbinding only delegates, because no fields are kept here.
 */
package com.alroto.bat.modules.center;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class AddressManagerActivity$$ViewBinder<T extends AddressManagerActivity> extends BaseAddressActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The shared views must be bound by the parent before listeners are attached.
        super.bind(finder, target, source);

        View view;
        // Fails at bind time if the layout has no view with this id.
        view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'onTitleBackClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onTitleBackClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_add_address, "method 'onAddAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onAddAddress(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

    }
}
