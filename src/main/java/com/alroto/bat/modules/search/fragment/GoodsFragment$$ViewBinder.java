/*
 * Wires a GoodsFragment's view fields to the views in its inflated layout, and clears them again.
 * bind looks up each view by id with findRequiredView, casts it to the field's type with castView,
 * and stores it on the target. unbind nulls the same ten fields, so the fragment no longer holds
 * those views. bind must run before any fragment code reads these fields, and after unbind they
 * read as null.
 */
package com.alroto.bat.modules.search.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alroto.bat.R;

/**
 * The bound on T lets one binder serve GoodsFragment and its subclasses while assigning their
 * package-private fields directly from the same package.
 */
public class GoodsFragment$$ViewBinder<T extends com.alroto.bat.modules.search.fragment.GoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and castView fails when the
    // view has the wrong type; the quoted description names the field in either failure message.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIv_image'");
    target.mIv_image = finder.<ImageView>castView(view, R.id.iv_image, "field 'mIv_image'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTv_name'");
    target.mTv_name = finder.<TextView>castView(view, R.id.tv_name, "field 'mTv_name'");
    view = finder.findRequiredView(source, R.id.tv_commname, "field 'mTv_commname'");
    target.mTv_commname = finder.<TextView>castView(view, R.id.tv_commname, "field 'mTv_commname'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTv_price'");
    target.mTv_price = finder.<TextView>castView(view, R.id.tv_price, "field 'mTv_price'");
    view = finder.findRequiredView(source, R.id.tv_zhuzhi, "field 'mTv_zhuzhi'");
    target.mTv_zhuzhi = finder.<TextView>castView(view, R.id.tv_zhuzhi, "field 'mTv_zhuzhi'");
    view = finder.findRequiredView(source, R.id.tv_jixing, "field 'mTv_jixing'");
    target.mTv_jixing = finder.<TextView>castView(view, R.id.tv_jixing, "field 'mTv_jixing'");
    view = finder.findRequiredView(source, R.id.tv_yongliang, "field 'mTv_yongliang'");
    target.mTv_yongliang = finder.<TextView>castView(view, R.id.tv_yongliang, "field 'mTv_yongliang'");
    view = finder.findRequiredView(source, R.id.tv_qiye, "field 'mTv_qiye'");
    target.mTv_qiye = finder.<TextView>castView(view, R.id.tv_qiye, "field 'mTv_qiye'");
    view = finder.findRequiredView(source, R.id.tv_jibing, "field 'mTv_jibing'");
    target.mTv_jibing = finder.<TextView>castView(view, R.id.tv_jibing, "field 'mTv_jibing'");
    view = finder.findRequiredView(source, R.id.progressbar_goods, "field 'progressBar'");
    target.progressBar = finder.<ProgressBar>castView(view, R.id.progressbar_goods, "field 'progressBar'");
  }

  /**
   * Nulls every field that bind set, in the same order, but leaves the views themselves and the
   * layout untouched.
   */
  @Override
  public void unbind(T target) {
    target.mIv_image = null;
    target.mTv_name = null;
    target.mTv_commname = null;
    target.mTv_price = null;
    target.mTv_zhuzhi = null;
    target.mTv_jixing = null;
    target.mTv_yongliang = null;
    target.mTv_qiye = null;
    target.mTv_jibing = null;
    target.progressBar = null;
  }
}
