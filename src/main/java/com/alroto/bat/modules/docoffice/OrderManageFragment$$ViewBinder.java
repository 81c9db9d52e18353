/*
 * Binds the order-management screen's title bar, two tab views, two underline views and pager from
 * the inflated layout into the fragment's fields. It also routes clicks on both tabs to the
 * fragment's onClick. bind must run before the fragment touches any of these fields, and unbind
 * clears them again. ButterKnife's findRequiredView fails with the given description if an id is
 * absent from the layout.
 */
package com.alroto.bat.modules.docoffice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.center.view.NoCacheViewPager;

public class OrderManageFragment$$ViewBinder<T extends OrderManageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage'");
    target.mLeftImage = (LinearLayout) finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = (TextView) finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.rb1_order_manage, "field 'rb1' and method 'onClick'");
    target.rb1 = (LinearGradientTextView) finder.castView(view, R.id.rb1_order_manage, "field 'rb1'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so one tap switches pages once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb2_order_manage, "field 'rb2' and method 'onClick'");
    target.rb2 = (LinearGradientTextView) finder.castView(view, R.id.rb2_order_manage, "field 'rb2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // The two underline views are plain Views, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.top_left_line, "field 'leftLine'");
    target.leftLine = view;
    view = finder.findRequiredView(source, R.id.top_right_line, "field 'rightLine'");
    target.rightLine = view;
    view = finder.findRequiredView(source, R.id.family_doctor_page, "field 'mViewPager'");
    target.mViewPager = (NoCacheViewPager) finder.castView(view, R.id.family_doctor_page, "field 'mViewPager'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mLeftImage = null;
    target.mTitleText = null;
    target.rb1 = null;
    target.rb2 = null;
    target.leftLine = null;
    target.rightLine = null;
    target.mViewPager = null;
  }
}
