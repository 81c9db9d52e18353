/*
 * Wires the BindExistAccountActivity views. It finds the two EditText fields by id and casts them,
 * then attaches click listeners that call back() and bind() on the activity. unbind clears only
 * the two field references.
 */
package com.alroto.bat.modules.main;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

/**
 * ButterKnife ViewBinder
 */
public class BindExistAccountActivity$$ViewBinder<T extends BindExistAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the layout,
    // so binding fails at once if the layout drops that view.
    view = (View) finder.findRequiredView(source, R.id.et_bind_phonenumber, "field 'et_phone'");
    target.et_phone = (EditText) finder.castView(view, R.id.et_bind_phonenumber, "field 'et_phone'");
    view = (View) finder.findRequiredView(source, R.id.et_bind_password, "field 'et_password'");
    target.et_password = (EditText) finder.castView(view, R.id.et_bind_password, "field 'et_password'");
    view = (View) finder.findRequiredView(source, R.id.iv_titleBar_left, "method 'back'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled and the listener re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_bind_bind, "method 'bind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bind();
      }
    });
  }

  /**
   * The listeners set in bind stay on the views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.et_phone = null;
    target.et_password = null;
  }
}
