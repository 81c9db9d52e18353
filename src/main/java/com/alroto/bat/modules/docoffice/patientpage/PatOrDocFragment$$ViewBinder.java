/*
 * Connects a PatOrDocFragment's title and its two role labels to fields, and routes clicks on the
 * back bar, the patient row, the doctor row and the next-step button to back(), isPatient(),
 * isDoctor() and nextStep() on the target. Each listener is debounced. unbind nulls only the three
 * stored fields because the clickable containers are not kept.
 */
package com.alroto.bat.modules.docoffice.patientpage;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class PatOrDocFragment$$ViewBinder<T extends PatOrDocFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
        target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
        view = finder.findRequiredView(source, R.id.tv_patient, "field 'tv_patient'");
        target.tv_patient = finder.castView(view, R.id.tv_patient, "field 'tv_patient'");
        view = finder.findRequiredView(source, R.id.tv_doctor, "field 'tv_doctor'");
        target.tv_doctor = finder.castView(view, R.id.tv_doctor, "field 'tv_doctor'");
        view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // The patient and doctor rows get listeners only; the label colours they change live in
        // tv_patient and tv_doctor, which are bound above.
        view = finder.findRequiredView(source, R.id.ll_patient, "method 'isPatient'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.isPatient();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_doctor, "method 'isDoctor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.isDoctor();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_next_step, "method 'nextStep'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextStep();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the stored views so the fragment drops them; the listeners set in bind remain on
        // the views.
        target.mTitleText = null;
        target.tv_patient = null;
        target.tv_doctor = null;
    }
}
