/*
 * Connects a FeedBackFragment to its layout. bind looks up each required view by resource id,
 * casts it into the matching fragment field and wires two click handlers. unbind clears those same
 * fields. The description strings passed with each lookup only label the field or method in the
 * error raised when a view is missing or has the wrong type. bind must run after the layout
 * exists, and unbind undoes exactly the nine fields that bind sets.
 */
package com.alroto.bat.modules.center.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class FeedBackFragment$$ViewBinder<T extends com.alroto.bat.modules.center.fragment.FeedBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_add_image_hint, "field 'll_add_image_hint'");
    target.ll_add_image_hint = finder.castView(view, R.id.ll_add_image_hint, "field 'll_add_image_hint'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    // The title bar's left area is both stored as mLeftImage and given a debouncing listener, so
    // rapid repeated taps are dropped instead of each calling back and finishing the activity
    // again.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage' and method 'back'");
    target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    ((LinearLayout) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_words, "field 'mTv_words'");
    target.mTv_words = finder.castView(view, R.id.tv_total_words, "field 'mTv_words'");
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'mEt_feedBack'");
    target.mEt_feedBack = finder.castView(view, R.id.et_feedback, "field 'mEt_feedBack'");
    // The submit button routes taps to clickTitleRight through the same kind of debouncing
    // listener, which keeps a quick double tap from starting two submissions.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'clickTitleRight'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    ((Button) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickTitleRight();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_divide, "field 'tv_divide'");
    target.tv_divide = finder.castView(view, R.id.tv_divide, "field 'tv_divide'");
    view = finder.findRequiredView(source, R.id.et_email_address, "field 'et_email_address'");
    target.et_email_address = finder.castView(view, R.id.et_email_address, "field 'et_email_address'");
  }

  /**
   * Nulls every field set in bind, so the fragment keeps no references to the views once its
   * layout is released.
   */
  @Override public void unbind(T target) {
    target.ll_add_image_hint = null;
    target.recyclerView = null;
    target.mTitleText = null;
    target.mLeftImage = null;
    target.mTv_words = null;
    target.mEt_feedBack = null;
    target.btn_submit = null;
    target.tv_divide = null;
    target.et_email_address = null;
  }
}
