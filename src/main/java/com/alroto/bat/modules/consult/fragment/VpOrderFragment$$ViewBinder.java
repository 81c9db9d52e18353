/*
 * Binds the order page's views for ButterKnife. bind looks up each required id in the source,
 * casts the view to the field's type and stores it on the target fragment. unbind clears the same
 * eleven fields so the fragment no longer holds the view tree. bind has to run after the layout is
 * inflated and before the fragment reads any of these fields.
 */
package com.alroto.bat.modules.consult.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alroto.bat.R;
import com.alroto.bat.modules.consult.view.MyNotePadView;

/**
 * The type bound lets this binder serve VpOrderFragment or a subclass of it, and it writes the
 * fragment's package-visible fields directly.
 */
public class VpOrderFragment$$ViewBinder<T extends com.alroto.bat.modules.consult.fragment.VpOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each findRequiredView fails if the id is
    // absent instead of returning null, and the quoted text names the field in that error.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_consult_doctor_name, "field 'tv_doctor_name'");
    target.tv_doctor_name = (TextView) finder.castView(view, R.id.tv_consult_doctor_name, "field 'tv_doctor_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_consult_content, "field 'tv_content'");
    // The element with this id in the layout must be a MyNotePadView, or castView fails.
    target.tv_content = (MyNotePadView) finder.castView(view, R.id.tv_consult_content, "field 'tv_content'");
    view = (View) finder.findRequiredView(source, R.id.tv_consult_begin_time, "field 'tv_begin_time'");
    target.tv_begin_time = (TextView) finder.castView(view, R.id.tv_consult_begin_time, "field 'tv_begin_time'");
    view = (View) finder.findRequiredView(source, R.id.tv_consult_end_time, "field 'tv_end_time'");
    target.tv_end_time = (TextView) finder.castView(view, R.id.tv_consult_end_time, "field 'tv_end_time'");
    view = (View) finder.findRequiredView(source, R.id.iv_consult_doctor_head, "field 'iv_head'");
    target.iv_head = (ImageView) finder.castView(view, R.id.iv_consult_doctor_head, "field 'iv_head'");
    view = (View) finder.findRequiredView(source, R.id.iv_notification_doctor, "field 'iv_notification_reply'");
    target.iv_notification_reply = (ImageView) finder.castView(view, R.id.iv_notification_doctor, "field 'iv_notification_reply'");
    view = (View) finder.findRequiredView(source, R.id.tv_consult_notification, "field 'tv_consult_notification'");
    target.tv_consult_notification = (TextView) finder.castView(view, R.id.tv_consult_notification, "field 'tv_consult_notification'");
    view = (View) finder.findRequiredView(source, R.id.line_consult_order, "field 'line_consult_order'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    target.line_consult_order = view;
    view = (View) finder.findRequiredView(source, R.id.tv_consult_num, "field 'tvPosition'");
    target.tvPosition = (TextView) finder.castView(view, R.id.tv_consult_num, "field 'tvPosition'");
    view = (View) finder.findRequiredView(source, R.id.tv_consult_count, "field 'tvCount'");
    target.tvCount = (TextView) finder.castView(view, R.id.tv_consult_count, "field 'tvCount'");
    view = (View) finder.findRequiredView(source, R.id.ll_order_root, "field 'll_order_root'");
    target.ll_order_root = (RelativeLayout) finder.castView(view, R.id.ll_order_root, "field 'll_order_root'");
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here, because bind attached no listeners and there is nothing else
    // to undo.
    target.tv_doctor_name = null;
    target.tv_content = null;
    target.tv_begin_time = null;
    target.tv_end_time = null;
    target.iv_head = null;
    target.iv_notification_reply = null;
    target.tv_consult_notification = null;
    target.line_consult_order = null;
    target.tvPosition = null;
    target.tvCount = null;
    target.ll_order_root = null;
  }
}
