/*
 * Connects the list, title text, left icon and refresh layout of HealthInfoActivity to views found
 * by id. bind looks up each one as required, casts it to the field type and stores it, and unbind
 * sets all four fields back to null.
 */
package com.alroto.bat.modules.home.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class HealthInfoActivity$$ViewBinder<T extends HealthInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of another type makes the bind fail, with the quoted field text in
    // its message.
    view = finder.findRequiredView(source, R.id.lv_healthinfo, "field 'lv_healthinfo'");
    target.lv_healthinfo = finder.<ListView>castView(view, R.id.lv_healthinfo, "field 'lv_healthinfo'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.<TextView>castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.iv_titleBar_left, "field 'mLeftImage'");
    target.mLeftImage = finder.<ImageView>castView(view, R.id.iv_titleBar_left, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.<SwipeRefreshLayout>castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.lv_healthinfo = null;
    target.mTitleText = null;
    target.mLeftImage = null;
    target.swipeRefreshLayout = null;
  }
}
