/*
 * Ties a TrainEditFragment's views to its fields and click methods. bind looks up each required
 * view in the given source and casts it into the matching field, and for clickable views it
 * attaches a debounced listener that forwards to back, onClick or commit. unbind clears the same
 * fields, so the fragment holds no view references after it. The listeners themselves stay on the
 * views.
 */
package com.alroto.bat.modules.trainoffice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.views.ClearEditText;

public class TrainEditFragment$$ViewBinder<T extends TrainEditFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // In ButterKnife, findRequiredView throws when the view is absent, with the quoted description
    // in its message, so a layout lacking any of these ids fails at bind time rather than later
    // through a null field.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'titleBarLeft', method 'back', and method 'onClick'");
    target.titleBarLeft = finder.castView(view, R.id.ll_titleBar_left, "field 'titleBarLeft'");
    // Calls back() first and then onClick(). For this view's id both of them lead to backStack().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.back();
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.hospital, "field 'hospital'");
    target.hospital = finder.castView(view, R.id.hospital, "field 'hospital'");
    view = finder.findRequiredView(source, R.id.department, "field 'department' and method 'onClick'");
    target.department = finder.castView(view, R.id.department, "field 'department'");
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself after
    // the previous one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.job, "field 'job' and method 'onClick'");
    target.job = finder.castView(view, R.id.job, "field 'job'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.idcard, "field 'idCard'");
    target.idCard = finder.castView(view, R.id.idcard, "field 'idCard'");
    view = finder.findRequiredView(source, R.id.course, "field 'course' and method 'onClick'");
    target.course = finder.castView(view, R.id.course, "field 'course'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // The commit button and the head-picker area only get listeners. No field keeps either view.
    view = finder.findRequiredView(source, R.id.commit, "method 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.commit();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_select_head, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the ten fields set in bind are cleared. The views keep their click listeners, and those
    // listeners still hold the target.
    target.mTitle = null;
    target.titleBarLeft = null;
    target.head = null;
    target.name = null;
    target.hospital = null;
    target.department = null;
    target.job = null;
    target.mobile = null;
    target.idCard = null;
    target.course = null;
  }
}
