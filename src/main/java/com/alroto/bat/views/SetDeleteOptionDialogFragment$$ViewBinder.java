/*
 * Routes clicks on the delete view to clickDelete and on the set view to clickEdit, failing if
 * either view is missing. DebouncingOnClickListener suppresses rapid repeated clicks. unbind has
 * nothing to clear because no view fields are stored on the target.
 */
package com.alroto.bat.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class SetDeleteOptionDialogFragment$$ViewBinder<T extends SetDeleteOptionDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.delete, "method 'clickDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDelete();
            }

        });
        view = (View) finder.findRequiredView(source, R.id.set, "method 'clickEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEdit();
            }

        });
    }

    @Override
    public void unbind(T target) {
    }
}
