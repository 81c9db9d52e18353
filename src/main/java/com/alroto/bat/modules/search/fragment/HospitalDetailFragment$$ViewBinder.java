/*
 * Connects HospitalDetailFragment's view fields and click methods to the inflated layout. bind
 * looks up each required view by id in the source, casts it into the matching field on the target,
 * and wires three clickable rows to back, jumpMap and jumpPhone. unbind clears the field
 * references afterwards. bind has to run before the fragment reads any of these fields, or they
 * are still null.
 */
package com.alroto.bat.modules.search.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

/**
 * <p>
 * Description：医院详情
 */
public class HospitalDetailFragment$$ViewBinder<T extends HospitalDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView throws, naming the quoted field or
    // method, when an id is missing from the layout, so every id listed here must exist in the
    // inflated view.
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTv_Title'");
    // castView assigns the found view to the field's declared type, so an id bound to the wrong
    // widget class fails here rather than later in the fragment.
    target.mTv_Title = finder.castView(view, R.id.tv_titleBar_title, "field 'mTv_Title'");
    view = finder.findRequiredView(source, R.id.iv_image_hos, "field 'mIv_image'");
    target.mIv_image = finder.castView(view, R.id.iv_image_hos, "field 'mIv_image'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTv_name'");
    target.mTv_name = finder.castView(view, R.id.tv_name, "field 'mTv_name'");
    view = finder.findRequiredView(source, R.id.hospital_level_tv, "field 'hospitalLevelTv'");
    target.hospitalLevelTv = finder.castView(view, R.id.hospital_level_tv, "field 'hospitalLevelTv'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTv_address'");
    target.mTv_address = finder.castView(view, R.id.tv_address, "field 'mTv_address'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTv_phone'");
    target.mTv_phone = finder.castView(view, R.id.tv_phone, "field 'mTv_phone'");
    view = finder.findRequiredView(source, R.id.progressbar_hos, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressbar_hos, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.hospital_doc_layout, "field 'hospitalDocLayout'");
    target.hospitalDocLayout = finder.castView(view, R.id.hospital_doc_layout, "field 'hospitalDocLayout'");
    view = finder.findRequiredView(source, R.id.hospital_survey_layout, "field 'hospitalSurveyLayout'");
    target.hospitalSurveyLayout = finder.castView(view, R.id.hospital_survey_layout, "field 'hospitalSurveyLayout'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // the row calls back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_nav_address, "method 'jumpMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpMap();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_nav_phone, "method 'jumpPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpPhone();
      }
    });
  }

  /**
   * Only the nine fields are nulled; the click listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mTv_Title = null;
    target.mIv_image = null;
    target.mTv_name = null;
    target.hospitalLevelTv = null;
    target.mTv_address = null;
    target.mTv_phone = null;
    target.progressBar = null;
    target.hospitalDocLayout = null;
    target.hospitalSurveyLayout = null;
  }
}
