/*
 * Binds the settings screen's title text, back icon, two setting rows and the GPS switch into a
 * PedometerSettingFragment, and clears those same five fields again on unbind.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alroto.bat.R;
import com.alroto.bat.views.switchbutton.SwitchButton;

public class PedometerSettingFragment$$ViewBinder<T extends PedometerSettingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout without one of these ids fails during binding; castView
   * stores it as the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.iv_titleBar_left, "field 'mLeftImage'");
    target.mLeftImage = finder.castView(view, R.id.iv_titleBar_left, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.rl_setting_gps, "field 'rl_gps'");
    target.rl_gps = finder.castView(view, R.id.rl_setting_gps, "field 'rl_gps'");
    view = finder.findRequiredView(source, R.id.rl_setting_personal_info, "field 'rl_personal_info'");
    target.rl_personal_info = finder.castView(view, R.id.rl_setting_personal_info, "field 'rl_personal_info'");
    view = finder.findRequiredView(source, R.id.sb_gps, "field 'sb_gps'");
    target.sb_gps = finder.castView(view, R.id.sb_gps, "field 'sb_gps'");
  }

  /**
   * Nulls every field that bind set.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mLeftImage = null;
    target.rl_gps = null;
    target.rl_personal_info = null;
    target.sb_gps = null;
  }
}
