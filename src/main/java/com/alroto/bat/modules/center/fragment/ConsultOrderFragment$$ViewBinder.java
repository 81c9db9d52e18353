/*
 * Binds nine views of the consult-order layout to ConsultOrderFragment's fields through
 * ButterKnife, and nulls them again in unbind. Each id is looked up with findRequiredView, which
 * fails if the layout lacks it. Typed fields go through castView, while the two divider lines are
 * plain View fields and are assigned as found. No listeners are set here; the fragment attaches
 * its own click and page listeners.
 */
package com.alroto.bat.modules.center.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alroto.bat.R;
import com.alroto.bat.base.widget.LinearGradientTextView;

public class ConsultOrderFragment$$ViewBinder<T extends ConsultOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage'");
    target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.rb1_layout, "field 'rb1_layout'");
    target.rb1_layout = finder.castView(view, R.id.rb1_layout, "field 'rb1_layout'");
    view = finder.findRequiredView(source, R.id.rb2_layout, "field 'rb2_layout'");
    target.rb2_layout = finder.castView(view, R.id.rb2_layout, "field 'rb2_layout'");
    view = finder.findRequiredView(source, R.id.rb1_consult_order, "field 'rb1_consult_order'");
    target.rb1_consult_order = finder.castView(view, R.id.rb1_consult_order, "field 'rb1_consult_order'");
    view = finder.findRequiredView(source, R.id.rb2_consult_order, "field 'rb2_consult_order'");
    target.rb2_consult_order = finder.castView(view, R.id.rb2_consult_order, "field 'rb2_consult_order'");
    view = finder.findRequiredView(source, R.id.top_left_line, "field 'leftLine'");
    // leftLine and rightLine are declared as View, so the found view is assigned without a cast.
    target.leftLine = view;
    view = finder.findRequiredView(source, R.id.top_right_line, "field 'rightLine'");
    target.rightLine = view;
    view = finder.findRequiredView(source, R.id.fl_consult_order, "field 'mViewPager'");
    // The id fl_consult_order must resolve to a ViewPager, or castView fails.
    target.mViewPager = finder.castView(view, R.id.fl_consult_order, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleText = null;
    target.mLeftImage = null;
    target.rb1_layout = null;
    target.rb2_layout = null;
    target.rb1_consult_order = null;
    target.rb2_consult_order = null;
    target.leftLine = null;
    target.rightLine = null;
    target.mViewPager = null;
  }
}
