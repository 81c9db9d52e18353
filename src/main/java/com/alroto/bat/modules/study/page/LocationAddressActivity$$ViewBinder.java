/*
 * Connects a LocationAddressActivity to its views. bind resolves seven required views by id, casts
 * each into its activity field, and attaches a debounced click on the title bar's right view that
 * calls doSearch. unbind sets all seven fields back to null. Several field names differ from their
 * ids: et_address is bound to et_search_address and mMapView to address_mv.
 */
package com.alroto.bat.modules.study.page;

import android.view.View;

import butterknife.ButterKnife;

import com.alroto.bat.R;

//ButterKnife7
public class LocationAddressActivity$$ViewBinder<T extends com.alroto.bat.modules.study.page.LocationAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description when its id is absent, so every id here must
    // stay in the activity's layout.
    view = finder.findRequiredView(source, R.id.et_search_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_search_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.rl_popup_search, "field 'rl_top'");
    target.rl_top = finder.castView(view, R.id.rl_popup_search, "field 'rl_top'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage'");
    target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.lv_address, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_address, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_right, "field 'tv_title_right' and method 'doSearch'");
    target.tv_title_right = finder.castView(view, R.id.tv_titleBar_right, "field 'tv_title_right'");
    // The debouncing listener drops repeat clicks in quick succession, so one double tap does not
    // trigger doSearch twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.doSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.address_mv, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.address_mv, "field 'mMapView'");
  }

  @Override public void unbind(T target) {
    target.et_address = null;
    target.rl_top = null;
    target.mTitleText = null;
    target.mLeftImage = null;
    target.listView = null;
    target.tv_title_right = null;
    target.mMapView = null;
  }
}
