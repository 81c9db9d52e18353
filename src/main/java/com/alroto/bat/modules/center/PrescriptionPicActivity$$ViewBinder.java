/*
 * Binds PrescriptionPicActivity's views for ButterKnife: bind looks up each id in the source,
 * casts it and stores it in the activity's field, and unbind clears those fields. Both clickable
 * ids send their clicks to the activity's single onViewClicked, which tells them apart by view id.
 */
package com.alroto.bat.modules.center;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.views.photoview.PhotoView;

public class PrescriptionPicActivity$$ViewBinder<T extends com.alroto.bat.modules.center.PrescriptionPicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.<TextView>castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    // This view is both a field and a click target, so the same lookup feeds the cast and the
    // listener below; a missing id fails with the description text.
    view = finder.findRequiredView(source, R.id.tv_titleBar_right, "field 'tvTitleBarRight' and method 'onViewClicked'");
    target.tvTitleBarRight = finder.<TextView>castView(view, R.id.tv_titleBar_right, "field 'tvTitleBarRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_prescription, "field 'ivPrescription'");
    target.ivPrescription = finder.<PhotoView>castView(view, R.id.iv_prescription, "field 'ivPrescription'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.<ProgressBar>castView(view, R.id.progress_bar, "field 'progressBar'");
    // The back layout is looked up only to attach a listener; no field keeps it, so unbind has
    // nothing of it to clear.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.tvTitleBarRight = null;
    target.ivPrescription = null;
    target.progressBar = null;
  }
}
