/*
 * Wires OfficePersonInfoFragment to its layout. bind stores the title view in mTitleText and gives
 * the back area and four menu rows click listeners, each calling the matching fragment method;
 * unbind clears the title field again. Every lookup is required, so a layout missing any of these
 * six ids stops the bind with an error.
 */
package com.alroto.bat.modules.docoffice;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

@SuppressWarnings("all")
public class OfficePersonInfoFragment$$ViewBinder<T extends com.alroto.bat.modules.docoffice.OfficePersonInfoFragment> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = (TextView) finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    // The handlers are package-private in the fragment, so this binder must stay in the same
    // package to call them. Each row gets its own debounced listener, so a quick second tap on any
    // debounced view is dropped.
    view = (View) finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_office_doctor_info, "method 'clickDoctorInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickDoctorInfo();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_office_my_account, "method 'clickMyAccount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickMyAccount();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_office_qr_code, "method 'clickQRcode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickQRcode();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_office_order_manager, "method 'clickOrderManager'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickOrderManager();
        }
      });
  }

  /**
   * Only the title view is kept as a field, so it is the only one cleared; the row listeners stay
   * on their views.
   */
  public void unbind(T target) {
    target.mTitleText = null;
  }
}
