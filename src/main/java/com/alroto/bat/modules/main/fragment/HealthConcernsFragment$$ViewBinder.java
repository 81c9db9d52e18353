/*
 * Binds the health-concerns fragment's views and title-bar and tab click handlers into its
 * package-private fields, and clears those fields on unbind. bind looks up each required view by
 * id and casts it where the field has a narrower type than View. It then attaches debouncing click
 * listeners that call the fragment's handler methods. unbind nulls the six view fields that bind
 * set.
 */
package com.alroto.bat.modules.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.center.view.NoCacheViewPager;

public class HealthConcernsFragment$$ViewBinder<T extends com.alroto.bat.modules.main.fragment.HealthConcernsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // only labels that failure by naming the field it was meant for.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.<TextView>castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.tv_contern_tab1, "field 'tv_contern_tab1'");
    target.tv_contern_tab1 = finder.<LinearGradientTextView>castView(view, R.id.tv_contern_tab1, "field 'tv_contern_tab1'");
    view = finder.findRequiredView(source, R.id.tv_contern_tab2, "field 'tv_contern_tab2'");
    target.tv_contern_tab2 = finder.<LinearGradientTextView>castView(view, R.id.tv_contern_tab2, "field 'tv_contern_tab2'");
    view = finder.findRequiredView(source, R.id.contern_line1, "field 'leftLine'");
    // leftLine and rightLine are declared as plain View, so they are assigned without a cast.
    target.leftLine = view;
    view = finder.findRequiredView(source, R.id.contern_line2, "field 'rightLine'");
    target.rightLine = view;
    view = finder.findRequiredView(source, R.id.vp_contern, "field 'mViewPager'");
    target.mViewPager = finder.<NoCacheViewPager>castView(view, R.id.vp_contern, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.iv_title_right, "method 'jumpToSearch'");
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too closely, so a
    // quick double tap opens the search screen once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'jumpToHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToHome();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab1, "method 'clickTab1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab1();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab2, "method 'clickTab2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab2();
      }
    });
  }

  /**
   * Only the view fields are nulled here; the click listeners set in bind are not removed from
   * their views.
   */
  @Override
  public void unbind(T target) {
    target.mTitleText = null;
    target.tv_contern_tab1 = null;
    target.tv_contern_tab2 = null;
    target.leftLine = null;
    target.rightLine = null;
    target.mViewPager = null;
  }
}
