/*
 * Wires the SearchFamilyDoc fragment's views and click handlers from a layout root. bind looks up
 * each required view by resource id, casts it into the matching field of the target, and attaches
 * debounced click listeners that call searchCommand, deleEdit and backTo. unbind nulls the same
 * ten fields afterwards but leaves the listeners on the views. bind must run before the fragment
 * touches any bound field.
 */
package com.alroto.bat.modules.familydoc.pages;

import android.view.View;
import android.widget.EditText;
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

public class SearchFamilyDoc$$ViewBinder<T extends SearchFamilyDoc> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every one of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.hh_empty_view, "field 'hh_empty_view'");
    target.hh_empty_view = finder.castView(view, R.id.hh_empty_view, "field 'hh_empty_view'");
    view = finder.findRequiredView(source, R.id.frame_search_doc, "field 'mPtrClassicFrameLayout'");
    target.mPtrClassicFrameLayout = finder.castView(view, R.id.frame_search_doc, "field 'mPtrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.lv_doclist, "field 'lv_doclist'");
    target.lv_doclist = finder.castView(view, R.id.lv_doclist, "field 'lv_doclist'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.et_consult_search, "field 'et_consult_search'");
    target.et_consult_search = finder.castView(view, R.id.et_consult_search, "field 'et_consult_search'");
    // The description names both the field and the click method because this one view serves both
    // roles.
    view = finder.findRequiredView(source, R.id.tv_home_cancel, "field 'tv_home_cancel' and method 'searchCommand'");
    target.tv_home_cancel = finder.castView(view, R.id.tv_home_cancel, "field 'tv_home_cancel'");
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap runs searchCommand once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchCommand();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_consult_delete, "field 'iv_consult_delete' and method 'deleEdit'");
    target.iv_consult_delete = finder.castView(view, R.id.iv_consult_delete, "field 'iv_consult_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleEdit();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_title_bar, "field 'll_title_bar'");
    target.ll_title_bar = finder.castView(view, R.id.ll_title_bar, "field 'll_title_bar'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage'");
    target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    // iv_consult_back has no field; the view is fetched only to attach the backTo listener, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_consult_back, "method 'backTo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backTo();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this runs, the fragment no longer holds the old views, and any later code reading
    // these fields gets null.
    target.hh_empty_view = null;
    target.mPtrClassicFrameLayout = null;
    target.lv_doclist = null;
    target.ll_search = null;
    target.et_consult_search = null;
    target.tv_home_cancel = null;
    target.iv_consult_delete = null;
    target.ll_title_bar = null;
    target.mTitleText = null;
    target.mLeftImage = null;
  }
}
