/*
 * Connects the annotated fields of SearchOneFragment to views in its layout and wires three click
 * handlers, for use through ButterKnife. bind looks up each id in source, casts the view into the
 * matching field of the target and, for the two cancel buttons and the clear button, attaches a
 * listener that calls the fragment's handler. unbind only sets the same eight fields back to null.
 */
package com.alroto.bat.modules.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshListView;

public class SearchOneFragment$$ViewBinder<T extends SearchOneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.tv_search_cancel, "field 'tv_cancel' and method 'cancelSearch'");
    target.tv_cancel = finder.castView(view, R.id.tv_search_cancel, "field 'tv_cancel'");
    // DebouncingOnClickListener filters out repeated clicks that arrive too close together before
    // forwarding to the fragment, so a fast double tap does not run the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.cancelSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search_cancel, "field 'iv_cancel' and method 'rebackSearch'");
    target.iv_cancel = finder.castView(view, R.id.iv_search_cancel, "field 'iv_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.rebackSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search_clear, "field 'iv_clear' and method 'clearSearch'");
    target.iv_clear = finder.castView(view, R.id.iv_search_clear, "field 'iv_clear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.clearSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_one, "field 'mLable'");
    target.mLable = finder.castView(view, R.id.tv_search_one, "field 'mLable'");
    view = finder.findRequiredView(source, R.id.lv_result, "field 'mRefreshListView'");
    target.mRefreshListView = finder.castView(view, R.id.lv_result, "field 'mRefreshListView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.ll_search_top, "field 'll_search_top'");
    target.ll_search_top = finder.castView(view, R.id.ll_search_top, "field 'll_search_top'");
  }

  /**
   * Clears only the field references; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.et_search = null;
    target.tv_cancel = null;
    target.iv_cancel = null;
    target.iv_clear = null;
    target.mLable = null;
    target.mRefreshListView = null;
    target.progressBar = null;
    target.ll_search_top = null;
  }
}
