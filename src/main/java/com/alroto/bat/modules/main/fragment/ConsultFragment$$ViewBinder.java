/*
 * Connects the fragment's view fields to views in its inflated layout and releases them again.
 * bind looks up each of five ids in the source, requires each one to exist and casts it to the
 * field's type. unbind clears the same five fields.
 */
package com.alroto.bat.modules.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class ConsultFragment$$ViewBinder<T extends ConsultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name labels that failure;
    // castView then fits the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'mRightImage'");
    target.mRightImage = finder.castView(view, R.id.iv_titleBar_right, "field 'mRightImage'");
    view = finder.findRequiredView(source, R.id.grid_recycler, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.grid_recycler, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.list_recycler, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_recycler, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleText = null;
    target.mRightImage = null;
    target.mGridView = null;
    target.mListView = null;
    target.swipeRefreshLayout = null;
  }
}
