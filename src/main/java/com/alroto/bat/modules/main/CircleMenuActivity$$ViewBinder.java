/*
 * Binds CircleMenuActivity's view fields and click handlers to its inflated layout, and releases
 * the fields again. bind looks up each required view in the source by resource id, casts it into
 * the matching field on the target and, for some views, attaches a debounced click listener that
 * forwards to a method on the activity. unbind clears the same fields so the activity no longer
 * holds the views. bind must run after the layout is inflated, and unbind only after bind.
 */
package com.alroto.bat.modules.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

// Generated code from Butter Knife. Do not modify!
public class CircleMenuActivity$$ViewBinder<T extends com.alroto.bat.modules.main.CircleMenuActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Works through the ids in a fixed order and fails fast: findRequiredView throws if an id is
   * absent from the source, and its last argument is the text used in that error. The casts assign
   * to the declared field types, so a layout element of another class fails here rather than
   * later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed long enough to assign
    // it and, where needed, to attach its listener.
    View view;
    view = finder.findRequiredView(source, R.id.id_menulayout, "field 'mCircleMenuLayout'");
    target.mCircleMenuLayout = finder.castView(view, R.id.id_menulayout, "field 'mCircleMenuLayout'");
    // This view is both stored in a field and wired to a click method, so the description names
    // both. The listener is set on the same view instance just cast into target.head.
    view = finder.findRequiredView(source, R.id.iv_circlemeue_head, "field 'head' and method 'toLogin'");
    target.head = finder.castView(view, R.id.iv_circlemeue_head, "field 'head'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener filters rapid repeat clicks, so a double tap should not open
        // two login screens.
        @Override public void doClick(View p0) {
          target.toLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.et_search_fast, "field 'et_search_fast'");
    target.et_search_fast = finder.castView(view, R.id.et_search_fast, "field 'et_search_fast'");
    view = finder.findRequiredView(source, R.id.rl_health_valuation, "field 'rl_health_valuation'");
    target.rl_health_valuation = finder.castView(view, R.id.rl_health_valuation, "field 'rl_health_valuation'");
    view = finder.findRequiredView(source, R.id.ll_layout1, "field 'll_layout1'");
    target.ll_layout1 = finder.castView(view, R.id.ll_layout1, "field 'll_layout1'");
    view = finder.findRequiredView(source, R.id.rl_circle_bottom_layout, "field 'bottom_layout'");
    target.bottom_layout = finder.castView(view, R.id.rl_circle_bottom_layout, "field 'bottom_layout'");
    view = finder.findRequiredView(source, R.id.tv_health_valuation, "field 'tv_health_valuation'");
    target.tv_health_valuation = finder.castView(view, R.id.tv_health_valuation, "field 'tv_health_valuation'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.iv_light, "field 'iv_light'");
    target.iv_light = finder.castView(view, R.id.iv_light, "field 'iv_light'");
    view = finder.findRequiredView(source, R.id.ll_health_doc, "field 'll_health_doc' and method 'todoc'");
    target.ll_health_doc = finder.castView(view, R.id.ll_health_doc, "field 'll_health_doc'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.todoc();
        }
      });
    view = finder.findRequiredView(source, R.id.icon_circle_menu_seach, "field 'layout_icon_circle_menu_seach'");
    target.layout_icon_circle_menu_seach = finder.castView(view, R.id.icon_circle_menu_seach, "field 'layout_icon_circle_menu_seach'");
    view = finder.findRequiredView(source, R.id.iv_sport, "field 'iv_sport'");
    target.iv_sport = finder.castView(view, R.id.iv_sport, "field 'iv_sport'");
    view = finder.findRequiredView(source, R.id.sport_line, "field 'sport_line'");
    target.sport_line = finder.castView(view, R.id.sport_line, "field 'sport_line'");
    view = finder.findRequiredView(source, R.id.iv_psy, "field 'iv_psy'");
    target.iv_psy = finder.castView(view, R.id.iv_psy, "field 'iv_psy'");
    view = finder.findRequiredView(source, R.id.psy_line, "field 'psy_line'");
    target.psy_line = finder.castView(view, R.id.psy_line, "field 'psy_line'");
    view = finder.findRequiredView(source, R.id.iv_slide, "field 'iv_slide'");
    target.iv_slide = finder.castView(view, R.id.iv_slide, "field 'iv_slide'");
    view = finder.findRequiredView(source, R.id.riffleview, "field 'riffleview'");
    target.riffleview = finder.castView(view, R.id.riffleview, "field 'riffleview'");
    view = finder.findRequiredView(source, R.id.tv_tomain, "field 'tv_tomain' and method 'toMain'");
    target.tv_tomain = finder.castView(view, R.id.tv_tomain, "field 'tv_tomain'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.toMain();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sljk, "field 'tv_sljk' and method 'healthVal'");
    target.tv_sljk = finder.castView(view, R.id.tv_sljk, "field 'tv_sljk'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.healthVal();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_xljk, "field 'tv_xljk' and method 'healthxl'");
    target.tv_xljk = finder.castView(view, R.id.tv_xljk, "field 'tv_xljk'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.healthxl();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_shjk, "field 'tv_shjk' and method 'healthsh'");
    target.tv_shjk = finder.castView(view, R.id.tv_shjk, "field 'tv_shjk'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.healthsh();
        }
      });
    view = finder.findRequiredView(source, R.id.circle_jkpg, "field 'circle_jkpg'");
    target.circle_jkpg = finder.castView(view, R.id.circle_jkpg, "field 'circle_jkpg'");
    view = finder.findRequiredView(source, R.id.jiankangpinggu, "field 'jiankangpinggu'");
    target.jiankangpinggu = finder.castView(view, R.id.jiankangpinggu, "field 'jiankangpinggu'");
    view = finder.findRequiredView(source, R.id.jiankangjianyi, "field 'jiankangjianyi'");
    target.jiankangjianyi = finder.castView(view, R.id.jiankangjianyi, "field 'jiankangjianyi'");
    // sport_diet and pys_sec have no field on the activity and only get click listeners. Because
    // nothing holds them, unbind has nothing to clear for these two.
    view = finder.findRequiredView(source, R.id.sport_diet, "method 'showSport'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.showSport();
        }
      });
    view = finder.findRequiredView(source, R.id.pys_sec, "method 'showPsy'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.showPsy();
        }
      });
  }

  /**
   * Nulls every field that bind assigned, 24 in all. The click listeners set in bind stay on their
   * views, so a click after unbind still calls into the target.
   */
  @Override public void unbind(T target) {
    target.mCircleMenuLayout = null;
    target.head = null;
    target.et_search_fast = null;
    target.rl_health_valuation = null;
    target.ll_layout1 = null;
    target.bottom_layout = null;
    target.tv_health_valuation = null;
    target.ll_content = null;
    target.iv_light = null;
    target.ll_health_doc = null;
    target.layout_icon_circle_menu_seach = null;
    target.iv_sport = null;
    target.sport_line = null;
    target.iv_psy = null;
    target.psy_line = null;
    target.iv_slide = null;
    target.riffleview = null;
    target.tv_tomain = null;
    target.tv_sljk = null;
    target.tv_xljk = null;
    target.tv_shjk = null;
    target.circle_jkpg = null;
    target.jiankangpinggu = null;
    target.jiankangjianyi = null;
  }
}
