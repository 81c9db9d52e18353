/*
 * Binds HomeJumpSecActivity's title text, both title-bar icons and the root layout, and routes
 * clicks on the left icon to finished through a debounced listener. unbind nulls the four fields,
 * and the listener stays on the view.
 */
package com.alroto.bat.modules.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class HomeJumpSecActivity$$ViewBinder<T extends HomeJumpSecActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTv_title'");
    target.mTv_title = finder.castView(view, R.id.tv_titleBar_title, "field 'mTv_title'");
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_titleBar_right, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.iv_titleBar_left, "field 'iv_left' and method 'finished'");
    target.iv_left = finder.castView(view, R.id.iv_titleBar_left, "field 'iv_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finished();
      }
    });
    // The buttons in the shared layout are not bound here, so they have no click handlers on this
    // screen.
    view = finder.findRequiredView(source, R.id.ll_homejump, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.ll_homejump, "field 'rootView'");
  }

  @Override public void unbind(T target) {
    target.mTv_title = null;
    target.iv_right = null;
    target.iv_left = null;
    target.rootView = null;
  }
}
