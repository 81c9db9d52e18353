/*
 * Binds a HosFragment's five view fields from its layout and attaches click listeners that call
 * jumpMap and jumpPhone. bind finds each required view by id and casts it to the field's type. The
 * two navigation rows are looked up only to receive listeners and are not stored. unbind nulls the
 * five fields but leaves both listeners on their views.
 */
package com.alroto.bat.modules.search.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class HosFragment$$ViewBinder<T extends com.alroto.bat.modules.search.fragment.HosFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image_hos, "field 'mIv_image'");
    target.mIv_image = finder.<ImageView>castView(view, R.id.iv_image_hos, "field 'mIv_image'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTv_name'");
    target.mTv_name = finder.<TextView>castView(view, R.id.tv_name, "field 'mTv_name'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTv_address'");
    target.mTv_address = finder.<TextView>castView(view, R.id.tv_address, "field 'mTv_address'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTv_phone'");
    target.mTv_phone = finder.<TextView>castView(view, R.id.tv_phone, "field 'mTv_phone'");
    view = finder.findRequiredView(source, R.id.progressbar_hos, "field 'progressBar'");
    target.progressBar = finder.<ProgressBar>castView(view, R.id.progressbar_hos, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.ll_nav_address, "method 'jumpMap'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap does not open the map menu twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.jumpMap();
      }
    });
    // target is declared final so these anonymous listeners can capture it; because unbind does
    // not detach them, they keep calling into the fragment for as long as the views live.
    view = finder.findRequiredView(source, R.id.ll_nav_phone, "method 'jumpPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.jumpPhone();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mIv_image = null;
    target.mTv_name = null;
    target.mTv_address = null;
    target.mTv_phone = null;
    target.progressBar = null;
  }
}
