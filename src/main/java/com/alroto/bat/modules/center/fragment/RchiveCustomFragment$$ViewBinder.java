/*
 * Connects RchiveCustomFragment to its inflated layout. bind looks up five required text views and
 * stores them in the fragment's fields. It then attaches debounced click listeners to five row
 * views, and each listener forwards to the fragment's single onClick, which tells the rows apart
 * by view id. unbind clears only the five view fields, so the listeners stay on the views. The
 * string passed with each lookup names the field or method in the error that findRequiredView
 * raises when an id is missing from the layout.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class RchiveCustomFragment$$ViewBinder<T extends RchiveCustomFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.everyday_fitness, "field 'everydayFitness'");
    // castView converts the found view to the field's declared TextView type, so a layout element
    // of another type fails here during binding rather than later in use.
    target.everydayFitness = finder.castView(view, R.id.everyday_fitness, "field 'everydayFitness'");
    view = finder.findRequiredView(source, R.id.sleep_quality, "field 'sleepQuality'");
    target.sleepQuality = finder.castView(view, R.id.sleep_quality, "field 'sleepQuality'");
    view = finder.findRequiredView(source, R.id.dietary_habit, "field 'dietaryHabit'");
    target.dietaryHabit = finder.castView(view, R.id.dietary_habit, "field 'dietaryHabit'");
    view = finder.findRequiredView(source, R.id.emotional, "field 'emotional'");
    target.emotional = finder.castView(view, R.id.emotional, "field 'emotional'");
    view = finder.findRequiredView(source, R.id.work_state, "field 'workState'");
    target.workState = finder.castView(view, R.id.work_state, "field 'workState'");
    view = finder.findRequiredView(source, R.id.rl_everyday_fitness, "method 'onClick'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap on a row does not stack two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sleep_quality, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_dietary_habit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_emotional, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_work_state, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the stored field references are cleared; the views themselves keep their click listeners.
   */
  @Override public void unbind(T target) {
    target.everydayFitness = null;
    target.sleepQuality = null;
    target.dietaryHabit = null;
    target.emotional = null;
    target.workState = null;
  }
}
