/*
 * Butter Knife binder for GroupHomeFragment: bind looks up five required views in the inflated
 * source by resource ID, casts each to its field type and stores it on the target, and unbind sets
 * the same five fields back to null. The quoted strings only name the field in the error raised
 * when a view is missing or has the wrong type.
 */
package com.alroto.bat.modules.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alroto.bat.R;
import com.alroto.bat.modules.main.view.CustomViewPager;

public class GroupHomeFragment$$ViewBinder<T extends com.alroto.bat.modules.main.fragment.GroupHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_right, "field 'iv_top_right'");
    target.iv_top_right = finder.<ImageView>castView(view, R.id.iv_top_right, "field 'iv_top_right'");
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'");
    target.tv_top_title = finder.<TextView>castView(view, R.id.tv_top_title, "field 'tv_top_title'");
    view = finder.findRequiredView(source, R.id.tv_top_left, "field 'tv_top_left'");
    target.tv_top_left = finder.<TextView>castView(view, R.id.tv_top_left, "field 'tv_top_left'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.<CustomViewPager>castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.rg_group_home, "field 'mRadioGroup'");
    target.mRadioGroup = finder.<RadioGroup>castView(view, R.id.rg_group_home, "field 'mRadioGroup'");
  }

  /**
   * Runs when the fragment's views go away, so the fragment keeps no references to views that no
   * longer exist.
   */
  @Override public void unbind(T target) {
    target.iv_top_right = null;
    target.tv_top_title = null;
    target.tv_top_left = null;
    target.viewPager = null;
    target.mRadioGroup = null;
  }
}
