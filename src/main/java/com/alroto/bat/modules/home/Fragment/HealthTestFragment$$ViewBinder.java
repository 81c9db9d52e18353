/*
 * Wires HealthTestFragment's title text, back container, web view and share icon to their layout
 * ids, and sends clicks on the share icon to the fragment's shareTo method. Unbind clears all four
 * fields so the fragment drops its view references.
 */
package com.alroto.bat.modules.home.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.modules.home.view.ProgressWebView;

public class HealthTestFragment$$ViewBinder<T extends HealthTestFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage'");
    target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
    // The description names both the field and the method, so an error about a missing id points
    // to both uses of this view.
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'iv_titleBar_right' and method 'shareTo'");
    target.iv_titleBar_right = finder.castView(view, R.id.iv_titleBar_right, "field 'iv_titleBar_right'");
    // DebouncingOnClickListener drops rapid repeat clicks before it calls shareTo.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareTo();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mLeftImage = null;
    target.mWebview = null;
    target.iv_titleBar_right = null;
  }
}
