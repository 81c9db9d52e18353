/*
 * Connects AiChatActivity's view fields to its layout. bind looks up each required view in source
 * and casts it into the matching field on target. It gives the input box, the title bar's left
 * area and the send button a DebouncingOnClickListener that forwards to target.onClick, and unbind
 * clears the five fields again. ButterKnife's findRequiredView throws when an ID is missing and
 * puts the description string in its message.
 */
package com.alroto.bat.modules.consult.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class AiChatActivity$$ViewBinder<T extends AiChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view variable is reused for every lookup, so each listener must be attached before
    // the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.input, "field 'input' and method 'onClick'");
    target.input = finder.castView(view, R.id.input, "field 'input'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.voice_panel, "field 'voice_panel'");
    target.voice_panel = finder.castView(view, R.id.voice_panel, "field 'voice_panel'");
    view = finder.findRequiredView(source, R.id.input_panel, "field 'input_panel'");
    target.input_panel = finder.castView(view, R.id.input_panel, "field 'input_panel'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.input = null;
    target.list = null;
    target.tvTitleBarTitle = null;
    target.voice_panel = null;
    target.input_panel = null;
  }
}
