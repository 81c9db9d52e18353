/*
 * Binds the museum screen's two ruler views and two value labels to the target's fields. It also
 * sends clicks on the back icon and the result button to goBack and onChooseResultClick. unbind
 * clears the four fields.
 */
package com.alroto.bat.modules.home.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class NativeMedicineMuseumFragment$$ViewBinder<T extends NativeMedicineMuseumFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scaleWheelView_height, "field 'mHeightWheelView'");
    target.mHeightWheelView = finder.castView(view, R.id.scaleWheelView_height, "field 'mHeightWheelView'");
    view = finder.findRequiredView(source, R.id.tv_user_height_value, "field 'mHeightValue'");
    target.mHeightValue = finder.castView(view, R.id.tv_user_height_value, "field 'mHeightValue'");
    view = finder.findRequiredView(source, R.id.scaleWheelView_weight, "field 'mWeightWheelView'");
    target.mWeightWheelView = finder.castView(view, R.id.scaleWheelView_weight, "field 'mWeightWheelView'");
    view = finder.findRequiredView(source, R.id.tv_user_weight_value, "field 'mWeightValue'");
    target.mWeightValue = finder.castView(view, R.id.tv_user_weight_value, "field 'mWeightValue'");
    // This view and the result button are looked up only to attach listeners. No field holds them,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'goBack'");
    // Debouncing ignores further clicks until a re-enable task posted to the view runs, so a
    // double tap calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_choose_result, "method 'onChooseResultClick'");
    // The same debouncing keeps a double tap from starting the steps activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseResultClick();
      }
    });
  }

  /**
   * Nulls only the four view fields, and the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mHeightWheelView = null;
    target.mHeightValue = null;
    target.mWeightWheelView = null;
    target.mWeightValue = null;
  }
}
