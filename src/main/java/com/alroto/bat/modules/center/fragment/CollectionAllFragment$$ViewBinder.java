/*
 * Connects the collection fragment's fields to views in its layout: bind looks up each required id
 * under the given source, casts it to the field's type and stores it, and unbind clears the same
 * four fields.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class CollectionAllFragment$$ViewBinder<T extends CollectionAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field text when the id is absent, so every one of
    // these four views must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_titleBar_left, "field 'iv_titleBar_left'");
    target.iv_titleBar_left = finder.castView(view, R.id.iv_titleBar_left, "field 'iv_titleBar_left'");
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'iv_titleBar_right'");
    target.iv_titleBar_right = finder.castView(view, R.id.iv_titleBar_right, "field 'iv_titleBar_right'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    // The lv_collect view is stored in mListView, which the fragment's Handler checks for null
    // after unbind.
    view = finder.findRequiredView(source, R.id.lv_collect, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_collect, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.iv_titleBar_left = null;
    target.iv_titleBar_right = null;
    target.tv_titleBar_title = null;
    target.mListView = null;
  }
}
