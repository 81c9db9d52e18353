/*
 * Wires the fragment's view fields and click handlers to the inflated layout. bind walks the
 * layout ids in a fixed sequence: it finds each view through the supplied Finder and casts it into
 * the matching field of the target fragment. For clickable ids it also attaches a debounced
 * listener that forwards to the fragment's handler method. unbind nulls those same fields again so
 * the fragment stops holding views. The ids, fields and handler names here must match what the
 * fragment declares, because they are reached directly by name.
 */
package com.alroto.bat.modules.home.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

/**
 * The bound T extends ChineseMedicalFragment lets bind and unbind reach the fragment's
 * package-private fields and handler methods directly.
 */
public class ChineseMedicalFragment$$ViewBinder<T extends ChineseMedicalFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One local view is reused for every lookup, so each listener must be attached right after
        // its own lookup, before view is reassigned.
        view = finder.findRequiredView(source, R.id.iv_titleBar_left, "field 'iv_titleBar_left' and method 'toBack'");
        target.iv_titleBar_left = finder.castView(view, R.id.iv_titleBar_left, "field 'iv_titleBar_left'");
        // Debouncing drops a further click that arrives while one is still being handled, so
        // toBack runs once for a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toBack();
            }
        });
        // The title and the two heading text views only get fields, with no listeners.
        view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
        target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
        view = finder.findRequiredView(source, R.id.tv_body_head, "field 'tv_body_head'");
        target.tv_body_head = finder.castView(view, R.id.tv_body_head, "field 'tv_body_head'");
        view = finder.findRequiredView(source, R.id.tv_body_item, "field 'tv_body_item'");
        target.tv_body_item = finder.castView(view, R.id.tv_body_item, "field 'tv_body_item'");
        // Each body-part image follows the same find, cast and listen steps. Its listener calls a
        // different handler on target, which every anonymous class captures as final.
        view = finder.findRequiredView(source, R.id.iv_body_head, "field 'iv_body_head' and method 'clickHead'");
        target.iv_body_head = finder.castView(view, R.id.iv_body_head, "field 'iv_body_head'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHead();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_body_chest, "field 'iv_body_chest' and method 'clickChest'");
        target.iv_body_chest = finder.castView(view, R.id.iv_body_chest, "field 'iv_body_chest'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickChest();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_body_hand_l, "field 'iv_body_hand_l' and method 'clickHandL'");
        target.iv_body_hand_l = finder.castView(view, R.id.iv_body_hand_l, "field 'iv_body_hand_l'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHandL();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_body_hand_r, "field 'iv_body_hand_r' and method 'clickHandR'");
        target.iv_body_hand_r = finder.castView(view, R.id.iv_body_hand_r, "field 'iv_body_hand_r'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHandR();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_body_crotch, "field 'iv_body_crotch' and method 'clickCrotch'");
        target.iv_body_crotch = finder.castView(view, R.id.iv_body_crotch, "field 'iv_body_crotch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCrotch();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_foot_hand_l, "field 'iv_foot_hand_l' and method 'clickfootl'");
        target.iv_foot_hand_l = finder.castView(view, R.id.iv_foot_hand_l, "field 'iv_foot_hand_l'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickfootl();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_foot_hand_r, "field 'iv_foot_hand_r' and method 'clickfootr'");
        target.iv_foot_hand_r = finder.castView(view, R.id.iv_foot_hand_r, "field 'iv_foot_hand_r'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickfootr();
            }
        });
        // tv_body is both a field and a click target, used for the whole-body choice.
        view = finder.findRequiredView(source, R.id.tv_body, "field 'tv_body' and method 'clickAllBody'");
        target.tv_body = finder.castView(view, R.id.tv_body, "field 'tv_body'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAllBody();
            }
        });
        // The area label, the symptom-row container and the horizontal scroller are plain fields
        // that the fragment fills and scrolls itself.
        view = finder.findRequiredView(source, R.id.tv_body_area, "field 'tv_body_area'");
        target.tv_body_area = finder.castView(view, R.id.tv_body_area, "field 'tv_body_area'");
        view = finder.findRequiredView(source, R.id.ll_bodyfoot_layout, "field 'll_bodyfoot_layout'");
        target.ll_bodyfoot_layout = finder.castView(view, R.id.ll_bodyfoot_layout, "field 'll_bodyfoot_layout'");
        view = finder.findRequiredView(source, R.id.horscrollview, "field 'horscrollview'");
        target.horscrollview = finder.castView(view, R.id.horscrollview, "field 'horscrollview'");
    }

    /**
     * Clears every field set in bind, 15 in all, in the same sequence. A field left out here would
     * keep pointing at a view after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.iv_titleBar_left = null;
        target.tv_titleBar_title = null;
        target.tv_body_head = null;
        target.tv_body_item = null;
        target.iv_body_head = null;
        target.iv_body_chest = null;
        target.iv_body_hand_l = null;
        target.iv_body_hand_r = null;
        target.iv_body_crotch = null;
        target.iv_foot_hand_l = null;
        target.iv_foot_hand_r = null;
        target.tv_body = null;
        target.tv_body_area = null;
        target.ll_bodyfoot_layout = null;
        target.horscrollview = null;
    }
}
