/*
 * Binds ReportFragment's fields and click handlers to views found in a layout source, and clears
 * those fields again on unbind. bind looks up the three top-bar views and the five check-mark
 * images, assigns them to the fragment's fields, and attaches debounced click listeners that call
 * back into the fragment. Listeners go on the back and send buttons and on five reason rows; the
 * rows get listeners but no fields. unbind only nulls the eight fields, so the listeners set
 * during bind stay on their views.
 */
package com.alroto.bat.modules.study.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

/**
 * Typed on T so any ReportFragment subclass can be bound with the same lookups; the target's
 * fields are written directly, so those fields must stay visible to this package.
 */
public class ReportFragment$$ViewBinder<T extends ReportFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message if the id is absent from
    // source, so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'");
    target.tv_top_title = finder.castView(view, R.id.tv_top_title, "field 'tv_top_title'");
    view = finder.findRequiredView(source, R.id.tv_top_left, "field 'tv_top_left' and method 'goBack'");
    target.tv_top_left = finder.castView(view, R.id.tv_top_left, "field 'tv_top_left'");
    // The listener holds the final target reference and is not removed by unbind; the debouncing
    // listener drops a repeat click that arrives before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top_right, "field 'iv_top_right' and method 'submitReport'");
    target.iv_top_right = finder.castView(view, R.id.iv_top_right, "field 'iv_top_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submitReport();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_report_reason0, "field 'iv_report_reason0'");
    target.iv_report_reason0 = finder.castView(view, R.id.iv_report_reason0, "field 'iv_report_reason0'");
    view = finder.findRequiredView(source, R.id.iv_report_reason1, "field 'iv_report_reason1'");
    target.iv_report_reason1 = finder.castView(view, R.id.iv_report_reason1, "field 'iv_report_reason1'");
    view = finder.findRequiredView(source, R.id.iv_report_reason2, "field 'iv_report_reason2'");
    target.iv_report_reason2 = finder.castView(view, R.id.iv_report_reason2, "field 'iv_report_reason2'");
    view = finder.findRequiredView(source, R.id.iv_report_reason3, "field 'iv_report_reason3'");
    target.iv_report_reason3 = finder.castView(view, R.id.iv_report_reason3, "field 'iv_report_reason3'");
    view = finder.findRequiredView(source, R.id.iv_report_reason4, "field 'iv_report_reason4'");
    target.iv_report_reason4 = finder.castView(view, R.id.iv_report_reason4, "field 'iv_report_reason4'");
    // The reason rows are looked up only to attach click handlers, with no field kept for them;
    // tapping anywhere on a row toggles the matching check-mark image.
    view = finder.findRequiredView(source, R.id.rl_report_reason0, "method 'checkReason0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkReason0();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_report_reason1, "method 'checkReason1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkReason1();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_report_reason2, "method 'checkReason2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkReason2();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_report_reason3, "method 'checkReason3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkReason3();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_report_reason4, "method 'checkReason4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkReason4();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared; the views keep their listeners and visibility, so the
    // fragment must not use these fields after unbind.
    target.tv_top_title = null;
    target.tv_top_left = null;
    target.iv_top_right = null;
    target.iv_report_reason0 = null;
    target.iv_report_reason1 = null;
    target.iv_report_reason2 = null;
    target.iv_report_reason3 = null;
    target.iv_report_reason4 = null;
  }
}
