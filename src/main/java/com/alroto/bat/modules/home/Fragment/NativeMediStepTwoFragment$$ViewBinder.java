/*
 * Binds the step-two screen's next button and five radio groups to the target's fields by view id,
 * and sends clicks on that button to goToNext. unbind later clears the same six fields.
 */
package com.alroto.bat.modules.home.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class NativeMediStepTwoFragment$$ViewBinder<T extends NativeMediStepTwoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source view, and its message includes
    // the description string. Every id bound here must therefore exist in the layout.
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btn_next_step' and method 'goToNext'");
    target.btn_next_step = finder.castView(view, R.id.btn_next_step, "field 'btn_next_step'");
    // The debouncing listener ignores further clicks until a re-enable task posted to the view
    // runs, so a quick double tap calls goToNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToNext();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_jianshen, "field 'rg_jianshen'");
    target.rg_jianshen = finder.castView(view, R.id.rl_jianshen, "field 'rg_jianshen'");
    view = finder.findRequiredView(source, R.id.rl_shuimian, "field 'rg_shuimian'");
    target.rg_shuimian = finder.castView(view, R.id.rl_shuimian, "field 'rg_shuimian'");
    view = finder.findRequiredView(source, R.id.rl_yinshi, "field 'rg_yinshi'");
    target.rg_yinshi = finder.castView(view, R.id.rl_yinshi, "field 'rg_yinshi'");
    view = finder.findRequiredView(source, R.id.rl_qingxu, "field 'rg_qingxu'");
    target.rg_qingxu = finder.castView(view, R.id.rl_qingxu, "field 'rg_qingxu'");
    view = finder.findRequiredView(source, R.id.rl_gongzuo, "field 'rg_gongzuo'");
    target.rg_gongzuo = finder.castView(view, R.id.rl_gongzuo, "field 'rg_gongzuo'");
  }

  /**
   * Only the field references are cleared here. The click listener set in bind stays attached to
   * the button view.
   */
  @Override
  public void unbind(T target) {
    target.btn_next_step = null;
    target.rg_jianshen = null;
    target.rg_shuimian = null;
    target.rg_yinshi = null;
    target.rg_qingxu = null;
    target.rg_gongzuo = null;
  }
}
