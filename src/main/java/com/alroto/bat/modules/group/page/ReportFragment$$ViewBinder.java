/*
 * Connects the report page's layout to ReportFragment. bind fetches the title, the back button,
 * the send icon and five reason tick images into the target's fields. It also hooks clicks on the
 * back button, the send icon and five reason rows to goBack, submitReport and checkReason0 through
 * checkReason4. The rows are looked up only to receive listeners and are never stored, so unbind
 * clears just the eight stored fields. Every lookup is required, so a layout missing any of these
 * ids fails during bind with the quoted description.
 */
package com.alroto.bat.modules.group.page;

import android.view.View;

import butterknife.ButterKnife;

import com.alroto.bat.R;

/**
 * The type bound lets one binder serve ReportFragment or a subclass. It can assign the fields
 * because they are package-private and this class is in the same package.
 */
public class ReportFragment$$ViewBinder<T extends ReportFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'");
        target.tv_top_title = finder.castView(view, R.id.tv_top_title, "field 'tv_top_title'");
        // The single view local is overwritten by each lookup, so each listener must be set before
        // the next findRequiredView call.
        view = finder.findRequiredView(source, R.id.tv_top_left, "field 'tv_top_left' and method 'goBack'");
        target.tv_top_left = finder.castView(view, R.id.tv_top_left, "field 'tv_top_left'");
        // The debouncing listener ignores a repeat tap that arrives before the first is handled.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.goBack();
            }
        });
        // Taps on the send icon reach submitReport, which refuses to go on unless at least one
        // reason tick is visible.
        view = finder.findRequiredView(source, R.id.iv_top_right, "field 'iv_top_right' and method 'submitReport'");
        target.iv_top_right = finder.castView(view, R.id.iv_top_right, "field 'iv_top_right'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.submitReport();
            }
        });
        // The five tick images are stored because their visibility is the page's only record of
        // which reasons are chosen.
        view = finder.findRequiredView(source, R.id.iv_report_reason0, "field 'iv_report_reason0'");
        target.iv_report_reason0 = finder.castView(view, R.id.iv_report_reason0, "field 'iv_report_reason0'");
        view = finder.findRequiredView(source, R.id.iv_report_reason1, "field 'iv_report_reason1'");
        target.iv_report_reason1 = finder.castView(view, R.id.iv_report_reason1, "field 'iv_report_reason1'");
        view = finder.findRequiredView(source, R.id.iv_report_reason2, "field 'iv_report_reason2'");
        target.iv_report_reason2 = finder.castView(view, R.id.iv_report_reason2, "field 'iv_report_reason2'");
        view = finder.findRequiredView(source, R.id.iv_report_reason3, "field 'iv_report_reason3'");
        target.iv_report_reason3 = finder.castView(view, R.id.iv_report_reason3, "field 'iv_report_reason3'");
        view = finder.findRequiredView(source, R.id.iv_report_reason4, "field 'iv_report_reason4'");
        target.iv_report_reason4 = finder.castView(view, R.id.iv_report_reason4, "field 'iv_report_reason4'");
        // Each row n is wired to checkReasonN, which toggles tick image n, so row and image
        // indexes 0 to 4 must stay paired.
        view = finder.findRequiredView(source, R.id.rl_report_reason0, "method 'checkReason0'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.checkReason0();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_report_reason1, "method 'checkReason1'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.checkReason1();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_report_reason2, "method 'checkReason2'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.checkReason2();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_report_reason3, "method 'checkReason3'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.checkReason3();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_report_reason4, "method 'checkReason4'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.checkReason4();
            }
        });
    }

    /**
     * Only the fields are cleared. The click listeners stay on the views and keep the target
     * reachable until those views are dropped.
     */
    @Override
    public void unbind(T target) {
        target.tv_top_title = null;
        target.tv_top_left = null;
        target.iv_top_right = null;
        target.iv_report_reason0 = null;
        target.iv_report_reason1 = null;
        target.iv_report_reason2 = null;
        target.iv_report_reason3 = null;
        target.iv_report_reason4 = null;
    }
}
