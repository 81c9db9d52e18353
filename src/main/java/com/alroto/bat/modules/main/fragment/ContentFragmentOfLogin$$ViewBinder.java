/*
 * Wires the login fragment's layout views into its fields and click handlers. bind must run before
 * the fragment uses those fields. unbind clears only the three fields.
 */
package com.alroto.bat.modules.main.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.views.ClearEditText;

public class ContentFragmentOfLogin$$ViewBinder<T extends com.alroto.bat.modules.main.fragment.ContentFragmentOfLogin> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is missing, so a layout
    // without this view fails at bind time, not on first use.
    view = finder.findRequiredView(source, R.id.et_login_phonenumber, "field 'et_phoneNumber'");
    target.et_phoneNumber = finder.castView(view, R.id.et_login_phonenumber, "field 'et_phoneNumber'");
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_login_password, "field 'et_pwd'");
    // One lookup serves both the button field and its click handler, which is why the description
    // names the field and the method doIt.
    view = finder.findRequiredView(source, R.id.btn_login_login, "field 'btn_login_login' and method 'doIt'");
    target.btn_login_login = finder.castView(view, R.id.btn_login_login, "field 'btn_login_login'");
    // The debounced listener drops rapid repeat taps, so one burst of taps triggers a single login
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.doIt();
      }
    });
    // The forgot-password view only gets a listener and is not stored in a field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_login_forget_password, "method 'forgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.forgetPassword();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_phoneNumber = null;
    target.et_pwd = null;
    target.btn_login_login = null;
  }
}
