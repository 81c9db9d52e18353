/*
 * Binds UserListFragment's view fields to views looked up by id in the given source. It routes
 * taps on the back text and the right icon to the fragment's goBack and clickRightBtn. unbind
 * nulls the same six fields that bind set.
 */
package com.alroto.bat.modules.study.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;
import com.alroto.bat.views.HHEmptyView;

/**
 * 用户列表页
 */
public class UserListFragment$$ViewBinder<T extends UserListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two steps: findRequiredView finds the view by id and fails with the
        // quoted description if it is absent, then castView converts it to the field's type.
        view = finder.findRequiredView(source, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
        target.ptrClassicFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
        //标题
        view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'");
        target.tv_top_title = (TextView) finder.castView(view, R.id.tv_top_title, "field 'tv_top_title'");
        // The same view gets both the field assignment and the click listener below, so the tap
        // target is exactly the tv_top_left view.
        view = finder.findRequiredView(source, R.id.tv_top_left, "field 'tv_top_left' and method 'goBack'");
        target.tv_top_left = (TextView) finder.castView(view, R.id.tv_top_left, "field 'tv_top_left'");
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
        // runs goBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goBack();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_top_right, "field 'iv_top_right' and method 'clickRightBtn'");
        target.iv_top_right = (ImageView) finder.castView(view, R.id.iv_top_right, "field 'iv_top_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickRightBtn();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_no_result, "field 'rl_no_result'");
        target.rl_no_result = (HHEmptyView) finder.castView(view, R.id.rl_no_result, "field 'rl_no_result'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to the views themselves.
        target.ptrClassicFrameLayout = null;
        target.listView = null;
        target.tv_top_title = null;
        target.tv_top_left = null;
        target.iv_top_right = null;
        target.rl_no_result = null;
    }
}
