/*
 * Looks up the four views of HealthWebActivity's layout by id, stores each in the matching field
 * of the target, and clears those fields again on unbind.
 */
package com.alroto.bat.modules.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class HealthWebActivity$$ViewBinder<T extends HealthWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // source, so each of these ids must exist in the layout. castView then casts the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title_web, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title_web, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.iv_titleBar_left_web, "field 'mLeftImage'");
    target.mLeftImage = finder.castView(view, R.id.iv_titleBar_left_web, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_righttxt_web, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_titleBar_righttxt_web, "field 'mTvRight'");
  }

  /**
   * Only drops the references; listeners that the activity set on these views stay attached.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mLeftImage = null;
    target.mWebview = null;
    target.mTvRight = null;
  }
}
