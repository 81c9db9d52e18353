/*
 * Connects a UserInfoFragment to its inflated layout. bind looks up each view by id through the
 * ButterKnife Finder, casts it into the matching target field, and attaches click listeners that
 * call the target's handler methods. unbind clears those fields again. The two calls are used as a
 * pair around the view's lifetime, and bind must run before any bound field is read.
 */
package com.alroto.bat.modules.study.page;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.alroto.bat.R;
import com.alroto.bat.views.HHEmptyView;

public class UserInfoFragment$$ViewBinder<T extends UserInfoFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_top_left, "field 'tv_top_left' and method 'goBack'");
        target.tv_top_left = (TextView) finder.castView(view, R.id.tv_top_left, "field 'tv_top_left'");
        // DebouncingOnClickListener ignores a click that arrives before the previous click's reset
        // has been posted back, so a quick double tap runs goBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'");
        target.tv_top_title = (TextView) finder.castView(view, R.id.tv_top_title, "field 'tv_top_title'");
        view = (View) finder.findRequiredView(source, R.id.iv_icon_doc_level, "field 'iv_doc_level'");
        target.iv_doc_level = (ImageView) finder.castView(view, R.id.iv_icon_doc_level, "field 'iv_doc_level'");
        view = (View) finder.findRequiredView(source, R.id.btn_follow, "field 'btn_follow' and method 'changeFollow'");
        target.btn_follow = (Button) finder.castView(view, R.id.btn_follow, "field 'btn_follow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeFollow();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
        target.ptrClassicFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.listView_frame, "field 'ptrClassicFrameLayout'");
        view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.rl_no_result, "field 'rl_no_result'");
        target.rl_no_result = (HHEmptyView) finder.castView(view, R.id.rl_no_result, "field 'rl_no_result'");
        // btn_consult, tv_my_friend and tv_my_fans only get click handlers and no field, so unbind
        // has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.btn_consult, "method 'jumpConsult'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpConsult();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_my_friend, "method 'jumpToFriendList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToFriendList();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_my_fans, "method 'jumpToMyFansGroup'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToMyFansGroup();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tv_top_left = null;
        target.tv_top_title = null;
        target.iv_doc_level = null;
        target.btn_follow = null;
        target.ptrClassicFrameLayout = null;
        target.listView = null;
        target.rl_no_result = null;
    }
}
