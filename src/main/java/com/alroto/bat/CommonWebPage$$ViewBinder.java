/*
 * Connects CommonWebPage's view fields to views found by id in the given source, and wires the
 * title bar's left area to the page's onClick. bind looks up each id with findRequiredView, which
 * fails when the view is absent, and castView converts it to the field's declared type. unbind
 * sets those four fields back to null.
 */
package com.alroto.bat;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.views.HHEmptyView;
import com.tencent.smtt.sdk.WebView;

public class CommonWebPage$$ViewBinder<T extends CommonWebPage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title_bar, "field 'mTitleBar'");
    // mTitleBar is declared as a plain View, so no cast is needed here.
    target.mTitleBar = view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.rl_no_result, "field 'rlNoResult'");
    target.rlNoResult = finder.castView(view, R.id.rl_no_result, "field 'rlNoResult'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'onClick'");
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so one tap runs the back action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.tvTitleBarTitle = null;
    target.webview = null;
    target.rlNoResult = null;
  }
}
