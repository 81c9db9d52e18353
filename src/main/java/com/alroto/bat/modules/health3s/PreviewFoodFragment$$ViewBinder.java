/*
 * Connects a PreviewFoodFragment to its layout: bind stores the large image view and title text
 * into the target and attaches debouncing click listeners that call nextPage() and titleback().
 * unbind clears only the two view fields.
 */
package com.alroto.bat.modules.health3s;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class PreviewFoodFragment$$ViewBinder<T extends PreviewFoodFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_longimge, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_longimge, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    // A missing id raises an error naming the quoted method instead of leaving the button without
    // a handler.
    view = finder.findRequiredView(source, R.id.tv_next, "method 'nextPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.nextPage();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'titleback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.titleback();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay attached to their views after unbind.
    target.imageView = null;
    target.tv_titleBar_title = null;
  }
}
