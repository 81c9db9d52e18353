/*
 * Attaches the views of a forgot-password layout to the fields of a ForgetPwdFragment and routes
 * two button clicks to its methods. bind looks up each id in source through the finder, casts it
 * into the matching field, and gives the finish and verify buttons listeners that call register
 * and verify. unbind clears the same eight fields, so the fragment must not touch them after it
 * runs.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class ForgetPwdFragment$$ViewBinder<T extends ForgetPwdFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field, and for the two buttons also
   * the method, that depends on the view.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage'");
    target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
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
    // The debouncing listener lets the library drop a click that arrives while an earlier click is
    // still being handled, so a quick double tap on the finish button sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_forget_virifycode, "field 'btn_verify' and method 'verify'");
    target.btn_verify = finder.castView(view, R.id.btn_forget_virifycode, "field 'btn_verify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.verify();
      }
    });
  }

  /**
   * Nulls every field that bind set, in the same order, and leaves the click listeners on the
   * views.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mLeftImage = null;
    target.et_phone = null;
    target.et_verifycode = null;
    target.et_password = null;
    target.et_repassword = null;
    target.btn_finished = null;
    target.btn_verify = null;
  }
}
