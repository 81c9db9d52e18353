/*
 * Wires AiBodyFragment's view fields and its title-bar click handler to the inflated layout. bind
 * looks up each id in source, casts the view to the field's type and assigns it, then routes
 * clicks on ll_titleBar_right to moreMessage; unbind clears the view fields again.
 */
package com.alroto.bat.modules.home.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.views.HHEmptyView;
import com.tencent.smtt.sdk.WebView;

public class AiBodyFragment$$ViewBinder<T extends AiBodyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the given field if the id is missing, so every
    // view bound here must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = (TextView) finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = (View) finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'll_titleBar_left'");
    target.ll_titleBar_left = (LinearLayout) finder.castView(view, R.id.ll_titleBar_left, "field 'll_titleBar_left'");
    view = (View) finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'iv_titleBar_right'");
    target.iv_titleBar_right = (ImageView) finder.castView(view, R.id.iv_titleBar_right, "field 'iv_titleBar_right'");
    view = (View) finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.webview, "field 'webView'");
    view = (View) finder.findRequiredView(source, R.id.hh_empty_view, "field 'hh_empty_view'");
    target.hh_empty_view = (HHEmptyView) finder.castView(view, R.id.hh_empty_view, "field 'hh_empty_view'");
    view = (View) finder.findRequiredView(source, R.id.ll_titleBar_right, "method 'moreMessage'");
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so one
    // tap runs moreMessage only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.moreMessage();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mTitleText = null;
    target.ll_titleBar_left = null;
    target.iv_titleBar_right = null;
    target.webView = null;
    target.hh_empty_view = null;
  }
}
