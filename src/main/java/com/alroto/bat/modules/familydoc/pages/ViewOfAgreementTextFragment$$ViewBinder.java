/*
 * Looks up four views by id in the given source, casts each to its field's declared type, and
 * stores it in the matching package-visible field of the fragment; unbind clears the same four
 * fields. findRequiredView fails with an error naming the quoted field when the layout lacks that
 * id, so each id here must exist in the fragment's layout.
 */
package com.alroto.bat.modules.familydoc.pages;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alroto.bat.R;
import com.alroto.bat.modules.home.view.ProgressWebView;
import com.alroto.bat.views.HHEmptyView;

public class ViewOfAgreementTextFragment$$ViewBinder<T extends com.alroto.bat.modules.familydoc.pages.ViewOfAgreementTextFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // The single view local is reused for every lookup; castView gets the same id and
        // description so a type mismatch is reported against that field.
        android.view.View view;
        view = finder.findRequiredView(source, R.id.progress_webview, "field 'mWebview'");
        target.mWebview = finder.castView(view, R.id.progress_webview, "field 'mWebview'");
        view = finder.findRequiredView(source, R.id.hh_empty_view_health_mall, "field 'hh_empty_view'");
        target.hh_empty_view = finder.castView(view, R.id.hh_empty_view_health_mall, "field 'hh_empty_view'");
        view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'll_titleBar_left'");
        target.ll_titleBar_left = finder.castView(view, R.id.ll_titleBar_left, "field 'll_titleBar_left'");
        view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
        target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to its views so they can be released;
        // any later use of them in the fragment sees null.
        target.mWebview = null;
        target.hh_empty_view = null;
        target.ll_titleBar_left = null;
        target.tv_titleBar_title = null;
    }
}
