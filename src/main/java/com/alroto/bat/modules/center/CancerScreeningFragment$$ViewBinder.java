/*
 * Puts the views of the cancer screening order screen into a CancerScreeningFragment and connects
 * its click areas to one handler. bind looks up each required view by resource id in the source.
 * Where the field has a narrower type it casts the view, and it stores the result on the target.
 * It then gives the back area and the five tab areas a debouncing click listener, and each
 * listener passes the clicked view to target.onViewClicked. unbind nulls the stored view fields;
 * it leaves the click listeners on the views.
 */
package com.alroto.bat.modules.center;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.base.widget.LinearGradientTextView;

@SuppressWarnings("ALL")
public class CancerScreeningFragment$$ViewBinder<T extends com.alroto.bat.modules.center.CancerScreeningFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an id missing from the source as an error that quotes the text
    // given here, so every id below must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    // castView converts the found view to the field's declared type, here a TextView, and reports
    // a view of another type using the same quoted text.
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    view = finder.findRequiredView(source, R.id.tv_payed, "field 'tv_payed'");
    target.tv_payed = finder.castView(view, R.id.tv_payed, "field 'tv_payed'");
    view = finder.findRequiredView(source, R.id.tv_non_payment, "field 'tv_non_payment'");
    target.tv_non_payment = finder.castView(view, R.id.tv_non_payment, "field 'tv_non_payment'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish'");
    target.tv_finish = finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    // The five underline views are stored without castView because their fields are declared as
    // plain View.
    view = finder.findRequiredView(source, R.id.top_line1, "field 'topLine1'");
    target.topLine1 = view;
    view = finder.findRequiredView(source, R.id.top_line2, "field 'topLine2'");
    target.topLine2 = view;
    view = finder.findRequiredView(source, R.id.top_line3, "field 'topLine3'");
    target.topLine3 = view;
    view = finder.findRequiredView(source, R.id.top_line4, "field 'topLine4'");
    target.topLine4 = view;
    view = finder.findRequiredView(source, R.id.top_line5, "field 'topLine5'");
    target.topLine5 = view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // The back area only gets a listener and no field, which is why its text names a method
    // instead of a field.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'onViewClicked'");
    // The debouncing listener filters out rapid repeated clicks before it calls doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // All five tab areas share onViewClicked, and the handler tells them apart by the id of the
    // view it receives.
    view = finder.findRequiredView(source, R.id.all_layout, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.payed_layout, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.non_payment_layout, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.finish_layout, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cancel_layout, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * After this the view fields are null, so the fragment must not use them until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.tv_all = null;
    target.tv_payed = null;
    target.tv_non_payment = null;
    target.tv_finish = null;
    target.tv_cancel = null;
    target.topLine1 = null;
    target.topLine2 = null;
    target.topLine3 = null;
    target.topLine4 = null;
    target.topLine5 = null;
    target.viewpager = null;
  }
}
