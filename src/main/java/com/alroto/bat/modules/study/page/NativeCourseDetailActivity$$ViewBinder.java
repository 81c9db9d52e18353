/*
 * Connects NativeCourseDetailActivity to its layout: bind looks up the surface view and progress
 * bar by id and stores them in the target's fields, and unbind sets both fields back to null.
 */
package com.alroto.bat.modules.study.page;

import android.view.View;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class NativeCourseDetailActivity$$ViewBinder<T extends NativeCourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sv, "field 'mSurfaceView'");
    target.mSurfaceView = finder.castView(view, R.id.sv, "field 'mSurfaceView'");
    view = finder.findRequiredView(source, R.id.pb, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.pb, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.mSurfaceView = null;
    target.progressBar = null;
  }
}
