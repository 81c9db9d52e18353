/*
 * ButterKnife view binder for ZbDoctorActivity. bind looks up each required view by id in the
 * source, casts it into the matching field of the target and wires the back button to
 * onTitleBackClicked through a debouncing listener. unbind sets the same seven fields back to
 * null, so the activity must not use them after unbinding.
 */
package com.alroto.bat.modules.consult;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;
import com.alroto.bat.views.HHEmptyView;

public class ZbDoctorActivity$$ViewBinder<T extends ZbDoctorActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the layout; the text describes the field
        // and method that need it, for the error message.
        view = finder.findRequiredView(source, R.id.iv_titleBar_left, "field 'ivTitleBarLeft' and method 'onTitleBackClicked'");
        target.ivTitleBarLeft = finder.castView(view, R.id.iv_titleBar_left, "field 'ivTitleBarLeft'");
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double
        // tap on the back button calls onTitleBackClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleBackClicked(p0);
            }
        });
        // The remaining views are only assigned to fields; none of them gets a listener.
        view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
        target.tvTitleBarTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
        view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'ivTitleBarRight'");
        target.ivTitleBarRight = finder.castView(view, R.id.iv_titleBar_right, "field 'ivTitleBarRight'");
        view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
        target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
        target.ptrClassicFrameLayout = finder.castView(view, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
        view = finder.findRequiredView(source, R.id.hh_empty_view, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.hh_empty_view, "field 'emptyView'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener set in bind stays attached to the back
        // view.
        target.ivTitleBarLeft = null;
        target.tvTitleBarTitle = null;
        target.ivTitleBarRight = null;
        target.topBar = null;
        target.recyclerView = null;
        target.ptrClassicFrameLayout = null;
        target.emptyView = null;
    }
}
