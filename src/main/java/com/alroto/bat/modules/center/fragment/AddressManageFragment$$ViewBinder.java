/*
 * Binds the address-management fragment's views. For each of six view ids, `bind` finds the view
 * in `source`, casts it and stores it in a field of `target`, and it wires the two title-bar
 * images to the fragment's `back` and `clickRighy` methods. `unbind` sets those same six fields
 * back to null.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class AddressManageFragment$$ViewBinder<T extends com.alroto.bat.modules.center.fragment.AddressManageFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is not in the layout, and the quoted text names the
        // field in that error, so every id bound here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
        target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
        view = finder.findRequiredView(source, R.id.iv_titleBar_left, "field 'mLeftImage' and method 'back'");
        target.mLeftImage = finder.castView(view, R.id.iv_titleBar_left, "field 'mLeftImage'");
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a quick double tap calls back only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'mIv_Right' and method 'clickRighy'");
        target.mIv_Right = finder.castView(view, R.id.iv_titleBar_right, "field 'mIv_Right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRighy();
            }
        });
        view = finder.findRequiredView(source, R.id.refreshlistview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.refreshlistview, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.srefreh_address, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.srefreh_address, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.tv_default_dataresult_address, "field 'mTv_Default'");
        target.mTv_Default = finder.castView(view, R.id.tv_default_dataresult_address, "field 'mTv_Default'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners stay attached to the views
        // themselves.
        target.mTitleText = null;
        target.mLeftImage = null;
        target.mIv_Right = null;
        target.mListView = null;
        target.mRefreshLayout = null;
        target.mTv_Default = null;
    }
}
