/*
 * Wires DetFragment's five annotated view fields to views in its inflated layout and clears them
 * again. bind looks each view up by resource id in the given source, then casts it to the field's
 * declared type. unbind sets the same five fields back to null, so it should run once the views
 * are no longer used.
 */
package com.alroto.bat.modules.search.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class DetFragment$$ViewBinder<T extends DetFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so every id
    // here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTv_Title'");
    target.mTv_Title = finder.<TextView>castView(view, R.id.tv_titleBar_title, "field 'mTv_Title'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage'");
    target.mLeftImage = finder.<LinearLayout>castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTv_name'");
    target.mTv_name = finder.<TextView>castView(view, R.id.tv_name, "field 'mTv_name'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTv_content'");
    target.mTv_content = finder.<TextView>castView(view, R.id.tv_content, "field 'mTv_content'");
    view = finder.findRequiredView(source, R.id.progressbar_hosdetail, "field 'mProgressBar'");
    target.mProgressBar = finder.<ProgressBar>castView(view, R.id.progressbar_hosdetail, "field 'mProgressBar'");
  }

  @Override
  public void unbind(T target) {
    target.mTv_Title = null;
    target.mLeftImage = null;
    target.mTv_name = null;
    target.mTv_content = null;
    target.mProgressBar = null;
  }
}
