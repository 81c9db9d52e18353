/*
 * Connects the patient-list layout to a PatientManageFragment. Five views are looked up by id,
 * cast and stored in fields, and the add control is wired to the fragment's onClick. unbind nulls
 * those five fields but leaves the click listener on the add view in place.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class PatientManageFragment$$ViewBinder<T extends com.alroto.bat.modules.center.fragment.PatientManageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'mRightImage'");
    target.mRightImage = finder.castView(view, R.id.iv_titleBar_right, "field 'mRightImage'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage'");
    target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.lv_patient_manage, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_patient_manage, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    // The add view is looked up only to attach a listener, so no field holds it. It is still
    // required, so a layout without R.id.add makes bind fail. DebouncingOnClickListener ignores a
    // click that arrives before the previous click has been processed.
    view = finder.findRequiredView(source, R.id.add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRightImage = null;
    target.mTitleText = null;
    target.mLeftImage = null;
    target.mListView = null;
    target.count = null;
  }
}
