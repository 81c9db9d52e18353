/*
 * Connects a SchemeMainFragment to its layout. bind wires five clickable views, the back button
 * and four tab rows, to the target's back and clicktab1 to clicktab4 methods. It then stores the
 * title text, the four tab labels, their four underline views and the view pager in the target's
 * fields. unbind nulls those ten fields, while the click listeners stay attached to their views.
 */
package com.alroto.bat.modules.main.scheme;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class SchemeMainFragment$$ViewBinder<T extends com.alroto.bat.modules.main.scheme.SchemeMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the given description when the id is missing, so
    // a layout lacking any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_tab1, "method 'clicktab1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clicktab1();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_tab2, "method 'clicktab2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clicktab2();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_tab3, "method 'clicktab3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clicktab3();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_tab4, "method 'clicktab4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clicktab4();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    view = finder.findRequiredView(source, R.id.tv_scheme_tab1, "field 'tv_scheme_tab1'");
    target.tv_scheme_tab1 = finder.castView(view, R.id.tv_scheme_tab1, "field 'tv_scheme_tab1'");
    // The underline fields are declared as plain View, so the found view is stored as it is,
    // without castView.
    view = finder.findRequiredView(source, R.id.scheme_line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.tv_scheme_tab2, "field 'tv_scheme_tab2'");
    target.tv_scheme_tab2 = finder.castView(view, R.id.tv_scheme_tab2, "field 'tv_scheme_tab2'");
    view = finder.findRequiredView(source, R.id.scheme_line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.tv_scheme_tab3, "field 'tv_scheme_tab3'");
    target.tv_scheme_tab3 = finder.castView(view, R.id.tv_scheme_tab3, "field 'tv_scheme_tab3'");
    view = finder.findRequiredView(source, R.id.scheme_line3, "field 'line3'");
    target.line3 = view;
    view = finder.findRequiredView(source, R.id.tv_scheme_tab4, "field 'tv_scheme_tab4'");
    target.tv_scheme_tab4 = finder.castView(view, R.id.tv_scheme_tab4, "field 'tv_scheme_tab4'");
    view = finder.findRequiredView(source, R.id.scheme_line4, "field 'line4'");
    target.line4 = view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    // castView fails when the found view is not of the field's declared type, here
    // NoCacheViewPager.
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.tv_titleBar_title = null;
    target.tv_scheme_tab1 = null;
    target.line1 = null;
    target.tv_scheme_tab2 = null;
    target.line2 = null;
    target.tv_scheme_tab3 = null;
    target.line3 = null;
    target.tv_scheme_tab4 = null;
    target.line4 = null;
    target.mViewPager = null;
  }
}
