/*
 * Connects an OfficeMainFragment to its layout by looking up each view in `source` and then
 * storing it in a fragment field, attaching a click listener that calls a fragment method, or
 * both. `bind` must run before the fragment touches its view fields or expects clicks. `unbind`
 * clears only the four stored fields.
 */
package com.alroto.bat.modules.docoffice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class OfficeMainFragment$$ViewBinder<T extends com.alroto.bat.modules.docoffice.OfficeMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One `view` variable is reused for every lookup. If an id is absent, `findRequiredView` fails
    // and uses the quoted description to report the missing view.
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    // This title-bar icon is both stored in a field and given a click handler, so its description
    // names both.
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'iv_titleBar_right' and method 'clickxxzx'");
    target.iv_titleBar_right = finder.castView(view, R.id.iv_titleBar_right, "field 'iv_titleBar_right'");
    // The debouncing listener drops repeated taps that arrive in quick succession, so the handler
    // runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickxxzx();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'iv_doctor_head'");
    target.iv_doctor_head = finder.castView(view, R.id.iv_doctor_head, "field 'iv_doctor_head'");
    view = finder.findRequiredView(source, R.id.tv_doc_name, "field 'tv_doc_name'");
    target.tv_doc_name = finder.castView(view, R.id.tv_doc_name, "field 'tv_doc_name'");
    // From here on, rows are bound only for clicks and no field keeps a reference to them. That is
    // why `unbind` has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_docoffice_yygl, "method 'clickyygl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickyygl();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_docoffice_fwsz, "method 'clickfwsz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickfwsz();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_docoffice_wdhz, "method 'clickwdhz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickwdhz();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_docoffice_wdzs, "method 'clickwdzs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickwdzs();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_docoffice_grxx, "method 'clickgrxx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickgrxx();
      }
    });
  }

  /**
   * Only the four field references are set to null. The click listeners stay attached to the
   * views, which still point back to `target`.
   */
  @Override
  public void unbind(T target) {
    target.mTitleText = null;
    target.iv_titleBar_right = null;
    target.iv_doctor_head = null;
    target.tv_doc_name = null;
  }
}
