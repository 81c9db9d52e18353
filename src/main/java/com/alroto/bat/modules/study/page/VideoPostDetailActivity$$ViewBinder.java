/*
 * Binds VideoPostDetailActivity's list and pull-to-refresh frame by id and routes debounced taps
 * on rl_add_commend to addComm. unbind clears the two fields.
 */
package com.alroto.bat.modules.study.page;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;

/**
 * 视频详情
 */
public class VideoPostDetailActivity$$ViewBinder<T extends VideoPostDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
        target.ptrClassicFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
        // This view is looked up only to attach the click listener. No field keeps it, so unbind
        // has nothing to clear for it, and findRequiredView still fails if the id is missing.
        view = finder.findRequiredView(source, R.id.rl_add_commend, "method 'addComm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addComm();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.ptrClassicFrameLayout = null;
    }
}
