/*
 * Binds RegionChooseActivity's title text field and attaches a debounced click listener on the
 * back layout that calls onTitleBackClicked; unbind clears the title field, the only field bind
 * assigns.
 */
package com.alroto.bat.modules.center;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class RegionChooseActivity$$ViewBinder<T extends com.alroto.bat.modules.center.RegionChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.<TextView>castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    // No field keeps the back layout; it is looked up only to receive clicks.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'onTitleBackClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleBackClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitleBarTitle = null;
  }
}
