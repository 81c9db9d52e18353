/*
 * Connects DietGuideActivity's layout views to its fields and click handlers, using ButterKnife's
 * finder inside bind(), and clears those fields again in unbind(). Each lookup is by resource id,
 * and the quoted description is used only in the error if a view is missing or of the wrong type.
 */
package com.alroto.bat.modules.diet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.loadmore.GridViewWithHeaderAndFooter;
import com.alroto.bat.R;
import com.alroto.bat.views.HHEmptyView;

/**
 * The generic bound lets one binder serve DietGuideActivity and any subclass, since every
 * assignment goes through the target's package-visible fields.
 */
public class DietGuideActivity$$ViewBinder<T extends com.alroto.bat.modules.diet.DietGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    // This view gets both a field and a click listener, so the description names both, and the
    // same `view` reference is reused for setOnClickListener below.
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'iv_titleBar_right' and method 'toDietImagesPage'");
    target.iv_titleBar_right = finder.castView(view, R.id.iv_titleBar_right, "field 'iv_titleBar_right'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // opens the images page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDietImagesPage();
      }
    });
    view = finder.findRequiredView(source, R.id.grid_view, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.grid_view, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    // The left title-bar container has no field, only a click handler, so nothing for it is
    // cleared in unbind().
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only the five field references are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tv_titleBar_title = null;
    target.iv_titleBar_right = null;
    target.mGridView = null;
    target.emptyView = null;
    target.ptrClassicFrameLayout = null;
  }
}
