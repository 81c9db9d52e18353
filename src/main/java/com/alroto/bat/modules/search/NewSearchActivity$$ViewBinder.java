/*
 * Binds the search screen's layout views to fields on NewSearchActivity and attaches its two click
 * handlers, as the ButterKnife view binder for that activity. bind finds each view by id in the
 * source, casts it to the field's type and stores it on the target; unbind later nulls those same
 * fields. Both click handlers use DebouncingOnClickListener, which drops repeated clicks in quick
 * succession, and forward to clearSearch and cancelSearch on the activity.
 */
package com.alroto.bat.modules.search;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.base.widget.PagerSlidingTabStrip;
import com.alroto.bat.views.HHEmptyView;
import com.alroto.bat.views.HotSearchLayout;

/**
 * The type parameter lets one binder serve NewSearchActivity or any subclass, since every field is
 * reached through T.
 */
public class NewSearchActivity$$ViewBinder<T extends NewSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup; each pair of lines below finds a view,
        // then casts and assigns it.
        View view;
        // findRequiredView fails when the id is absent from the layout, and the quoted text names
        // the field in that failure, so a missing view stops binding at this step instead of
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.iv_search_type, "field 'ivSearchType'");
        target.ivSearchType = finder.castView(view, R.id.iv_search_type, "field 'ivSearchType'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
        target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
        // The description names both the field and the method because this one view is stored and
        // also given a click listener below.
        view = finder.findRequiredView(source, R.id.iv_search_clear, "field 'ivSearchClear' and method 'clearSearch'");
        target.ivSearchClear = finder.castView(view, R.id.iv_search_clear, "field 'ivSearchClear'");
        // The listener goes on the view just found, so taps on the clear icon reach clearSearch;
        // target is final so the anonymous class can capture it.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.clearSearch();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_search_cancel, "field 'tvSearchCancel'");
        target.tvSearchCancel = finder.castView(view, R.id.tv_search_cancel, "field 'tvSearchCancel'");
        view = finder.findRequiredView(source, R.id.top, "field 'topView'");
        target.topView = finder.castView(view, R.id.top, "field 'topView'");
        view = finder.findRequiredView(source, R.id.hh_empty_view, "field 'hh_empty_view'");
        target.hh_empty_view = finder.castView(view, R.id.hh_empty_view, "field 'hh_empty_view'");
        view = finder.findRequiredView(source, R.id.hotSearchLayout, "field 'hotSearchLayout'");
        target.hotSearchLayout = finder.castView(view, R.id.hotSearchLayout, "field 'hotSearchLayout'");
        view = finder.findRequiredView(source, R.id.tv_search_clear_history, "field 'clear_history'");
        target.clear_history = finder.castView(view, R.id.tv_search_clear_history, "field 'clear_history'");
        view = finder.findRequiredView(source, R.id.lv_search_history, "field 'lv_history'");
        target.lv_history = finder.castView(view, R.id.lv_search_history, "field 'lv_history'");
        view = finder.findRequiredView(source, R.id.ll_search_nav, "field 'll_search_nav'");
        target.ll_search_nav = finder.castView(view, R.id.ll_search_nav, "field 'll_search_nav'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.linearlayout_result, "field 'linearlayoutResult'");
        target.linearlayoutResult = finder.castView(view, R.id.linearlayout_result, "field 'linearlayoutResult'");
        view = finder.findRequiredView(source, R.id.fl_result, "field 'fl_result'");
        target.fl_result = finder.castView(view, R.id.fl_result, "field 'fl_result'");
        view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
        target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
        // No field exists for this id; the view is found only to hang the cancel handler on, so
        // the description names just the method.
        view = finder.findRequiredView(source, R.id.home_search_title_left, "method 'cancelSearch'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.cancelSearch();
                    }
                }
        );
    }

    /**
     * Only the fields are nulled here; the two click listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.ivSearchType = null;
        target.et_search = null;
        target.ivSearchClear = null;
        target.tvSearchCancel = null;
        target.topView = null;
        target.hh_empty_view = null;
        target.hotSearchLayout = null;
        target.clear_history = null;
        target.lv_history = null;
        target.ll_search_nav = null;
        target.tabs = null;
        target.viewpager = null;
        target.linearlayoutResult = null;
        target.fl_result = null;
        target.rootView = null;
    }
}
