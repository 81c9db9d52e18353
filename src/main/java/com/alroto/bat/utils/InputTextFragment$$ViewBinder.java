/*
 * Implements ButterKnife's ViewBinder for InputTextFragment. bind looks up each view by resource
 * id in the source, casts it to the field's declared type and stores it on the fragment. unbind
 * sets every one of those fields back to null. Four of the views also get a
 * DebouncingOnClickListener that forwards taps to back, submit, selectMan and selectWoman on the
 * fragment. findRequiredView throws when an id is missing, so the fragment's layout must contain
 * all nineteen ids, and the fragment may touch its view fields only between bind and unbind.
 */
package com.alroto.bat.utils;

import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

/**
 * Generic over T so the same binder also serves any subclass of InputTextFragment, whose inherited
 * fields are bound the same way.
 */
public class InputTextFragment$$ViewBinder<T extends com.alroto.bat.utils.InputTextFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so the instance that receives the field assignment
        // is the same one that gets the click listener.
        View view;
        view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'll_titleBar_left' and method 'back'");
        target.ll_titleBar_left = finder.castView(view, R.id.ll_titleBar_left, "field 'll_titleBar_left'");
        // DebouncingOnClickListener drops further clicks until it re-enables itself, so a fast
        // double tap on the back button pops the back stack once, not twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.back();
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_titleBar_right, "field 'iv_titleBar_right' and method 'submit'");
        target.iv_titleBar_right = finder.castView(view, R.id.iv_titleBar_right, "field 'iv_titleBar_right'");
        // Debouncing matters here too: submit posts an event and pops the back stack, so an
        // undebounced double tap could post twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.submit();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
        target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
        view = finder.findRequiredView(source, R.id.rl_input1, "field 'rl_input1'");
        target.rl_input1 = finder.castView(view, R.id.rl_input1, "field 'rl_input1'");
        view = finder.findRequiredView(source, R.id.tv_input_suffix, "field 'tv_input_suffix'");
        target.tv_input_suffix = finder.castView(view, R.id.tv_input_suffix, "field 'tv_input_suffix'");
        view = finder.findRequiredView(source, R.id.et_input1, "field 'et_input1'");
        target.et_input1 = finder.castView(view, R.id.et_input1, "field 'et_input1'");
        // line1, line2 and line_sex are plain View dividers, so the found view is stored directly
        // with no cast.
        target.line1 = finder.findRequiredView(source, R.id.line1, "field 'line1'");
        view = finder.findRequiredView(source, R.id.tv_tips1, "field 'tv_tips1'");
        target.tv_tips1 = finder.castView(view, R.id.tv_tips1, "field 'tv_tips1'");
        view = finder.findRequiredView(source, R.id.et_input2, "field 'et_input2'");
        target.et_input2 = finder.castView(view, R.id.et_input2, "field 'et_input2'");
        view = finder.findRequiredView(source, R.id.rl_input2, "field 'rl_input2'");
        target.rl_input2 = finder.castView(view, R.id.rl_input2, "field 'rl_input2'");
        target.line2 = finder.findRequiredView(source, R.id.line2, "field 'line2'");
        view = finder.findRequiredView(source, R.id.tv_input_suffix2, "field 'tv_input_suffix2'");
        target.tv_input_suffix2 = finder.castView(view, R.id.tv_input_suffix2, "field 'tv_input_suffix2'");
        view = finder.findRequiredView(source, R.id.tv_tips2, "field 'tv_tips2'");
        target.tv_tips2 = finder.castView(view, R.id.tv_tips2, "field 'tv_tips2'");
        view = finder.findRequiredView(source, R.id.datePicker, "field 'datePicker'");
        target.datePicker = finder.castView(view, R.id.datePicker, "field 'datePicker'");
        // The listener goes on the row container rather than the check image iv_sex_man, so a tap
        // anywhere in the row selects it.
        view = finder.findRequiredView(source, R.id.rl_sex_man, "field 'rl_sex_man' and method 'selectMan'");
        target.rl_sex_man = finder.castView(view, R.id.rl_sex_man, "field 'rl_sex_man'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.selectMan();
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_sex_man, "field 'iv_sex_man'");
        target.iv_sex_man = finder.castView(view, R.id.iv_sex_man, "field 'iv_sex_man'");
        view = finder.findRequiredView(source, R.id.rl_sex_woman, "field 'rl_sex_woman' and method 'selectWoman'");
        target.rl_sex_woman = finder.castView(view, R.id.rl_sex_woman, "field 'rl_sex_woman'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.selectWoman();
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_sex_woman, "field 'iv_sex_woman'");
        target.iv_sex_woman = finder.castView(view, R.id.iv_sex_woman, "field 'iv_sex_woman'");
        target.line_sex = finder.findRequiredView(source, R.id.line_sex, "field 'line_sex'");
    }

    @Override
    public void unbind(T target) {
        target.ll_titleBar_left = null;
        target.iv_titleBar_right = null;
        target.tv_titleBar_title = null;
        target.rl_input1 = null;
        target.tv_input_suffix = null;
        target.et_input1 = null;
        target.line1 = null;
        target.tv_tips1 = null;
        target.et_input2 = null;
        target.rl_input2 = null;
        target.line2 = null;
        target.tv_input_suffix2 = null;
        target.tv_tips2 = null;
        target.datePicker = null;
        target.rl_sex_man = null;
        target.iv_sex_man = null;
        target.rl_sex_woman = null;
        target.iv_sex_woman = null;
        target.line_sex = null;
    }
}
