/*
 * Attaches the title text view and the left title-bar image of a LifeManageFragment layout to its
 * fields; unbind clears both.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class LifeManageFragment$$ViewBinder<T extends LifeManageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is treated as required and carries a description naming the field that needs the
    // view.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.iv_titleBar_left, "field 'mLeftImage'");
    target.mLeftImage = finder.castView(view, R.id.iv_titleBar_left, "field 'mLeftImage'");
  }

  /**
   * Clears both fields, so the fragment must not use them after this runs.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mLeftImage = null;
  }
}
