/*
 * Connects the inflated HealthReportActivity layout to the activity's fields and click handler.
 * bind looks up each id through the ButterKnife Finder, casts the view to the field's type and
 * stores it on the target. It then attaches debounced click listeners to the back area and the BMI
 * hint, and both listeners forward to target.onViewClicked. unbind nulls the same eighteen view
 * fields that bind assigned. bind has to run after the layout exists, because every lookup is
 * required.
 */
package com.alroto.bat.modules.health3s;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

/**
 * Generic over T so the binder serves HealthReportActivity or a subclass. It assigns the fields
 * directly, so they must be visible within the package.
 */
public class HealthReportActivity$$ViewBinder<T extends com.alroto.bat.modules.health3s.HealthReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One holder is reused for every lookup result before it is cast.
    View view;
    // A missing id makes findRequiredView fail instead of returning null. The quoted description
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    // castView converts the view to the field's declared type, here TextView, and reports a type
    // mismatch using the same description.
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_bmi, "field 'tvBmi'");
    target.tvBmi = finder.castView(view, R.id.tv_bmi, "field 'tvBmi'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_bodily_form, "field 'tvBodilyForm'");
    target.tvBodilyForm = finder.castView(view, R.id.tv_bodily_form, "field 'tvBodilyForm'");
    view = finder.findRequiredView(source, R.id.tv_diet_assess, "field 'tvDietAssess'");
    target.tvDietAssess = finder.castView(view, R.id.tv_diet_assess, "field 'tvDietAssess'");
    view = finder.findRequiredView(source, R.id.tv_diet_suggest, "field 'tvDietSuggest'");
    target.tvDietSuggest = finder.castView(view, R.id.tv_diet_suggest, "field 'tvDietSuggest'");
    view = finder.findRequiredView(source, R.id.tv_drinking_assess, "field 'tvDrinkingAssess'");
    target.tvDrinkingAssess = finder.castView(view, R.id.tv_drinking_assess, "field 'tvDrinkingAssess'");
    view = finder.findRequiredView(source, R.id.tv_drinking_suggest, "field 'tvDrinkingSuggest'");
    target.tvDrinkingSuggest = finder.castView(view, R.id.tv_drinking_suggest, "field 'tvDrinkingSuggest'");
    view = finder.findRequiredView(source, R.id.tv_exercise_assess, "field 'tvExerciseAssess'");
    target.tvExerciseAssess = finder.castView(view, R.id.tv_exercise_assess, "field 'tvExerciseAssess'");
    view = finder.findRequiredView(source, R.id.tv_exercise_suggest, "field 'tvExerciseSuggest'");
    target.tvExerciseSuggest = finder.castView(view, R.id.tv_exercise_suggest, "field 'tvExerciseSuggest'");
    view = finder.findRequiredView(source, R.id.tv_sleep_assess, "field 'tvSleepAssess'");
    target.tvSleepAssess = finder.castView(view, R.id.tv_sleep_assess, "field 'tvSleepAssess'");
    view = finder.findRequiredView(source, R.id.tv_sleep_suggest, "field 'tvSleepSuggest'");
    target.tvSleepSuggest = finder.castView(view, R.id.tv_sleep_suggest, "field 'tvSleepSuggest'");
    view = finder.findRequiredView(source, R.id.tv_mood, "field 'tvMood'");
    target.tvMood = finder.castView(view, R.id.tv_mood, "field 'tvMood'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    // The two ImageView fields are bound the same way. iV shows the product picture and ivShop
    // becomes the shop button.
    view = finder.findRequiredView(source, R.id.iv, "field 'iV'");
    target.iV = finder.castView(view, R.id.iv, "field 'iV'");
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
    // The description says "method", so a missing id is reported against the click handler rather
    // than a field.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'onViewClicked'");
    // ButterKnife's debouncing listener drops clicks that arrive in rapid succession. A fast
    // double tap on the back area therefore reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // The clicked view is passed through so onViewClicked can choose its action by view id.
        target.onViewClicked(p0);
      }
    });
    // The BMI hint shares the same handler, which tells the two ids apart.
    view = finder.findRequiredView(source, R.id.bmi_hint, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is nulled here. A view field added to bind needs a matching
    // line in this method.
    target.tvTitleBarTitle = null;
    target.tvScore = null;
    target.tvBmi = null;
    target.tvDate = null;
    target.tvBodilyForm = null;
    target.tvDietAssess = null;
    target.tvDietSuggest = null;
    target.tvDrinkingAssess = null;
    target.tvDrinkingSuggest = null;
    target.tvExerciseAssess = null;
    target.tvExerciseSuggest = null;
    target.tvSleepAssess = null;
    target.tvSleepSuggest = null;
    target.tvMood = null;
    target.tvName = null;
    target.tvPrice = null;
    target.iV = null;
    target.ivShop = null;
  }
}
