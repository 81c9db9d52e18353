/*
 * Binds CityListFragment's title-bar views and two RecyclerViews by resource id. bind looks up
 * each required view in the source, casts it into the fragment's matching field, and wires the
 * left and right title images to clickGoBack and clickSubmit. unbind nulls the same five fields,
 * so the fragment keeps no view references once its view is gone.
 */
package com.alroto.bat.modules.center.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class CityListFragment$$ViewBinder<T extends CityListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent, so the layout
        // must contain every one of these ids.
        view = (View) finder.findRequiredView(source, R.id.iv_titleBar_left, "field 'iv_titleBar_left' and method 'clickGoBack'");
        target.iv_titleBar_left = (ImageView) finder.castView(view, R.id.iv_titleBar_left, "field 'iv_titleBar_left'");
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGoBack();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
        target.tv_titleBar_title = (TextView) finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");

        view = (View) finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'iv_titleBar_right' and method 'clickSubmit'");
        target.iv_titleBar_right = (ImageView) finder.castView(view, R.id.iv_titleBar_right, "field 'iv_titleBar_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSubmit();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.province_recyclerView, "field 'province_recyclerView'");
        target.province_recyclerView = (RecyclerView) finder.castView(view, R.id.province_recyclerView, "field 'province_recyclerView'");

        view = (View) finder.findRequiredView(source, R.id.city_recyclerView, "field 'city_recyclerView'");
        target.city_recyclerView = (RecyclerView) finder.castView(view, R.id.city_recyclerView, "field 'city_recyclerView'");
    }

    /**
     * Clears exactly the fields that bind set. The click listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.iv_titleBar_left = null;
        target.tv_titleBar_title = null;
        target.iv_titleBar_right = null;
        target.province_recyclerView = null;
        target.city_recyclerView = null;
    }
}
