/*
 * Binds HealthPlanMainActivity's views by id: bind finds each required view, casts it where the
 * field has a narrower type, and stores it on the target. For the back area and the three tab
 * labels it also installs a debounced click listener. The back area calls back(), while all three
 * labels call a single onClick(View), which receives the clicked view and so has to tell the tabs
 * apart itself. unbind nulls each of the nine fields bound here.
 */
package com.alroto.bat.modules.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.base.widget.LinearGradientTextView;

public class HealthPlanMainActivity$$ViewBinder<T extends HealthPlanMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = (TextView) finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    // A single lookup serves both the mLeftImage field and the back() listener, so that view gets
    // both.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage' and method 'back'");
    target.mLeftImage = (LinearLayout) finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
    target.tv1 = (LinearGradientTextView) finder.castView(view, R.id.tv1, "field 'tv1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view p0 is passed through unchanged; tv1, tv2 and tv3 share this path.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
    target.tv2 = (LinearGradientTextView) finder.castView(view, R.id.tv2, "field 'tv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onClick'");
    target.tv3 = (LinearGradientTextView) finder.castView(view, R.id.tv3, "field 'tv3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three line views are stored without a cast because their fields are plain View.
    view = finder.findRequiredView(source, R.id.top_left_line, "field 'leftLine'");
    target.leftLine = view;
    view = finder.findRequiredView(source, R.id.top_center_line, "field 'centerLine'");
    target.centerLine = view;
    view = finder.findRequiredView(source, R.id.top_right_line, "field 'rightLine'");
    target.rightLine = view;
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.id_viewpager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mLeftImage = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.leftLine = null;
    target.centerLine = null;
    target.rightLine = null;
    target.mViewPager = null;
  }
}
