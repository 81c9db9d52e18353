/*
 * Binds the symptom chart fragment's views after its layout is inflated. Each required view is
 * looked up by id and cast into the matching fragment field. The two title-bar icons are wired to
 * the fragment's exit and settings methods through debounced click listeners, and unbind clears
 * the same five fields.
 */
package com.alroto.bat.modules.diseaseManage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class SymptomChartFragment$$ViewBinder<T extends com.alroto.bat.modules.diseaseManage.SymptomChartFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only describes the binding; it appears in the error raised when the id is
    // absent from the inflated view.
    view = finder.findRequiredView(source, R.id.chart, "field 'chart'");
    target.chart = finder.castView(view, R.id.chart, "field 'chart'");
    view = finder.findRequiredView(source, R.id.fl_explain, "field 'fl_explain'");
    target.fl_explain = finder.castView(view, R.id.fl_explain, "field 'fl_explain'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    // The description names both the field and the click method, because this one lookup serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.iv_titleBar_left, "field 'iv_titleBar_left' and method 'clickExit'");
    target.iv_titleBar_left = finder.castView(view, R.id.iv_titleBar_left, "field 'iv_titleBar_left'");
    // DebouncingOnClickListener drops extra taps that arrive before the first click has been
    // handled, so clickExit does not run twice for a double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickExit();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'iv_titleBar_right' and method 'clickJumpSetting'");
    target.iv_titleBar_right = finder.castView(view, R.id.iv_titleBar_right, "field 'iv_titleBar_right'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickJumpSetting();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the old views; bind must run again before the
    // fragment touches them.
    target.chart = null;
    target.fl_explain = null;
    target.tv_titleBar_title = null;
    target.iv_titleBar_left = null;
    target.iv_titleBar_right = null;
  }
}
