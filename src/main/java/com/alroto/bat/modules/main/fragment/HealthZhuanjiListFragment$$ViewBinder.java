/*
 * Connects a HealthZhuanjiListFragment to its inflated layout. bind looks up four views by id in
 * source, casts each into the matching field of target, and gives the back button a click handler
 * that calls target.back(). unbind later sets those four fields back to null. bind needs the
 * layout already in place, because every id is looked up as required.
 */
package com.alroto.bat.modules.main.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;
import com.alroto.bat.views.HHEmptyView;

public class HealthZhuanjiListFragment$$ViewBinder<T extends HealthZhuanjiListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text only labels the field in the error raised when the id is not found in
        // source.
        view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
        target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
        view = finder.findRequiredView(source, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
        target.ptrClassicFrameLayout = finder.castView(view, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.rl_no_result, "field 'rl_no_result'");
        target.rl_no_result = finder.castView(view, R.id.rl_no_result, "field 'rl_no_result'");
        // This lookup serves the method binding, so the view is kept only as a local to receive
        // the listener and is not stored on target.
        view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'back'");
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so back() does not run twice from a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four bound fields are cleared; the click listener set in bind stays on its
        // view.
        target.tv_titleBar_title = null;
        target.ptrClassicFrameLayout = null;
        target.listView = null;
        target.rl_no_result = null;
    }
}
