/*
 * Connects the five view fields of AiguideWebActivity to views found by id in the given source.
 * bind looks up each required view, casts it to the field's type and assigns it. unbind clears the
 * same fields so the activity no longer holds its views. The quoted field text names the field in
 * ButterKnife's error message.
 */
package com.alroto.bat.modules.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class AiguideWebActivity$$ViewBinder<T extends AiguideWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so a layout without one of these ids stops
    // the bind.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.<TextView>castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage'");
    target.mLeftImage = finder.<LinearLayout>castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'mIv_Right'");
    target.mIv_Right = finder.<ImageView>castView(view, R.id.iv_titleBar_right, "field 'mIv_Right'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.<WebView>castView(view, R.id.webview, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.btn_change_sex, "field 'mButton_ChangeSex'");
    target.mButton_ChangeSex = finder.<Button>castView(view, R.id.btn_change_sex, "field 'mButton_ChangeSex'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleText = null;
    target.mLeftImage = null;
    target.mIv_Right = null;
    target.mWebview = null;
    target.mButton_ChangeSex = null;
  }
}
