/*
 * Binds the clip screen's title bar, zoom view and border view to the activity's fields, and sends
 * taps on the right title-bar text to imageCallBack. bind must run before the activity touches
 * those fields, and unbind nulls all five.
 */
package com.alroto.bat.modules.center;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class ClipImageActivity$$ViewBinder<T extends com.alroto.bat.modules.center.ClipImageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error naming the quoted field if the id is absent from
   * source. castView then converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'll_titleBar_left'");
    target.ll_titleBar_left = finder.castView(view, R.id.ll_titleBar_left, "field 'll_titleBar_left'");
    view = finder.findRequiredView(source, R.id.clip_zoomImageView, "field 'clipZoomImageView'");
    target.clipZoomImageView = finder.castView(view, R.id.clip_zoomImageView, "field 'clipZoomImageView'");
    view = finder.findRequiredView(source, R.id.clip_imageBorderView, "field 'clipImageBorderView'");
    target.clipImageBorderView = finder.castView(view, R.id.clip_imageBorderView, "field 'clipImageBorderView'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_right, "field 'tv_titleBar_right' and method 'imageCallBack'");
    target.tv_titleBar_right = finder.castView(view, R.id.tv_titleBar_right, "field 'tv_titleBar_right'");
    // The debouncing listener ignores further taps until the current one is handled, so a quick
    // double tap does not clip and save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.imageCallBack();
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.ll_titleBar_left = null;
    target.clipZoomImageView = null;
    target.clipImageBorderView = null;
    target.tv_titleBar_right = null;
  }
}
