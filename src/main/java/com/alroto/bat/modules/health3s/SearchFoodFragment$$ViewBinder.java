/*
 * Looks up each view that SearchFoodFragment declares by its layout id inside the given source,
 * casts it to the field's type and stores it on the target. It then wires the title bar's left
 * area to the fragment's back method. unbind clears the same seven fields, so the fragment holds
 * no view references once its views are gone.
 */
package com.alroto.bat.modules.health3s;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class SearchFoodFragment$$ViewBinder<T extends com.alroto.bat.modules.health3s.SearchFoodFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind when the id is absent from the source; the quoted text only
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    view = finder.findRequiredView(source, R.id.et_health_food_search, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.et_health_food_search, "field 'searchEditText'");
    view = finder.findRequiredView(source, R.id.tv_foot_hint, "field 'tv_foot_hint'");
    target.tv_foot_hint = finder.castView(view, R.id.tv_foot_hint, "field 'tv_foot_hint'");
    view = finder.findRequiredView(source, R.id.tv_no_food, "field 'tv_no_food'");
    target.tv_no_food = finder.castView(view, R.id.tv_no_food, "field 'tv_no_food'");
    view = finder.findRequiredView(source, R.id.tv_foodlist, "field 'tv_foodlist'");
    target.tv_foodlist = finder.castView(view, R.id.tv_foodlist, "field 'tv_foodlist'");
    view = finder.findRequiredView(source, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
    // The debouncing listener drops clicks that arrive while it is still disarmed after a previous
    // click, so a quick double tap does not call back twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are reset here; the click listener set in bind stays on its view.
    target.tv_titleBar_title = null;
    target.searchEditText = null;
    target.tv_foot_hint = null;
    target.tv_no_food = null;
    target.tv_foodlist = null;
    target.ptrClassicFrameLayout = null;
    target.listView = null;
  }
}
