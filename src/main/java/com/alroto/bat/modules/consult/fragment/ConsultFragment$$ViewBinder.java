/*
 * Connects ConsultFragment to the views inflated from its layout and to its click handlers. bind
 * looks up each id under the given source, casts the view to the field's declared type and stores
 * it on the target. For five ids it also installs a debounced click listener that calls the
 * matching fragment method. Three of those ids, the back area and the two "more" links, get only a
 * listener and no field. unbind later clears every field that bind assigned, so it is meant to run
 * after bind.
 */
package com.alroto.bat.modules.consult.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class ConsultFragment$$ViewBinder<T extends com.alroto.bat.modules.consult.fragment.ConsultFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception quoting the description string when an id is absent, so
   * every id here must exist in the bound layout. The description text is used only in that
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_recycler, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.grid_recycler, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.list_recycler, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_recycler, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    // One view object serves both roles: it is cast into the field and then given the listener, so
    // the field and the click target are the same widget.
    view = finder.findRequiredView(source, R.id.tv_titleBar_right, "field 'tv_titleBar_right' and method 'jumpToRecords'");
    target.tv_titleBar_right = finder.castView(view, R.id.tv_titleBar_right, "field 'tv_titleBar_right'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a quick double tap calls jumpToRecords once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToRecords();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_consult_zhaoyisheng, "field 'rl_consult_zhaoyisheng' and method 'jumpToZhaoyisheng'");
    target.rl_consult_zhaoyisheng = finder.castView(view, R.id.rl_consult_zhaoyisheng, "field 'rl_consult_zhaoyisheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToZhaoyisheng();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_consult_kuaijie, "field 'rl_consult_kuaijie' and method 'jumpToKuaijie'");
    target.rl_consult_kuaijie = finder.castView(view, R.id.rl_consult_kuaijie, "field 'rl_consult_kuaijie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToKuaijie();
      }
    });
    // These two views are stored as plain View, so no cast step is needed.
    view = finder.findRequiredView(source, R.id.item_has_consulted, "field 'item_has_consulted'");
    target.item_has_consulted = view;
    view = finder.findRequiredView(source, R.id.recyclerView_consulted, "field 'mConsultedDocList'");
    target.mConsultedDocList = finder.castView(view, R.id.recyclerView_consulted, "field 'mConsultedDocList'");
    view = finder.findRequiredView(source, R.id.rv_consulted_today, "field 'mFreeConsultDocList'");
    target.mFreeConsultDocList = finder.castView(view, R.id.rv_consulted_today, "field 'mFreeConsultDocList'");
    view = finder.findRequiredView(source, R.id.item_today_freeconsult, "field 'item_freeconsult'");
    target.item_freeconsult = view;
    view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    // Only a listener is attached here and no field holds the view, which is why unbind has
    // nothing to clear for it; the same holds for the two "more" links below.
    view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more_consulted, "method 'jumpToMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToMore();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more_today, "method 'jumpToToday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToToday();
      }
    });
  }

  /**
   * Nulls the eleven fields that bind set; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mGridView = null;
    target.mListView = null;
    target.swipeRefreshLayout = null;
    target.tv_titleBar_right = null;
    target.rl_consult_zhaoyisheng = null;
    target.rl_consult_kuaijie = null;
    target.item_has_consulted = null;
    target.mConsultedDocList = null;
    target.mFreeConsultDocList = null;
    target.item_freeconsult = null;
    target.tv_titleBar_title = null;
  }
}
