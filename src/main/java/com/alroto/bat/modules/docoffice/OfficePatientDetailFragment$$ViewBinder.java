/*
 * Connects OfficePatientDetailFragment to its inflated layout. bind looks up each view by resource
 * id, stores it in the fragment field of the same name, and attaches click listeners that call
 * back and onClick; unbind later clears the view fields. bind must run before the fragment touches
 * any of those fields. Every lookup is required, so a layout that lacks one of these ids, or holds
 * a view of another type there, fails the whole bind rather than leaving a field null.
 */
package com.alroto.bat.modules.docoffice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

@SuppressWarnings("all")
public class OfficePatientDetailFragment$$ViewBinder<T extends com.alroto.bat.modules.docoffice.OfficePatientDetailFragment> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source. The quoted text names the field in
    // that error, and castView uses it again if the view found is not the expected type.
    view = (View) finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.tv_titleBar_title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = (ImageView) finder.castView(view, R.id.head, "field 'head'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = (TextView) finder.castView(view, R.id.age, "field 'age'");
    view = (View) finder.findRequiredView(source, R.id.ismarry, "field 'isMarry'");
    target.isMarry = (TextView) finder.castView(view, R.id.ismarry, "field 'isMarry'");
    view = (View) finder.findRequiredView(source, R.id.name2, "field 'name2'");
    target.name2 = (TextView) finder.castView(view, R.id.name2, "field 'name2'");
    view = (View) finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = (TextView) finder.castView(view, R.id.phone, "field 'phone'");
    view = (View) finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = (TextView) finder.castView(view, R.id.sex, "field 'sex'");
    view = (View) finder.findRequiredView(source, R.id.idcard, "field 'idCard'");
    target.idCard = (TextView) finder.castView(view, R.id.idcard, "field 'idCard'");
    view = (View) finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = (EditText) finder.castView(view, R.id.et_address, "field 'et_address'");
    view = (View) finder.findRequiredView(source, R.id.et_allergies, "field 'et_allergies'");
    target.et_allergies = (EditText) finder.castView(view, R.id.et_allergies, "field 'et_allergies'");
    // The view variable is reused for each target. Each click target gets its own
    // DebouncingOnClickListener, which ignores further clicks on this or any other debounced view
    // until the next main-loop pass re-enables it.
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
    view = (View) finder.findRequiredView(source, R.id.chat_log, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Only the eleven view fields are nulled, so the fragment stops holding the views. The click
   * listeners set in bind stay on the views themselves.
   */
  public void unbind(T target) {
    target.mTitle = null;
    target.head = null;
    target.name = null;
    target.age = null;
    target.isMarry = null;
    target.name2 = null;
    target.phone = null;
    target.sex = null;
    target.idCard = null;
    target.et_address = null;
    target.et_allergies = null;
  }
}
