/*
 * Binds the fragment's list view, empty view and pull-to-refresh frame from the inflated layout
 * into its package-visible fields, and clears those fields again on unbind so the fragment keeps
 * no view references.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;
import com.alroto.bat.views.HHEmptyView;

public class FamilyDoctorOrderFragment$$ViewBinder<T extends FamilyDoctorOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Every lookup here is required, so a missing id fails with the quoted field name in the
        // message.
        view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
        target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
        view = finder.findRequiredView(source, R.id.frame_family_doctor, "field 'mPtrClassicFrameLayout'");
        target.mPtrClassicFrameLayout = finder.castView(view, R.id.frame_family_doctor, "field 'mPtrClassicFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same three fields that bind assigned.
        target.mListView = null;
        target.mEmptyView = null;
        target.mPtrClassicFrameLayout = null;
    }
}
