/*
 * Wires the address-picking screen's click handlers to its views once the parent binder has bound
 * the shared ones. Each of the three views (the right title-bar area, the left title-bar area and
 * the add-address button) is looked up by id and gets a debounced listener that calls the matching
 * target method. Unbinding only delegates, because this binder keeps no references of its own.
 */
package com.alroto.bat.modules.center;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class AddressChooseActivity$$ViewBinder<T extends AddressChooseActivity> extends BaseAddressActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binds the shared fields first, so the title bar and button already exist on
        // the target before listeners are attached here.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails at bind time if the layout lacks this id, instead of handing back
        // null.
        view = finder.findRequiredView(source, R.id.ll_titleBar_right, "method 'onTitleRightClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onTitleRightClicked(p0);
            }
        });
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

    /**
     * Nothing was stored on the target by this class, so only the parent's fields need clearing.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

    }
}
