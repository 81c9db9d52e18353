/*
 * Wires a ComplainChatActivity to its layout. bind looks up six required views by ID, casts each
 * to its field's type and stores it on the target. It then attaches click listeners that call
 * cancel for the title bar's left area and clickSubmit for the submit button. unbind clears those
 * six view fields, while the click listeners stay on the views.
 */
package com.alroto.bat.modules.consult.activity;

import android.view.View;

import com.alroto.bat.R;

public class ComplainChatActivity$$ViewBinder<T extends com.alroto.bat.modules.consult.activity.ComplainChatActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these IDs fails here with the quoted
    // description instead of leaving a null field for later code to trip over.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    view = finder.findRequiredView(source, R.id.tv_add_image, "field 'tv_add_image'");
    target.tv_add_image = finder.castView(view, R.id.tv_add_image, "field 'tv_add_image'");
    view = finder.findRequiredView(source, R.id.tv_content_length, "field 'tv_content_length'");
    target.tv_content_length = finder.castView(view, R.id.tv_content_length, "field 'tv_content_length'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.et_phoneNumber, "field 'et_phoneNumber'");
    target.et_phoneNumber = finder.castView(view, R.id.et_phoneNumber, "field 'et_phoneNumber'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'cancel'");
    // The debouncing listener drops rapid repeat clicks, so one quick double tap reaches the
    // target method once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.cancel();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'clickSubmit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickSubmit();
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the view fields are cleared here; the two bound methods have no field on the target to
    // reset.
    target.tv_titleBar_title = null;
    target.tv_add_image = null;
    target.tv_content_length = null;
    target.et_content = null;
    target.recyclerView = null;
    target.et_phoneNumber = null;
  }
}
