/*
 * Wires ChartSettingFragment's view fields and click handlers to the views inside a source, and
 * clears those fields again. bind resolves each id through the finder and stores the title-bar
 * views, the six check marks and the switch on the target. It also attaches debounced listeners
 * that call the target's click methods. The six range rows get listeners only and are kept in no
 * field. unbind nulls only the stored fields and leaves the listeners on the views.
 */
package com.alroto.bat.modules.diseaseManage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.views.switchbutton.SwitchButton;

/**
 * Generic over T so a subclass of the fragment is bound by the same code; every write goes through
 * target, so the bound fields cannot be private.
 */
public class ChartSettingFragment$$ViewBinder<T extends ChartSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so a
    // layout missing any of these views stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    // This view is both a field and a click target, so the description names both; the listener
    // goes on the same view object that was cast and stored.
    view = finder.findRequiredView(source, R.id.iv_titleBar_left, "field 'iv_titleBar_left' and method 'clickCancel'");
    target.iv_titleBar_left = finder.castView(view, R.id.iv_titleBar_left, "field 'iv_titleBar_left'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap runs clickCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'iv_titleBar_right' and method 'clickSave'");
    target.iv_titleBar_right = finder.castView(view, R.id.iv_titleBar_right, "field 'iv_titleBar_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickSave();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_oneMonth, "field 'iv_oneMonth'");
    target.iv_oneMonth = finder.castView(view, R.id.iv_oneMonth, "field 'iv_oneMonth'");
    view = finder.findRequiredView(source, R.id.iv_threeMonth, "field 'iv_threeMonth'");
    target.iv_threeMonth = finder.castView(view, R.id.iv_threeMonth, "field 'iv_threeMonth'");
    view = finder.findRequiredView(source, R.id.iv_sixMonth, "field 'iv_sixMonth'");
    target.iv_sixMonth = finder.castView(view, R.id.iv_sixMonth, "field 'iv_sixMonth'");
    view = finder.findRequiredView(source, R.id.iv_oneYear, "field 'iv_oneYear'");
    target.iv_oneYear = finder.castView(view, R.id.iv_oneYear, "field 'iv_oneYear'");
    view = finder.findRequiredView(source, R.id.iv_twoYear, "field 'iv_twoYear'");
    target.iv_twoYear = finder.castView(view, R.id.iv_twoYear, "field 'iv_twoYear'");
    view = finder.findRequiredView(source, R.id.iv_all, "field 'iv_all'");
    target.iv_all = finder.castView(view, R.id.iv_all, "field 'iv_all'");
    view = finder.findRequiredView(source, R.id.sb_md, "field 'sb_md'");
    target.sb_md = finder.castView(view, R.id.sb_md, "field 'sb_md'");
    // Row containers are looked up only to receive listeners, so the description names the method
    // alone; each row handler then decides by the matching check-mark field bound above.
    view = finder.findRequiredView(source, R.id.rl_oneMonth, "method 'clickOneMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickOneMonth();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_threeMonth, "method 'clickThreeMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickThreeMonth();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sixMonth, "method 'clickSixMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickSixMonth();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_oneYear, "method 'clickOneYear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickOneYear();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_twoYear, "method 'clickTwoYear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickTwoYear();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_all, "method 'clickAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickAll();
      }
    });
  }

  /**
   * Nulls the ten stored fields so the fragment holds no references into a released view tree; the
   * click listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.tv_titleBar_title = null;
    target.iv_titleBar_left = null;
    target.iv_titleBar_right = null;
    target.iv_oneMonth = null;
    target.iv_threeMonth = null;
    target.iv_sixMonth = null;
    target.iv_oneYear = null;
    target.iv_twoYear = null;
    target.iv_all = null;
    target.sb_md = null;
  }
}
