/*
 * Binds HomeJumpActivity's title bar, root layout and three buttons by id, and wires the left icon
 * and the three buttons to the activity's click methods. Each listener calls back into the target.
 * unbind only nulls the fields, so the listeners stay attached to the views.
 */
package com.alroto.bat.modules.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class HomeJumpActivity$$ViewBinder<T extends HomeJumpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTv_title'");
    target.mTv_title = finder.castView(view, R.id.tv_titleBar_title, "field 'mTv_title'");
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_titleBar_right, "field 'iv_right'");
    // The description names both the field and the method, so a missing view reports which binding
    // needed it.
    view = finder.findRequiredView(source, R.id.iv_titleBar_left, "field 'iv_left' and method 'finished'");
    target.iv_left = finder.castView(view, R.id.iv_titleBar_left, "field 'iv_left'");
    // DebouncingOnClickListener drops further clicks until a runnable posted to the main thread
    // re-enables it, so a fast double tap calls finished once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finished();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_homejump, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.ll_homejump, "field 'rootView'");
    // The field and the click method share the name xueyang; the listener calls the method, which
    // starts HomeJumpSecActivity with code 3.
    view = finder.findRequiredView(source, R.id.btn_xueyang, "field 'xueyang' and method 'xueyang'");
    target.xueyang = finder.castView(view, R.id.btn_xueyang, "field 'xueyang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.xueyang();
      }
    });
    // Calls xueya, which opens the second screen with code 1.
    view = finder.findRequiredView(source, R.id.btn_xueya, "field 'xueya' and method 'xueya'");
    target.xueya = finder.castView(view, R.id.btn_xueya, "field 'xueya'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.xueya();
      }
    });
    // Calls xuetang, which opens the second screen with code 2.
    view = finder.findRequiredView(source, R.id.btn_xuetang, "field 'xuetang' and method 'xuetang'");
    target.xuetang = finder.castView(view, R.id.btn_xuetang, "field 'xuetang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.xuetang();
      }
    });
  }

  /**
   * Nulls all seven fields in the order they were bound.
   */
  @Override public void unbind(T target) {
    target.mTv_title = null;
    target.iv_right = null;
    target.iv_left = null;
    target.rootView = null;
    target.xueyang = null;
    target.xueya = null;
    target.xuetang = null;
  }
}
