/*
 * Binds MainActivity's viewPager field: bind looks up the required R.id.view_pager view in source
 * and casts it into the field, and unbind sets it back to null.
 */
package com.alroto.bat.modules.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class MainActivity$$ViewBinder<T extends com.alroto.bat.modules.main.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the field drops the activity's reference to the pager view.
    target.viewPager = null;
  }
}
