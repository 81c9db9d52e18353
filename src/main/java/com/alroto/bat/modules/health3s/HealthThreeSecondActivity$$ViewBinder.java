/*
 * Connects HealthThreeSecondActivity's annotated fields and click handlers to the views of its
 * layout. bind looks up each id in the source through the finder, casts the view to the field's
 * type and stores it on the target, and attaches a debouncing click listener that forwards to
 * target.onClick or target.onRadioButtonClick. unbind clears the fifteen view fields again. bind
 * must run after the layout exists, and the target's fields are null before bind and after unbind.
 */
package com.alroto.bat.modules.health3s;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.base.widget.LinearGradientTextView;

public class HealthThreeSecondActivity$$ViewBinder<T extends HealthThreeSecondActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent, so a
    // layout missing any of these views stops binding at that point. castView then checks the view
    // against the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_titleBar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'titleBarLeft'");
    target.titleBarLeft = finder.castView(view, R.id.ll_titleBar_left, "field 'titleBarLeft'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_right, "field 'titleBarRight'");
    target.titleBarRight = finder.castView(view, R.id.ll_titleBar_right, "field 'titleBarRight'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_titleBar_right, "field 'tvRight'");
    // The calendar text is both stored in a field and made clickable, and the description names
    // both uses so that a missing view reports both.
    view = finder.findRequiredView(source, R.id.calendar, "field 'tvCalendar' and method 'onClick'");
    target.tvCalendar = finder.castView(view, R.id.calendar, "field 'tvCalendar'");
    // DebouncingOnClickListener filters rapid repeat clicks and passes the click on through
    // doClick. target.onClick receives the view itself and switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The previous-day and next-day arrows get fields only. Their click listeners are set by the
    // activity itself when it sets up the calendar.
    view = finder.findRequiredView(source, R.id.before_day, "field 'imgBeforeDay'");
    target.imgBeforeDay = finder.castView(view, R.id.before_day, "field 'imgBeforeDay'");
    view = finder.findRequiredView(source, R.id.after_day, "field 'imgAfterDay'");
    target.imgAfterDay = finder.castView(view, R.id.after_day, "field 'imgAfterDay'");
    // The water minus button is kept as a field as well as clickable, because the activity enables
    // and disables it according to the current cup count.
    view = finder.findRequiredView(source, R.id.water_less, "field 'imgWaterLess' and method 'onClick'");
    target.imgWaterLess = finder.castView(view, R.id.water_less, "field 'imgWaterLess'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.calories, "field 'tvCalories'");
    target.tvCalories = finder.castView(view, R.id.calories, "field 'tvCalories'");
    view = finder.findRequiredView(source, R.id.water, "field 'tvWater'");
    target.tvWater = finder.castView(view, R.id.water, "field 'tvWater'");
    view = finder.findRequiredView(source, R.id.step, "field 'tvStep'");
    target.tvStep = finder.castView(view, R.id.step, "field 'tvStep'");
    view = finder.findRequiredView(source, R.id.distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.consume, "field 'tvConsume'");
    target.tvConsume = finder.castView(view, R.id.consume, "field 'tvConsume'");
    view = finder.findRequiredView(source, R.id.sleep, "field 'tvSleep'");
    target.tvSleep = finder.castView(view, R.id.sleep, "field 'tvSleep'");
    // The mood radio group is stored so the activity can check or clear a button. The individual
    // mood buttons are bound further down only for their clicks.
    view = finder.findRequiredView(source, R.id.gruopMood, "field 'groupMood'");
    target.groupMood = finder.castView(view, R.id.gruopMood, "field 'groupMood'");
    // From here on, views are looked up only to attach listeners. No field receives them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.enter_food, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.water_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_food_detail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_step, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.health_report, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.water_hint, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.updata_user, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_sleep, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of the five mood buttons forwards to onRadioButtonClick, which turns the clicked id
    // into a mood value from 1 to 5.
    view = finder.findRequiredView(source, R.id.mood1, "method 'onRadioButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mood2, "method 'onRadioButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mood3, "method 'onRadioButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mood4, "method 'onRadioButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mood5, "method 'onRadioButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClick(p0);
      }
    });
  }

  /**
   * Nulls each field set by bind, which drops the target's references to its views. The click
   * listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.titleBarLeft = null;
    target.titleBarRight = null;
    target.tvRight = null;
    target.tvCalendar = null;
    target.imgBeforeDay = null;
    target.imgAfterDay = null;
    target.imgWaterLess = null;
    target.tvCalories = null;
    target.tvWater = null;
    target.tvStep = null;
    target.tvDistance = null;
    target.tvConsume = null;
    target.tvSleep = null;
    target.groupMood = null;
  }
}
