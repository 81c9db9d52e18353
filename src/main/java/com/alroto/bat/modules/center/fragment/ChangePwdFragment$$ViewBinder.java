/*
 * Binds the change-password fragment. It stores the back image and the three password inputs in
 * fields of `target`, and routes clicks on the back image, the finish button and the show-password
 * icon to `back`, `sendPassword` and `showPassword`. `unbind` clears the four stored fields; the
 * button and icon are wired for clicks but never stored.
 */
package com.alroto.bat.modules.center.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class ChangePwdFragment$$ViewBinder<T extends com.alroto.bat.modules.center.fragment.ChangePwdFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws an exception naming the quoted member if its id is missing, so the
        // layout must contain all six ids.
        view = finder.findRequiredView(source, R.id.iv_titleBar_left, "field 'mLeftImage' and method 'back'");
        target.mLeftImage = finder.castView(view, R.id.iv_titleBar_left, "field 'mLeftImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.et_oldpwd, "field 'et_oldpwd'");
        target.et_oldpwd = finder.castView(view, R.id.et_oldpwd, "field 'et_oldpwd'");
        view = finder.findRequiredView(source, R.id.et_newpwd, "field 'et_newpwd'");
        target.et_newpwd = finder.castView(view, R.id.et_newpwd, "field 'et_newpwd'");
        view = finder.findRequiredView(source, R.id.et_newpwd_confirm, "field 'et_newpwd_conf'");
        target.et_newpwd_conf = finder.castView(view, R.id.et_newpwd_confirm, "field 'et_newpwd_conf'");
        // This view is needed only for its click listener, so no cast or field assignment follows.
        view = finder.findRequiredView(source, R.id.btn_finished, "method 'sendPassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendPassword();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_view_pwd, "method 'showPassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPassword();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mLeftImage = null;
        target.et_oldpwd = null;
        target.et_newpwd = null;
        target.et_newpwd_conf = null;
    }
}
