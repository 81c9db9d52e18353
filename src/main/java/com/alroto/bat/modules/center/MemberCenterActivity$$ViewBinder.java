/*
 * Connects MemberCenterActivity's view fields to its inflated layout. bind looks up each view id
 * in the source, casts it to the field's type and stores it on the target. It also wires the back
 * layout's click to onTitleBackClicked. unbind later clears the same thirteen fields. The
 * activity's fields stay null until bind has run.
 */
package com.alroto.bat.modules.center;

import android.view.View;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class MemberCenterActivity$$ViewBinder<T extends com.alroto.bat.modules.center.MemberCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description if the layout lacks the id, so
    // every id here must exist in the bound layout. The text names both the field and the click
    // method because this one lookup serves both.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'llTitleBarLeft' and method 'onTitleBackClicked'");
    target.llTitleBarLeft = finder.castView(view, R.id.ll_titleBar_left, "field 'llTitleBarLeft'");
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap on back calls onTitleBackClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onTitleBackClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'ivTitleBarRight'");
    target.ivTitleBarRight = finder.castView(view, R.id.iv_titleBar_right, "field 'ivTitleBarRight'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_right, "field 'tvTitleBarRight'");
    target.tvTitleBarRight = finder.castView(view, R.id.tv_titleBar_right, "field 'tvTitleBarRight'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_right, "field 'llTitleBarRight'");
    target.llTitleBarRight = finder.castView(view, R.id.ll_titleBar_right, "field 'llTitleBarRight'");
    view = finder.findRequiredView(source, R.id.tv_divide, "field 'tvDivide'");
    target.tvDivide = finder.castView(view, R.id.tv_divide, "field 'tvDivide'");
    view = finder.findRequiredView(source, R.id.rl_common_title_bar2, "field 'rlCommonTitleBar2'");
    target.rlCommonTitleBar2 = finder.castView(view, R.id.rl_common_title_bar2, "field 'rlCommonTitleBar2'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_vip_normal, "field 'tvVipNormal'");
    target.tvVipNormal = finder.castView(view, R.id.tv_vip_normal, "field 'tvVipNormal'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // rvVipInfo is the panel the activity shows or hides from the membership status. castView must
    // match its RelativeLayout field type, or binding fails for the whole screen.
    view = finder.findRequiredView(source, R.id.rv_vip_info, "field 'rvVipInfo'");
    target.rvVipInfo = finder.castView(view, R.id.rv_vip_info, "field 'rvVipInfo'");
  }

  /**
   * Nulls every field that bind set, so the target stops holding its views. The click listener
   * stays attached to the view itself and is not removed here.
   */
  @Override public void unbind(T target) {
    target.llTitleBarLeft = null;
    target.tvTitleBarTitle = null;
    target.ivTitleBarRight = null;
    target.tvTitleBarRight = null;
    target.llTitleBarRight = null;
    target.tvDivide = null;
    target.rlCommonTitleBar2 = null;
    target.listView = null;
    target.tvVipNormal = null;
    target.tvEndTime = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.rvVipInfo = null;
  }
}
