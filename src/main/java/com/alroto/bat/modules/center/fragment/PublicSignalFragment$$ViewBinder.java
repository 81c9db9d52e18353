/*
 * Binds the public-account screen. Two views are looked up and stored in fields, and the title
 * bar's left area is wired to the fragment's back method through a debouncing click listener.
 * unbind clears only the two fields, since the left area is never stored.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class PublicSignalFragment$$ViewBinder<T extends com.alroto.bat.modules.center.fragment.PublicSignalFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_signal_code, "field 'iv_signal_code'");
    target.iv_signal_code = finder.castView(view, R.id.iv_signal_code, "field 'iv_signal_code'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    // Also required: a layout without ll_titleBar_left makes bind fail, even though only a
    // listener is attached to it.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.iv_signal_code = null;
    target.mTitleText = null;
  }
}
