/*
 * Binds the activity's title bar, content container, web view and empty-state view to its fields
 * from the inflated layout. It also wires the title bar's left area and right icon to the
 * activity's back and share actions. bind needs every listed id to be present, because each lookup
 * is required and fails otherwise. unbind then clears each field that bind assigned, so the
 * activity keeps no view references after teardown.
 */
package com.alroto.bat.modules.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.modules.home.view.ProgressWebView;
import com.alroto.bat.views.HHEmptyView;

/**
 * Generic over any subclass of the activity, so the same binder fills these fields on a subclass
 * target.
 */
public class HealthTestWebActivity$$ViewBinder<T extends HealthTestWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description is used only in the error raised when the view is missing or
        // cannot be cast to the field's type.
        view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
        target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
        // One lookup serves both the field and the click handler, so the back listener sits on the
        // same view that is stored in mLeftImage.
        view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage' and method 'back'");
        target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
        // The debouncing listener ignores taps that follow too quickly, so a double tap triggers
        // back only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'iv_titleBar_right' and method 'shareHealthTest'");
        target.iv_titleBar_right = finder.castView(view, R.id.iv_titleBar_right, "field 'iv_titleBar_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareHealthTest();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_common_title_bar2, "field 'rl_common_title_bar2'");
        target.rl_common_title_bar2 = finder.castView(view, R.id.rl_common_title_bar2, "field 'rl_common_title_bar2'");
        view = finder.findRequiredView(source, R.id.ic_title_back, "field 'ic_title_back'");
        target.ic_title_back = finder.castView(view, R.id.ic_title_back, "field 'ic_title_back'");
        view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
        target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
        view = finder.findRequiredView(source, R.id.hh_empty_view_health_mall, "field 'hh_empty_view'");
        target.hh_empty_view = finder.castView(view, R.id.hh_empty_view_health_mall, "field 'hh_empty_view'");
    }

    @Override
    public void unbind(T target) {
        // These are the same fields that bind sets, so any field added to bind needs a matching
        // reset here.
        target.mTitleText = null;
        target.mLeftImage = null;
        target.iv_titleBar_right = null;
        target.rl_common_title_bar2 = null;
        target.ic_title_back = null;
        target.llContent = null;
        target.mWebview = null;
        target.hh_empty_view = null;
    }
}
