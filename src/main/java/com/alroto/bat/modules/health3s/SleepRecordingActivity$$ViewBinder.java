/*
 * Looks up six views in a given source by resource id and stores each one, cast to its field's
 * type, into the matching field of a SleepRecordingActivity. ButterKnife calls bind once the
 * layout exists and unbind when the views are released, so the fields hold views only between the
 * two calls.
 */
package com.alroto.bat.modules.health3s;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import com.alroto.bat.R;
import com.alroto.bat.base.widget.LinearGradientTextView;

public class SleepRecordingActivity$$ViewBinder<T extends SleepRecordingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id stops binding, and the quoted field text names the
   * field in the error. The one local view is reused for each find-then-cast pair.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_titleBar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'titleBarLeft'");
    target.titleBarLeft = finder.castView(view, R.id.ll_titleBar_left, "field 'titleBarLeft'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_right, "field 'titleBarRight'");
    target.titleBarRight = finder.castView(view, R.id.ll_titleBar_right, "field 'titleBarRight'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_titleBar_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.time_picker_bed_time, "field 'timePickerBed'");
    target.timePickerBed = finder.castView(view, R.id.time_picker_bed_time, "field 'timePickerBed'");
    view = finder.findRequiredView(source, R.id.time_picker_get_up_time, "field 'timePickerGetUp'");
    target.timePickerGetUp = finder.castView(view, R.id.time_picker_get_up_time, "field 'timePickerGetUp'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds view references. It reads no
   * views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.titleBarLeft = null;
    target.titleBarRight = null;
    target.tvRight = null;
    target.timePickerBed = null;
    target.timePickerGetUp = null;
  }
}
