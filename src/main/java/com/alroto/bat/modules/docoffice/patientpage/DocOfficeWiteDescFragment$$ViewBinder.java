/*
 * Wires the views of a DocOfficeWiteDescFragment to its fields and click handlers. bind looks up
 * each required view in the source by resource id, casts it into the matching field, and attaches
 * click listeners that call back() and toBuy() on the target. unbind then clears those view fields
 * so the target holds no references to released views. bind must therefore run before any code
 * reads the fields.
 */
package com.alroto.bat.modules.docoffice.patientpage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

public class DocOfficeWiteDescFragment$$ViewBinder<T extends DocOfficeWiteDescFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
        target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
        view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage' and method 'back'");
        target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
        // The listener calls back() on the target captured by this bind call;
        // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
        // handled, so one tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_patient, "field 'll_patient'");
        target.ll_patient = finder.castView(view, R.id.ll_patient, "field 'll_patient'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.ll_add_image_hint, "field 'll_add_image_hint'");
        target.ll_add_image_hint = finder.castView(view, R.id.ll_add_image_hint, "field 'll_add_image_hint'");
        view = finder.findRequiredView(source, R.id.et_symptoms_detail, "field 'et_symptoms_detail'");
        target.et_symptoms_detail = finder.castView(view, R.id.et_symptoms_detail, "field 'et_symptoms_detail'");
        view = finder.findRequiredView(source, R.id.tv_detail_length, "field 'tv_detail_length'");
        target.tv_detail_length = finder.castView(view, R.id.tv_detail_length, "field 'tv_detail_length'");
        // The buy button is only given a listener and is stored in no field, so unbind has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.btn_buy_tuwen, "method 'toBuy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toBuy();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields assigned in bind are cleared; the listeners stay attached to the views
        // themselves.
        target.mTitleText = null;
        target.mLeftImage = null;
        target.ll_patient = null;
        target.recyclerView = null;
        target.ll_add_image_hint = null;
        target.et_symptoms_detail = null;
        target.tv_detail_length = null;
    }
}
