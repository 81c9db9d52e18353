/*
 * Binds the phone-change form's three input fields and its send-code button onto a
 * ChangePhoneNumActivity and routes clicks to it. The send-code button is stored as btn_verify and
 * also gets a listener that calls verify. The back icon calls back and the submit button calls
 * bind; neither of them keeps a field. unbind nulls the four stored fields.
 */
package com.alroto.bat.modules.center;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

@SuppressWarnings("ALL")
public class ChangePhoneNumActivity$$ViewBinder<T extends com.alroto.bat.modules.center.ChangePhoneNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_change_phonenumber, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_change_phonenumber, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_change_verifycode, "field 'et_verifycode'");
    target.et_verifycode = finder.castView(view, R.id.et_change_verifycode, "field 'et_verifycode'");
    view = finder.findRequiredView(source, R.id.et_change_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_change_password, "field 'et_password'");
    // One lookup serves both the field and the listener, so the quoted text names both for the
    // error message.
    view = finder.findRequiredView(source, R.id.btn_change_verify, "field 'btn_verify' and method 'verify'");
    target.btn_verify = finder.castView(view, R.id.btn_change_verify, "field 'btn_verify'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.verify();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_titleBar_left, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    // target.bind() is the activity's submit method, not this binder's own bind.
    view = finder.findRequiredView(source, R.id.btn_change_change, "method 'bind'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.bind();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.et_phone = null;
    target.et_verifycode = null;
    target.et_password = null;
    target.btn_verify = null;
  }
}
