/*
 * Attaches the recommendation header's views to NewInformation's fields and forwards clicks on the
 * pay button to onPayClicked. line and viSplit are stored as plain View with no cast, and unbind
 * clears all five fields.
 */
package com.alroto.bat.modules.home.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.base.widget.LinearGradientBorderLayout;
import com.alroto.bat.modules.home.view.MyListView;

public class HealthInfoWebFragment$NewInformation$$ViewBinder<T extends HealthInfoWebFragment.NewInformation> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The pay view found here is used twice, once as the btnPay field and once as the click
    // target.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onPayClicked'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is passed through unchanged as the argument to onPayClicked.
        target.onPayClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'");
    target.tvRecommendTitle = finder.castView(view, R.id.tv_recommend_title, "field 'tvRecommendTitle'");
    view = finder.findRequiredView(source, R.id.vi_split, "field 'viSplit'");
    target.viSplit = view;
  }

  @Override public void unbind(T target) {
    target.btnPay = null;
    target.listView = null;
    target.line = null;
    target.tvRecommendTitle = null;
    target.viSplit = null;
  }
}
