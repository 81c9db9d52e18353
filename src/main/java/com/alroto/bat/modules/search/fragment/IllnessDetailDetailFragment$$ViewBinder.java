/*
 * Connects the fragment's annotated view fields and click-handler methods to views found in the
 * inflated layout, and releases those fields again. bind first resolves each required view by id
 * and assigns it to its field after casting to the field's type. It then registers click listeners
 * that forward to the fragment's handlers. unbind clears only the view fields; the click listeners
 * stay attached to their views.
 */
package com.alroto.bat.modules.search.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class IllnessDetailDetailFragment$$ViewBinder<T extends com.alroto.bat.modules.search.fragment.IllnessDetailDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; the quoted description string goes into the
    // error raised when an id is absent from the layout or its view cannot be cast.
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.tv_symptom_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_symptom_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.illness_name, "field 'illness_name'");
    target.illness_name = finder.castView(view, R.id.illness_name, "field 'illness_name'");
    view = finder.findRequiredView(source, R.id.illness_cause, "field 'illness_cause'");
    target.illness_cause = finder.castView(view, R.id.illness_cause, "field 'illness_cause'");
    view = finder.findRequiredView(source, R.id.check_way, "field 'way_check'");
    target.way_check = finder.castView(view, R.id.check_way, "field 'way_check'");
    view = finder.findRequiredView(source, R.id.treat_way, "field 'way_treat'");
    target.way_treat = finder.castView(view, R.id.treat_way, "field 'way_treat'");
    view = finder.findRequiredView(source, R.id.prevent_way, "field 'way_prevent'");
    target.way_prevent = finder.castView(view, R.id.prevent_way, "field 'way_prevent'");
    view = finder.findRequiredView(source, R.id.scorollView, "field 'scorollView'");
    target.scorollView = finder.castView(view, R.id.scorollView, "field 'scorollView'");
    view = finder.findRequiredView(source, R.id.symptom_drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.symptom_drawerLayout, "field 'drawerLayout'");
    // These four views are only used to hang listeners on, so they get no fields and have nothing
    // to clear in unbind. Each DebouncingOnClickListener filters out rapid repeat taps before
    // calling doClick, so a double tap on close or back triggers one finish().
    view = finder.findRequiredView(source, R.id.btn_symptom_close, "method 'symptomClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.symptomClose();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'titleBarLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleBarLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_symptom_return, "method 'symptomReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.symptomReturn();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_symptom_drawer_right, "method 'drawerRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drawerRight();
      }
    });
  }

  /**
   * Must mirror the field assignments in bind: a field bound there but not nulled here keeps its
   * view reachable after the layout is discarded.
   */
  @Override
  public void unbind(T target) {
    target.mTitleText = null;
    target.tv_content = null;
    target.illness_name = null;
    target.illness_cause = null;
    target.way_check = null;
    target.way_treat = null;
    target.way_prevent = null;
    target.scorollView = null;
    target.drawerLayout = null;
  }
}
