/*
 * Finds the required tv_loading view in the bound source and stores it in the fragment's field,
 * failing if the layout lacks it. Unbind sets the field back to null so the fragment drops its
 * view reference.
 */
package com.alroto.bat.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class LoadingDialogFragment$$ViewBinder<T extends LoadingDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'tv_loading'");
    target.tv_loading = finder.castView(view, R.id.tv_loading, "field 'tv_loading'");
    }

  @Override public void unbind(T target) {
    target.tv_loading = null;
  }
}
