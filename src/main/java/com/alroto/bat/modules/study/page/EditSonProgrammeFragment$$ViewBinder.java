/*
 * Wires views from the fragment's layout into its annotated fields and routes clicks from five
 * views to the fragment's single onClick method. bind looks up each required view by id through
 * the Finder, casts it into the matching field and attaches debouncing listeners. unbind nulls the
 * same seven fields, so bind must run before the fragment reads any of them.
 */
package com.alroto.bat.modules.study.page;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class EditSonProgrammeFragment$$ViewBinder<T extends EditSonProgrammeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is absent from source; the
        // quoted string only describes the binding in that failure message.
        view = finder.findRequiredView(source, R.id.tv_titleBar_right, "field 'ivTitleBarRight'");
        target.ivTitleBarRight = finder.castView(view, R.id.tv_titleBar_right, "field 'ivTitleBarRight'");
        view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
        target.tvTitleBarTitle = finder.castView(view, R.id.tv_titleBar_title, "field 'tvTitleBarTitle'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.switch_clock, "field 'switchClock'");
        target.switchClock = finder.castView(view, R.id.switch_clock, "field 'switchClock'");
        view = finder.findRequiredView(source, R.id.et_remarks, "field 'etRemarks'");
        target.etRemarks = finder.castView(view, R.id.et_remarks, "field 'etRemarks'");
        // btn_delet is both a stored field and a click source, so one lookup serves the cast and
        // the listener.
        view = finder.findRequiredView(source, R.id.btn_delet, "field 'btn_delet' and method 'onClick'");
        target.btn_delet = finder.castView(view, R.id.btn_delet, "field 'btn_delet'");
        // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it,
        // so a quick double tap calls onClick once rather than sending two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These container views get no field; they are looked up only to attach the shared
        // handler, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.ll_titleBar_right, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_name, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_time, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the listeners set in bind stay attached to the views.
        target.ivTitleBarRight = null;
        target.tvTitleBarTitle = null;
        target.name = null;
        target.time = null;
        target.switchClock = null;
        target.etRemarks = null;
        target.btn_delet = null;
    }
}
