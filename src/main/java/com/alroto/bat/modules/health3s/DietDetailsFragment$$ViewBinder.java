/*
 * Connects the views of a DietDetailsFragment layout to its fields and click handlers. bind looks
 * up each view by id in source through the Finder and casts it to the field's type. Where the
 * fragment has a handler, bind also attaches a DebouncingOnClickListener that calls that fragment
 * method. unbind clears the ten fields that bind set. The listeners stay on their views, including
 * those on tv_add_food, ll_titleBar_left and before_day, which have no field.
 */
package com.alroto.bat.modules.health3s;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.views.HHEmptyView;

public class DietDetailsFragment$$ViewBinder<T extends com.alroto.bat.modules.health3s.DietDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds every lookup in turn. Each listener must therefore be set right after the
    // lookup of its own id and before the next findRequiredView overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_calory_num, "field 'tv_calory_num'");
    target.tv_calory_num = finder.castView(view, R.id.tv_calory_num, "field 'tv_calory_num'");
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    // The description names both the field and the method. It goes into the error that
    // findRequiredView raises when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.calendar, "field 'calendar' and method 'toCalendar'");
    target.calendar = finder.castView(view, R.id.calendar, "field 'calendar'");
    // The debouncing listener drops a rapid repeat tap, so a double tap opens the calendar screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCalendar();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout1, "field 'll_layout1'");
    target.ll_layout1 = finder.castView(view, R.id.ll_layout1, "field 'll_layout1'");
    view = finder.findRequiredView(source, R.id.rl_nodata_layout, "field 'rl_nodata_layout'");
    target.rl_nodata_layout = finder.castView(view, R.id.rl_nodata_layout, "field 'rl_nodata_layout'");
    view = finder.findRequiredView(source, R.id.tv_fill_all, "field 'tv_fill_all' and method 'toInfo'");
    target.tv_fill_all = finder.castView(view, R.id.tv_fill_all, "field 'tv_fill_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInfo();
      }
    });
    // The id is after_day but the field is imgAfterDay. Both names must match those in
    // DietDetailsFragment.
    view = finder.findRequiredView(source, R.id.after_day, "field 'imgAfterDay' and method 'afterDay'");
    target.imgAfterDay = finder.castView(view, R.id.after_day, "field 'imgAfterDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.afterDay();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_health_info, "field 'tv_health_info'");
    target.tv_health_info = finder.castView(view, R.id.tv_health_info, "field 'tv_health_info'");
    view = finder.findRequiredView(source, R.id.lv_food, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_food, "field 'listView'");
    view = finder.findRequiredView(source, R.id.rl_no_result, "field 'hhemptyview'");
    target.hhemptyview = finder.castView(view, R.id.rl_no_result, "field 'hhemptyview'");
    // This view is looked up only to attach its click handler; the fragment keeps no field for it.
    view = finder.findRequiredView(source, R.id.tv_add_food, "method 'showItems'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showItems();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.before_day, "method 'beforeDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beforeDay();
      }
    });
  }

  /**
   * Nulling the fields stops the fragment from holding views once its view hierarchy is gone. Any
   * use of these fields after unbind sees null.
   */
  @Override
  public void unbind(T target) {
    target.tv_calory_num = null;
    target.tv_titleBar_title = null;
    target.calendar = null;
    target.ll_layout1 = null;
    target.rl_nodata_layout = null;
    target.tv_fill_all = null;
    target.imgAfterDay = null;
    target.tv_health_info = null;
    target.listView = null;
    target.hhemptyview = null;
  }
}
