/*
 * Attaches FamilyDoctorFragment's title bar, five tab containers, five tab labels, five underline
 * views and the pager to the matching views of the inflated layout, and later detaches them. bind
 * looks up each id through the supplied finder and writes the result straight into the fragment's
 * package-visible fields, so those fields must keep their names and types. unbind sets every one
 * of them back to null. bind has to run before the fragment uses any of these fields, and nothing
 * may read them after unbind.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class FamilyDoctorFragment$$ViewBinder<T extends FamilyDoctorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup here is required. If an id is absent from source, findRequiredView fails with
    // an error naming the field in the quoted description, and castView fails the same way when
    // the view cannot be cast to the field's type. A layout change that drops or retypes one of
    // these views therefore breaks binding at that line.
    View view;
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage'");
    target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.all_list_layout, "field 'allListLayout'");
    target.allListLayout = finder.castView(view, R.id.all_list_layout, "field 'allListLayout'");
    view = finder.findRequiredView(source, R.id.waiting_layout, "field 'waitingLayout'");
    target.waitingLayout = finder.castView(view, R.id.waiting_layout, "field 'waitingLayout'");
    view = finder.findRequiredView(source, R.id.pay_layout, "field 'payLayout'");
    target.payLayout = finder.castView(view, R.id.pay_layout, "field 'payLayout'");
    view = finder.findRequiredView(source, R.id.pending_service_layout, "field 'pendingServiceLayout'");
    target.pendingServiceLayout = finder.castView(view, R.id.pending_service_layout, "field 'pendingServiceLayout'");
    view = finder.findRequiredView(source, R.id.pending_evaluation_layout, "field 'pendingEvaluationLayout'");
    target.pendingEvaluationLayout = finder.castView(view, R.id.pending_evaluation_layout, "field 'pendingEvaluationLayout'");
    view = finder.findRequiredView(source, R.id.rb_family_doctor_all_list, "field 'allList'");
    target.allList = finder.castView(view, R.id.rb_family_doctor_all_list, "field 'allList'");
    view = finder.findRequiredView(source, R.id.rb_family_doctor_waiting, "field 'doctorWaiting'");
    target.doctorWaiting = finder.castView(view, R.id.rb_family_doctor_waiting, "field 'doctorWaiting'");
    view = finder.findRequiredView(source, R.id.rb_family_doctor_pending_pay, "field 'pendingPay'");
    target.pendingPay = finder.castView(view, R.id.rb_family_doctor_pending_pay, "field 'pendingPay'");
    view = finder.findRequiredView(source, R.id.rb_family_doctor_pending_service, "field 'pendingService'");
    target.pendingService = finder.castView(view, R.id.rb_family_doctor_pending_service, "field 'pendingService'");
    view = finder.findRequiredView(source, R.id.rb_family_doctor_pending_evaluation, "field 'pendingEvaluation'");
    target.pendingEvaluation = finder.castView(view, R.id.rb_family_doctor_pending_evaluation, "field 'pendingEvaluation'");
    // The five underlines are declared as plain View, so they are assigned directly without a
    // cast.
    view = finder.findRequiredView(source, R.id.top_line1, "field 'topLine1'");
    target.topLine1 = view;
    view = finder.findRequiredView(source, R.id.top_line2, "field 'topLine2'");
    target.topLine2 = view;
    view = finder.findRequiredView(source, R.id.top_line3, "field 'topLine3'");
    target.topLine3 = view;
    view = finder.findRequiredView(source, R.id.top_line4, "field 'topLine4'");
    target.topLine4 = view;
    view = finder.findRequiredView(source, R.id.top_line5, "field 'topLine5'");
    target.topLine5 = view;
    // The pager is cast to NoCacheViewPager, the declared type of mViewPager.
    view = finder.findRequiredView(source, R.id.family_doctor_page, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.family_doctor_page, "field 'mViewPager'");
  }

  /**
   * Clears all eighteen fields that bind set, so the fragment holds no reference to the views once
   * they are gone. Any field added to bind needs a matching null assignment here.
   */
  @Override
  public void unbind(T target) {
    target.mLeftImage = null;
    target.mTitleText = null;
    target.allListLayout = null;
    target.waitingLayout = null;
    target.payLayout = null;
    target.pendingServiceLayout = null;
    target.pendingEvaluationLayout = null;
    target.allList = null;
    target.doctorWaiting = null;
    target.pendingPay = null;
    target.pendingService = null;
    target.pendingEvaluation = null;
    target.topLine1 = null;
    target.topLine2 = null;
    target.topLine3 = null;
    target.topLine4 = null;
    target.topLine5 = null;
    target.mViewPager = null;
  }
}
