/*
 * Wires ForgetPwdActivity's views into its fields and click handlers. bind finds each view by id
 * in the source, casts it into the matching target field, and attaches debounced listeners that
 * call register and verify. unbind clears the same seven fields, so the activity stops holding
 * those views.
 */
package com.alroto.bat.modules.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class ForgetPwdActivity$$ViewBinder<T extends com.alroto.bat.modules.main.ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so any layout used with this activity must
    // contain all seven views.
    view = finder.findRequiredView(source, R.id.iv_titleBar_left, "field 'mLeftImage'");
    target.mLeftImage = finder.castView(view, R.id.iv_titleBar_left, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.et_forget_phonenum, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_forget_phonenum, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_forget_verifycode, "field 'et_verifycode'");
    target.et_verifycode = finder.castView(view, R.id.et_forget_verifycode, "field 'et_verifycode'");
    view = finder.findRequiredView(source, R.id.et_forget_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_forget_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.et_forget_repassword, "field 'et_repassword'");
    target.et_repassword = finder.castView(view, R.id.et_forget_repassword, "field 'et_repassword'");
    view = finder.findRequiredView(source, R.id.btn_forget_finished, "field 'btn_finished' and method 'register'");
    target.btn_finished = finder.castView(view, R.id.btn_forget_finished, "field 'btn_finished'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap calls register only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_virifycode, "field 'btn_verify' and method 'verify'");
    target.btn_verify = finder.castView(view, R.id.tv_forget_virifycode, "field 'btn_verify'");
    // The same debouncing applies here, so one fast double tap starts a single image-code request
    // through verify.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.verify();
      }
    });
  }

  /**
   * Every field assigned in bind is nulled here; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mLeftImage = null;
    target.et_phone = null;
    target.et_verifycode = null;
    target.et_password = null;
    target.et_repassword = null;
    target.btn_finished = null;
    target.btn_verify = null;
  }
}
