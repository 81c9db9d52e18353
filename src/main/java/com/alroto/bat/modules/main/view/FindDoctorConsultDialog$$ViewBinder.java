/*
 * Connects FindDoctorConsultDialog to its layout in ButterKnife's generated form. The bind method
 * looks up three required views and stores them in the dialog's package-visible fields. It then
 * attaches a debouncing listener to four more views, and each of them forwards the click to the
 * dialog's single onClick. unbind clears only the three fields.
 */
package com.alroto.bat.modules.main.view;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class FindDoctorConsultDialog$$ViewBinder<T extends com.alroto.bat.modules.main.view.FindDoctorConsultDialog> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is not in the source layout.
    // castView then checks the view's type against the field.
    view = (View) finder.findRequiredView(source, R.id.yizhen_gridview, "field 'yizhenGridView'");
    target.yizhenGridView = (GridView) finder.castView(view, R.id.yizhen_gridview, "field 'yizhenGridView'");
    view = (View) finder.findRequiredView(source, R.id.keshi_gridview, "field 'keshiGridView'");
    target.keshiGridView = (GridView) finder.castView(view, R.id.keshi_gridview, "field 'keshiGridView'");
    view = (View) finder.findRequiredView(source, R.id.today_consult_doctor_layout, "field 'todayConsultDoctorLayout'");
    target.todayConsultDoctorLayout = (LinearLayout) finder.castView(view, R.id.today_consult_doctor_layout, "field 'todayConsultDoctorLayout'");
    view = (View) finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.search, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_jumpto_consult, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.change_view, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  public void unbind(T target) {
    // The click listeners stay on their views; only the field references are dropped.
    target.yizhenGridView = null;
    target.keshiGridView = null;
    target.todayConsultDoctorLayout = null;
  }
}
