/*
 * Binds the six views of EditMomentFragment from a source by resource id, casting each into the
 * fragment's field of the same name, and wires the back and publish top-bar views to the
 * fragment's goBack and sendMoment. bind must run before the fragment uses those fields. unbind
 * nulls the same six fields again and leaves the click listeners on the views.
 */
package com.alroto.bat.modules.study.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class EditMomentFragment$$ViewBinder<T extends EditMomentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView does not hand back a missing view; the quoted text names the field, and
        // the method where one is wired, for its error message.
        view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'");
        target.tv_top_title = finder.castView(view, R.id.tv_top_title, "field 'tv_top_title'");
        view = finder.findRequiredView(source, R.id.tv_top_left, "field 'tv_top_left' and method 'goBack'");
        target.tv_top_left = finder.castView(view, R.id.tv_top_left, "field 'tv_top_left'");
        // The listener goes on the same view just cast into tv_top_left, so a click calls goBack
        // on the target; the debouncing base class drops repeated clicks that arrive in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tv_top_right' and method 'sendMoment'");
        target.tv_top_right = finder.castView(view, R.id.tv_top_right, "field 'tv_top_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendMoment();
            }
        });
        view = finder.findRequiredView(source, R.id.et_body, "field 'et_body'");
        target.et_body = finder.castView(view, R.id.et_body, "field 'et_body'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.ll_add_image_hint, "field 'll_add_image_hint'");
        target.ll_add_image_hint = finder.castView(view, R.id.ll_add_image_hint, "field 'll_add_image_hint'");
    }

    @Override
    public void unbind(T target) {
        target.tv_top_title = null;
        target.tv_top_left = null;
        target.tv_top_right = null;
        target.et_body = null;
        target.recyclerView = null;
        target.ll_add_image_hint = null;
    }
}
