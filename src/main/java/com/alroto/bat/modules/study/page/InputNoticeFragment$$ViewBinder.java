/*
 * Connects an InputNoticeFragment to its layout. bind looks up each required view by id, casts it
 * into the matching fragment field, and wires debounced clicks to goBack and addWriteNotice.
 * unbind clears the same four fields. bind must run before the fragment touches these fields.
 */
package com.alroto.bat.modules.study.page;

import android.view.View;

import butterknife.ButterKnife;

import com.alroto.bat.R;

//ButterKnife7
public class InputNoticeFragment$$ViewBinder<T extends com.alroto.bat.modules.study.page.InputNoticeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so the layout must
    // keep all four ids.
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'");
    target.tv_top_title = finder.castView(view, R.id.tv_top_title, "field 'tv_top_title'");
    view = finder.findRequiredView(source, R.id.tv_top_left, "field 'tv_top_left' and method 'goBack'");
    target.tv_top_left = finder.castView(view, R.id.tv_top_left, "field 'tv_top_left'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top_right, "field 'iv_top_right' and method 'addWriteNotice'");
    target.iv_top_right = finder.castView(view, R.id.iv_top_right, "field 'iv_top_right'");
    // Debouncing drops rapid repeat clicks, which limits duplicate notice posts from one double
    // tap.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.addWriteNotice();
      }
    });
    view = finder.findRequiredView(source, R.id.et_input_notice, "field 'et_input_notice'");
    target.et_input_notice = finder.castView(view, R.id.et_input_notice, "field 'et_input_notice'");
  }

  @Override public void unbind(T target) {
    target.tv_top_title = null;
    target.tv_top_left = null;
    target.iv_top_right = null;
    target.et_input_notice = null;
  }
}
