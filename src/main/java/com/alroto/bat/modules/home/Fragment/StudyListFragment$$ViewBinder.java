/*
 * Binds a StudyListFragment to its inflated layout. bind looks up each required view by resource
 * id, casts it to the field's type and stores it on the fragment, and attaches a click listener on
 * the left title-bar container that calls backTo. unbind clears the same seven fields. bind must
 * therefore run before the fragment reads any of these fields.
 */
package com.alroto.bat.modules.home.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class StudyListFragment$$ViewBinder<T extends com.alroto.bat.modules.home.Fragment.StudyListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    // One view serves two bindings, the mLeftImage field and the backTo click handler, so the
    // description names both and a failed lookup reports both uses.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage' and method 'backTo'");
    target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    // ButterKnife's debouncing listener filters out rapid repeat clicks, so a double tap does not
    // call backTo twice in a row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.backTo();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'iv_titleBar_right'");
    target.iv_titleBar_right = finder.castView(view, R.id.iv_titleBar_right, "field 'iv_titleBar_right'");
    view = finder.findRequiredView(source, R.id.rl_search_course, "field 'rl_search_course'");
    target.rl_search_course = finder.castView(view, R.id.rl_search_course, "field 'rl_search_course'");
    view = finder.findRequiredView(source, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.rl_no_result, "field 'rl_no_result'");
    target.rl_no_result = finder.castView(view, R.id.rl_no_result, "field 'rl_no_result'");
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the view.
   */
  @Override
  public void unbind(T target) {
    target.mTitleText = null;
    target.mLeftImage = null;
    target.iv_titleBar_right = null;
    target.rl_search_course = null;
    target.ptrClassicFrameLayout = null;
    target.listView = null;
    target.rl_no_result = null;
  }
}
