/*
 * Binds the four view fields of UserListFragment by resource id and attaches debounced click
 * handlers that call goBack and clickRightBtn; unbind clears the same four fields.
 */
package com.alroto.bat.modules.group.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.views.refreshloadview.RefreshLoadMoreView;

public class UserListFragment$$ViewBinder<T extends UserListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is missing from the layout,
        // so every one of these ids must exist in the fragment's layout.
        view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'");
        target.tv_top_title = finder.castView(view, R.id.tv_top_title, "field 'tv_top_title'");
        view = finder.findRequiredView(source, R.id.tv_top_left, "field 'tv_top_left' and method 'goBack'");
        target.tv_top_left = finder.castView(view, R.id.tv_top_left, "field 'tv_top_left'");
        // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap on the back
        // arrow triggers goBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.goBack();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_top_right, "field 'iv_top_right' and method 'clickRightBtn'");
        target.iv_top_right = finder.castView(view, R.id.iv_top_right, "field 'iv_top_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.clickRightBtn();
            }
        });
        view = finder.findRequiredView(source, R.id.refreshLoadMoreView, "field 'refreshLoadMoreView'");
        target.refreshLoadMoreView = finder.castView(view, R.id.refreshLoadMoreView, "field 'refreshLoadMoreView'");
    }

    /**
     * Nulling every bound field lets the fragment drop its view references. The fields are
     * package-private so this same-package class can write them.
     */
    @Override
    public void unbind(T arg) {
        arg.tv_top_title = null;
        arg.tv_top_left = null;
        arg.iv_top_right = null;
        arg.refreshLoadMoreView = null;
    }
}
