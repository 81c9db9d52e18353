/*
 * Connects the fragment's layout to its fields and click handlers. bind looks up each required
 * view by id in the source, casts it to the field's type and stores it on the target. It also
 * attaches debounced click listeners that call the fragment's back and jumpSearch methods. unbind
 * clears the stored view fields so the fragment stops holding the views, and it only makes sense
 * after a bind.
 */
package com.alroto.bat.modules.home.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.base.widget.LinearGradientTextView;

/**
 * The bound T lets one binder serve the fragment and any subclass, since every field and method it
 * touches is reached through target.
 */
public class AiGuideFragment$$ViewBinder<T extends AiGuideFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what ButterKnife reports if the id is missing from the layout;
    // this one view serves both as the mLeftImage field and as the back() click target.
    view = (View) finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage' and method 'back'");
    target.mLeftImage = (LinearLayout) finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lv_aiguide_dept, "field 'lv_dept'");
    target.lv_dept = (ListView) finder.castView(view, R.id.lv_aiguide_dept, "field 'lv_dept'");
    view = (View) finder.findRequiredView(source, R.id.lv_aiguide_disease, "field 'lv_disease'");
    target.lv_disease = (ListView) finder.castView(view, R.id.lv_aiguide_disease, "field 'lv_disease'");
    view = (View) finder.findRequiredView(source, R.id.gradient_left_layout, "field 'gradientLeftLayout'");
    target.gradientLeftLayout = (LinearLayout) finder.castView(view, R.id.gradient_left_layout, "field 'gradientLeftLayout'");
    view = (View) finder.findRequiredView(source, R.id.gradient_left_textview, "field 'gradientLeftTextView'");
    target.gradientLeftTextView = (LinearGradientTextView) finder.castView(view, R.id.gradient_left_textview, "field 'gradientLeftTextView'");
    view = (View) finder.findRequiredView(source, R.id.gradient_right_layout, "field 'gradientRightLayout'");
    target.gradientRightLayout = (LinearLayout) finder.castView(view, R.id.gradient_right_layout, "field 'gradientRightLayout'");
    view = (View) finder.findRequiredView(source, R.id.gradient_right_textview, "field 'gradientRightTextView'");
    target.gradientRightTextView = (LinearGradientTextView) finder.castView(view, R.id.gradient_right_textview, "field 'gradientRightTextView'");
    // This view is looked up only to receive a click listener, and no field holds it, which is why
    // unbind has no line for it.
    view = (View) finder.findRequiredView(source, R.id.iv_titleBar_right, "method 'jumpSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpSearch();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are reset here; the click listeners set in bind stay on the views.
    target.mLeftImage = null;
    target.lv_dept = null;
    target.lv_disease = null;
    target.gradientLeftLayout = null;
    target.gradientLeftTextView = null;
    target.gradientRightLayout = null;
    target.gradientRightTextView = null;
  }
}
