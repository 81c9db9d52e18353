/*
 * Connects the login screen's views to a LoginActivity. bind looks up each view by resource id
 * through the finder and casts it into the matching target field. It also attaches click listeners
 * that call the activity's forgetPassword, back, switchMode, thirdLoginForQQ and
 * thirdLoginForWeChat handlers. unbind later nulls the eight view fields.
 */
package com.alroto.bat.modules.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.modules.main.view.WrapViewPager;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so binding fails if the layout lacks any of these ids. The
   * description string passed with each lookup names the field or method, for use in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_login_phonenumber, "field 'et_phoneNumber'");
    target.et_phoneNumber = finder.castView(view, R.id.et_login_phonenumber, "field 'et_phoneNumber'");
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_login_password, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.btn_login_login, "field 'bt_login'");
    target.bt_login = finder.castView(view, R.id.btn_login_login, "field 'bt_login'");
    view = finder.findRequiredView(source, R.id.tv_login_register, "field 'tv_register'");
    target.tv_register = finder.castView(view, R.id.tv_login_register, "field 'tv_register'");
    // This view is both stored in a field and given a click handler, so the local view variable is
    // used for the listener before it is reassigned to the next lookup.
    view = finder.findRequiredView(source, R.id.tv_login_forget_password, "field 'tv_forget_password' and method 'forgetPassword'");
    target.tv_forget_password = finder.castView(view, R.id.tv_login_forget_password, "field 'tv_forget_password'");
    // The debouncing listener stops rapid repeat taps from calling the handler twice, so
    // forgetPassword opens one screen per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_switch, "field 'tv_switch'");
    target.tv_switch = finder.castView(view, R.id.tv_switch, "field 'tv_switch'");
    view = finder.findRequiredView(source, R.id.vp_login_content, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_login_content, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.rl_login_re_psd, "field 'rl_login_re_psd'");
    target.rl_login_re_psd = finder.castView(view, R.id.rl_login_re_psd, "field 'rl_login_re_psd'");
    // Views bound only for a method get a listener but no field, so the activity keeps no
    // reference to them.
    view = finder.findRequiredView(source, R.id.iv_titleBar_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_switch, "method 'switchMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.switchMode();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_third_login_qq, "method 'thirdLoginForQQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.thirdLoginForQQ();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_third_login_wechat, "method 'thirdLoginForWeChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.thirdLoginForWeChat();
      }
    });
  }

  /**
   * Only the fields assigned in bind are cleared; the click listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.et_phoneNumber = null;
    target.et_pwd = null;
    target.bt_login = null;
    target.tv_register = null;
    target.tv_forget_password = null;
    target.tv_switch = null;
    target.mViewPager = null;
    target.rl_login_re_psd = null;
  }
}
