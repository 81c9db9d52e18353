/*
 * Connects the fragment's view fields and its click handler to the views of a layout source. bind
 * looks up each required id, casts the view to the field's type and stores it on the target, then
 * gives five clickable ids debounced listeners that all forward to target.onClick, which tells
 * them apart by view id. unbind clears the eleven view fields so the fragment stops holding views
 * once they are released. The listeners stay attached after unbind, and bind has to run before any
 * bound field is read.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class EditMyRchiveFragment$$ViewBinder<T extends EditMyRchiveFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error when the id is missing from the source, and the quoted
   * text names the field or method for that error message. castView converts the view to the
   * declared field type.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.portrait, "field 'portrait'");
    target.portrait = finder.castView(view, R.id.portrait, "field 'portrait'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'idViewpager'");
    target.idViewpager = finder.castView(view, R.id.id_viewpager, "field 'idViewpager'");
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = finder.castView(view, R.id.age, "field 'age'");
    // The field iv_titleBar_right takes the view whose id is tv_titleBar_right. The click listener
    // further down goes on a different id, iv_titleBar_right.
    view = finder.findRequiredView(source, R.id.tv_titleBar_right, "field 'iv_titleBar_right'");
    target.iv_titleBar_right = finder.castView(view, R.id.tv_titleBar_right, "field 'iv_titleBar_right'");
    view = finder.findRequiredView(source, R.id.tv_concern1, "field 'tvConcern1'");
    target.tvConcern1 = finder.castView(view, R.id.tv_concern1, "field 'tvConcern1'");
    view = finder.findRequiredView(source, R.id.view_concern1, "field 'viewConcern1'");
    // viewConcern1 is declared as a plain View, so no cast is needed.
    target.viewConcern1 = view;
    view = finder.findRequiredView(source, R.id.tv_concern2, "field 'tvConcern2'");
    target.tvConcern2 = finder.castView(view, R.id.tv_concern2, "field 'tvConcern2'");
    view = finder.findRequiredView(source, R.id.view_concern2, "field 'viewConcern2'");
    target.viewConcern2 = view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    // Here the description names the method because this view gets only a listener and is not
    // stored in a field.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'onClick'");
    // A debouncing listener drops a repeated click that arrives before the previous one has
    // finished, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_head, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_tab1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_tab2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields set in bind are cleared; the five clickable views were never stored, so there
   * is nothing to reset for them.
   */
  public void unbind(T target) {
    target.portrait = null;
    target.name = null;
    target.sex = null;
    target.idViewpager = null;
    target.age = null;
    target.iv_titleBar_right = null;
    target.tvConcern1 = null;
    target.viewConcern1 = null;
    target.tvConcern2 = null;
    target.viewConcern2 = null;
    target.tv_titleBar_title = null;
  }
}
