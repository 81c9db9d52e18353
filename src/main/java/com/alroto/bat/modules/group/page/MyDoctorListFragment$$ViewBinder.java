/*
 * Attaches the doctor-list fragment to its inflated layout. bind finds the title, the back button
 * and the refresh list by id and stores them in the target's fields, and it makes taps on the back
 * button call goBack. unbind clears the same three fields. Each lookup is required, so a layout
 * without one of these ids fails in bind with the quoted description.
 */
package com.alroto.bat.modules.group.page;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alroto.bat.R;
import com.alroto.bat.views.refreshloadview.RefreshLoadMoreView;

public class MyDoctorListFragment$$ViewBinder<T extends MyDoctorListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'");
        target.tv_top_title = finder.castView(view, R.id.tv_top_title, "field 'tv_top_title'");
        view = finder.findRequiredView(source, R.id.tv_top_left, "field 'tv_top_left' and method 'goBack'");
        target.tv_top_left = finder.castView(view, R.id.tv_top_left, "field 'tv_top_left'");
        // The debouncing listener drops a second tap that arrives before the first one has been
        // handled, so goBack runs once per burst of taps.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.goBack();
            }
        });
        view = finder.findRequiredView(source, R.id.refreshLoadMoreView, "field 'refreshLoadMoreView'");
        target.refreshLoadMoreView = finder.castView(view, R.id.refreshLoadMoreView, "field 'refreshLoadMoreView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the fragment from holding the discarded views.
        target.tv_top_title = null;
        target.tv_top_left = null;
        target.refreshLoadMoreView = null;
    }
}
