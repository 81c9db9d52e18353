/*
 * Binds the three views the web fragment needs from its layout and clears them again. bind looks
 * up each id as a required view and casts it into the matching target field. unbind nulls the same
 * fields, so the fragment keeps no view references once its views are gone.
 */
package com.alroto.bat.modules.home.Fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.alroto.bat.R;
import com.alroto.bat.views.HHEmptyView;

public class MedicineMuseumFragment$$ViewBinder<T extends MedicineMuseumFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each id is required, so a layout lacking any of them fails at bind time rather than
        // later on first use.
        view = finder.findRequiredView(source, R.id.webview_common, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webview_common, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.hh_empty_view, "field 'hh_empty_view'");
        target.hh_empty_view = finder.castView(view, R.id.hh_empty_view, "field 'hh_empty_view'");
        view = finder.findRequiredView(source, R.id.video_container, "field 'mVideoContainer'");
        target.mVideoContainer = finder.castView(view, R.id.video_container, "field 'mVideoContainer'");
    }

    @Override
    public void unbind(T target) {
        target.mWebView = null;
        target.hh_empty_view = null;
        target.mVideoContainer = null;
    }
}
