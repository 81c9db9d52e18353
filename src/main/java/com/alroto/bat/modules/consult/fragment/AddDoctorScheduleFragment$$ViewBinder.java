/*
 * Connects the fragment's layout views to its fields and routes their clicks, then clears those
 * fields again. bind looks up each view by id in the source, casts it into the matching field of
 * the target, and for the title-bar back area, the patient-name row and the confirm button
 * attaches a listener that forwards to the fragment's single onClick. unbind nulls the same nine
 * fields that bind filled.
 */
package com.alroto.bat.modules.consult.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

/**
 * The type bound T lets bind and unbind write the fragment's package-visible view fields directly.
 */
public class AddDoctorScheduleFragment$$ViewBinder<T extends com.alroto.bat.modules.consult.fragment.AddDoctorScheduleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, and its description
    // string names the field and method for that error message.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'llTitleBarLeft' and method 'onClick'");
    target.llTitleBarLeft = (LinearLayout) finder.castView(view, R.id.ll_titleBar_left, "field 'llTitleBarLeft'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = (TextView) finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.doc_name, "field 'docName'");
    target.docName = (TextView) finder.castView(view, R.id.doc_name, "field 'docName'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.dept, "field 'dept'");
    target.dept = (TextView) finder.castView(view, R.id.dept, "field 'dept'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (TextView) finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.patient_name, "field 'patientName'");
    target.patientName = (TextView) finder.castView(view, R.id.patient_name, "field 'patientName'");
    view = finder.findRequiredView(source, R.id.ll_patient_name, "field 'll_patient_name' and method 'onClick'");
    target.ll_patient_name = (LinearLayout) finder.castView(view, R.id.ll_patient_name, "field 'll_patient_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = (Button) finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Keep this list in step with bind: every field set there is nulled here, so the fragment keeps
   * no views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.llTitleBarLeft = null;
    target.tvTitleBarTitle = null;
    target.docName = null;
    target.time = null;
    target.dept = null;
    target.type = null;
    target.patientName = null;
    target.ll_patient_name = null;
    target.confirm = null;
  }
}
