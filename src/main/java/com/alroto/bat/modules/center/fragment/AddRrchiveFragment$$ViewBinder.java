/*
 * Connects the views of the AddRrchiveFragment layout to that fragment's fields and click
 * handling. bind looks up each required view by id, casts it into the matching field of target,
 * and for clickable ids attaches a listener that forwards the click to target.onClick. unbind
 * clears those fields again. Fourteen views are kept in fields, and four more (ll_titleBar_left,
 * rl_phone, rl_age, rl_sex) only get a listener. Every click, whichever view it comes from, lands
 * in the one onClick method, which tells the views apart by id.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

/**
 * Generic over T so that any subclass of AddRrchiveFragment can be bound; every field it writes
 * must therefore be reachable from this package, not private.
 */
public class AddRrchiveFragment$$ViewBinder<T extends AddRrchiveFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the quoted field or method when an id is missing
   * from source, so the layout must contain all eighteen ids. castView likewise fails when the
   * found view is not of the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached to whichever view was
    // assigned to it just before.
    View view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_right, "field 'titleBar_right' and method 'onClick'");
    target.titleBar_right = finder.castView(view, R.id.tv_titleBar_right, "field 'titleBar_right'");
    // DebouncingOnClickListener drops further clicks until the main thread has moved past the
    // first one, so a quick double tap runs onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // tvName, tvCard and titleBar_right are both stored and made clickable, the same as delete and
    // the three rl_ rows that follow.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName' and method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_card, "field 'tvCard'");
    target.tvCard = finder.castView(view, R.id.tv_card, "field 'tvCard' and method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_identity, "field 'tvIdentity'");
    target.tvIdentity = finder.castView(view, R.id.tv_identity, "field 'tvIdentity'");
    view = finder.findRequiredView(source, R.id.tv_stature, "field 'tvStature'");
    target.tvStature = finder.castView(view, R.id.tv_stature, "field 'tvStature'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_identity, "field 'rl_identity' and method 'onClick'");
    target.rl_identity = finder.castView(view, R.id.rl_identity, "field 'rl_identity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_stature, "field 'rl_stature' and method 'onClick'");
    target.rl_stature = finder.castView(view, R.id.rl_stature, "field 'rl_stature'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_weight, "field 'rl_weight' and method 'onClick'");
    target.rl_weight = finder.castView(view, R.id.rl_weight, "field 'rl_weight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // This id and the three after it are never stored; only a listener is attached, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_age, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls only the fourteen stored fields. The listeners stay on their views and still hold
   * target, so clicks after unbind would still reach onClick.
   */
  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.titleBar_right = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvSex = null;
    target.tvCard = null;
    target.tvIdentity = null;
    target.tvStature = null;
    target.tvWeight = null;
    target.tvPhone = null;
    target.delete = null;
    target.rl_identity = null;
    target.rl_stature = null;
    target.rl_weight = null;
  }
}
