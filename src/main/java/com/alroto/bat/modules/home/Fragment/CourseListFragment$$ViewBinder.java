/*
 * Attaches the five view fields of a CourseListFragment to views in its inflated layout, and
 * clears them again. bind looks up each view by id, requires it to exist and casts it to the
 * field's type. unbind sets the same five fields back to null, so the fragment no longer refers to
 * those views.
 */
package com.alroto.bat.modules.home.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;
import com.alroto.bat.views.HHEmptyView;

public class CourseListFragment$$ViewBinder<T extends CourseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails, naming the quoted field, if its id is missing from the layout, so
    // every id bound here must exist there.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.<TextView>castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'll_titleBar_left'");
    target.ll_titleBar_left = finder.<LinearLayout>castView(view, R.id.ll_titleBar_left, "field 'll_titleBar_left'");
    view = finder.findRequiredView(source, R.id.hh_empty_view, "field 'hh_empty_view'");
    target.hh_empty_view = finder.<HHEmptyView>castView(view, R.id.hh_empty_view, "field 'hh_empty_view'");
    view = finder.findRequiredView(source, R.id.frame_courselist, "field 'mPtrClassicFrameLayout'");
    target.mPtrClassicFrameLayout = finder.<PtrClassicFrameLayout>castView(view, R.id.frame_courselist, "field 'mPtrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.lv_courselist, "field 'mListView'");
    target.mListView = finder.<ListView>castView(view, R.id.lv_courselist, "field 'mListView'");
  }

  /**
   * Only the fields are cleared; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.ll_titleBar_left = null;
    target.hh_empty_view = null;
    target.mPtrClassicFrameLayout = null;
    target.mListView = null;
  }
}
