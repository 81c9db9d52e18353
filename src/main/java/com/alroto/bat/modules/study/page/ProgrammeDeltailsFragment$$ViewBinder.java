/*
 * Binds a ProgrammeDeltailsFragment to its inflated layout. bind finds each view by resource id,
 * casts it to the type of the matching target field and assigns it. Clicks on six views go through
 * debounced listeners to the target's single onViewClicked handler. unbind nulls the same twenty
 * fields so the target stops holding views after teardown. Every lookup is required, so a layout
 * missing one of these ids makes binding fail instead of leaving a null field.
 */
package com.alroto.bat.modules.study.page;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

/**
 * Typed on T so that subclasses of the fragment bind through the same code. The fields are
 * assigned directly, so the target must not declare them private.
 */
public class ProgrammeDeltailsFragment$$ViewBinder<T extends ProgrammeDeltailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines first finds the view, then casts it
    // to the declared field type.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_people_num, "field 'tvPeopleNum'");
    target.tvPeopleNum = finder.castView(view, R.id.tv_people_num, "field 'tvPeopleNum'");
    // The description names both the field and the click method, so an error for a missing view
    // reports both uses.
    view = finder.findRequiredView(source, R.id.tv_execute_essential, "field 'tvExecuteEssential' and method 'onViewClicked'");
    target.tvExecuteEssential = finder.castView(view, R.id.tv_execute_essential, "field 'tvExecuteEssential'");
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_solutionsthat, "field 'tvSolutionsthat'");
    target.tvSolutionsthat = finder.castView(view, R.id.tv_solutionsthat, "field 'tvSolutionsthat'");
    view = finder.findRequiredView(source, R.id.lay_solutionsthat, "field 'laySolutionsthat'");
    target.laySolutionsthat = finder.castView(view, R.id.lay_solutionsthat, "field 'laySolutionsthat'");
    view = finder.findRequiredView(source, R.id.tv_clockIn_num, "field 'tvClockInNum'");
    target.tvClockInNum = finder.castView(view, R.id.tv_clockIn_num, "field 'tvClockInNum'");
    // Same pattern as above: the clock-in row is both kept as a field and routed to onViewClicked.
    view = finder.findRequiredView(source, R.id.lay_clockIn, "field 'layClockIn' and method 'onViewClicked'");
    target.layClockIn = finder.castView(view, R.id.lay_clockIn, "field 'layClockIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_programmeLst, "field 'lvProgrammeLst'");
    target.lvProgrammeLst = finder.castView(view, R.id.lv_programmeLst, "field 'lvProgrammeLst'");
    view = finder.findRequiredView(source, R.id.recyclerView_correlation_programme, "field 'recyclerViewCorrelationProgramme'");
    target.recyclerViewCorrelationProgramme = finder.castView(view, R.id.recyclerView_correlation_programme, "field 'recyclerViewCorrelationProgramme'");
    view = finder.findRequiredView(source, R.id.recommend_products, "field 'recommendProducts'");
    target.recommendProducts = finder.castView(view, R.id.recommend_products, "field 'recommendProducts'");
    view = finder.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = finder.castView(view, R.id.btn_bottom, "field 'btnBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'onViewClicked'");
    target.btnJoin = finder.castView(view, R.id.btn_join, "field 'btnJoin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head_bg, "field 'iv_head_bg'");
    target.iv_head_bg = finder.castView(view, R.id.iv_head_bg, "field 'iv_head_bg'");
    view = finder.findRequiredView(source, R.id.tv_clockIn_apostrophe, "field 'tv_clockIn_apostrophe'");
    target.tv_clockIn_apostrophe = finder.castView(view, R.id.tv_clockIn_apostrophe, "field 'tv_clockIn_apostrophe'");
    view = finder.findRequiredView(source, R.id.framelayout_portrait, "field 'framelayout_portrait'");
    target.framelayout_portrait = finder.castView(view, R.id.framelayout_portrait, "field 'framelayout_portrait'");
    view = finder.findRequiredView(source, R.id.ratelayout_head, "field 'ratelayout_head'");
    target.ratelayout_head = finder.castView(view, R.id.ratelayout_head, "field 'ratelayout_head'");
    view = finder.findRequiredView(source, R.id.calendar_viewpager, "field 'calendar_viewpager'");
    target.calendar_viewpager = finder.castView(view, R.id.calendar_viewpager, "field 'calendar_viewpager'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The reminder switch is routed to onViewClicked like the buttons, where its id selects the
    // server request.
    view = finder.findRequiredView(source, R.id.switch_clock, "field 'switchClock' and method 'onViewClicked'");
    target.switchClock = finder.castView(view, R.id.switch_clock, "field 'switchClock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_clock_layout, "field 'switchClockLayout'");
    target.switchClockLayout = finder.castView(view, R.id.switch_clock_layout, "field 'switchClockLayout'");
    // The back arrow has only a click binding and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigned. The click listeners stay on the views.
    target.tvTitle = null;
    target.tvPeopleNum = null;
    target.tvExecuteEssential = null;
    target.tvSolutionsthat = null;
    target.laySolutionsthat = null;
    target.tvClockInNum = null;
    target.layClockIn = null;
    target.lvProgrammeLst = null;
    target.recyclerViewCorrelationProgramme = null;
    target.recommendProducts = null;
    target.btnBottom = null;
    target.btnJoin = null;
    target.iv_head_bg = null;
    target.tv_clockIn_apostrophe = null;
    target.framelayout_portrait = null;
    target.ratelayout_head = null;
    target.calendar_viewpager = null;
    target.scrollView = null;
    target.switchClock = null;
    target.switchClockLayout = null;
  }
}
