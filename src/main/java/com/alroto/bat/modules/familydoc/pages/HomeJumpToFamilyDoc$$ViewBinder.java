/*
 * Connects the ten view fields of HomeJumpToFamilyDoc to its layout. bind looks up each id with
 * findRequiredView, which throws if the id is absent, then casts the view to the field's type and
 * assigns it. The ll_jump_fdoc view also gets a click listener that calls jumpToDocList. unbind
 * sets the same ten fields back to null, so the fragment no longer holds those views.
 */
package com.alroto.bat.modules.familydoc.pages;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class HomeJumpToFamilyDoc$$ViewBinder<T extends com.alroto.bat.modules.familydoc.pages.HomeJumpToFamilyDoc> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text names the field, and the method where there is one, for the error message shown
    // when the view is missing.
    view = finder.findRequiredView(source, R.id.animation_iv, "field 'animation_iv'");
    target.animation_iv = finder.castView(view, R.id.animation_iv, "field 'animation_iv'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage'");
    target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'iv_titleBar_right'");
    target.iv_titleBar_right = finder.castView(view, R.id.iv_titleBar_right, "field 'iv_titleBar_right'");
    view = finder.findRequiredView(source, R.id.ll_jump_fdoc, "field 'll_jump_fdoc' and method 'jumpToDocList'");
    target.ll_jump_fdoc = finder.castView(view, R.id.ll_jump_fdoc, "field 'll_jump_fdoc'");
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the view has
    // run, so a quick double tap calls jumpToDocList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.jumpToDocList();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.view, "field 'bgView'");
    // bgView is declared as a plain View, so it is assigned without castView.
    target.bgView = view;
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'll_bg'");
    target.ll_bg = finder.castView(view, R.id.ll_bg, "field 'll_bg'");
    view = finder.findRequiredView(source, R.id.address_mv, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.address_mv, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.ll_text_remind, "field 'll_text_remind'");
    target.ll_text_remind = finder.castView(view, R.id.ll_text_remind, "field 'll_text_remind'");
  }

  @Override
  public void unbind(T target) {
    target.animation_iv = null;
    target.mTitleText = null;
    target.mLeftImage = null;
    target.iv_titleBar_right = null;
    target.ll_jump_fdoc = null;
    target.tv_num = null;
    target.bgView = null;
    target.ll_bg = null;
    target.mMapView = null;
    target.ll_text_remind = null;
  }
}
