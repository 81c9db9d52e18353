/*
 * Connects HealthPlanListFragment's listView field to the view with id listview when bound, and
 * sets it back to null on unbind so the fragment stops holding that view.
 */
package com.alroto.bat.modules.home.Fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class HealthPlanListFragment$$ViewBinder<T extends HealthPlanListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
