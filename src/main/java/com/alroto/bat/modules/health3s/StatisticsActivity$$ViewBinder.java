/*
 * Connects a StatisticsActivity instance to its inflated views. bind looks up each required view
 * by id and casts it into the matching field of the target. It also wires the day, week and month
 * buttons so that any change in their checked state calls the target's checkedChanged. unbind
 * later clears the seven view fields that bind filled in.
 */
package com.alroto.bat.modules.health3s;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class StatisticsActivity$$ViewBinder<T extends com.alroto.bat.modules.health3s.StatisticsActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails with the quoted description when an id is absent from source, so
     * every id used here must exist in the layout the target inflates. The single view local is
     * reused for each lookup.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field \'title\'");
        target.title = finder.castView(view, R.id.tv_titleBar_title, "field \'title\'");
        view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field \'titleBarLeft\'");
        target.titleBarLeft = finder.castView(view, R.id.ll_titleBar_left, "field \'titleBarLeft\'");
        view = finder.findRequiredView(source, R.id.line_chart_calories, "field \'lineChartCalories\'");
        target.lineChartCalories = finder.castView(view, R.id.line_chart_calories, "field \'lineChartCalories\'");
        view = finder.findRequiredView(source, R.id.line_chart_water, "field \'lineChartWater\'");
        target.lineChartWater = finder.castView(view, R.id.line_chart_water, "field \'lineChartWater\'");
        view = finder.findRequiredView(source, R.id.line_chart_step, "field \'lineChartStep\'");
        target.lineChartStep = finder.castView(view, R.id.line_chart_step, "field \'lineChartStep\'");
        view = finder.findRequiredView(source, R.id.line_chart_sleep, "field \'lineChartSleep\'");
        target.lineChartSleep = finder.castView(view, R.id.line_chart_sleep, "field \'lineChartSleep\'");
        view = finder.findRequiredView(source, R.id.group, "field \'radioGroup\'");
        target.radioGroup = finder.castView(view, R.id.group, "field \'radioGroup\'");
        // Each of the three buttons gets its own listener, but each one forwards both the button
        // and its new state. That lets checkedChanged tell the buttons apart by id.
        view = finder.findRequiredView(source, R.id.day, "method \'checkedChanged\'");
        ((CompoundButton)view).setOnCheckedChangeListener(
            new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(
                CompoundButton p0,
                boolean p1
              ) {
                target.checkedChanged(p0, p1);
              }
            });
        view = finder.findRequiredView(source, R.id.week, "method \'checkedChanged\'");
        ((CompoundButton)view).setOnCheckedChangeListener(
            new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(
                CompoundButton p0,
                boolean p1
              ) {
                target.checkedChanged(p0, p1);
              }
            });
        view = finder.findRequiredView(source, R.id.month, "method \'checkedChanged\'");
        ((CompoundButton)view).setOnCheckedChangeListener(
            new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(
                CompoundButton p0,
                boolean p1
              ) {
                target.checkedChanged(p0, p1);
              }
            });
      }

  /**
   * Only the seven field references are set to null here. The check listeners attached in bind are
   * not touched.
   */
  public void unbind(T target) {
    target.title = null;
    target.titleBarLeft = null;
    target.lineChartCalories = null;
    target.lineChartWater = null;
    target.lineChartStep = null;
    target.lineChartSleep = null;
    target.radioGroup = null;
  }
}
