/*
 * Connects SelectDietImageFragment's title bar, image grid and preview image to its fields, and
 * wires four clickable views to its handlers through ButterKnife. unbind() clears the four fields
 * again.
 */
package com.alroto.bat.modules.diet;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

/**
 * The generic bound lets this binder serve SelectDietImageFragment or any subclass through its
 * package-visible fields.
 */
public class SelectDietImageFragment$$ViewBinder<T extends com.alroto.bat.modules.diet.SelectDietImageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    // The right title-bar text is bound as a field, but the click handler is wired to its
    // container `ll_titleBar_right`.
    view = finder.findRequiredView(source, R.id.tv_titleBar_right, "field 'tv_titleBar_right'");
    target.tv_titleBar_right = finder.castView(view, R.id.tv_titleBar_right, "field 'tv_titleBar_right'");
    view = finder.findRequiredView(source, R.id.mygridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.mygridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.iv_big_image, "field 'iv_big_image'");
    target.iv_big_image = finder.castView(view, R.id.iv_big_image, "field 'iv_big_image'");
    // The enlarge icon has no field, only a click handler that opens the large view of the current
    // preview.
    view = finder.findRequiredView(source, R.id.iv_enlarge, "method 'showBigImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBigImage();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The continue action is attached to the container, so a tap anywhere in the right title-bar
    // area triggers it.
    view = finder.findRequiredView(source, R.id.ll_titleBar_right, "method 'toDietImageEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDietImageEdit();
      }
    });
    // Debounced like the other handlers, so a quick double tap starts the camera once.
    view = finder.findRequiredView(source, R.id.tv_camera, "method 'openCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCamera();
      }
    });
  }

  /**
   * Only the fields are nulled; the four click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.tv_titleBar_title = null;
    target.tv_titleBar_right = null;
    target.gridView = null;
    target.iv_big_image = null;
  }
}
