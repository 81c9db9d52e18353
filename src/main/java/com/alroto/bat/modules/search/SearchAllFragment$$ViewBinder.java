/*
 * Connects the search fragment's fields to views in its inflated layout, and routes taps on the
 * cancel and clear controls to its cancelSearch and clearSearch methods; unbind later drops those
 * view references.
 */
package com.alroto.bat.modules.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.belnelia.registration.view.pullToRefreshView.PullToRefreshListView;

public class SearchAllFragment$$ViewBinder<T extends SearchAllFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is looked up by id, which fails with the quoted description if the layout
   * lacks it. The view is then cast to the field's type and stored on target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.tv_search_cancel, "field 'search_cancel' and method 'cancelSearch'");
    target.search_cancel = finder.castView(view, R.id.tv_search_cancel, "field 'search_cancel'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap does not run
    // cancelSearch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search_clear, "field 'iv_clear' and method 'clearSearch'");
    target.iv_clear = finder.castView(view, R.id.iv_search_clear, "field 'iv_clear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearSearch();
      }
    });
    // The fields keep the fragment's own names, so rv_search lands in mGridView and lv_result
    // lands in mRefreshListView.
    view = finder.findRequiredView(source, R.id.rv_search, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.rv_search, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.lv_result, "field 'mRefreshListView'");
    target.mRefreshListView = finder.castView(view, R.id.lv_result, "field 'mRefreshListView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.ll_search_top, "field 'll_search_top'");
    target.ll_search_top = finder.castView(view, R.id.ll_search_top, "field 'll_search_top'");
  }

  /**
   * Nulls all seven bound fields so the fragment holds no views after its view is gone. The click
   * listeners set on those views are not removed here.
   */
  @Override public void unbind(T target) {
    target.et_search = null;
    target.search_cancel = null;
    target.iv_clear = null;
    target.mGridView = null;
    target.mRefreshListView = null;
    target.progressBar = null;
    target.ll_search_top = null;
  }
}
