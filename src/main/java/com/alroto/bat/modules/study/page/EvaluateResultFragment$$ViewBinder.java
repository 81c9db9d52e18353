/*
 * Connects the fragment's layout to its fields and click handlers, and clears those fields again
 * on unbind. bind looks up each view by id in source, casts it to the field's type, and stores it
 * on the target. Three views also get a debouncing click listener: the title-bar right icon, the
 * repeat button and the title-bar left icon. These listeners pass taps on to the fragment's
 * onClick; the left icon calls goBack first and then onClick. unbind sets the eight fields back to
 * null but does not remove the listeners from the views.
 */
package com.alroto.bat.modules.study.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.DoughnutView;
import com.alroto.bat.R;
import com.alroto.bat.modules.main.view.MyListView;
import com.alroto.bat.views.switchbutton.SwitchButton;

public class EvaluateResultFragment$$ViewBinder<T extends EvaluateResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in source; the quoted text names the field in that
    // failure message.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'iv_titleBar_right' and method 'onClick'");
    target.iv_titleBar_right = finder.castView(view, R.id.iv_titleBar_right, "field 'iv_titleBar_right'");
    // The debouncing listener drops a second tap that comes right after the first, so onClick runs
    // once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.programmeLst, "field 'programmeLst'");
    target.programmeLst = finder.castView(view, R.id.programmeLst, "field 'programmeLst'");
    view = finder.findRequiredView(source, R.id.planLst, "field 'planLst'");
    target.planLst = finder.castView(view, R.id.planLst, "field 'planLst'");
    view = finder.findRequiredView(source, R.id.switch_clock, "field 'switch_clock'");
    target.switch_clock = finder.castView(view, R.id.switch_clock, "field 'switch_clock'");
    view = finder.findRequiredView(source, R.id.recommend_products, "field 'recommendProducts'");
    target.recommendProducts = finder.castView(view, R.id.recommend_products, "field 'recommendProducts'");
    view = finder.findRequiredView(source, R.id.btn_again, "field 'btn_again' and method 'onClick'");
    target.btn_again = finder.castView(view, R.id.btn_again, "field 'btn_again'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no field, so it is only looked up to attach the listener.
    view = finder.findRequiredView(source, R.id.iv_titleBar_left, "method 'goBack' and method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // goBack runs before onClick, and both get the same tap.
        target.goBack(
        );
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; listeners stay attached to the views and still refer to target.
    target.tvTitleBarTitle = null;
    target.iv_titleBar_right = null;
    target.progressBar = null;
    target.programmeLst = null;
    target.planLst = null;
    target.switch_clock = null;
    target.recommendProducts = null;
    target.btn_again = null;
  }
}
