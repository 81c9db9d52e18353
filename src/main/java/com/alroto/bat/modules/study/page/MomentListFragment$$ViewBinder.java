/*
 * Copies four views from an inflated layout into the matching fields of a MomentListFragment and
 * clears them again. bind looks up each view by resource id in source through the finder, casts it
 * to the field's type and assigns it. unbind sets the same four fields back to null, so the target
 * keeps no view references after that.
 */
package com.alroto.bat.modules.study.page;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;
import com.alroto.bat.views.HHEmptyView;

public class MomentListFragment$$ViewBinder<T extends MomentListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted field description is the text the finder uses when it reports a missing view
        // or a failed cast for this id.
        view = finder.findRequiredView(source, R.id.topBar, "field 'rl_topBar'");
        target.rl_topBar = finder.<RelativeLayout>castView(view, R.id.topBar, "field 'rl_topBar'");
        view = finder.findRequiredView(source, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
        target.ptrClassicFrameLayout = finder.<PtrClassicFrameLayout>castView(view, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.<ListView>castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.rl_no_result, "field 'rl_no_result'");
        target.rl_no_result = finder.<HHEmptyView>castView(view, R.id.rl_no_result, "field 'rl_no_result'");
    }

    @Override
    public void unbind(T target) {
        target.rl_topBar = null;
        target.ptrClassicFrameLayout = null;
        target.listView = null;
        target.rl_no_result = null;
    }
}
