/*
 * Binds the free-consultation doctor card's views for ButterKnife. bind finds each required id,
 * casts the view to the field's type and stores it on the target, then attaches a click listener
 * to the root layout that calls jumpToRecord. unbind clears the six fields.
 */
package com.alroto.bat.modules.consult.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.base.widget.LinearGradientTextView;

public class VpYzDoctorFragment$$ViewBinder<T extends com.alroto.bat.modules.consult.fragment.VpYzDoctorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = (ImageView) finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = (View) finder.findRequiredView(source, R.id.tv_name_duty, "field 'tvNameDuty'");
    target.tvNameDuty = (LinearGradientTextView) finder.castView(view, R.id.tv_name_duty, "field 'tvNameDuty'");
    view = (View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = (View) finder.findRequiredView(source, R.id.tv_numbers, "field 'tvNumbers'");
    target.tvNumbers = (TextView) finder.castView(view, R.id.tv_numbers, "field 'tvNumbers'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // The root view is both a field and the click target, which is why its lookup message names
    // both.
    view = (View) finder.findRequiredView(source, R.id.ll_yz_doctor_root, "field 'llYzDoctorRoot' and method 'jumpToRecord'");
    target.llYzDoctorRoot = (LinearLayout) finder.castView(view, R.id.ll_yz_doctor_root, "field 'llYzDoctorRoot'");
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled, so a double tap calls jumpToRecord once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.jumpToRecord();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listener stays on the view and still refers to
    // target.
    target.ivAvatar = null;
    target.tvNameDuty = null;
    target.tvType = null;
    target.tvNumbers = null;
    target.tvTime = null;
    target.llYzDoctorRoot = null;
  }
}
