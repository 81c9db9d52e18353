/*
 * Connects SearchExamFragment's annotated view fields and click handlers to the inflated layout.
 * bind looks up each view id in source, casts it into the matching target field, and attaches
 * debounced listeners that call exitFragment and clickToSearch. unbind later nulls the same seven
 * fields. bind has to run after the layout is inflated and before any of these fields is used.
 */
package com.alroto.bat.modules.diseaseManage;

import android.view.View;

import butterknife.ButterKnife;

import com.alroto.bat.R;

public class SearchExamFragment$$ViewBinder<T extends com.alroto.bat.modules.diseaseManage.SearchExamFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from source. A
        // layout missing any of these ids therefore fails at bind time instead of leaving a null
        // field behind.
        view = finder.findRequiredView(source, R.id.iv_titleBar_left, "field 'iv_titleBar_left' and method 'exitFragment'");
        target.iv_titleBar_left = finder.castView(view, R.id.iv_titleBar_left, "field 'iv_titleBar_left'");
        // The debouncing listener ignores a repeat tap that arrives before it re-enables itself,
        // so a quick double tap calls exitFragment only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.exitFragment();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
        target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
        target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
        // Same pattern as the back icon: the submit row both fills a field and gets a debounced
        // listener that triggers clickToSearch.
        view = finder.findRequiredView(source, R.id.ll_search_submit, "field 'll_search_submit' and method 'clickToSearch'");
        target.ll_search_submit = finder.castView(view, R.id.ll_search_submit, "field 'll_search_submit'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.clickToSearch();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_search_content, "field 'tv_search_content'");
        target.tv_search_content = finder.castView(view, R.id.tv_search_content, "field 'tv_search_content'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The click listeners stay on the views, but the target no
        // longer references those views.
        target.iv_titleBar_left = null;
        target.tv_titleBar_title = null;
        target.recyclerView = null;
        target.et_search = null;
        target.progressBar = null;
        target.ll_search_submit = null;
        target.tv_search_content = null;
    }
}
