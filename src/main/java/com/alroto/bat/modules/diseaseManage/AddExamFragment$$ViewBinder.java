/*
 * Wires the exam-entry layout to an AddExamFragment. bind looks up each view by id and stores it
 * in the matching field. It also hooks click handlers to the fragment's cancle, save and date
 * methods. unbind clears the stored fields again.
 */
package com.alroto.bat.modules.diseaseManage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class AddExamFragment$$ViewBinder<T extends com.alroto.bat.modules.diseaseManage.AddExamFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted description
    // names this binding in that error.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    view = finder.findRequiredView(source, R.id.iv_titleBar_left, "field 'iv_titleBar_left' and method 'cancle'");
    target.iv_titleBar_left = finder.castView(view, R.id.iv_titleBar_left, "field 'iv_titleBar_left'");
    // A debouncing listener ignores further clicks until the current one has been dispatched, so a
    // quick double tap runs cancle only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'iv_titleBar_right' and method 'save'");
    target.iv_titleBar_right = finder.castView(view, R.id.iv_titleBar_right, "field 'iv_titleBar_right'");
    // The same debouncing keeps a double tap from starting two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
    target.et_input = finder.castView(view, R.id.et_input, "field 'et_input'");
    view = finder.findRequiredView(source, R.id.tv_begin_time, "field 'tv_begin_time'");
    target.tv_begin_time = finder.castView(view, R.id.tv_begin_time, "field 'tv_begin_time'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'");
    target.tv_unit = finder.castView(view, R.id.tv_unit, "field 'tv_unit'");
    view = finder.findRequiredView(source, R.id.iv_edit_beginTime, "field 'iv_edit_beginTime' and method 'selectBeginTime'");
    target.iv_edit_beginTime = finder.castView(view, R.id.iv_edit_beginTime, "field 'iv_edit_beginTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBeginTime();
      }
    });
    // rl_time gets a click handler but no field, so unbind has nothing to clear for it; both it
    // and iv_edit_beginTime lead to a date method.
    view = finder.findRequiredView(source, R.id.rl_time, "method 'selectBeginTime2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBeginTime2();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the click listeners stay attached to the views.
    target.tv_titleBar_title = null;
    target.iv_titleBar_left = null;
    target.iv_titleBar_right = null;
    target.et_input = null;
    target.tv_begin_time = null;
    target.tv_unit = null;
    target.iv_edit_beginTime = null;
  }
}
