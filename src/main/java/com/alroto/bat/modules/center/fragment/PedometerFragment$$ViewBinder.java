/*
 * Binds the eight views of the pedometer screen into the matching fields of a PedometerFragment
 * and clears them again. bind looks each id up under source as a required view, then casts it to
 * the declared type of the field it is stored in. unbind nulls exactly the same eight fields, so
 * bind has to run before the fragment touches any of them.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alroto.bat.R;
import com.alroto.bat.modules.center.pedometer.CircleProgressBar;

public class PedometerFragment$$ViewBinder<T extends PedometerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls uses the quoted field description as the label when ButterKnife reports a
   * missing id or a wrong view type, so a layout without one of these ids fails here rather than
   * later with a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.iv_titleBar_left, "field 'mLeftImage'");
    target.mLeftImage = finder.castView(view, R.id.iv_titleBar_left, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.iv_titleBar_share, "field 'iv_share'");
    target.iv_share = finder.castView(view, R.id.iv_titleBar_share, "field 'iv_share'");
    view = finder.findRequiredView(source, R.id.tv_pedometer_date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.tv_pedometer_date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.tv_today_step, "field 'mStep'");
    target.mStep = finder.castView(view, R.id.tv_today_step, "field 'mStep'");
    view = finder.findRequiredView(source, R.id.tv_pedometer_distance, "field 'mDistance'");
    target.mDistance = finder.castView(view, R.id.tv_pedometer_distance, "field 'mDistance'");
    view = finder.findRequiredView(source, R.id.tv_pedometer_cal, "field 'mCal'");
    target.mCal = finder.castView(view, R.id.tv_pedometer_cal, "field 'mCal'");
    view = finder.findRequiredView(source, R.id.cpb_pedometer, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.cpb_pedometer, "field 'mProgressBar'");
  }

  /**
   * Drops every reference that bind stored, so the fragment holds no views after its view
   * hierarchy is gone.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mLeftImage = null;
    target.iv_share = null;
    target.mDate = null;
    target.mStep = null;
    target.mDistance = null;
    target.mCal = null;
    target.mProgressBar = null;
  }
}
