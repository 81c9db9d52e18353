/*
 * Connects AddSymptomFragment's view fields to the views in its layout and wires two click
 * handlers. bind looks up each ID in the source with findRequiredView, which throws if the view is
 * absent, and casts it to the field's type. For the back button and the search row it also sets a
 * DebouncingOnClickListener that calls exitFragment or clickToSearch. unbind sets every bound
 * field back to null so the fragment holds no views after teardown.
 */
package com.alroto.bat.modules.diseaseManage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class AddSymptomFragment$$ViewBinder<T extends com.alroto.bat.modules.diseaseManage.AddSymptomFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method, and it appears in the error raised when
    // the ID cannot be found.
    view = finder.findRequiredView(source, R.id.tv_top_left, "field 'iv_titleBar_left' and method 'exitFragment'");
    target.iv_titleBar_left = finder.castView(view, R.id.tv_top_left, "field 'iv_titleBar_left'");
    // Debouncing drops repeat clicks until the main thread has re-enabled clicking, so one quick
    // double tap calls exitFragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitFragment();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = finder.castView(view, R.id.tv_top_title, "field 'tv_titleBar_title'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.et_symptom, "field 'et_symptom'");
    target.et_symptom = finder.castView(view, R.id.et_symptom, "field 'et_symptom'");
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

  @Override
  public void unbind(T target) {
    // With each field nulled, the views can be freed, and any later use of a field after unbind
    // fails at once instead of reaching a stale layout.
    target.iv_titleBar_left = null;
    target.tv_titleBar_title = null;
    target.recyclerView = null;
    target.et_symptom = null;
    target.progressBar = null;
    target.ll_search_submit = null;
    target.tv_search_content = null;
  }
}
