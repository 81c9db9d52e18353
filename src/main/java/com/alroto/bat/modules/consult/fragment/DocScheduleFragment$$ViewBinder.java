/*
 * Attaches the fragment's layout views to its fields and routes their clicks to the fragment's
 * onClick. bind looks up each view by id in the source, casts it to the field's type where needed,
 * and stores it on the target. Five of the views get a DebouncingOnClickListener that forwards to
 * target.onClick. unbind only nulls the eight view fields.
 */
package com.alroto.bat.modules.consult.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.home.view.MyGridView;

/**
 * The type parameter lets one binder serve DocScheduleFragment and any subclass of it. The
 * descriptive strings passed with each id are used only in the error raised when a required view
 * is missing.
 */
public class DocScheduleFragment$$ViewBinder<T extends DocScheduleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, so every id listed here must
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'llTitleBarLeft' and method 'onClick'");
    target.llTitleBarLeft = finder.castView(view, R.id.ll_titleBar_left, "field 'llTitleBarLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'ivTitleBarRight' and method 'onClick'");
    target.ivTitleBarRight = finder.castView(view, R.id.iv_titleBar_right, "field 'ivTitleBarRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grid_day, "field 'gridDay'");
    target.gridDay = finder.castView(view, R.id.grid_day, "field 'gridDay'");
    view = finder.findRequiredView(source, R.id.tv_concern1, "field 'tvConcern1'");
    target.tvConcern1 = finder.castView(view, R.id.tv_concern1, "field 'tvConcern1'");
    view = finder.findRequiredView(source, R.id.view_concern1, "field 'viewConcern1'");
    // No cast is needed here because the field is declared as a plain View.
    target.viewConcern1 = view;
    view = finder.findRequiredView(source, R.id.tv_concern2, "field 'tvConcern2'");
    target.tvConcern2 = finder.castView(view, R.id.tv_concern2, "field 'tvConcern2'");
    view = finder.findRequiredView(source, R.id.view_concern2, "field 'viewConcern2'");
    target.viewConcern2 = view;
    // The confirm button and both tab containers have no field, so only a click listener is
    // attached and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_tab1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_tab2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the fragment from holding views after onDestroyView calls
    // ButterKnife.unbind. The click listeners stay on the views.
    target.llTitleBarLeft = null;
    target.tvTitleBarTitle = null;
    target.ivTitleBarRight = null;
    target.gridDay = null;
    target.tvConcern1 = null;
    target.viewConcern1 = null;
    target.tvConcern2 = null;
    target.viewConcern2 = null;
  }
}
