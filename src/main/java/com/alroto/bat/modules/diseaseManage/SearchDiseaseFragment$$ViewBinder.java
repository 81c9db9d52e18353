/*
 * Wires SearchDiseaseFragment to its layout for ButterKnife: bind looks up each required view in
 * source by id, casts it into the matching target field and attaches click handlers, while unbind
 * clears those same fields. The back icon calls exitFragment and the search-submit row calls
 * clickToSearch, so those methods can only fire after bind has run.
 */
package com.alroto.bat.modules.diseaseManage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class SearchDiseaseFragment$$ViewBinder<T extends com.alroto.bat.modules.diseaseManage.SearchDiseaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the description string names the
    // field and method so that failure says which binding broke.
    view = finder.findRequiredView(source, R.id.iv_titleBar_left, "field 'iv_titleBar_left' and method 'exitFragment'");
    target.iv_titleBar_left = finder.castView(view, R.id.iv_titleBar_left, "field 'iv_titleBar_left'");
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a quick double tap exits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitFragment();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.ll_search_submit, "field 'll_search_submit' and method 'clickToSearch'");
    target.ll_search_submit = finder.castView(view, R.id.ll_search_submit, "field 'll_search_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_content, "field 'tv_search_content'");
    target.tv_search_content = finder.castView(view, R.id.tv_search_content, "field 'tv_search_content'");
  }

  /**
   * Nulls every field that bind set, so the fragment keeps no references to views after unbind.
   */
  @Override public void unbind(T target) {
    target.iv_titleBar_left = null;
    target.tv_titleBar_title = null;
    target.recyclerView = null;
    target.et_search = null;
    target.progressBar = null;
    target.ll_search_submit = null;
    target.tv_search_content = null;
  }
}
