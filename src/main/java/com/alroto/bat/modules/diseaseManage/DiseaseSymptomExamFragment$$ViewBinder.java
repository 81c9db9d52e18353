/*
 * Binds the four views that DiseaseSymptomExamFragment marks with @Bind, looking each up by id in
 * the source and casting it into the fragment's field. The back icon also gets a click listener
 * that calls exitFragment(). unbind() nulls the same four fields, so any code that touches them
 * afterwards must check for null.
 */
package com.alroto.bat.modules.diseaseManage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class DiseaseSymptomExamFragment$$ViewBinder<T extends DiseaseSymptomExamFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_titleBar_left, "field 'iv_titleBar_left' and method 'exitFragment'");
    target.iv_titleBar_left = finder.castView(view, R.id.iv_titleBar_left, "field 'iv_titleBar_left'");
    // A DebouncingOnClickListener is used, so rapid repeated taps are collapsed rather than each
    // calling exitFragment().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitFragment();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // The click listener set in bind() stays on the view; only the fragment's references are
    // cleared here.
    target.iv_titleBar_left = null;
    target.tv_titleBar_title = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
