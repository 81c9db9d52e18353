/*
 * Wires the schedule fragment to its layout. It looks up the title text, the right-hand title text
 * and the day grid by ID, and stores each in the fragment's field. It also attaches debounced
 * click listeners that call submit, click1, click2 and back. bind must run after the layout is
 * inflated, and unbind releases only the three stored views.
 */
package com.alroto.bat.modules.docoffice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class OfficeScheduleFragment$$ViewBinder<T extends OfficeScheduleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    // The same view is both stored and given a listener, so tapping the right-hand title runs
    // submit.
    view = finder.findRequiredView(source, R.id.tv_titleBar_right, "field 'tv_titleBar_right' and method 'submit'");
    target.tv_titleBar_right = finder.castView(view, R.id.tv_titleBar_right, "field 'tv_titleBar_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.grid_day, "field 'gridDay'");
    target.gridDay = finder.castView(view, R.id.grid_day, "field 'gridDay'");
    // rb1, rb2 and the left title area are looked up only to attach listeners, and no field keeps
    // them.
    view = finder.findRequiredView(source, R.id.rb1, "method 'click1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click1();
      }
    });
    view = finder.findRequiredView(source, R.id.rb2, "method 'click2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind stay on their views; only the field references are dropped here.
    target.tvTitleBarTitle = null;
    target.tv_titleBar_right = null;
    target.gridDay = null;
  }
}
