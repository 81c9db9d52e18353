/*
 * Butter Knife binder for WuliuOrderFragment: bind finds the title text, the left title-bar
 * container and the ProgressWebView by id, fails if any is missing, and stores them in the
 * fragment's fields. A click on the left container calls goBack, and unbind nulls the three
 * fields.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.modules.home.view.ProgressWebView;

// Generated code from Butter Knife. Do not modify!
public class WuliuOrderFragment$$ViewBinder<T extends WuliuOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage' and method 'goBack'");
    target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    // The debouncing listener drops a second tap that comes before the first is handled, so goBack
    // runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mLeftImage = null;
    target.mWebView = null;
  }
}
