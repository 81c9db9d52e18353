/*
 * Butter Knife binder for HealthConcernFragment: bind finds four required views by resource ID,
 * casts them and stores them in the target's fields. It then finds five more views and attaches
 * click listeners that call the matching target method. unbind clears only the four view fields. A
 * missing view or a wrong type raises an error naming the field or method given in the quoted
 * description.
 */
package com.alroto.bat.modules.main.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.views.scrollableviews.PagerTabLayout;
import com.alroto.bat.views.scrollableviews.ScrollableLayout;

public class HealthConcernFragment$$ViewBinder<T extends com.alroto.bat.modules.main.fragment.HealthConcernFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.<TextView>castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.<ViewPager>castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.pagerStrip, "field 'pagerSlidingTabStrip'");
    target.pagerSlidingTabStrip = finder.<PagerTabLayout>castView(view, R.id.pagerStrip, "field 'pagerSlidingTabStrip'");
    view = finder.findRequiredView(source, R.id.scrollableLayout, "field 'mScrollLayout'");
    target.mScrollLayout = finder.<ScrollableLayout>castView(view, R.id.scrollableLayout, "field 'mScrollLayout'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'jumpToHome'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the re-enable it posts, so a fast double tap calls jumpToHome once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.jumpToHome();
        }
      });
    // The remaining four click bindings follow the same pattern, and each listener captures
    // target, so these views keep a reference to the fragment.
    view = finder.findRequiredView(source, R.id.health_concern_head1, "method 'clickFind'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickFind();
        }
      });
    view = finder.findRequiredView(source, R.id.health_concern_head2, "method 'clickPost'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickPost();
        }
      });
    view = finder.findRequiredView(source, R.id.et_search, "method 'clickSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.health_concern_head3, "method 'clickScheme'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickScheme();
        }
      });
  }

  /**
   * Only fields are nulled here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.viewpager = null;
    target.pagerSlidingTabStrip = null;
    target.mScrollLayout = null;
  }
}
