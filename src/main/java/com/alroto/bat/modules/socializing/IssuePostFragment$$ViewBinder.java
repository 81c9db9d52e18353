/*
 * Binds the post-editing fragment's views and title-bar clicks for the Butter Knife library. In
 * bind, each required view is looked up in source by resource id, cast, and stored in the matching
 * field on target. The text-button title-bar view and the left title-bar view also get click
 * listeners that call target.onClick. unbind only sets the stored view fields back to null, so
 * bind must run before the fields are read.
 */
package com.alroto.bat.modules.socializing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.views.HotSearchLayout;

public class IssuePostFragment$$ViewBinder<T extends com.alroto.bat.modules.socializing.IssuePostFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The TextView with id tv_titleBar_right goes into the field named ivTitleBarRight; if the
    // view is missing, the finder fails and its message quotes this text naming the field and
    // method.
    view = finder.findRequiredView(source, R.id.tv_titleBar_right, "field 'ivTitleBarRight' and method 'onClick'");
    target.ivTitleBarRight = finder.castView(view, R.id.tv_titleBar_right, "field 'ivTitleBarRight'");
    // Butter Knife's debouncing listener drops a click that arrives right after another, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_add_image_hint, "field 'll_add_image_hint'");
    target.ll_add_image_hint = finder.castView(view, R.id.ll_add_image_hint, "field 'll_add_image_hint'");
    view = finder.findRequiredView(source, R.id.input_count, "field 'inputCount'");
    target.inputCount = finder.castView(view, R.id.input_count, "field 'inputCount'");
    view = finder.findRequiredView(source, R.id.hotDiscoverLayout, "field 'hotDiscoverLayout'");
    target.hotDiscoverLayout = finder.castView(view, R.id.hotDiscoverLayout, "field 'hotDiscoverLayout'");
    view = finder.findRequiredView(source, R.id.ll_topics, "field 'll_topics'");
    target.ll_topics = finder.castView(view, R.id.ll_topics, "field 'll_topics'");
    // ll_titleBar_left is looked up only to attach the click listener; no field holds it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivTitleBarRight = null;
    target.tvTitleBarTitle = null;
    target.etTitle = null;
    target.etContent = null;
    target.recyclerView = null;
    target.ll_add_image_hint = null;
    target.inputCount = null;
    target.hotDiscoverLayout = null;
    target.ll_topics = null;
  }
}
