/*
 * Wires the search fragment's views and click handlers. bind looks up each view by id in the
 * source, casts it into the matching field of the target fragment, and attaches debounced click
 * listeners that call the fragment's searchCommand, deleEdit and backTo methods. unbind clears the
 * same fields, so bind must run before the fragment touches any of them.
 */
package com.alroto.bat.modules.docoffice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class OfficeDocSearchFragment$$ViewBinder<T extends OfficeDocSearchFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for every lookup. findRequiredView fails with the given
        // description if an id is missing, so the layout must contain every id bound here.
        View view;
        view = finder.findRequiredView(source, R.id.hh_empty_view, "field 'hh_empty_view'");
        target.hh_empty_view = finder.castView(view, R.id.hh_empty_view, "field 'hh_empty_view'");
        view = finder.findRequiredView(source, R.id.frame_search_doc, "field 'mPtrClassicFrameLayout'");
        target.mPtrClassicFrameLayout = finder.castView(view, R.id.frame_search_doc, "field 'mPtrClassicFrameLayout'");
        view = finder.findRequiredView(source, R.id.lv_doclist, "field 'lv_doclist'");
        target.lv_doclist = finder.castView(view, R.id.lv_doclist, "field 'lv_doclist'");
        view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
        target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
        view = finder.findRequiredView(source, R.id.et_consult_search, "field 'et_consult_search'");
        target.et_consult_search = finder.castView(view, R.id.et_consult_search, "field 'et_consult_search'");
        view = finder.findRequiredView(source, R.id.tv_home_cancel, "field 'tv_home_cancel' and method 'searchCommand'");
        target.tv_home_cancel = finder.castView(view, R.id.tv_home_cancel, "field 'tv_home_cancel'");
        // DebouncingOnClickListener drops a click that arrives right after another, so a fast
        // double tap runs searchCommand once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchCommand();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_consult_delete, "field 'iv_consult_delete' and method 'deleEdit'");
        target.iv_consult_delete = finder.castView(view, R.id.iv_consult_delete, "field 'iv_consult_delete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleEdit();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_title_bar, "field 'll_title_bar'");
        target.ll_title_bar = finder.castView(view, R.id.ll_title_bar, "field 'll_title_bar'");
        view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
        target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
        view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage'");
        target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
        // The back icon gets only a click handler and no field, which is why unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.iv_consult_back, "method 'backTo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backTo();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields set in bind are nulled; the click listeners attached in bind stay on the
        // views.
        target.hh_empty_view = null;
        target.mPtrClassicFrameLayout = null;
        target.lv_doclist = null;
        target.ll_search = null;
        target.et_consult_search = null;
        target.tv_home_cancel = null;
        target.iv_consult_delete = null;
        target.ll_title_bar = null;
        target.mTitleText = null;
        target.mLeftImage = null;
    }
}
