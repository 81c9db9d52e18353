/*
 * Connects the search fragment to its inflated layout. bind looks up each required view by id in
 * the given source, casts it into the matching field of the target fragment, and hooks three of
 * those views to the fragment's handlers for the type menu, back and clearing the text. unbind
 * sets the same thirteen fields back to null, so it must name every field that bind fills. After
 * unbind the fragment must not touch those views.
 */
package com.alroto.bat.modules.search.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class SearchAllFragment$$ViewBinder<T extends SearchAllFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        View view;
        // The finder throws an exception naming this description if the id is absent from the
        // source. A layout that drops the view therefore fails at binding instead of leaving the
        // field null. The cast then checks the view against the field's declared type.
        view = finder.findRequiredView(source, R.id.iv_search_type, "field 'iv_search_type' and method 'searchType'");
        target.iv_search_type = finder.castView(view, R.id.iv_search_type, "field 'iv_search_type'");
        // A debounced listener ignores a further click that arrives before the current one has
        // been handled, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchType();
            }
        });
        view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
        target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
        view = finder.findRequiredView(source, R.id.home_search_title_left, "field 'backLayout' and method 'cancelSearch'");
        target.backLayout = finder.castView(view, R.id.home_search_title_left, "field 'backLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelSearch();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_search_clear_history, "field 'clear_history'");
        target.clear_history = finder.castView(view, R.id.tv_search_clear_history, "field 'clear_history'");
        view = finder.findRequiredView(source, R.id.iv_search_clear, "field 'iv_clear' and method 'clearSearch'");
        target.iv_clear = finder.castView(view, R.id.iv_search_clear, "field 'iv_clear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearSearch();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_search_nav, "field 'll_search_nav'");
        target.ll_search_nav = finder.castView(view, R.id.ll_search_nav, "field 'll_search_nav'");
        view = finder.findRequiredView(source, R.id.hotSearchLayout, "field 'hotSearchLayout'");
        target.hotSearchLayout = finder.castView(view, R.id.hotSearchLayout, "field 'hotSearchLayout'");
        view = finder.findRequiredView(source, R.id.lv_search_history, "field 'lv_history'");
        target.lv_history = finder.castView(view, R.id.lv_search_history, "field 'lv_history'");
        view = finder.findRequiredView(source, R.id.lv_result, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lv_result, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.fl_result, "field 'fl_result'");
        target.fl_result = finder.castView(view, R.id.fl_result, "field 'fl_result'");
        view = finder.findRequiredView(source, R.id.hh_empty_view, "field 'hh_empty_view'");
        target.hh_empty_view = finder.castView(view, R.id.hh_empty_view, "field 'hh_empty_view'");
        view = finder.findRequiredView(source, R.id.top, "field 'topView'");
        target.topView = finder.castView(view, R.id.top, "field 'topView'");
        view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
        target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    }

    /**
     * Clears every reference that bind set, so the fragment stops holding the old view tree once
     * that view is gone. A field added to bind needs a matching line here.
     */
    @Override
    public void unbind(final T target) {
        target.iv_search_type = null;
        target.et_search = null;
        target.backLayout = null;
        target.clear_history = null;
        target.iv_clear = null;
        target.ll_search_nav = null;
        target.hotSearchLayout = null;
        target.lv_history = null;
        target.mListView = null;
        target.fl_result = null;
        target.hh_empty_view = null;
        target.topView = null;
        target.rootView = null;
    }
}
