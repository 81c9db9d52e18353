/*
 * Connects the view fields of CourseDetailFragment to the views of its inflated layout, wires the
 * back button, and clears those fields again. bind looks up each id through the Finder and casts
 * the view to the field's type before storing it; a missing view fails with the quoted field
 * description. unbind nulls the same fields, so bind must come first, and after unbind the
 * fragment holds none of these views.
 */
package com.alroto.bat.modules.study.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;
import com.alroto.bat.views.HHEmptyView;

public class CourseDetailFragment$$ViewBinder<T extends CourseDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is resolved against source, which is the root view or activity the Finder searches.
   * The quoted string only goes into the error message when the view is absent or of another type.
   * Bindings run in layout-independent order, so any missing id stops binding at that point.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    // One lookup serves both the mLeftImage field and the back click, which is why the
    // required-view description names the field and the method together.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage' and method 'back'");
    target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    // The debouncing listener drops a second click that comes before the first has been handled,
    // so back() is not run twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.lv_healthinfo_moment, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_healthinfo_moment, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_information_comment, "field 'tv_information_comment'");
    target.tv_information_comment = finder.castView(view, R.id.tv_information_comment, "field 'tv_information_comment'");
    view = finder.findRequiredView(source, R.id.iv_information_comment, "field 'iv_information_comment'");
    target.iv_information_comment = finder.castView(view, R.id.iv_information_comment, "field 'iv_information_comment'");
    view = finder.findRequiredView(source, R.id.iv_information_collection, "field 'iv_information_collection'");
    target.iv_information_collection = finder.castView(view, R.id.iv_information_collection, "field 'iv_information_collection'");
    view = finder.findRequiredView(source, R.id.iv_information_share, "field 'iv_information_share'");
    target.iv_information_share = finder.castView(view, R.id.iv_information_share, "field 'iv_information_share'");
    view = finder.findRequiredView(source, R.id.rl_information_comment, "field 'rl_information_comment'");
    target.rl_information_comment = finder.castView(view, R.id.rl_information_comment, "field 'rl_information_comment'");
    view = finder.findRequiredView(source, R.id.hh_empty_view_course_detail, "field 'hh_empty_view'");
    target.hh_empty_view = finder.castView(view, R.id.hh_empty_view_course_detail, "field 'hh_empty_view'");
  }

  /**
   * Only the fields are cleared here; the click listener set in bind stays on the view and still
   * refers to the target.
   */
  @Override
  public void unbind(T target) {
    target.mTitleText = null;
    target.mLeftImage = null;
    target.ptrClassicFrameLayout = null;
    target.mListView = null;
    target.tv_information_comment = null;
    target.iv_information_comment = null;
    target.iv_information_collection = null;
    target.iv_information_share = null;
    target.rl_information_comment = null;
    target.hh_empty_view = null;
  }
}
