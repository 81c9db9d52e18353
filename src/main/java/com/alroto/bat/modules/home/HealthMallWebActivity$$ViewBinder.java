/*
 * Connects HealthMallWebActivity's fields and its back handler to views in the inflated layout.
 * bind looks up each required view by id, casts it to the field's type and stores it on the
 * target, then attaches a debounced click listener to the title bar's left area that calls back().
 * unbind clears the four view fields; the click listener set during bind stays on its view.
 */
package com.alroto.bat.modules.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.modules.home.view.ProgressWebView;
import com.alroto.bat.views.HHEmptyView;

public class HealthMallWebActivity$$ViewBinder<T extends HealthMallWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of returning null, and the quoted text names
    // the field in that failure message.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = (TextView) finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'iv_titleBar_right'");
    target.iv_titleBar_right = (ImageView) finder.castView(view, R.id.iv_titleBar_right, "field 'iv_titleBar_right'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = (ProgressWebView) finder.castView(view, R.id.webview, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.hh_empty_view_health_mall, "field 'hh_empty_view'");
    target.hh_empty_view = (HHEmptyView) finder.castView(view, R.id.hh_empty_view_health_mall, "field 'hh_empty_view'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.iv_titleBar_right = null;
    target.mWebview = null;
    target.hh_empty_view = null;
  }
}
