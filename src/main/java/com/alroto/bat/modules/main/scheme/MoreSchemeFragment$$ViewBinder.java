/*
 * Connects a MoreSchemeFragment to its layout. bind finds the left list, the pull-to-refresh frame
 * and the right list by id in source and stores each, cast, in the matching field of target.
 * unbind sets all three back to null.
 */
package com.alroto.bat.modules.main.scheme;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;

public class MoreSchemeFragment$$ViewBinder<T extends MoreSchemeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails, naming the quoted field in its message, if the id is absent from
        // source, so bind needs the layout already inflated.
        view = finder.findRequiredView(source, R.id.lv_leftscheme, "field 'leftListView'");
        target.leftListView = finder.castView(view, R.id.lv_leftscheme, "field 'leftListView'");
        view = finder.findRequiredView(source, R.id.ptrclassicframelayout, "field 'mPtrClassicFrameLayout'");
        target.mPtrClassicFrameLayout = finder.castView(view, R.id.ptrclassicframelayout, "field 'mPtrClassicFrameLayout'");
        view = finder.findRequiredView(source, R.id.listview, "field 'rightListView'");
        target.rightListView = finder.castView(view, R.id.listview, "field 'rightListView'");
    }

    @Override
    public void unbind(T target) {
        target.leftListView = null;
        target.mPtrClassicFrameLayout = null;
        target.rightListView = null;
    }
}
