/*
 * Wires the withdraw button in OfficeMyAccountFragment's layout to its btn_withdraw method. No
 * fields are stored, so unbind has nothing to clear.
 */
package com.alroto.bat.modules.docoffice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class OfficeMyAccountFragment$$ViewBinder<T extends OfficeMyAccountFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_withdraw, "method 'btn_withdraw'");
        // DebouncingOnClickListener drops further clicks that arrive before the current one has
        // been handled, so rapid taps call btn_withdraw once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_withdraw();
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
