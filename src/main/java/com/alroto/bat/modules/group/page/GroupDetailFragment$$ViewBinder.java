/*
 * Wires GroupDetailFragment's views after inflation: four views are found by id, cast and stored
 * in the target's fields, and clicks on tv_top_left and rl_top_right are routed to goBack and
 * editMoment. findRequiredView fails when an id is absent, so the layout must contain all five
 * ids. The click listeners are debounced, so a second tap arriving straight after the first is
 * dropped. unbind clears only the four fields and leaves the listeners set on the views.
 */
package com.alroto.bat.modules.group.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.views.refreshloadview.RefreshLoadMoreView;

public class GroupDetailFragment$$ViewBinder<T extends GroupDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'");
        target.tv_top_title = (TextView) finder.castView(view, R.id.tv_top_title, "field 'tv_top_title'");
        view = (View) finder.findRequiredView(source, R.id.tv_top_left, "field 'tv_top_left' and method 'goBack'");
        target.tv_top_left = (TextView) finder.castView(view, R.id.tv_top_left, "field 'tv_top_left'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goBack();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_top_right, "field 'iv_top_right'");
        target.iv_top_right = (ImageView) finder.castView(view, R.id.iv_top_right, "field 'iv_top_right'");
        view = (View) finder.findRequiredView(source, R.id.refreshLoadMoreView, "field 'refreshLoadMoreView'");
        target.refreshLoadMoreView = (RefreshLoadMoreView) finder.castView(view, R.id.refreshLoadMoreView, "field 'refreshLoadMoreView'");
        // rl_top_right gets a click handler but no field, so unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.rl_top_right, "method 'editMoment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.editMoment();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After this the fields are null, so code that can run later, such as refresh, has to
        // null-check them.
        target.tv_top_title = null;
        target.tv_top_left = null;
        target.iv_top_right = null;
        target.refreshLoadMoreView = null;
    }
}
