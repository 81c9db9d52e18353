/*
 * Binds RegisterActivity's view fields to the views found under their resource ids in source and
 * wires the register and verify buttons to the activity's register() and verify() methods. bind
 * must run after the layout is in place, and unbind clears the same fields afterwards.
 */
package com.alroto.bat.modules.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class RegisterActivity$$ViewBinder<T extends com.alroto.bat.modules.main.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when no view has this id, and the quoted description names the field
    // in that error, so a layout without any of these ids fails at bind time rather than leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    // castView converts the found view to the field's declared type; a view of the wrong class
    // fails here with the same field description.
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage'");
    target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.et_register_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_register_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_register_verifycode, "field 'et_verifycode'");
    target.et_verifycode = finder.castView(view, R.id.et_register_verifycode, "field 'et_verifycode'");
    view = finder.findRequiredView(source, R.id.et_register_username, "field 'et_username'");
    target.et_username = finder.castView(view, R.id.et_register_username, "field 'et_username'");
    view = finder.findRequiredView(source, R.id.et_register_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_register_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.et_register_repassword, "field 'et_repassword'");
    target.et_repassword = finder.castView(view, R.id.et_register_repassword, "field 'et_repassword'");
    // The view found here serves twice: it is cast into btn_register and also receives the click
    // listener, so the field and the listener refer to one view.
    view = finder.findRequiredView(source, R.id.btn_register_register, "field 'btn_register' and method 'register'");
    target.btn_register = finder.castView(view, R.id.btn_register_register, "field 'btn_register'");
    // DebouncingOnClickListener ignores a second click that arrives before the first one's
    // dispatch is reset on the next frame, so a double tap calls register() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register_verify, "field 'btn_verify' and method 'verify'");
    target.btn_verify = finder.castView(view, R.id.btn_register_verify, "field 'btn_verify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.verify();
      }
    });
  }

  /**
   * Nulls each of the nine fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mLeftImage = null;
    target.et_phone = null;
    target.et_verifycode = null;
    target.et_username = null;
    target.et_password = null;
    target.et_repassword = null;
    target.btn_register = null;
    target.btn_verify = null;
  }
}
