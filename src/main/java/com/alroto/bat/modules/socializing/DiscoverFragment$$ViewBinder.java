/*
 * Wires a DiscoverFragment's views to its fields and its click handler. bind looks up each view by
 * ID in the source, casts it to the field's type and stores it on the target, and unbind clears
 * those same fields. The title bar's right and left icons both send clicks to target.onClick, so
 * that method tells them apart by view ID.
 */
package com.alroto.bat.modules.socializing;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;

public class DiscoverFragment$$ViewBinder<T extends DiscoverFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup. The description string passed with each ID only names the
    // field or method in the error raised when a required view is missing.
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'ivTitleBarRight' and method 'onClick'");
    target.ivTitleBarRight = finder.castView(view, R.id.iv_titleBar_right, "field 'ivTitleBarRight'");
    // DebouncingOnClickListener calls doClick only for clicks it does not filter out as rapid
    // repeats, and doClick forwards the clicked view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_consult_search, "field 'etConsultSearch'");
    target.etConsultSearch = finder.castView(view, R.id.et_consult_search, "field 'etConsultSearch'");
    view = finder.findRequiredView(source, R.id.stick_action, "field 'stick_action'");
    target.stick_action = finder.castView(view, R.id.stick_action, "field 'stick_action'");
    view = finder.findRequiredView(source, R.id.content_rv, "field 'contentRv'");
    target.contentRv = finder.castView(view, R.id.content_rv, "field 'contentRv'");
    view = finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'");
    // The left icon is looked up only for its click listener and has no field, so unbind has
    // nothing of it to clear.
    view = finder.findRequiredView(source, R.id.iv_titleBar_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the old view tree once its views go
    // away; the next bind assigns them again.
    target.tvTitleBarTitle = null;
    target.ivTitleBarRight = null;
    target.etConsultSearch = null;
    target.stick_action = null;
    target.contentRv = null;
    target.ptrClassicFrameLayout = null;
  }
}
