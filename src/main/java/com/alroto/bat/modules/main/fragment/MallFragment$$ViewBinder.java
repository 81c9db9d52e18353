/*
 * Connects a MallFragment to the views of its inflated layout. bind looks up eight views by
 * resource id and stores each one in the fragment field of the same name. It also attaches click
 * listeners to four of those views, and each listener calls one of the fragment's jump methods.
 * unbind later clears the same eight fields, so it belongs after bind, once the views are
 * discarded.
 */
package com.alroto.bat.modules.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

/**
 * T is bounded by MallFragment so the binder can write that class's package-visible view fields
 * directly.
 */
public class MallFragment$$ViewBinder<T extends MallFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when source has no view with
    // this id; castView then casts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.vp_mall, "field 'vp_mall'");
    target.vp_mall = finder.castView(view, R.id.vp_mall, "field 'vp_mall'");
    // A single lookup serves both the field and the click handler, which is why the description
    // string names both.
    view = finder.findRequiredView(source, R.id.ll_mall_dingdan, "field 'bt_mall_dingdan' and method 'jumpDingDan'");
    target.bt_mall_dingdan = finder.castView(view, R.id.ll_mall_dingdan, "field 'bt_mall_dingdan'");
    // DebouncingOnClickListener ignores a click that arrives before the previous click has
    // finished being dispatched, so a rapid burst does not run the handler repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpDingDan();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mall_yaofang, "field 'bt_mall_yaofang' and method 'jumpYaoFang'");
    target.bt_mall_yaofang = finder.castView(view, R.id.ll_mall_yaofang, "field 'bt_mall_yaofang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpYaoFang();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_mall, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_mall, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.sv_mall_content, "field 'sv_mall'");
    target.sv_mall = finder.castView(view, R.id.sv_mall_content, "field 'sv_mall'");
    // The title bar's left and right images both get click handlers here, while the title text
    // below is only bound.
    view = finder.findRequiredView(source, R.id.iv_titleBar_left, "field 'iv_left' and method 'jumpSearchGoods'");
    target.iv_left = finder.castView(view, R.id.iv_titleBar_left, "field 'iv_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpSearchGoods();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'Iv_right' and method 'jumpCart'");
    target.Iv_right = finder.castView(view, R.id.iv_titleBar_right, "field 'Iv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpCart();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_title'");
  }

  /**
   * Only the fragment's references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.vp_mall = null;
    target.bt_mall_dingdan = null;
    target.bt_mall_yaofang = null;
    target.recyclerView = null;
    target.sv_mall = null;
    target.iv_left = null;
    target.Iv_right = null;
    target.tv_title = null;
  }
}
