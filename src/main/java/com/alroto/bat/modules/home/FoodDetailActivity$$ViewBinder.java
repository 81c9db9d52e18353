/*
 * Binds the food detail screen's views to the activity's fields by resource id and wires the share
 * button's click to the activity's share method. bind must run before the activity reads any of
 * these fields, and unbind clears them again.
 */
package com.alroto.bat.modules.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class FoodDetailActivity$$ViewBinder<T extends FoodDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.iv_name_food_detail, "field 'iv_name_food_detail'");
    target.iv_name_food_detail = finder.castView(view, R.id.iv_name_food_detail, "field 'iv_name_food_detail'");
    view = finder.findRequiredView(source, R.id.gongxiao, "field 'gongxiao'");
    target.gongxiao = finder.castView(view, R.id.gongxiao, "field 'gongxiao'");
    view = finder.findRequiredView(source, R.id.image_food, "field 'image_food'");
    target.image_food = finder.castView(view, R.id.image_food, "field 'image_food'");
    view = finder.findRequiredView(source, R.id.shiyirenqun, "field 'shiyirenqun'");
    target.shiyirenqun = finder.castView(view, R.id.shiyirenqun, "field 'shiyirenqun'");
    // The layout id rv_suoxushicai is stored in the field named suoxushicai, so the id and the
    // field name differ here.
    view = finder.findRequiredView(source, R.id.rv_suoxushicai, "field 'suoxushicai'");
    target.suoxushicai = finder.castView(view, R.id.rv_suoxushicai, "field 'suoxushicai'");
    view = finder.findRequiredView(source, R.id.pengrenfangfa, "field 'pengrenfangfa'");
    target.pengrenfangfa = finder.castView(view, R.id.pengrenfangfa, "field 'pengrenfangfa'");
    // One lookup serves both the field and the click handler, so the description mentions both.
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'share'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
    // The debouncing listener drops repeat clicks until the next main-loop pass, so a fast double
    // tap starts share only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.share(view);
      }
    });
    view = finder.findRequiredView(source, R.id.sc_food_detail, "field 'sc_food_detail'");
    target.sc_food_detail = finder.castView(view, R.id.sc_food_detail, "field 'sc_food_detail'");
    view = finder.findRequiredView(source, R.id.rl_actionbar, "field 'rl_actionbar'");
    target.rl_actionbar = finder.castView(view, R.id.rl_actionbar, "field 'rl_actionbar'");
  }

  @Override
  public void unbind(T target) {
    target.iv_name_food_detail = null;
    target.gongxiao = null;
    target.image_food = null;
    target.shiyirenqun = null;
    target.suoxushicai = null;
    target.pengrenfangfa = null;
    target.iv_share = null;
    target.sc_food_detail = null;
    target.rl_actionbar = null;
  }
}
