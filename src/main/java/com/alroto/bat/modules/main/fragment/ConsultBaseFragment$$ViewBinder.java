/*
 * Connects the views of ConsultBaseFragment's layout to the fragment's fields and click methods.
 * bind looks up each id in source, casts the view to the field's declared type and stores it on
 * target. Four views also get click listeners that call fragment methods: ll_no_data,
 * ll_titleBar_left, iv_jumpto_consult and rl_write_record. bind must run before the fragment
 * touches any bound field. unbind later clears the thirteen view fields.
 */
package com.alroto.bat.modules.main.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alroto.bat.R;
import com.alroto.bat.modules.consult.view.LoopViewPager;

/**
 * T is bounded by ConsultBaseFragment, so the package-private fields and methods of the fragment
 * can be assigned and called directly from this class in the same package.
 */
public class ConsultBaseFragment$$ViewBinder<T extends ConsultBaseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single scratch reference is reused for every lookup; it only matters between a
        // findRequiredView call and the cast or listener setup that follows it.
        View view;
        // findRequiredView fails with an exception that quotes the description string if the id is
        // not in source, so a missing view shows up at bind time rather than as a later null
        // field.
        view = finder.findRequiredView(source, R.id.vp_consult, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.vp_consult, "field 'viewPager'");

        view = finder.findRequiredView(source, R.id.lvp_consult, "field 'loopViewPager'");
        target.loopViewPager = (LoopViewPager) finder.castView(view, R.id.lvp_consult, "field 'loopViewPager'");

        // The description names both the field and the method because this one view is stored in
        // llNoData and also drives onNoDataClick.
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData' and method 'onNoDataClick'");
        target.llNoData = (LinearLayout) finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled, so a fast double tap calls the fragment method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNoDataClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_consult_vp_container, "field 'rl_vp_container'");
        target.rl_vp_container = (RelativeLayout) finder.castView(view, R.id.rl_consult_vp_container, "field 'rl_vp_container'");

        view = finder.findRequiredView(source, R.id.tv_doc_name, "field 'tv_doc_name'");
        target.tv_doc_name = (TextView) finder.castView(view, R.id.tv_doc_name, "field 'tv_doc_name'");

        //drawer
        view = finder.findRequiredView(source, R.id.drawer, "field 'drawerLayout'");
        target.drawerLayout = (LinearLayout) finder.castView(view, R.id.drawer, "field 'drawerLayout'");

        view = finder.findRequiredView(source, R.id.search, "field 'search'");
        target.search = (TextView) finder.castView(view, R.id.search, "field 'search'");

        view = finder.findRequiredView(source, R.id.change_view_to_bottom, "field 'changeViewToBottom'");
        target.changeViewToBottom = (ImageView) finder.castView(view, R.id.change_view_to_bottom, "field 'changeViewToBottom'");

        view = finder.findRequiredView(source, R.id.change_view_to_bottom_layout, "field 'changeViewToBottomLayout'");
        target.changeViewToBottomLayout = (LinearLayout) finder.castView(view, R.id.change_view_to_bottom_layout, "field 'changeViewToBottomLayout'");

        view = finder.findRequiredView(source, R.id.change_view_to_top, "field 'changeViewToTop'");
        target.changeViewToTop = (ImageView) finder.castView(view, R.id.change_view_to_top, "field 'changeViewToTop'");

        view = finder.findRequiredView(source, R.id.yizhen_gridview, "field 'yizhenGridView'");
        target.yizhenGridView = (GridView) finder.castView(view, R.id.yizhen_gridview, "field 'yizhenGridView'");

        view = finder.findRequiredView(source, R.id.keshi_gridview, "field 'keshiGridView'");
        target.keshiGridView = (GridView) finder.castView(view, R.id.keshi_gridview, "field 'keshiGridView'");

        view = finder.findRequiredView(source, R.id.today_consult_doctor_layout, "field 'todayConsultDoctorLayout'");
        target.todayConsultDoctorLayout = (LinearLayout) finder.castView(view, R.id.today_consult_doctor_layout, "field 'todayConsultDoctorLayout'");


        // This view and the next two are looked up only to attach click handlers and are never
        // stored, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.ll_titleBar_left, "method 'jumpToHome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpToHome();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_jumpto_consult, "method 'jumpToConsult'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpToConsult();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_write_record, "method 'jumpToRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpToRecord();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.viewPager = null;
        target.loopViewPager = null;
        target.llNoData = null;
        target.rl_vp_container = null;
        target.tv_doc_name = null;

        target.drawerLayout = null;
        target.search = null;
        target.changeViewToBottom = null;
        target.changeViewToBottomLayout = null;
        target.changeViewToTop = null;
        target.yizhenGridView = null;
        target.keshiGridView = null;
        target.todayConsultDoctorLayout = null;
    }
}
