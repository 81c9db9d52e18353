/*
 * Binds DocCertiResultFragment's title view and routes the back area to back() and the recertify
 * button to openOffice().
 */
package com.alroto.bat.modules.docoffice;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class DocCertiResultFragment$$ViewBinder<T extends DocCertiResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    // The recertify button is only wired to a debounced listener that calls openOffice(); no field
    // keeps it.
    view = finder.findRequiredView(source, R.id.btn_recerti, "method 'openOffice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.openOffice();
        }
      });
  }

  /**
   * Only the title field is cleared; both click listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
  }
}
