/*
 * Connects SearchRecommendFragment to its inflated layout. bind resolves each required view id
 * from the source, casts it into the matching package-visible field of the target, and installs
 * debounced click listeners that call clickToSearch and goBack. unbind later clears the same
 * fields. bind must run before the fragment touches any of these fields.
 */
package com.alroto.bat.modules.study.page;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;

public class SearchRecommendFragment$$ViewBinder<T extends SearchRecommendFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each findRequiredView call fails with its
        // description string if the id is absent from the layout, so a renamed id breaks binding
        // instead of leaving a null field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
        target.ptrClassicFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
        view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
        target.et_search = (EditText) finder.castView(view, R.id.et_search, "field 'et_search'");
        view = (View) finder.findRequiredView(source, R.id.ll_search_submit, "field 'll_search_submit' and method 'clickToSearch'");
        target.ll_search_submit = (LinearLayout) finder.castView(view, R.id.ll_search_submit, "field 'll_search_submit'");
        // The listener goes on the view after its cast. DebouncingOnClickListener drops a click
        // that arrives right after another, so a quick double tap starts only one search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToSearch();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_no_result, "field 'rl_no_result'");
        target.rl_no_result = (RelativeLayout) finder.castView(view, R.id.rl_no_result, "field 'rl_no_result'");
        view = (View) finder.findRequiredView(source, R.id.tv_no_result, "field 'tv_no_result'");
        target.tv_no_result = (TextView) finder.castView(view, R.id.tv_no_result, "field 'tv_no_result'");
        view = (View) finder.findRequiredView(source, R.id.tv_search_content, "field 'tv_search_content'");
        target.tv_search_content = (TextView) finder.castView(view, R.id.tv_search_content, "field 'tv_search_content'");
        // The back button is bound only to a method, with no field, so unbind has nothing to clear
        // for it.
        view = (View) finder.findRequiredView(source, R.id.tv_top_left, "method 'goBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the seven fields set in bind, so the fragment holds no views after
        // unbinding. The click listeners stay on the views themselves.
        target.ptrClassicFrameLayout = null;
        target.listView = null;
        target.et_search = null;
        target.ll_search_submit = null;
        target.rl_no_result = null;
        target.tv_no_result = null;
        target.tv_search_content = null;
    }
}
