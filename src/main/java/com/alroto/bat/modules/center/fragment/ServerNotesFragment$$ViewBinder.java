/*
 * Connects ServerNotesFragment to its layout. It stores the title text view and the left title-bar
 * container in fields. It also sets debounced click listeners that send the container to back and
 * three entry views to the three record-opening methods. unbind nulls only the two view fields.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class ServerNotesFragment$$ViewBinder<T extends ServerNotesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
    // One lookup serves both the mLeftImage field and the back listener, so that container is both
    // stored and made clickable.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage' and method 'back'");
    target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    // The quoted string names the bound method only for the error raised when this id is absent.
    view = finder.findRequiredView(source, R.id.civ_register_notes, "method 'clickCivFeedbacl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCivFeedbacl();
      }
    });
    view = finder.findRequiredView(source, R.id.civ_light, "method 'clickCivLight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCivLight();
      }
    });
    view = finder.findRequiredView(source, R.id.civ_healthtest, "method 'clickHealthTest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickHealthTest();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mLeftImage = null;
  }
}
