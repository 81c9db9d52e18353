/*
 * Attaches the four views of OfficeMsgActivity's layout to its fields and detaches them again.
 * bind looks up each id in the source, casts the view to the field's declared type and stores it.
 * unbind clears the same four fields so the activity no longer holds its views.
 */
package com.alroto.bat.modules.docoffice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alroto.bat.R;
import com.alroto.bat.modules.center.view.SwipeMenuListView;
import com.alroto.bat.views.HHEmptyView;

public class OfficeMsgActivity$$ViewBinder<T extends OfficeMsgActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the source, and the quoted field
        // description is what its error message names, so it must match the field.
        view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
        target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
        view = finder.findRequiredView(source, R.id.iv_titleBar_left, "field 'iv_titleBar_left'");
        target.iv_titleBar_left = finder.castView(view, R.id.iv_titleBar_left, "field 'iv_titleBar_left'");
        view = finder.findRequiredView(source, R.id.swipelistview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.swipelistview, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.hh_empty_view, "field 'hh_empty_view'");
        target.hh_empty_view = finder.castView(view, R.id.hh_empty_view, "field 'hh_empty_view'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleText = null;
        target.iv_titleBar_left = null;
        target.mListView = null;
        target.hh_empty_view = null;
    }
}
