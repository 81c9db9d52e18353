/*
 * Connects the fragment's view fields to the views in its layout, and routes two clicks to
 * fragment methods. bind looks up each view by resource id, casts it to the field's declared type,
 * stores it on the target, and attaches debounced click listeners to the back area and the bottom
 * price button. unbind sets the same 21 fields back to null. bind must run before the fragment
 * touches any of these fields, and unbind only after it has stopped using them.
 */
package com.alroto.bat.modules.consult.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.base.widget.LinearGradientTextView;

/**
 * T is bounded by DocDetailNewFragment so the binder can assign the fragment's package-private
 * fields and call its package-private methods toAskDoc and finishView directly.
 */
public class DocDetailNewFragment$$ViewBinder<T extends DocDetailNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup. Each found view is cast into its field
        // before the next lookup overwrites it, and a listener is attached while the variable
        // still holds its view.
        View view;
        // findRequiredView fails with a message built from the description string when the id is
        // missing from source, so a layout lacking any of these ids stops binding at that id.
        view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'mTitleText'");
        target.mTitleText = finder.castView(view, R.id.tv_titleBar_title, "field 'mTitleText'");
        // One lookup serves both the mLeftImage field and the finishView click, which is why the
        // description names the field and the method together.
        view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'mLeftImage' and method 'finishView'");
        target.mLeftImage = finder.castView(view, R.id.ll_titleBar_left, "field 'mLeftImage'");
        // The debouncing listener ignores rapid repeated taps, so a double tap on the back area
        // does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is declared final in bind's signature so the anonymous listener can
                // capture it and call back into the same fragment instance.
                target.finishView();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_doc_head, "field 'mFaceImage'");
        target.mFaceImage = finder.castView(view, R.id.iv_doc_head, "field 'mFaceImage'");
        view = finder.findRequiredView(source, R.id.tv_office_docname, "field 'mNameText'");
        target.mNameText = finder.castView(view, R.id.tv_office_docname, "field 'mNameText'");
        view = finder.findRequiredView(source, R.id.tv_office_hospital, "field 'tv_hospital'");
        target.tv_hospital = finder.castView(view, R.id.tv_office_hospital, "field 'tv_hospital'");
        view = finder.findRequiredView(source, R.id.tv_office_depart, "field 'mDeptText'");
        target.mDeptText = finder.castView(view, R.id.tv_office_depart, "field 'mDeptText'");
        view = finder.findRequiredView(source, R.id.tv_goodat_content, "field 'etv_doc_detail'");
        target.etv_doc_detail = finder.castView(view, R.id.tv_goodat_content, "field 'etv_doc_detail'");
        view = finder.findRequiredView(source, R.id.tv_desc_content, "field 'etv_doc_info'");
        target.etv_doc_info = finder.castView(view, R.id.tv_desc_content, "field 'etv_doc_info'");
        view = finder.findRequiredView(source, R.id.iv_office_tuwen, "field 'iv_office_tuwen'");
        target.iv_office_tuwen = finder.castView(view, R.id.iv_office_tuwen, "field 'iv_office_tuwen'");
        view = finder.findRequiredView(source, R.id.tv_tuwen_price, "field 'tv_tuwen_price'");
        target.tv_tuwen_price = finder.castView(view, R.id.tv_tuwen_price, "field 'tv_tuwen_price'");
        view = finder.findRequiredView(source, R.id.iv_office_voice, "field 'iv_office_voice'");
        target.iv_office_voice = finder.castView(view, R.id.iv_office_voice, "field 'iv_office_voice'");
        view = finder.findRequiredView(source, R.id.tv_voice_price, "field 'tv_voice_price'");
        target.tv_voice_price = finder.castView(view, R.id.tv_voice_price, "field 'tv_voice_price'");
        view = finder.findRequiredView(source, R.id.iv_office_video, "field 'iv_office_video'");
        target.iv_office_video = finder.castView(view, R.id.iv_office_video, "field 'iv_office_video'");
        view = finder.findRequiredView(source, R.id.tv_video_price, "field 'tv_video_price'");
        target.tv_video_price = finder.castView(view, R.id.tv_video_price, "field 'tv_video_price'");
        view = finder.findRequiredView(source, R.id.ll_tuwen_layout, "field 'll_tuwen_layout'");
        target.ll_tuwen_layout = finder.castView(view, R.id.ll_tuwen_layout, "field 'll_tuwen_layout'");
        view = finder.findRequiredView(source, R.id.ll_voice_layout, "field 'll_voice_layout'");
        target.ll_voice_layout = finder.castView(view, R.id.ll_voice_layout, "field 'll_voice_layout'");
        view = finder.findRequiredView(source, R.id.ll_video_layout, "field 'll_video_layout'");
        target.ll_video_layout = finder.castView(view, R.id.ll_video_layout, "field 'll_video_layout'");
        view = finder.findRequiredView(source, R.id.tv_tuwen_describe, "field 'tv_tuwen_describe'");
        target.tv_tuwen_describe = finder.castView(view, R.id.tv_tuwen_describe, "field 'tv_tuwen_describe'");
        view = finder.findRequiredView(source, R.id.tv_voice_describe, "field 'tv_voice_describe'");
        target.tv_voice_describe = finder.castView(view, R.id.tv_voice_describe, "field 'tv_voice_describe'");
        view = finder.findRequiredView(source, R.id.tv_video_describe, "field 'tv_video_describe'");
        target.tv_video_describe = finder.castView(view, R.id.tv_video_describe, "field 'tv_video_describe'");
        // The bottom price button is bound last and gets the second click handler. Every tap on it
        // goes through toAskDoc, which decides whether to start an order.
        view = finder.findRequiredView(source, R.id.tv_office_docprice, "field 'tv_office_docprice' and method 'toAskDoc'");
        target.tv_office_docprice = finder.castView(view, R.id.tv_office_docprice, "field 'tv_office_docprice'");
        // As with the back area, debouncing keeps a double tap from opening two order screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toAskDoc();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields leaves the fragment holding no reference to views of a torn-down
        // layout. Any later fragment code that reads these fields will then see null.
        target.mTitleText = null;
        target.mLeftImage = null;
        target.mFaceImage = null;
        target.mNameText = null;
        target.tv_hospital = null;
        target.mDeptText = null;
        target.etv_doc_detail = null;
        target.etv_doc_info = null;
        target.iv_office_tuwen = null;
        target.tv_tuwen_price = null;
        target.iv_office_voice = null;
        target.tv_voice_price = null;
        target.iv_office_video = null;
        target.tv_video_price = null;
        target.ll_tuwen_layout = null;
        target.ll_voice_layout = null;
        target.ll_video_layout = null;
        target.tv_tuwen_describe = null;
        target.tv_voice_describe = null;
        target.tv_video_describe = null;
        target.tv_office_docprice = null;
    }
}
