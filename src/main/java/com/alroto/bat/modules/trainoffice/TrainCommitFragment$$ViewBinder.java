/*
 * Connects TrainCommitFragment to its layout. bind stores the title text view and wires two
 * clicks: the again button calls again() and the title-bar back area calls back(). unbind clears
 * the only bound field.
 */
package com.alroto.bat.modules.trainoffice;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class TrainCommitFragment$$ViewBinder<T extends TrainCommitFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitle'");
    // The again id must exist in the layout, or findRequiredView throws with the quoted method
    // name.
    view = finder.findRequiredView(source, R.id.again, "method 'again'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.again();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only mTitle is a field; both click listeners stay on their views.
    target.mTitle = null;
  }
}
