/*
 * Connects SettingFragment to its layout. bind stores four views in fields: the title text, the
 * left title-bar container, the version text and the cache-size text. It attaches debounced
 * listeners that forward clicks on the left container and on six setting rows or buttons to the
 * matching fragment methods. The left container is both stored and given the back listener from
 * one lookup. unbind nulls only the four fields, and the listeners remain attached to the views.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage' and method 'back'");
    target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version_info, "field 'tv_version_info'");
    target.tv_version_info = finder.castView(view, R.id.tv_version_info, "field 'tv_version_info'");
    // The cache-size text and the clear-cache row have separate ids. The text only shows the size,
    // while clicks come from the surrounding row bound below.
    view = finder.findRequiredView(source, R.id.tv_clear_cache, "field 'tv_clear_cache'");
    target.tv_clear_cache = finder.castView(view, R.id.tv_clear_cache, "field 'tv_clear_cache'");
    view = finder.findRequiredView(source, R.id.rl_setting_changepwd, "method 'clickPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting_feedback, "method 'clickFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickFeedback();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clear_cache, "method 'clickClearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickClearCache();
      }
    });
    // Sign-out is bound to a button rather than a row. As with every lookup here, a missing id
    // makes bind fail at once instead of leaving a listener unset.
    view = finder.findRequiredView(source, R.id.btn_setting_signout, "method 'clickSignout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSignout();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bat_mark, "method 'clickmark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickmark();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bat_signal, "method 'clicksignal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clicksignal();
      }
    });
  }

  /**
   * Only the four fields are released; the views keep their debounced listeners.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mLeftImage = null;
    target.tv_version_info = null;
    target.tv_clear_cache = null;
  }
}
