/*
 * Binds the title text, back arrow, doctor list and pull-to-refresh container of a DocListFragment
 * by resource id from the given source, and casts each view to its field's type. Every lookup is
 * required, and the quoted field name identifies which one failed. unbind clears the same four
 * fields.
 */
package com.alroto.bat.modules.consult;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class DocListFragment$$ViewBinder<T extends DocListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.iv_titleBar_left, "field 'mLeftImage'");
    target.mLeftImage = finder.castView(view, R.id.iv_titleBar_left, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.recyclerView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling all four fields stops the fragment from holding views after its layout is released;
    // bind must run again before they are used.
    target.mTitleText = null;
    target.mLeftImage = null;
    target.mListView = null;
    target.swipeRefreshLayout = null;
  }
}
