/*
 * Connects the seven view fields of LikeMeFragment to views in its layout, and later clears them.
 * bind looks up each id in source through the ButterKnife Finder, casts the view to the field's
 * type and stores it on target. unbind nulls the same seven fields, so after it runs the target
 * holds no views.
 */
package com.alroto.bat.modules.socializing;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alroto.bat.R;
import com.alroto.bat.base.widget.LinearGradientTextView;

public class LikeMeFragment$$ViewBinder<T extends com.alroto.bat.modules.socializing.LikeMeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and its error
    // reports the quoted field description.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.<TextView>castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage'");
    target.mLeftImage = finder.<LinearLayout>castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.rb1_consult_order, "field 'commonConcernTv'");
    target.commonConcernTv = finder.<LinearGradientTextView>castView(view, R.id.rb1_consult_order, "field 'commonConcernTv'");
    view = finder.findRequiredView(source, R.id.rb2_consult_order, "field 'dynamicTv'");
    target.dynamicTv = finder.<LinearGradientTextView>castView(view, R.id.rb2_consult_order, "field 'dynamicTv'");
    view = finder.findRequiredView(source, R.id.top_left_line, "field 'topLeftLine'");
    // The two underline fields are typed as plain View, so they need no cast.
    target.topLeftLine = view;
    view = finder.findRequiredView(source, R.id.top_right_line, "field 'topRightLine'");
    target.topRightLine = view;
    view = finder.findRequiredView(source, R.id.fl_consult_order, "field 'mViewPager'");
    target.mViewPager = finder.<ViewPager>castView(view, R.id.fl_consult_order, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mLeftImage = null;
    target.commonConcernTv = null;
    target.dynamicTv = null;
    target.topLeftLine = null;
    target.topRightLine = null;
    target.mViewPager = null;
  }
}
