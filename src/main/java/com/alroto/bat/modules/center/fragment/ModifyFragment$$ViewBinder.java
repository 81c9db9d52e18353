/*
 * Generated ButterKnife binder that copies views from a layout into ModifyFragment's annotated
 * fields and clears them again. bind looks up each required view by resource id, casts it to the
 * field's declared type, and assigns it to the fragment. unbind nulls the same fields so the
 * fragment keeps no views after teardown. The two methods must stay in step: a field added to one
 * needs a matching line in the other.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class ModifyFragment$$ViewBinder<T extends ModifyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found and assigned in its own pair of calls; the quoted text only names the field
   * in the error raised when the id is missing from the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null, so the layout must contain every id
    // listed here.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage'");
    target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'titleBar_Right'");
    target.titleBar_Right = finder.castView(view, R.id.iv_titleBar_right, "field 'titleBar_Right'");
    view = finder.findRequiredView(source, R.id.et_oldpwd, "field 'et_oldpwd'");
    target.et_oldpwd = finder.castView(view, R.id.et_oldpwd, "field 'et_oldpwd'");
    view = finder.findRequiredView(source, R.id.et_newpwd, "field 'et_newpwd'");
    target.et_newpwd = finder.castView(view, R.id.et_newpwd, "field 'et_newpwd'");
    view = finder.findRequiredView(source, R.id.et_newpwd_confirm, "field 'et_newpwd_conf'");
    target.et_newpwd_conf = finder.castView(view, R.id.et_newpwd_confirm, "field 'et_newpwd_conf'");
    view = finder.findRequiredView(source, R.id.et_phonenum, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phonenum, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'btn_sendcode'");
    target.btn_sendcode = finder.castView(view, R.id.btn_send_code, "field 'btn_sendcode'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_verifycode'");
    target.et_verifycode = finder.castView(view, R.id.et_code, "field 'et_verifycode'");
    view = finder.findRequiredView(source, R.id.btn_finished, "field 'btn_finished'");
    target.btn_finished = finder.castView(view, R.id.btn_finished, "field 'btn_finished'");
    // The container of the phone and code inputs is bound like the rest, even though the fragment
    // hides it after binding.
    view = finder.findRequiredView(source, R.id.LL_ph_and_code, "field 'LL_ph_and_code'");
    target.LL_ph_and_code = finder.castView(view, R.id.LL_ph_and_code, "field 'LL_ph_and_code'");
  }

  /**
   * Clears exactly the eleven fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mLeftImage = null;
    target.titleBar_Right = null;
    target.et_oldpwd = null;
    target.et_newpwd = null;
    target.et_newpwd_conf = null;
    target.et_phone = null;
    target.btn_sendcode = null;
    target.et_verifycode = null;
    target.btn_finished = null;
    target.LL_ph_and_code = null;
  }
}
