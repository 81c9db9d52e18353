/*
 * Connects MessageCentreActivity's view fields and click handlers to a view hierarchy through
 * ButterKnife's Finder. bind looks up each required view by id, casts it into the matching target
 * field, and attaches debouncing click listeners that call moreMessage or onViewClicked. unbind
 * clears those fields again. The activity's methods dereference these fields, so bind has to run
 * before any of them.
 */
package com.alroto.bat.modules.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.base.widget.LinearGradientTextView;

public class MessageCentreActivity$$ViewBinder<T extends MessageCentreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the hierarchy, and the quoted description
    // names the field or method in that error; every lookup here uses this required form.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_right, "field 'll_titleBar_right' and method 'moreMessage'");
    target.ll_titleBar_right = finder.castView(view, R.id.ll_titleBar_right, "field 'll_titleBar_right'");
    // The debouncing listener drops a repeated click that arrives before it re-enables itself, so
    // a double tap on the menu button toggles the popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreMessage();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'iv_titleBar_right'");
    target.iv_titleBar_right = finder.castView(view, R.id.iv_titleBar_right, "field 'iv_titleBar_right'");
    view = finder.findRequiredView(source, R.id.rb0, "field 'rb0'");
    target.rb0 = finder.castView(view, R.id.rb0, "field 'rb0'");
    view = finder.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = finder.castView(view, R.id.ll1, "field 'll1'");
    // ll1, ll2 and ll_titleBar_left all call onViewClicked with the clicked view, and that method
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
    target.rb1 = finder.castView(view, R.id.rb1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.ll2, "field 'll2' and method 'onViewClicked'");
    target.ll2 = finder.castView(view, R.id.ll2, "field 'll2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These targets are plain View fields, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.top_left_line, "field 'topLeftLine'");
    target.topLeftLine = view;
    view = finder.findRequiredView(source, R.id.top_right_line, "field 'topRightLine'");
    target.topRightLine = view;
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.id_viewpager, "field 'viewPager'");
    // This view gets only a listener and no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.ll_titleBar_right = null;
    target.iv_titleBar_right = null;
    target.rb0 = null;
    target.ll1 = null;
    target.rb1 = null;
    target.ll2 = null;
    target.topLeftLine = null;
    target.topRightLine = null;
    target.viewPager = null;
  }
}
