/*
 * Binds the search course fragment's views and its cancel-button click. bind looks up each view by
 * id in the source, casts it to the field's type and assigns it straight to the fragment's
 * package-visible field. unbind clears those same eight fields. The quoted strings name the field
 * or method and are only used in the error raised when a view is missing or has the wrong type.
 */
package com.alroto.bat.modules.study.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;
import com.alroto.bat.views.HHEmptyView;
import com.alroto.bat.views.HotSearchLayout;

public class SearchCourseFragment$$ViewBinder<T extends SearchCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so a layout without
    // any one of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.et_course_search, "field 'et_search'");
    target.et_search = (EditText) finder.castView(view, R.id.et_course_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.hotSearchLayout, "field 'hotSearchLayout'");
    target.hotSearchLayout = (HotSearchLayout) finder.castView(view, R.id.hotSearchLayout, "field 'hotSearchLayout'");
    view = finder.findRequiredView(source, R.id.rl_no_result, "field 'rl_no_result'");
    target.rl_no_result = (HHEmptyView) finder.castView(view, R.id.rl_no_result, "field 'rl_no_result'");
    view = finder.findRequiredView(source, R.id.ll_search_nav, "field 'll_search_nav'");
    target.ll_search_nav = (LinearLayout) finder.castView(view, R.id.ll_search_nav, "field 'll_search_nav'");
    view = finder.findRequiredView(source, R.id.iv_search_clear, "field 'iv_clear'");
    target.iv_clear = (ImageView) finder.castView(view, R.id.iv_search_clear, "field 'iv_clear'");
    view = finder.findRequiredView(source, R.id.tv_search_cancel, "field 'tv_search_cancel' and method 'searchCommand'");
    target.tv_search_cancel = (TextView) finder.castView(view, R.id.tv_search_cancel, "field 'tv_search_cancel'");
    // The click is attached to the raw view rather than the cast field, and the debouncing
    // listener drops a second click that arrives too quickly, so one tap runs searchCommand once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchCommand();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener set in bind stays on the view.
    target.et_search = null;
    target.ptrClassicFrameLayout = null;
    target.listView = null;
    target.hotSearchLayout = null;
    target.rl_no_result = null;
    target.ll_search_nav = null;
    target.iv_clear = null;
    target.tv_search_cancel = null;
  }
}
