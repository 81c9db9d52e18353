/*
 * Connects the address form activity's layout to its view fields and click handlers. bind looks up
 * each required view by id in the source, casts it to the field's type and stores it on the
 * target. Four of those views also get a debouncing click listener that passes the clicked view to
 * the matching activity method: the back area, the save label, the region label and the delete
 * button. unbind clears the same twelve fields, so it pairs with an earlier bind.
 */
package com.alroto.bat.modules.center;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.base.widget.LinearGradientTextView;

public class AddressAddOrEditActivity$$ViewBinder<T extends com.alroto.bat.modules.center.AddressAddOrEditActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so
    // every id bound here must exist in the inflated layout. The description names both the field
    // and the method, so the error points at either use.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'llTitleBarLeft' and method 'onTitleBackClicked'");
    target.llTitleBarLeft = finder.castView(view, R.id.ll_titleBar_left, "field 'llTitleBarLeft'");
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled, so a fast double tap on the back area calls onTitleBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleBackClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'ivTitleBarRight'");
    target.ivTitleBarRight = finder.castView(view, R.id.iv_titleBar_right, "field 'ivTitleBarRight'");
    // One view backs both tvTitleBarRight and the save action, so the label that the activity sets
    // to the save text is the one that submits the form.
    view = finder.findRequiredView(source, R.id.tv_titleBar_right, "field 'tvTitleBarRight' and method 'onSubmitClicked'");
    target.tvTitleBarRight = finder.castView(view, R.id.tv_titleBar_right, "field 'tvTitleBarRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_titleBar_right, "field 'llTitleBarRight'");
    target.llTitleBarRight = finder.castView(view, R.id.ll_titleBar_right, "field 'llTitleBarRight'");
    view = finder.findRequiredView(source, R.id.tv_divide, "field 'tvDivide'");
    target.tvDivide = finder.castView(view, R.id.tv_divide, "field 'tvDivide'");
    view = finder.findRequiredView(source, R.id.rl_common_title_bar2, "field 'rlCommonTitleBar2'");
    target.rlCommonTitleBar2 = finder.castView(view, R.id.rl_common_title_bar2, "field 'rlCommonTitleBar2'");
    view = finder.findRequiredView(source, R.id.et_address_name, "field 'etAddressName'");
    target.etAddressName = finder.castView(view, R.id.et_address_name, "field 'etAddressName'");
    view = finder.findRequiredView(source, R.id.et_address_mobile, "field 'etAddressMobile'");
    target.etAddressMobile = finder.castView(view, R.id.et_address_mobile, "field 'etAddressMobile'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onAreaClicked'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAreaClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_address_info, "field 'etAddressInfo'");
    target.etAddressInfo = finder.castView(view, R.id.et_address_info, "field 'etAddressInfo'");
    view = finder.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onDelClicked'");
    target.btnDel = finder.castView(view, R.id.btn_del, "field 'btnDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.llTitleBarLeft = null;
    target.tvTitleBarTitle = null;
    target.ivTitleBarRight = null;
    target.tvTitleBarRight = null;
    target.llTitleBarRight = null;
    target.tvDivide = null;
    target.rlCommonTitleBar2 = null;
    target.etAddressName = null;
    target.etAddressMobile = null;
    target.tvArea = null;
    target.etAddressInfo = null;
    target.btnDel = null;
  }
}
