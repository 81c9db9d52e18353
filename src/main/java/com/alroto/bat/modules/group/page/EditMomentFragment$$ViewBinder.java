/*
 * Wires up EditMomentFragment's views and clicks. bind looks up each required view in the source
 * by id and casts it into the matching target field. It also hooks the left and right top-bar
 * views to goBack and sendMoment through debouncing click listeners. unbind clears the same five
 * fields, so the fragment holds no view references afterwards.
 */
package com.alroto.bat.modules.group.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class EditMomentFragment$$ViewBinder<T extends com.alroto.bat.modules.group.page.EditMomentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the id is missing, so every bound field is
    // non-null once bind returns.
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'");
    target.tv_top_title = finder.castView(view, R.id.tv_top_title, "field 'tv_top_title'");
    view = finder.findRequiredView(source, R.id.tv_top_left, "field 'tv_top_left' and method 'goBack'");
    target.tv_top_left = finder.castView(view, R.id.tv_top_left, "field 'tv_top_left'");
    // DebouncingOnClickListener drops further clicks until it re-enables on the next main-thread
    // pass, so a double tap does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tv_top_right' and method 'sendMoment'");
    target.tv_top_right = finder.castView(view, R.id.tv_top_right, "field 'tv_top_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.sendMoment();
      }
    });
    view = finder.findRequiredView(source, R.id.et_body, "field 'et_body'");
    target.et_body = finder.castView(view, R.id.et_body, "field 'et_body'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.tv_top_title = null;
    target.tv_top_left = null;
    target.tv_top_right = null;
    target.et_body = null;
    target.recyclerView = null;
  }
}
