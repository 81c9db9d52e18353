/*
 * Connects an OfficeDocInfoFragment to its inflated layout. bind looks up each view by resource
 * id, casts it into the fragment's matching field, and attaches click listeners that call the
 * fragment's back, clickTitle, clickIcon and submit handlers. unbind clears the stored fields
 * afterwards. bind must run before the fragment touches any of those fields, and a missing id
 * fails the lookup with the quoted description in its message.
 */
package com.alroto.bat.modules.docoffice;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

/**
 * Generic over T so the same binder also serves subclasses of the fragment, since it only touches
 * fields and methods that T inherits.
 */
public class OfficeDocInfoFragment$$ViewBinder<T extends OfficeDocInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; the cast result goes into the target field, and the
    // raw view is kept only long enough to attach a listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    // The head image is both stored as a field and made clickable, so its description names both
    // the field and the method.
    view = finder.findRequiredView(source, R.id.iv_office_doc_head, "field 'iv_office_doc_head' and method 'clickIcon'");
    target.iv_office_doc_head = finder.castView(view, R.id.iv_office_doc_head, "field 'iv_office_doc_head'");
    // DebouncingOnClickListener drops a repeated click that arrives while an earlier one is still
    // being handled, so a fast double tap opens the image picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIcon();
      }
    });
    view = finder.findRequiredView(source, R.id.et_doc_name, "field 'et_doc_name'");
    target.et_doc_name = finder.castView(view, R.id.et_doc_name, "field 'et_doc_name'");
    view = finder.findRequiredView(source, R.id.et_doc_phone, "field 'et_doc_phone'");
    target.et_doc_phone = finder.castView(view, R.id.et_doc_phone, "field 'et_doc_phone'");
    view = finder.findRequiredView(source, R.id.et_doc_wechat, "field 'et_doc_wechat'");
    target.et_doc_wechat = finder.castView(view, R.id.et_doc_wechat, "field 'et_doc_wechat'");
    view = finder.findRequiredView(source, R.id.et_doc_card, "field 'et_doc_card'");
    target.et_doc_card = finder.castView(view, R.id.et_doc_card, "field 'et_doc_card'");
    view = finder.findRequiredView(source, R.id.et_doc_hospital, "field 'et_doc_hospital'");
    target.et_doc_hospital = finder.castView(view, R.id.et_doc_hospital, "field 'et_doc_hospital'");
    view = finder.findRequiredView(source, R.id.et_doc_depart, "field 'et_doc_depart'");
    target.et_doc_depart = finder.castView(view, R.id.et_doc_depart, "field 'et_doc_depart'");
    view = finder.findRequiredView(source, R.id.et_doc_city, "field 'et_doc_city'");
    target.et_doc_city = finder.castView(view, R.id.et_doc_city, "field 'et_doc_city'");
    view = finder.findRequiredView(source, R.id.tv_doc_info_title, "field 'tv_doc_title'");
    target.tv_doc_title = finder.castView(view, R.id.tv_doc_info_title, "field 'tv_doc_title'");
    view = finder.findRequiredView(source, R.id.et_doc_googat, "field 'et_doc_googat'");
    target.et_doc_googat = finder.castView(view, R.id.et_doc_googat, "field 'et_doc_googat'");
    view = finder.findRequiredView(source, R.id.et_doc_desc, "field 'et_doc_desc'");
    target.et_doc_desc = finder.castView(view, R.id.et_doc_desc, "field 'et_doc_desc'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    // The back area, the title row and the submit button are looked up only to attach listeners;
    // the fragment keeps no field for them.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_docinfo_title, "method 'clickTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only view fields are cleared; the listeners stay on their views and still reach the target
    // through the captured final parameter until those views are released.
    target.tv_titleBar_title = null;
    target.iv_office_doc_head = null;
    target.et_doc_name = null;
    target.et_doc_phone = null;
    target.et_doc_wechat = null;
    target.et_doc_card = null;
    target.et_doc_hospital = null;
    target.et_doc_depart = null;
    target.et_doc_city = null;
    target.tv_doc_title = null;
    target.et_doc_googat = null;
    target.et_doc_desc = null;
    target.swipeRefreshLayout = null;
  }
}
