/*
 * Binds PersonalInfoFragment's annotated view fields and click handlers to views found in a given
 * source, and clears those fields again on unbind. bind looks up each id through the Finder and
 * casts it into the matching field. For three views (the left title bar, the right title-bar icon
 * and the age row) it also attaches a debouncing listener that calls back, post or setage on the
 * target. unbind clears only the fields and leaves the listeners on the views.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class PersonalInfoFragment$$ViewBinder<T extends PersonalInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not return null for a missing id; the description string goes into the
    // failure message. Binding therefore stops at the first absent view.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'll_titleBar_left' and method 'back'");
    target.ll_titleBar_left = finder.castView(view, R.id.ll_titleBar_left, "field 'll_titleBar_left'");
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap does not run back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'iv_titleBar_right' and method 'post'");
    target.iv_titleBar_right = finder.castView(view, R.id.iv_titleBar_right, "field 'iv_titleBar_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.post();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
    target.iv_photo = finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
    view = finder.findRequiredView(source, R.id.iv_isMaster, "field 'iv_isMaster'");
    target.iv_isMaster = finder.castView(view, R.id.iv_isMaster, "field 'iv_isMaster'");
    view = finder.findRequiredView(source, R.id.iv_isDoctor, "field 'iv_isDoctor'");
    target.iv_isDoctor = finder.castView(view, R.id.iv_isDoctor, "field 'iv_isDoctor'");
    view = finder.findRequiredView(source, R.id.tv_family_history, "field 'tv_family_history'");
    target.tv_family_history = finder.castView(view, R.id.tv_family_history, "field 'tv_family_history'");
    view = finder.findRequiredView(source, R.id.tv_allergy_history, "field 'tv_allergy_history'");
    target.tv_allergy_history = finder.castView(view, R.id.tv_allergy_history, "field 'tv_allergy_history'");
    view = finder.findRequiredView(source, R.id.tv_medical_history, "field 'tv_medical_history'");
    target.tv_medical_history = finder.castView(view, R.id.tv_medical_history, "field 'tv_medical_history'");
    // The layout id tv_sign goes into the field mTv_sign; the description strings name the field,
    // not the id.
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'mTv_sign'");
    target.mTv_sign = finder.castView(view, R.id.tv_sign, "field 'mTv_sign'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tv_age'");
    target.tv_age = finder.castView(view, R.id.tv_age, "field 'tv_age'");
    // rl_age has no field, only a click handler, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_age, "method 'setage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setage();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are set to null here; the click listeners added in bind stay attached to the
    // views.
    target.ll_titleBar_left = null;
    target.iv_titleBar_right = null;
    target.tv_titleBar_title = null;
    target.iv_photo = null;
    target.iv_isMaster = null;
    target.iv_isDoctor = null;
    target.tv_family_history = null;
    target.tv_allergy_history = null;
    target.tv_medical_history = null;
    target.mTv_sign = null;
    target.tv_age = null;
  }
}
