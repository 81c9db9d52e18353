/*
 * Binds the views of an inflated PersonalPageFragment layout to the fragment's fields and wires
 * their clicks to its two handlers. bind looks up each id in the source through the ButterKnife
 * finder, casts it to the field's declared type, and for clickable ids installs a debouncing
 * listener that forwards the view to click or onClick. unbind drops the field references again so
 * the fragment does not keep old views.
 */
package com.alroto.bat.modules.socializing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class PersonalPageFragment$$ViewBinder<T extends PersonalPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted text names the
    // field and method in that error, so every listed id must exist in the layout.
    view = finder.findRequiredView(source, R.id.portrait, "field 'portrait' and method 'click'");
    // castView converts the found view to the type of the target field, here ImageView; a view of
    // another class fails at this point instead of later.
    target.portrait = finder.castView(view, R.id.portrait, "field 'portrait'");
    // DebouncingOnClickListener drops a second click that arrives before the first one is handled,
    // so a quick double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.rb0, "field 'rb0' and method 'click'");
    target.rb0 = finder.castView(view, R.id.rb0, "field 'rb0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb1, "field 'rb1' and method 'click'");
    target.rb1 = finder.castView(view, R.id.rb1, "field 'rb1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The follow box is routed to onClick, not click, which is why its description names a
    // different method.
    view = finder.findRequiredView(source, R.id.cb_attention, "field 'cb_attention' and method 'onClick'");
    target.cb_attention = finder.castView(view, R.id.cb_attention, "field 'cb_attention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.follow_num, "field 'txtFollowNum'");
    target.txtFollowNum = finder.castView(view, R.id.follow_num, "field 'txtFollowNum'");
    view = finder.findRequiredView(source, R.id.fans_num, "field 'txtFansNum'");
    target.txtFansNum = finder.castView(view, R.id.fans_num, "field 'txtFansNum'");
    view = finder.findRequiredView(source, R.id.top, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.top_left_line, "field 'topLeftLine'");
    // topLeftLine and topRightLine are declared as plain View, so the found view is stored without
    // a cast.
    target.topLeftLine = view;
    view = finder.findRequiredView(source, R.id.top_right_line, "field 'topRightLine'");
    target.topRightLine = view;
    // fans, follow and liaotian are looked up only to attach listeners; the fragment has no fields
    // for them.
    view = finder.findRequiredView(source, R.id.fans, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.follow, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.liaotian, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back button also goes to onClick, which tells it apart from cb_attention by view id.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are cleared here; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.portrait = null;
    target.name = null;
    target.rb0 = null;
    target.rb1 = null;
    target.cb_attention = null;
    target.txtFollowNum = null;
    target.txtFansNum = null;
    target.topLayout = null;
    target.bottomLayout = null;
    target.topLeftLine = null;
    target.topRightLine = null;
  }
}
