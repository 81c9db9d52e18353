/*
 * Binds the name TextView from the layout into the step-three fragment and nulls it on unbind; the
 * id is required, so a layout without it fails at bind time.
 */
package com.alroto.bat.modules.home.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class NativeMediStepThirdFragment$$ViewBinder<T extends NativeMediStepThirdFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    }

    @Override
    public void unbind(T target) {
        target.tv_name = null;
    }
}
