/*
 * Connects the bind-phone screen's layout to BindPhoneNumActivity. bind looks up each required
 * view in the source, stores the four input fields and the verify button on the target, and wires
 * four views to the verify, back, bind and bindExistAccount handlers. unbind clears only the
 * stored fields and leaves the click listeners on their views.
 */
package com.alroto.bat.modules.main;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class BindPhoneNumActivity$$ViewBinder<T extends BindPhoneNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and castView fails when the
    // view cannot be assigned to the field's type, so a layout edit that drops or retypes any of
    // these views breaks binding when the screen opens.
    view = finder.findRequiredView(source, R.id.et_bind_phonenumber, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_bind_phonenumber, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_bind_verifycode, "field 'et_verifycode'");
    target.et_verifycode = finder.castView(view, R.id.et_bind_verifycode, "field 'et_verifycode'");
    view = finder.findRequiredView(source, R.id.et_bind_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_bind_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.et_bind_repassword, "field 'et_repassword'");
    target.et_repassword = finder.castView(view, R.id.et_bind_repassword, "field 'et_repassword'");
    // One lookup serves two purposes: the view is stored as btn_verify and also gets the verify
    // click handler.
    view = finder.findRequiredView(source, R.id.btn_bind_verify, "field 'btn_verify' and method 'verify'");
    target.btn_verify = finder.castView(view, R.id.btn_bind_verify, "field 'btn_verify'");
    // The debouncing listener drops repeat taps that arrive in quick succession, so one fast
    // double tap produces a single verify call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.verify();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_titleBar_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_bind_bind, "method 'bind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bind();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bind_exist_account, "method 'bindExistAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bindExistAccount();
      }
    });
  }

  /**
   * The four handlers are still attached after this runs, so a click that reaches them afterwards
   * calls into the target with its fields already null.
   */
  @Override public void unbind(T target) {
    target.et_phone = null;
    target.et_verifycode = null;
    target.et_password = null;
    target.et_repassword = null;
    target.btn_verify = null;
  }
}
