/*
 * Binds ConsultResultActivity's views and click handlers to the inflated layout. bind fills the
 * annotated fields by view id and routes both clickable views to onClick. unbind later clears
 * those fields.
 */
package com.alroto.bat.modules.docoffice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class ConsultResultActivity$$ViewBinder<T extends ConsultResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the layout, and the quoted string names the
   * field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
    target.rb1 = finder.castView(view, R.id.rb1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
    target.rb2 = finder.castView(view, R.id.rb2, "field 'rb2'");
    view = finder.findRequiredView(source, R.id.rb3, "field 'rb3'");
    target.rb3 = finder.castView(view, R.id.rb3, "field 'rb3'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    // The submit button is both stored and wired to onClick. DebouncingOnClickListener drops extra
    // clicks that arrive straight after one, which guards against double submission.
    view = finder.findRequiredView(source, R.id.btn_sumbit, "field 'btn_sumbit' and method 'onClick'");
    target.btn_sumbit = finder.castView(view, R.id.btn_sumbit, "field 'btn_sumbit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_total_words, "field 'tv_total_words'");
    target.tv_total_words = finder.castView(view, R.id.tv_total_words, "field 'tv_total_words'");
    // The back area is only wired to onClick and never stored in a field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.et_content = null;
    target.btn_sumbit = null;
    target.tv_total_words = null;
  }
}
