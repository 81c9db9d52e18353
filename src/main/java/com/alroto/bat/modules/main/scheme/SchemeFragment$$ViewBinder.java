/*
 * Butter Knife binder for SchemeFragment: bind stores the title, the two tab labels, the two tab
 * underline views and the ViewPager in the fragment's fields, and wires the title-bar back area
 * and the two tab rows to back, clickScheme1 and clickScheme2 through debouncing listeners. unbind
 * clears only the six view fields.
 */
package com.alroto.bat.modules.main.scheme;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.base.widget.LinearGradientTextView;

public class SchemeFragment$$ViewBinder<T extends SchemeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = finder.<TextView>castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    view = finder.findRequiredView(source, R.id.tv_scheme1, "field 'tv_scheme1'");
    target.tv_scheme1 = finder.<LinearGradientTextView>castView(view, R.id.tv_scheme1, "field 'tv_scheme1'");
    view = finder.findRequiredView(source, R.id.tv_scheme2, "field 'tv_scheme2'");
    target.tv_scheme2 = finder.<LinearGradientTextView>castView(view, R.id.tv_scheme2, "field 'tv_scheme2'");
    view = finder.findRequiredView(source, R.id.view_scheme1, "field 'view_scheme1'");
    // The underline views are kept as plain View, so no cast is needed.
    target.view_scheme1 = view;
    view = finder.findRequiredView(source, R.id.view_scheme2, "field 'view_scheme2'");
    target.view_scheme2 = view;
    view = finder.findRequiredView(source, R.id.vp_scheme, "field 'viewPager'");
    target.viewPager = finder.<ViewPager>castView(view, R.id.vp_scheme, "field 'viewPager'");
    // Each lookup fails with the quoted description if the id is absent, so all three click
    // targets must exist in the layout.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_scheme1, "method 'clickScheme1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickScheme1();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_scheme2, "method 'clickScheme2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickScheme2();
      }
    });
  }

  /**
   * Listeners set in bind stay on their views; setSelectedSchemeItem and the pager listener must
   * not run after this, since they use the cleared fields.
   */
  @Override public void unbind(T target) {
    target.tv_titleBar_title = null;
    target.tv_scheme1 = null;
    target.tv_scheme2 = null;
    target.view_scheme1 = null;
    target.view_scheme2 = null;
    target.viewPager = null;
  }
}
