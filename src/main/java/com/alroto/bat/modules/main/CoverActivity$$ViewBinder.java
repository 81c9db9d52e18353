/*
 * Connects the cover screen's layout to CoverActivity. bind stores three layouts on the target and
 * wires the yes and no images to yesToKang and noToKang through debounced listeners. unbind clears
 * the three fields but leaves the listeners in place.
 */
package com.alroto.bat.modules.main;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class CoverActivity$$ViewBinder<T extends CoverActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_home_cover1, "field 'll_home_cover1'");
    target.ll_home_cover1 = finder.castView(view, R.id.ll_home_cover1, "field 'll_home_cover1'");
    view = finder.findRequiredView(source, R.id.ll_home_cover2, "field 'll_home_cover2'");
    target.ll_home_cover2 = finder.castView(view, R.id.ll_home_cover2, "field 'll_home_cover2'");
    // The layout id ll_follow_cover1 is stored in the field ll_study_cover1, so renaming either
    // one must keep this pairing.
    view = finder.findRequiredView(source, R.id.ll_follow_cover1, "field 'll_study_cover1'");
    target.ll_study_cover1 = finder.castView(view, R.id.ll_follow_cover1, "field 'll_study_cover1'");
    // The two images are looked up only to attach listeners, and no field holds them. A missing id
    // still fails binding.
    view = finder.findRequiredView(source, R.id.iv_yes, "method 'yesToKang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.yesToKang();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_no, "method 'noToKang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.noToKang();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ll_home_cover1 = null;
    target.ll_home_cover2 = null;
    target.ll_study_cover1 = null;
  }
}
