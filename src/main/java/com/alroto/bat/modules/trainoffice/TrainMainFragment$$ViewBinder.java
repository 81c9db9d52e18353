/*
 * Binds TrainMainFragment to its inflated layout with ButterKnife. bind looks up the title text,
 * tab strip and pager by resource id and casts each into the matching fragment field. It then
 * routes taps on the left and right title-bar areas and on the search view to the fragment's one
 * onClick handler. findRequiredView fails when an id is absent, so the layout must hold all six
 * views.
 */
package com.alroto.bat.modules.trainoffice;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class TrainMainFragment$$ViewBinder<T extends TrainMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'onClick'");
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_titleBar_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the three view fields so the fragment keeps no view references once its layout is gone;
   * the click listeners are left on the views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
