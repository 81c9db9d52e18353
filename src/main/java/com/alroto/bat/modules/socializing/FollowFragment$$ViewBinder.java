/*
 * Binds a FollowFragment's title, back area, two tab views and two indicator lines by ID. Clicks
 * on both tabs go to target.onClick through debouncing listeners. Unbind clears every field that
 * bind set.
 */
package com.alroto.bat.modules.socializing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.base.widget.LinearGradientTextView;

public class FollowFragment$$ViewBinder<T extends FollowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'titleBarLeft'");
    target.titleBarLeft = finder.castView(view, R.id.ll_titleBar_left, "field 'titleBarLeft'");
    // rb0 and rb1 share one onClick, which picks the tab by the clicked view's ID.
    view = finder.findRequiredView(source, R.id.rb0, "field 'rb0' and method 'onClick'");
    target.rb0 = finder.castView(view, R.id.rb0, "field 'rb0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb1, "field 'rb1' and method 'onClick'");
    target.rb1 = finder.castView(view, R.id.rb1, "field 'rb1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_left_line, "field 'topLeftLine'");
    // The indicator lines are stored as plain View, so no cast is needed.
    target.topLeftLine = view;
    view = finder.findRequiredView(source, R.id.top_right_line, "field 'topRightLine'");
    target.topRightLine = view;
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.titleBarLeft = null;
    target.rb0 = null;
    target.rb1 = null;
    target.topLeftLine = null;
    target.topRightLine = null;
  }
}
