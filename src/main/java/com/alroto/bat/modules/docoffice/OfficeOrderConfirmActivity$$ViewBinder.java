/*
 * Wires an OfficeOrderConfirmActivity to its layout. bind looks up five required views by id,
 * casts each into the matching field, and hooks the title bar's left area to target.back(). unbind
 * nulls those five fields again.
 */
package com.alroto.bat.modules.docoffice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class OfficeOrderConfirmActivity$$ViewBinder<T extends OfficeOrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, so the layout must contain each of
    // these ids; the quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.hh_empty_view_health_mall, "field 'hh_empty_view'");
    target.hh_empty_view = finder.castView(view, R.id.hh_empty_view_health_mall, "field 'hh_empty_view'");
    view = finder.findRequiredView(source, R.id.tv_contact_content, "field 'tv_contact_content'");
    target.tv_contact_content = finder.castView(view, R.id.tv_contact_content, "field 'tv_contact_content'");
    view = finder.findRequiredView(source, R.id.tv_contact_time, "field 'tv_contact_time'");
    target.tv_contact_time = finder.castView(view, R.id.tv_contact_time, "field 'tv_contact_time'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    view = finder.findRequiredView(source, R.id.ll_confirm_button, "field 'll_confirm_button'");
    target.ll_confirm_button = finder.castView(view, R.id.ll_confirm_button, "field 'll_confirm_button'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
    // The debouncing listener ignores a click that arrives before the previous one has cleared, so
    // rapid double taps call back() once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.hh_empty_view = null;
    target.tv_contact_content = null;
    target.tv_contact_time = null;
    target.tv_titleBar_title = null;
    target.ll_confirm_button = null;
  }
}
