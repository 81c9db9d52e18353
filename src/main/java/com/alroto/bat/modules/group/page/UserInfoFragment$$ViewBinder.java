/*
 * Connects UserInfoFragment's annotated view fields and click methods to the inflated layout: bind
 * looks up each required view by id, casts it into the matching field and attaches click listeners
 * that call goBack and changeFollow, while unbind clears the same six fields.
 */
package com.alroto.bat.modules.group.page;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class UserInfoFragment$$ViewBinder<T extends UserInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is absent from source, and the quoted text names the
   * field in that error, so all six views must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_left, "field 'tv_top_left' and method 'goBack'");
    target.tv_top_left = finder.castView(view, R.id.tv_top_left, "field 'tv_top_left'");
    // The anonymous listener holds target itself, so it calls goBack on that fragment instance no
    // matter what later happens to the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'");
    target.tv_top_title = finder.castView(view, R.id.tv_top_title, "field 'tv_top_title'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_symptom_root, "field 'll_symptom_root'");
    target.ll_symptom_root = finder.castView(view, R.id.ll_symptom_root, "field 'll_symptom_root'");
    view = finder.findRequiredView(source, R.id.ll_drug_root, "field 'll_drug_root'");
    target.ll_drug_root = finder.castView(view, R.id.ll_drug_root, "field 'll_drug_root'");
    view = finder.findRequiredView(source, R.id.btn_follow, "field 'btn_follow' and method 'changeFollow'");
    target.btn_follow = finder.castView(view, R.id.btn_follow, "field 'btn_follow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeFollow();
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.tv_top_left = null;
    target.tv_top_title = null;
    target.swipeRefreshLayout = null;
    target.ll_symptom_root = null;
    target.ll_drug_root = null;
    target.btn_follow = null;
  }
}
