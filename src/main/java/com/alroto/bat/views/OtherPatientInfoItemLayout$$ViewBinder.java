/*
 * Binds the views for OtherPatientInfoItemLayout. bind finds tv_other and tv_name in source,
 * failing with the quoted field description if either is missing, and assigns them to the target's
 * fields. unbind sets both fields back to null.
 */
package com.alroto.bat.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class OtherPatientInfoItemLayout$$ViewBinder<T extends OtherPatientInfoItemLayout> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_other, "field 'tv_other'");
        target.tv_other = (TextView) finder.castView(view, R.id.tv_other, "field 'tv_other'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    }

    @Override
    public void unbind(T target) {
        target.tv_other = null;
        target.tv_name = null;
    }
}
