/*
 * Binds the exam record list fragment's views by resource id: it finds each required view, casts
 * it into the matching field on the target, and wires the two title bar icons to goBack and
 * addRecord. unbind clears the same five fields.
 */
package com.alroto.bat.modules.diseaseManage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class ExamRecordListFragment$$ViewBinder<T extends com.alroto.bat.modules.diseaseManage.ExamRecordListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id,
    // so a renamed id shows up at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    view = finder.findRequiredView(source, R.id.iv_titleBar_left, "field 'iv_titleBar_left' and method 'goBack'");
    target.iv_titleBar_left = finder.castView(view, R.id.iv_titleBar_left, "field 'iv_titleBar_left'");
    // DebouncingOnClickListener drops a second click that arrives while the first is still being
    // handled, so a double tap calls goBack once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.goBack();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'iv_titleBar_right' and method 'addRecord'");
    target.iv_titleBar_right = finder.castView(view, R.id.iv_titleBar_right, "field 'iv_titleBar_right'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.addRecord();
        }
      });
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields means the fragment keeps no references to views that are being torn
    // down. The click listeners stay on the views themselves.
    target.tv_titleBar_title = null;
    target.iv_titleBar_left = null;
    target.iv_titleBar_right = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
