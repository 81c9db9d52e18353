/*
 * Connects FamilyDocDetailFragment to its inflated layout. bind looks up each view by resource id
 * inside source, casts it to the type of the matching field and stores it on the target. It then
 * wires taps on btn_buy and reply_list to toBuy and replyList. unbind sets every view field back
 * to null. bind must run after the layout exists and before the fragment reads any view field;
 * after unbind those fields stay null until bind runs again.
 */
package com.alroto.bat.modules.familydoc.pages;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;

/**
 * The type parameter lets one binder serve FamilyDocDetailFragment or any subclass, because it
 * touches only fields and methods declared on FamilyDocDetailFragment.
 */
public class FamilyDocDetailFragment$$ViewBinder<T extends FamilyDocDetailFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws if an id is missing from source, and the quoted text names the field
     * or method in that error. A layout without, for example, tv_service_time therefore fails here
     * during binding instead of failing later with a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_titleBar_left, "field 'll_titleBar_left'");
        // castView checks the found view against the field's declared type, so swapping the widget
        // class in the layout makes bind fail at this point with the field named.
        target.ll_titleBar_left = finder.castView(view, R.id.ll_titleBar_left, "field 'll_titleBar_left'");
        view = finder.findRequiredView(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
        target.tv_titleBar_title = finder.castView(view, R.id.tv_titleBar_title, "field 'tv_titleBar_title'");
        view = finder.findRequiredView(source, R.id.iv_title, "field 'iv_title'");
        target.iv_title = finder.castView(view, R.id.iv_title, "field 'iv_title'");
        view = finder.findRequiredView(source, R.id.tv_docotr, "field 'tv_docotr'");
        target.tv_docotr = finder.castView(view, R.id.tv_docotr, "field 'tv_docotr'");
        view = finder.findRequiredView(source, R.id.tv_hos_name, "field 'tv_hos_name'");
        target.tv_hos_name = finder.castView(view, R.id.tv_hos_name, "field 'tv_hos_name'");
        view = finder.findRequiredView(source, R.id.tv_department_name, "field 'tv_department_name'");
        target.tv_department_name = finder.castView(view, R.id.tv_department_name, "field 'tv_department_name'");
        view = finder.findRequiredView(source, R.id.tv_shanchang_content, "field 'tv_shanchang_content'");
        target.tv_shanchang_content = finder.castView(view, R.id.tv_shanchang_content, "field 'tv_shanchang_content'");
        view = finder.findRequiredView(source, R.id.tv_consult_num, "field 'tv_consult_num'");
        target.tv_consult_num = finder.castView(view, R.id.tv_consult_num, "field 'tv_consult_num'");
        view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate'");
        target.tv_evaluate = finder.castView(view, R.id.tv_evaluate, "field 'tv_evaluate'");
        view = finder.findRequiredView(source, R.id.tv_tv_simple_desc_content, "field 'tv_tv_simple_desc_content'");
        target.tv_tv_simple_desc_content = finder.castView(view, R.id.tv_tv_simple_desc_content, "field 'tv_tv_simple_desc_content'");
        view = finder.findRequiredView(source, R.id.tv_service_time, "field 'tv_service_time'");
        target.tv_service_time = finder.castView(view, R.id.tv_service_time, "field 'tv_service_time'");
        // The four package tiles, their duration texts and their price texts are bound as parallel
        // sets numbered 1 to 4. The fragment treats set n as entry n-1 of the doctor's cost list
        // and as selection index n-1.
        view = finder.findRequiredView(source, R.id.lg_layout_1, "field 'LGLayout1'");
        target.LGLayout1 = finder.castView(view, R.id.lg_layout_1, "field 'LGLayout1'");
        view = finder.findRequiredView(source, R.id.lg_layout_2, "field 'LGLayout2'");
        target.LGLayout2 = finder.castView(view, R.id.lg_layout_2, "field 'LGLayout2'");
        view = finder.findRequiredView(source, R.id.lg_layout_3, "field 'LGLayout3'");
        target.LGLayout3 = finder.castView(view, R.id.lg_layout_3, "field 'LGLayout3'");
        view = finder.findRequiredView(source, R.id.lg_layout_4, "field 'LGLayout4'");
        target.LGLayout4 = finder.castView(view, R.id.lg_layout_4, "field 'LGLayout4'");
        view = finder.findRequiredView(source, R.id.lg_text_time_1, "field 'LGTextTime1'");
        target.LGTextTime1 = finder.castView(view, R.id.lg_text_time_1, "field 'LGTextTime1'");
        view = finder.findRequiredView(source, R.id.lg_text_time_2, "field 'LGTextTime2'");
        target.LGTextTime2 = finder.castView(view, R.id.lg_text_time_2, "field 'LGTextTime2'");
        view = finder.findRequiredView(source, R.id.lg_text_time_3, "field 'LGTextTime3'");
        target.LGTextTime3 = finder.castView(view, R.id.lg_text_time_3, "field 'LGTextTime3'");
        view = finder.findRequiredView(source, R.id.lg_text_time_4, "field 'LGTextTime4'");
        target.LGTextTime4 = finder.castView(view, R.id.lg_text_time_4, "field 'LGTextTime4'");
        view = finder.findRequiredView(source, R.id.lg_text_money_1, "field 'LGTextMoney1'");
        target.LGTextMoney1 = finder.castView(view, R.id.lg_text_money_1, "field 'LGTextMoney1'");
        view = finder.findRequiredView(source, R.id.lg_text_money_2, "field 'LGTextMoney2'");
        target.LGTextMoney2 = finder.castView(view, R.id.lg_text_money_2, "field 'LGTextMoney2'");
        view = finder.findRequiredView(source, R.id.lg_text_money_3, "field 'LGTextMoney3'");
        target.LGTextMoney3 = finder.castView(view, R.id.lg_text_money_3, "field 'LGTextMoney3'");
        view = finder.findRequiredView(source, R.id.lg_text_money_4, "field 'LGTextMoney4'");
        target.LGTextMoney4 = finder.castView(view, R.id.lg_text_money_4, "field 'LGTextMoney4'");
        view = finder.findRequiredView(source, R.id.tv_reply_count, "field 'tv_reply_count'");
        target.tv_reply_count = finder.castView(view, R.id.tv_reply_count, "field 'tv_reply_count'");
        view = finder.findRequiredView(source, R.id.iv_reply_head, "field 'iv_reply_head'");
        target.iv_reply_head = finder.castView(view, R.id.iv_reply_head, "field 'iv_reply_head'");
        view = finder.findRequiredView(source, R.id.tv_reply_name, "field 'tv_reply_name'");
        target.tv_reply_name = finder.castView(view, R.id.tv_reply_name, "field 'tv_reply_name'");
        view = finder.findRequiredView(source, R.id.tv_reply_content, "field 'tv_reply_content'");
        target.tv_reply_content = finder.castView(view, R.id.tv_reply_content, "field 'tv_reply_content'");
        view = finder.findRequiredView(source, R.id.tv_reply_time, "field 'tv_reply_time'");
        target.tv_reply_time = finder.castView(view, R.id.tv_reply_time, "field 'tv_reply_time'");
        view = finder.findRequiredView(source, R.id.ll_reply, "field 'll_reply'");
        target.ll_reply = finder.castView(view, R.id.ll_reply, "field 'll_reply'");
        view = finder.findRequiredView(source, R.id.tv_tous, "field 'tv_tous'");
        target.tv_tous = finder.castView(view, R.id.tv_tous, "field 'tv_tous'");
        // type1 to type4 are the service-type labels that the fragment reveals from the digits of
        // the doctor's service key.
        view = finder.findRequiredView(source, R.id.type1, "field 'type1'");
        target.type1 = finder.castView(view, R.id.type1, "field 'type1'");
        view = finder.findRequiredView(source, R.id.type2, "field 'type2'");
        target.type2 = finder.castView(view, R.id.type2, "field 'type2'");
        view = finder.findRequiredView(source, R.id.type3, "field 'type3'");
        target.type3 = finder.castView(view, R.id.type3, "field 'type3'");
        view = finder.findRequiredView(source, R.id.type4, "field 'type4'");
        target.type4 = finder.castView(view, R.id.type4, "field 'type4'");
        // btn_buy and reply_list are looked up only to attach listeners, and no field keeps them,
        // so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.btn_buy, "method 'toBuy'");
        // DebouncingOnClickListener ignores a second tap that arrives before the first one has
        // been handled, so a quick double tap opens the buyer-info dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the listener can capture it, which means each tap calls into
                // the fragment instance bound here.
                target.toBuy();
            }
        });
        // Tapping reply_list goes to replyList, which opens the full review list.
        view = finder.findRequiredView(source, R.id.reply_list, "method 'replyList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.replyList();
            }
        });
    }

    /**
     * Clears exactly the fields that bind assigned, in the same order, so the fragment stops
     * referring to views of a destroyed layout. The click listeners stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.ll_titleBar_left = null;
        target.tv_titleBar_title = null;
        target.iv_title = null;
        target.tv_docotr = null;
        target.tv_hos_name = null;
        target.tv_department_name = null;
        target.tv_shanchang_content = null;
        target.tv_consult_num = null;
        target.tv_evaluate = null;
        target.tv_tv_simple_desc_content = null;
        target.tv_service_time = null;
        target.LGLayout1 = null;
        target.LGLayout2 = null;
        target.LGLayout3 = null;
        target.LGLayout4 = null;
        target.LGTextTime1 = null;
        target.LGTextTime2 = null;
        target.LGTextTime3 = null;
        target.LGTextTime4 = null;
        target.LGTextMoney1 = null;
        target.LGTextMoney2 = null;
        target.LGTextMoney3 = null;
        target.LGTextMoney4 = null;
        target.tv_reply_count = null;
        target.iv_reply_head = null;
        target.tv_reply_name = null;
        target.tv_reply_content = null;
        target.tv_reply_time = null;
        target.ll_reply = null;
        target.tv_tous = null;
        target.type1 = null;
        target.type2 = null;
        target.type3 = null;
        target.type4 = null;
    }
}
