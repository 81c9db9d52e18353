/*
 * Connects a LocationFragment to its inflated layout. bind looks up each view by resource id, then
 * casts and stores the ten views the fragment keeps in fields. It also attaches click listeners
 * that call the fragment's handler methods, and unbind clears those fields again. bind must run
 * after the layout exists and before the fragment reads any bound field. After unbind, every bound
 * field reads as null.
 */
package com.alroto.bat.modules.consult.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.modules.registration.view.SideView;

/**
 * The fields are assigned directly, so they must stay non-private and in this package. The type
 * parameter lets the same binder serve any subclass of LocationFragment.
 */
public class LocationFragment$$ViewBinder<T extends LocationFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the finder searches, such as the root view. Every lookup uses
     * findRequiredView, which fails with an exception naming the quoted field or method when the
     * id is absent. The layout must therefore contain all eighteen ids looked up below, or binding
     * stops at the first missing one.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One view variable is reused for every lookup. Each listener is attached to the view just
        // found, before the variable moves on to the next id.
        View view;
        view = finder.findRequiredView(source, R.id.iv_titleBar_left, "field 'iv_titleBar_left'");
        target.iv_titleBar_left = (ImageView) finder.castView(view, R.id.iv_titleBar_left, "field 'iv_titleBar_left'");
        view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
        target.tv_titleBar_title = (TextView) finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
        view = finder.findRequiredView(source, R.id.iv_refresh_location_city, "field 'iv_refresh' and method 'refreshLocation'");
        target.iv_refresh = (ImageView) finder.castView(view, R.id.iv_refresh_location_city, "field 'iv_refresh'");
        // A DebouncingOnClickListener ignores further clicks until its re-enable step has been
        // posted back to the main thread. A fast double tap on the refresh icon therefore starts
        // one refresh.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refreshLocation();
            }
        });
        // The current-city label is both a stored field and a button; a tap commits the located
        // city through refreshCity.
        view = finder.findRequiredView(source, R.id.tv_current_city, "field 'currentCity' and method 'refreshCity'");
        target.currentCity = (TextView) finder.castView(view, R.id.tv_current_city, "field 'currentCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refreshCity();
            }
        });
        view = finder.findRequiredView(source, R.id.lv_city_selected, "field 'mListView'");
        target.mListView = (ListView) finder.castView(view, R.id.lv_city_selected, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.sideView_findoc, "field 'mSideView'");
        target.mSideView = (SideView) finder.castView(view, R.id.sideView_findoc, "field 'mSideView'");
        // The four recent-city slots follow one pattern. Slot n is wired to checkRecently n, which
        // reads entry n of the fragment's recent list, so ids and handlers must stay paired by
        // index.
        view = finder.findRequiredView(source, R.id.tv_position0, "field 'mTv_Position0' and method 'checkRecently0'");
        target.mTv_Position0 = (TextView) finder.castView(view, R.id.tv_position0, "field 'mTv_Position0'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkRecently0();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_position1, "field 'mTv_Position1' and method 'checkRecently1'");
        target.mTv_Position1 = (TextView) finder.castView(view, R.id.tv_position1, "field 'mTv_Position1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkRecently1();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_position2, "field 'mTv_Position2' and method 'checkRecently2'");
        target.mTv_Position2 = (TextView) finder.castView(view, R.id.tv_position2, "field 'mTv_Position2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkRecently2();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_position3, "field 'mTv_Position3' and method 'checkRecently3'");
        target.mTv_Position3 = (TextView) finder.castView(view, R.id.tv_position3, "field 'mTv_Position3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkRecently3();
            }
        });
        // The eight hot-city labels are only click targets with no field. That is why unbind has
        // nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.tv_beij, "method 'clickBeij'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBeij();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_shangh, "method 'clickShang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShang();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_guangz, "method 'clickGuangz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGuangz();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_shenz, "method 'clickShenz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShenz();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_hangz, "method 'clickHangz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHangz();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_nanj, "method 'clickNanj'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNanj();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_wuh, "method 'clickWuh'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickWuh();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_chengd, "method 'clickChengd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickChengd();
            }
        });
    }

    /**
     * Only the ten fields are nulled, and the click listeners stay on their views. A click that
     * arrives after this still calls into the fragment, whose bound fields are then null.
     */
    @Override
    public void unbind(T target) {
        target.iv_titleBar_left = null;
        target.tv_titleBar_title = null;
        target.iv_refresh = null;
        target.currentCity = null;
        target.mListView = null;
        target.mSideView = null;
        target.mTv_Position0 = null;
        target.mTv_Position1 = null;
        target.mTv_Position2 = null;
        target.mTv_Position3 = null;
    }
}
