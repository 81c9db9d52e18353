/*
 * Binds NoticeDetailFragment's views from its layout. The title, back label and delete icon are
 * found by id and stored on the target, as are the content, author and time text views. The back
 * label and delete icon also get debouncing click listeners, which call goBack and deleteNotice on
 * the target. unbind sets all six view fields to null but leaves the listeners attached to the
 * views.
 */
package com.alroto.bat.modules.study.page;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class NoticeDetailFragment$$ViewBinder<T extends NoticeDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'");
    target.tv_top_title = finder.castView(view, R.id.tv_top_title, "field 'tv_top_title'");
    view = finder.findRequiredView(source, R.id.tv_top_left, "field 'tv_top_left' and method 'goBack'");
    target.tv_top_left = finder.castView(view, R.id.tv_top_left, "field 'tv_top_left'");
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so a fast double tap calls goBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top_right, "field 'iv_top_right' and method 'deleteNotice'");
    target.iv_top_right = finder.castView(view, R.id.iv_top_right, "field 'iv_top_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deleteNotice();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_notice_detail_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_notice_detail_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_notice_detail_author, "field 'tv_author'");
    target.tv_author = finder.castView(view, R.id.tv_notice_detail_author, "field 'tv_author'");
    view = finder.findRequiredView(source, R.id.tv_notice_detail_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_notice_detail_time, "field 'tv_time'");
  }

  @Override public void unbind(T target) {
    target.tv_top_title = null;
    target.tv_top_left = null;
    target.iv_top_right = null;
    target.tv_content = null;
    target.tv_author = null;
    target.tv_time = null;
  }
}
