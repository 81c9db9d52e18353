/*
 * Connects CalendarFragment to its inflated layout. bind finds the month label and the grid by id
 * and stores them in the fragment's fields. It routes clicks on both month arrows to
 * onViewClicked, which tells them apart by view id. A missing view fails the bind with the quoted
 * field or method description. unbind clears only the two fields; the arrow listeners stay on
 * their views.
 */
package com.alroto.bat.modules.study.page;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class CalendarFragment$$ViewBinder<T extends CalendarFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month'");
    target.tv_month = finder.castView(view, R.id.tv_month, "field 'tv_month'");
    view = finder.findRequiredView(source, R.id.calendar_gridview, "field 'calendar_gridview'");
    target.calendar_gridview = finder.castView(view, R.id.calendar_gridview, "field 'calendar_gridview'");
    view = finder.findRequiredView(source, R.id.iv_last_month, "method 'onViewClicked'");
    // The debouncing listener drops rapid repeat clicks, so one tap posts at most one month
    // change.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_next_month, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tv_month = null;
    target.calendar_gridview = null;
  }
}
