/*
 * Connects a MyCouponCodeFragment to the shared list layout. bind finds five required views by id
 * and casts each to its field's type: the title text, the left title-bar area, the empty view, the
 * list and the pull-to-refresh frame. unbind sets those five fields to null again. No click
 * listeners are set here; the fragment adds its own in code.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;
import com.alroto.bat.views.HHEmptyView;

public class MyCouponCodeFragment$$ViewBinder <T extends MyCouponCodeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.tv_titleBar_title, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'titleBarLeft'");
        target.titleBarLeft = (LinearLayout) finder.castView(view, R.id.ll_titleBar_left, "field 'titleBarLeft'");
        view = (View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = (HHEmptyView) finder.castView(view, R.id.empty_view, "field 'emptyView'");
        view = (View) finder.findRequiredView(source, R.id.list, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.list, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
        target.ptrClassicFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    }
    /**
     * Clears each field that bind set, so the fragment must not use these views until bind runs
     * again.
     */
    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.titleBarLeft = null;
        target.emptyView = null;
        target.listView = null;
        target.ptrClassicFrameLayout = null;
    }
}
