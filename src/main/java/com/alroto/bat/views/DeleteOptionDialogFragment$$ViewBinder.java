/*
 * Connects the dialog's delete view to the fragment's clickDelete when ButterKnife binds the
 * layout. The debouncing listener filters rapid repeat taps, and unbind has nothing to clear
 * because no view reference is kept.
 */
package com.alroto.bat.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class DeleteOptionDialogFragment$$ViewBinder<T extends DeleteOptionDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.delete, "method 'clickDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
        }
      });
    }

  @Override public void unbind(T target) { }
}
