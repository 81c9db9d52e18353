/*
 * Binds the three views a YuYueFragment uses, by resource id. bind looks up each required view in
 * the source, casts it and stores it in the target's field. unbind sets those same three fields
 * back to null, so the target no longer holds the views.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;
import com.alroto.bat.views.HHEmptyView;

public class YuYueFragment$$ViewBinder<T extends YuYueFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field description appears in the error that ButterKnife raises if this id is
    // missing.
    view = finder.findRequiredView(source, R.id.lv_yuyue, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_yuyue, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.hh_empty_view, "field 'hh_empty_view'");
    target.hh_empty_view = finder.castView(view, R.id.hh_empty_view, "field 'hh_empty_view'");
    view = finder.findRequiredView(source, R.id.frame_yuyue, "field 'mPtrClassicFrameLayout'");
    target.mPtrClassicFrameLayout = finder.castView(view, R.id.frame_yuyue, "field 'mPtrClassicFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.hh_empty_view = null;
    target.mPtrClassicFrameLayout = null;
  }
}
