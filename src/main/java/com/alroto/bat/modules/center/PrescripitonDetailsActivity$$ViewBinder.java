/*
 * Connects PrescripitonDetailsActivity to its layout: bind looks up eight views by id and assigns
 * them to the activity's fields, then makes the title bar's left area call onViewClicked, and
 * unbind clears those fields again.
 */
package com.alroto.bat.modules.center;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.modules.home.view.MyListView;

public class PrescripitonDetailsActivity$$ViewBinder<T extends com.alroto.bat.modules.center.PrescripitonDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
    target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.symptom_listview, "field 'symptomListview'");
    target.symptomListview = finder.castView(view, R.id.symptom_listview, "field 'symptomListview'");
    view = finder.findRequiredView(source, R.id.drug_listview, "field 'drugListView'");
    target.drugListView = finder.castView(view, R.id.drug_listview, "field 'drugListView'");
    view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'");
    target.tvDoctorInfo = finder.castView(view, R.id.tv_doctor_info, "field 'tvDoctorInfo'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'onViewClicked'");
    // The debouncing listener drops further clicks that arrive before the first one has been
    // handled, so a quick double tap on the back area calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.tvPhone = null;
    target.symptomListview = null;
    target.drugListView = null;
    target.tvDoctorInfo = null;
  }
}
