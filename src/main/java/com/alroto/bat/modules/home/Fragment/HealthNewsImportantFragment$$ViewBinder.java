/*
 * Attaches the list, title and back-button views of a HealthNewsImportantFragment by id, and
 * clears them on unbind. The back-button view also gets a click listener that calls finishPage, so
 * that method must be reachable from this class.
 */
package com.alroto.bat.modules.home.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshListView;

public class HealthNewsImportantFragment$$ViewBinder<T extends HealthNewsImportantFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.<PullToRefreshListView>castView(view, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.<TextView>castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage' and method 'finishPage'");
    target.mLeftImage = finder.<LinearLayout>castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap calls
    // finishPage only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finishPage();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.pullToRefreshListView = null;
    target.mTitleText = null;
    target.mLeftImage = null;
  }
}
